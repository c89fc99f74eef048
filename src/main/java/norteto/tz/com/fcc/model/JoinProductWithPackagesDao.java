/*
 * Maps JoinProductWithPackages objects to and from the JOIN_PRODUCT_WITH_PACKAGES table through
 * greenDAO's AbstractDao. createTable and dropTable manage the schema, and bindValues fills insert
 * and update statements from an entity. readKey and readEntity turn cursor rows back into
 * entities, and updateKeyAfterInsert copies the row id that SQLite assigns back into the entity.
 * The Properties ordinals, the column order in createTable, the bind positions (ordinal + 1) and
 * the cursor offsets (offset + ordinal) must stay in step, or values land in the wrong columns.
 */
package norteto.tz.com.fcc.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import norteto.tz.com.farmsurvey.models.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "JOIN_PRODUCT_WITH_PACKAGES".
*/
public class JoinProductWithPackagesDao extends AbstractDao<JoinProductWithPackages, Long> {

    public static final String TABLENAME = "JOIN_PRODUCT_WITH_PACKAGES";

    /**
     * Properties of entity JoinProductWithPackages.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set makes _id the key column, read at offset + 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ProductId = new Property(1, int.class, "productId", false, "PRODUCT_ID");
        public final static Property PackageId = new Property(2, int.class, "packageId", false, "PACKAGE_ID");
    }


    public JoinProductWithPackagesDao(DaoConfig config) {
        super(config);
    }
    
    public JoinProductWithPackagesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS, so a repeated call
        // leaves an existing table alone instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so SQLite fills it with the row id when no value is bound
        // for it.
        db.execSQL("CREATE TABLE " + constraint + "\"JOIN_PRODUCT_WITH_PACKAGES\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PRODUCT_ID\" INTEGER NOT NULL ," + // 1: productId
                "\"PACKAGE_ID\" INTEGER NOT NULL );"); // 2: packageId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"JOIN_PRODUCT_WITH_PACKAGES\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, JoinProductWithPackages entity) {
        // Clearing first keeps a value bound for a previous entity from carrying over, for example
        // an old id when this entity's id is null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so SQLite picks the row id, and updateKeyAfterInsert then
        // writes it into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getProductId());
        stmt.bindLong(3, entity.getPackageId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, JoinProductWithPackages entity) {
        // Same bindings as the DatabaseStatement version above; the two must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getProductId());
        stmt.bindLong(3, entity.getPackageId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns start in the cursor row, so the id sits at
        // offset + 0 and a NULL there becomes null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public JoinProductWithPackages readEntity(Cursor cursor, int offset) {
        JoinProductWithPackages entity = new JoinProductWithPackages( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // productId
            cursor.getInt(offset + 2) // packageId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, JoinProductWithPackages entity, int offset) {
        // Overwrites all three fields of the given entity, so nothing from its earlier state
        // survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProductId(cursor.getInt(offset + 1));
        entity.setPackageId(cursor.getInt(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(JoinProductWithPackages entity, long rowId) {
        // Writes the new row id into the entity, so later key-based calls find this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(JoinProductWithPackages entity) {
        // Returns null for a null entity instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(JoinProductWithPackages entity) {
        // An entity whose id is null counts as having no key.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
