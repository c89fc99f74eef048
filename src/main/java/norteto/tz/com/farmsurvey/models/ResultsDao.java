/*
 * Maps Results objects to rows of a three-column SQLite table: a nullable long key and two
 * nullable text columns. greenDAO calls bindValues when writing a row and readEntity and readKey
 * when turning cursor rows back into objects. It calls updateKeyAfterInsert to copy the
 * database-assigned key into the inserted object. The static createTable and dropTable manage the
 * table itself.
 */
package norteto.tz.com.farmsurvey.models;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "results".
*/
public class ResultsDao extends AbstractDao<Results, Long> {

    /**
     * Table name in the schema, matching the quoted name in the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "results";

    /**
     * Properties of entity Results.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first Property argument is the column's ordinal. It lines up with the column order
         * in createTable and with the offset used by readEntity, so reordering one without the
         * others misreads rows.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Qsn = new Property(1, String.class, "qsn", false, "QSN");
        public final static Property Ans = new Property(2, String.class, "ans", false, "ANS");
    }


    public ResultsDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used by the session so the DAO shares the session's config copy and identity scope.
     */
    public ResultsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so repeated
        // calls on an existing table do nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"results\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"QSN\" TEXT," + // 1: qsn
                "\"ANS\" TEXT);"); // 2: ans
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"results\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Results entity) {
        // The statement object is reused across rows. Clearing first makes every field skipped
        // below for being null go in as NULL rather than keeping the previous row's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind positions start at 1, one above the property ordinal. For an insert with a null
            // id, nothing is bound here, so SQLite picks the rowid for the INTEGER PRIMARY KEY
            // column.
            stmt.bindLong(1, id);
        }
 
        String qsn = entity.getQsn();
        if (qsn != null) {
            stmt.bindString(2, qsn);
        }
 
        String ans = entity.getAns();
        if (ans != null) {
            stmt.bindString(3, ans);
        }
    }

    /**
     * Same binding as the DatabaseStatement version above, for the raw Android statement type. The
     * two must be kept in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Results entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String qsn = entity.getQsn();
        if (qsn != null) {
            stmt.bindString(2, qsn);
        }
 
        String ans = entity.getAns();
        if (ans != null) {
            stmt.bindString(3, ans);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is where this table's columns start in the cursor, which can be above 0 when
        // columns from several tables are read together.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Results readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull before reading, so a NULL text stays null instead of
        // being read as a value.
        Results entity = new Results( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // qsn
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // ans
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Results entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setQsn(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAns(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Results entity, long rowId) {
        // Writes the rowid from the insert back into the object. For example, inserting an entity
        // with a null id that SQLite stores as row 7 leaves the entity with id 7.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Results entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Results entity) {
        // Unlike getKey, this dereferences the entity, so a null entity throws a
        // NullPointerException.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
