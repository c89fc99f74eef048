/*
 * Maps Package objects to and from the PACKAGE table through greenDAO's AbstractDao. The table has
 * no primary key column, so the key type is Void: readKey, getKey and updateKeyAfterInsert return
 * null, and hasKey reports false. As a result, nothing here identifies a single row by key. The
 * column order in createTable, the Properties ordinals, the bind positions (ordinal + 1) and the
 * cursor offsets must agree.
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
 * DAO for table "PACKAGE".
*/
public class PackageDao extends AbstractDao<Package, Void> {

    /**
     * The same name that createTable and dropTable quote; change all three together.
     */
    public static final String TABLENAME = "PACKAGE";

    /**
     * Properties of entity Package.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property ProductId = new Property(0, int.class, "productId", false, "PRODUCT_ID");
        public final static Property PackageName = new Property(1, String.class, "packageName", false, "PACKAGE_NAME");
        public final static Property PackageSize = new Property(2, double.class, "packageSize", false, "PACKAGE_SIZE");
        public final static Property PackageId = new Property(3, int.class, "packageId", false, "PACKAGE_ID");
    }


    public PackageDao(DaoConfig config) {
        super(config);
    }
    
    public PackageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes a repeated call harmless when the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only PACKAGE_NAME may be NULL; the numeric columns are NOT NULL, matching Java
        // primitives that can never hold null.
        db.execSQL("CREATE TABLE " + constraint + "\"PACKAGE\" (" + //
                "\"PRODUCT_ID\" INTEGER NOT NULL ," + // 0: productId
                "\"PACKAGE_NAME\" TEXT," + // 1: packageName
                "\"PACKAGE_SIZE\" REAL NOT NULL ," + // 2: packageSize
                "\"PACKAGE_ID\" INTEGER NOT NULL );"); // 3: packageId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PACKAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Package entity) {
        // Clears earlier bindings so that a name bound for a previous entity does not stay in slot
        // 2 when this one has none.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getProductId());
 
        String packageName = entity.getPackageName();
        // A null name leaves slot 2 unbound, which SQLite stores as NULL; readEntity maps that
        // back to null.
        if (packageName != null) {
            stmt.bindString(2, packageName);
        }
        stmt.bindDouble(3, entity.getPackageSize());
        stmt.bindLong(4, entity.getPackageId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Package entity) {
        // Same bindings as the DatabaseStatement version above; the two must change together.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getProductId());
 
        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(2, packageName);
        }
        stmt.bindDouble(3, entity.getPackageSize());
        stmt.bindLong(4, entity.getPackageId());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so there is nothing to read.
        return null;
    }    

    @Override
    public Package readEntity(Cursor cursor, int offset) {
        // Reads the columns from offset onward in schema order; with offset 0, for example, size
        // comes from column 2 and packageId from column 3.
        Package entity = new Package( //
            cursor.getInt(offset + 0), // productId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // packageName
            cursor.getDouble(offset + 2), // packageSize
            cursor.getInt(offset + 3) // packageId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Package entity, int offset) {
        // Fills an existing Package in place, using the same offsets as the constructor form and
        // setting all four fields.
        entity.setProductId(cursor.getInt(offset + 0));
        entity.setPackageName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPackageSize(cursor.getDouble(offset + 2));
        entity.setPackageId(cursor.getInt(offset + 3));
     }
    
    /**
     * The row id that SQLite assigns is discarded, because Package has no field to hold it.
     */
    @Override
    protected final Void updateKeyAfterInsert(Package entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(Package entity) {
        // Returns null for every Package, stored or not.
        return null;
    }

    @Override
    public boolean hasKey(Package entity) {
        // Always false, since no Package carries a key.
        return false;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
