/*
 * Maps Category objects to the CATEGORY table through greenDAO with Void as the key type, since
 * the entity has no primary key field. Rows are inserted and read back by query, but readKey,
 * getKey and updateKeyAfterInsert all return null and hasKey returns false, so no row is handled
 * by its identity. The Properties indexes, the CREATE column order, the bind positions and the
 * cursor offsets follow one five-column order and are matched by position.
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
 * DAO for table "CATEGORY".
*/
public class CategoryDao extends AbstractDao<Category, Void> {

    public static final String TABLENAME = "CATEGORY";

    /**
     * Properties of entity Category.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * false at index 0 means mainCatId is an ordinary column and not a primary key, so two
         * rows may share the same value.
         */
        public final static Property MainCatId = new Property(0, int.class, "mainCatId", false, "MAIN_CAT_ID");
        public final static Property MainCatName = new Property(1, String.class, "mainCatName", false, "MAIN_CAT_NAME");
        public final static Property MainCatImage = new Property(2, String.class, "mainCatImage", false, "MAIN_CAT_IMAGE");
        public final static Property SubCatName = new Property(3, String.class, "subCatName", false, "SUB_CAT_NAME");
        public final static Property SubCatId = new Property(4, int.class, "subCatId", false, "SUB_CAT_ID");
    }


    public CategoryDao(DaoConfig config) {
        super(config);
    }
    
    public CategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With no PRIMARY KEY column SQLite still gives each row a hidden rowid, but no Category
        // field holds it.
        db.execSQL("CREATE TABLE " + constraint + "\"CATEGORY\" (" + //
                "\"MAIN_CAT_ID\" INTEGER NOT NULL ," + // 0: mainCatId
                "\"MAIN_CAT_NAME\" TEXT," + // 1: mainCatName
                "\"MAIN_CAT_IMAGE\" TEXT," + // 2: mainCatImage
                "\"SUB_CAT_NAME\" TEXT," + // 3: subCatName
                "\"SUB_CAT_ID\" INTEGER NOT NULL );"); // 4: subCatId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATEGORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Category entity) {
        stmt.clearBindings();
        // Both ids are always bound, as 0 when unset, while null strings stay unbound and so
        // become NULL.
        stmt.bindLong(1, entity.getMainCatId());
 
        String mainCatName = entity.getMainCatName();
        if (mainCatName != null) {
            stmt.bindString(2, mainCatName);
        }
 
        String mainCatImage = entity.getMainCatImage();
        if (mainCatImage != null) {
            stmt.bindString(3, mainCatImage);
        }
 
        String subCatName = entity.getSubCatName();
        if (subCatName != null) {
            stmt.bindString(4, subCatName);
        }
        stmt.bindLong(5, entity.getSubCatId());
    }

    /**
     * The same bindings for a raw SQLiteStatement; the two overloads have to stay alike.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Category entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getMainCatId());
 
        String mainCatName = entity.getMainCatName();
        if (mainCatName != null) {
            stmt.bindString(2, mainCatName);
        }
 
        String mainCatImage = entity.getMainCatImage();
        if (mainCatImage != null) {
            stmt.bindString(3, mainCatImage);
        }
 
        String subCatName = entity.getSubCatName();
        if (subCatName != null) {
            stmt.bindString(4, subCatName);
        }
        stmt.bindLong(5, entity.getSubCatId());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so the cursor is not read.
        return null;
    }    

    @Override
    public Category readEntity(Cursor cursor, int offset) {
        // The ints are read without null checks, matching their NOT NULL columns.
        Category entity = new Category( //
            cursor.getInt(offset + 0), // mainCatId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mainCatName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mainCatImage
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // subCatName
            cursor.getInt(offset + 4) // subCatId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Category entity, int offset) {
        // Refills an object the caller already holds, in the same column order as the constructor.
        entity.setMainCatId(cursor.getInt(offset + 0));
        entity.setMainCatName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMainCatImage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSubCatName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSubCatId(cursor.getInt(offset + 4));
     }
    
    /**
     * The row id that SQLite assigns is not kept, because Category has no field to hold it.
     */
    @Override
    protected final Void updateKeyAfterInsert(Category entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(Category entity) {
        return null;
    }

    @Override
    public boolean hasKey(Category entity) {
        // Always false, so no Category ever reports a key.
        return false;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
