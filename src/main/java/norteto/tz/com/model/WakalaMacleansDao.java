/*
 * Maps WakalaMacleans objects to and from the seven-column "wakala_macleans" table through
 * greenDAO's AbstractDao. Writing goes through bindValues, which puts each getter result into a
 * 1-based statement parameter. Reading goes through readEntity, which takes each column from
 * offset + ordinal and uses isNull to keep SQL NULL as a Java null. The Properties ordinals,
 * createTable column order, bind indices and cursor offsets must all agree. With Void as the key
 * type and no key column, every key method returns null or false and no row is tracked by key.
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
 * DAO for table "wakala_macleans".
*/
public class WakalaMacleansDao extends AbstractDao<WakalaMacleans, Void> {

    /**
     * The same name appears literally in createTable and dropTable, so a rename must update those
     * strings too.
     */
    public static final String TABLENAME = "wakala_macleans";

    /**
     * Properties of entity WakalaMacleans.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 links this column to bind index 1 and cursor offset + 0; false means it is not
         * a primary key; JINA_LA_WAKALA is the SQL column name.
         */
        public final static Property JinaLaWakala = new Property(0, String.class, "jinaLaWakala", false, "JINA_LA_WAKALA");
        public final static Property EneoLaUwakala = new Property(1, String.class, "eneoLaUwakala", false, "ENEO_LA_UWAKALA");
        public final static Property JinaLaKwanza = new Property(2, String.class, "jinaLaKwanza", false, "JINA_LA_KWANZA");
        public final static Property JinaLaKati = new Property(3, String.class, "jinaLaKati", false, "JINA_LA_KATI");
        public final static Property JinaLaUkoo = new Property(4, String.class, "jinaLaUkoo", false, "JINA_LA_UKOO");
        public final static Property Jinsia = new Property(5, String.class, "jinsia", false, "JINSIA");
        public final static Property NaYaSimu = new Property(6, String.class, "naYaSimu", false, "NA_YA_SIMU");
    };


    public WakalaMacleansDao(DaoConfig config) {
        super(config);
    }
    
    public WakalaMacleansDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty constraint gives a plain CREATE TABLE, which fails if the table already exists;
        // IF NOT EXISTS makes a repeated call do nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // All seven columns are TEXT with no NOT NULL, key or unique constraint, so nulls and
        // duplicate rows are all stored as given.
        db.execSQL("CREATE TABLE " + constraint + "\"wakala_macleans\" (" +
                "\"JINA_LA_WAKALA\" TEXT," + // 0: jinaLaWakala
                "\"ENEO_LA_UWAKALA\" TEXT," + // 1: eneoLaUwakala
                "\"JINA_LA_KWANZA\" TEXT," + // 2: jinaLaKwanza
                "\"JINA_LA_KATI\" TEXT," + // 3: jinaLaKati
                "\"JINA_LA_UKOO\" TEXT," + // 4: jinaLaUkoo
                "\"JINSIA\" TEXT," + // 5: jinsia
                "\"NA_YA_SIMU\" TEXT);"); // 6: naYaSimu
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an error from execSQL; either way,
        // all rows are lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"wakala_macleans\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WakalaMacleans entity) {
        // Clearing first matters because the statement is reused: without it, a field that is null
        // now would keep the value bound for the previous entity instead of becoming NULL.
        stmt.clearBindings();
 
        // Each index is the ordinal plus one, e.g. jinaLaWakala (ordinal 0) binds to parameter 1
        // and naYaSimu (ordinal 6) binds to parameter 7.
        String jinaLaWakala = entity.getJinaLaWakala();
        if (jinaLaWakala != null) {
            stmt.bindString(1, jinaLaWakala);
        }
 
        String eneoLaUwakala = entity.getEneoLaUwakala();
        if (eneoLaUwakala != null) {
            stmt.bindString(2, eneoLaUwakala);
        }
 
        String jinaLaKwanza = entity.getJinaLaKwanza();
        if (jinaLaKwanza != null) {
            stmt.bindString(3, jinaLaKwanza);
        }
 
        String jinaLaKati = entity.getJinaLaKati();
        if (jinaLaKati != null) {
            stmt.bindString(4, jinaLaKati);
        }
 
        String jinaLaUkoo = entity.getJinaLaUkoo();
        if (jinaLaUkoo != null) {
            stmt.bindString(5, jinaLaUkoo);
        }
 
        String jinsia = entity.getJinsia();
        if (jinsia != null) {
            stmt.bindString(6, jinsia);
        }
 
        String naYaSimu = entity.getNaYaSimu();
        if (naYaSimu != null) {
            stmt.bindString(7, naYaSimu);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WakalaMacleans entity) {
        stmt.clearBindings();
 
        String jinaLaWakala = entity.getJinaLaWakala();
        if (jinaLaWakala != null) {
            stmt.bindString(1, jinaLaWakala);
        }
 
        String eneoLaUwakala = entity.getEneoLaUwakala();
        if (eneoLaUwakala != null) {
            stmt.bindString(2, eneoLaUwakala);
        }
 
        String jinaLaKwanza = entity.getJinaLaKwanza();
        if (jinaLaKwanza != null) {
            stmt.bindString(3, jinaLaKwanza);
        }
 
        String jinaLaKati = entity.getJinaLaKati();
        if (jinaLaKati != null) {
            stmt.bindString(4, jinaLaKati);
        }
 
        String jinaLaUkoo = entity.getJinaLaUkoo();
        if (jinaLaUkoo != null) {
            stmt.bindString(5, jinaLaUkoo);
        }
 
        String jinsia = entity.getJinsia();
        if (jinsia != null) {
            stmt.bindString(6, jinsia);
        }
 
        String naYaSimu = entity.getNaYaSimu();
        if (naYaSimu != null) {
            stmt.bindString(7, naYaSimu);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so there is nothing to read.
        return null;
    }    

    @Override
    public WakalaMacleans readEntity(Cursor cursor, int offset) {
        // Arguments are read in constructor order, columns offset + 0 to offset + 6; e.g. with
        // offset 0, column 5 becomes jinsia, and with offset 2, jinsia comes from column 7.
        WakalaMacleans entity = new WakalaMacleans(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // jinaLaWakala
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // eneoLaUwakala
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // jinaLaKwanza
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // jinaLaKati
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // jinaLaUkoo
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // jinsia
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // naYaSimu
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, WakalaMacleans entity, int offset) {
        // Overwrites every field of the given object from the row, including setting a field to
        // null when its column is NULL.
        entity.setJinaLaWakala(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setEneoLaUwakala(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setJinaLaKwanza(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setJinaLaKati(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setJinaLaUkoo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setJinsia(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNaYaSimu(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(WakalaMacleans entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(WakalaMacleans entity) {
        return null;
    }

    @Override
    public boolean hasKey(WakalaMacleans entity) {
        // Always false, so the base class sees no entity of this type as having a key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
