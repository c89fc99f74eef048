/*
 * Maps Ward objects to and from the "ward" table through greenDAO's AbstractDao, with the Long _id
 * column as key. On insert, bindValues leaves _id unbound when the entity's id is null; SQLite
 * then assigns a rowid, and updateKeyAfterInsert writes it back into the entity. readKey, getKey
 * and hasKey let the base class find a row by that id. Property ordinals, column order, bind
 * indices and cursor offsets must stay aligned.
 */
package norteto.tz.com.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import norteto.tz.com.farmsurvey.models.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ward".
*/
public class WardDao extends AbstractDao<Ward, Long> {

    public static final String TABLENAME = "ward";

    /**
     * Properties of entity Ward.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * true marks the primary key; the column is named _id, while the Java property is id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Ward_id = new Property(1, int.class, "ward_id", false, "WARD_ID");
        public final static Property District_id = new Property(2, int.class, "district_id", false, "DISTRICT_ID");
        public final static Property Ward_name = new Property(3, String.class, "ward_name", false, "WARD_NAME");
    };


    public WardDao(DaoConfig config) {
        super(config);
    }
    
    public WardDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY makes _id the SQLite rowid, so an inserted NULL gets the next
        // rowid. WARD_ID and DISTRICT_ID are NOT NULL because they map to primitive ints.
        db.execSQL("CREATE TABLE " + constraint + "\"ward\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"WARD_ID\" INTEGER NOT NULL ," + // 1: ward_id
                "\"DISTRICT_ID\" INTEGER NOT NULL ," + // 2: district_id
                "\"WARD_NAME\" TEXT);"); // 3: ward_name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ward\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Ward entity) {
        // Clears the old values so that a null id from this entity leaves parameter 1 as NULL,
        // which lets SQLite choose the key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive ints are always bound, with no null check; a zero is stored as 0.
        stmt.bindLong(2, entity.getWard_id());
        stmt.bindLong(3, entity.getDistrict_id());
 
        String ward_name = entity.getWard_name();
        if (ward_name != null) {
            stmt.bindString(4, ward_name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Ward entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getWard_id());
        stmt.bindLong(3, entity.getDistrict_id());
 
        String ward_name = entity.getWard_name();
        if (ward_name != null) {
            stmt.bindString(4, ward_name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when _id is NULL, so the base class can tell an unkeyed row from key 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Ward readEntity(Cursor cursor, int offset) {
        // The ints are read with getInt and no isNull check, which the NOT NULL columns allow.
        Ward entity = new Ward(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // ward_id
            cursor.getInt(offset + 2), // district_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // ward_name
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Ward entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWard_id(cursor.getInt(offset + 1));
        entity.setDistrict_id(cursor.getInt(offset + 2));
        entity.setWard_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Ward entity, long rowId) {
        // Example: a Ward inserted with id null gets rowId 7 from SQLite, and this sets its id to
        // 7 so that later updates and deletes can find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Ward entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Ward entity) {
        // Requires a non-null entity; an entity that was never inserted has a null id and returns
        // false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
