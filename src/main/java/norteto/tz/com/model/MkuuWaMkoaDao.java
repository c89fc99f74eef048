/*
 * Maps MkuuWaMkoa objects to the mkuu_wa_mkoa SQLite table through greenDAO's AbstractDao. There
 * are six nullable TEXT columns plus a TIMESTAMP INTEGER column that holds the Date as epoch
 * milliseconds. The column order, the Properties ordinals, the 1-based bind indices and the cursor
 * offsets share one sequence, so any schema change has to update all of them together. bindValues
 * writes rows, readEntity rebuilds or refills objects, and the key type is Void, so no key is ever
 * read, reported or set after insert.
 */
package norteto.tz.com.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import norteto.tz.com.farmsurvey.models.DaoSession;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "mkuu_wa_mkoa".
*/
public class MkuuWaMkoaDao extends AbstractDao<MkuuWaMkoa, Void> {

    /**
     * The same literal appears inside createTable and dropTable, so a rename has to change all
     * three.
     */
    public static final String TABLENAME = "mkuu_wa_mkoa";

    /**
     * Properties of entity MkuuWaMkoa.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes the ordinal, type, field name, primary-key flag and column name.
         * Ordinals 0 to 6 match cursor offsets 0 to 6 and bind indices 1 to 7.
         */
        public final static Property JinaLaMkoa = new Property(0, String.class, "jinaLaMkoa", false, "JINA_LA_MKOA");
        public final static Property JinaLaKwanza = new Property(1, String.class, "jinaLaKwanza", false, "JINA_LA_KWANZA");
        public final static Property JinaLaKati = new Property(2, String.class, "jinaLaKati", false, "JINA_LA_KATI");
        public final static Property JinaLaUkoo = new Property(3, String.class, "jinaLaUkoo", false, "JINA_LA_UKOO");
        public final static Property Jinsia = new Property(4, String.class, "jinsia", false, "JINSIA");
        public final static Property NaYaSimu = new Property(5, String.class, "naYaSimu", false, "NA_YA_SIMU");
        /**
         * Declared with Date.class even though the column is INTEGER. The conversion happens in
         * bindValues and readEntity.
         */
        public final static Property Timestamp = new Property(6, Date.class, "timestamp", false, "TIMESTAMP");
    }


    public MkuuWaMkoaDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Both constructors only forward the config, and optionally the session, to AbstractDao.
     */
    public MkuuWaMkoaDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is NOT NULL or a key, so rows with all columns NULL and duplicate rows are
        // both accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"mkuu_wa_mkoa\" (" +
                "\"JINA_LA_MKOA\" TEXT," + // 0: jinaLaMkoa
                "\"JINA_LA_KWANZA\" TEXT," + // 1: jinaLaKwanza
                "\"JINA_LA_KATI\" TEXT," + // 2: jinaLaKati
                "\"JINA_LA_UKOO\" TEXT," + // 3: jinaLaUkoo
                "\"JINSIA\" TEXT," + // 4: jinsia
                "\"NA_YA_SIMU\" TEXT," + // 5: naYaSimu
                "\"TIMESTAMP\" INTEGER);"); // 6: timestamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"mkuu_wa_mkoa\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MkuuWaMkoa entity) {
        // Clearing stops a reused statement from carrying the previous entity's values into fields
        // that are null now. Those fields stay unbound and are stored as NULL.
        stmt.clearBindings();
 
        String jinaLaMkoa = entity.getJinaLaMkoa();
        if (jinaLaMkoa != null) {
            // Bind indices are one above the field ordinal, so jinaLaMkoa at ordinal 0 binds to
            // index 1.
            stmt.bindString(1, jinaLaMkoa);
        }
 
        String jinaLaKwanza = entity.getJinaLaKwanza();
        if (jinaLaKwanza != null) {
            stmt.bindString(2, jinaLaKwanza);
        }
 
        String jinaLaKati = entity.getJinaLaKati();
        if (jinaLaKati != null) {
            stmt.bindString(3, jinaLaKati);
        }
 
        String jinaLaUkoo = entity.getJinaLaUkoo();
        if (jinaLaUkoo != null) {
            stmt.bindString(4, jinaLaUkoo);
        }
 
        String jinsia = entity.getJinsia();
        if (jinsia != null) {
            stmt.bindString(5, jinsia);
        }
 
        String naYaSimu = entity.getNaYaSimu();
        if (naYaSimu != null) {
            stmt.bindString(6, naYaSimu);
        }
 
        java.util.Date timestamp = entity.getTimestamp();
        if (timestamp != null) {
            // getTime gives milliseconds since the epoch. For example, a Date 1500 ms after the
            // epoch is stored as 1500, and readEntity rebuilds it with new Date(1500).
            stmt.bindLong(7, timestamp.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MkuuWaMkoa entity) {
        // Mirrors the DatabaseStatement overload for a raw SQLiteStatement. The seven bindings in
        // the two methods must stay in the same order.
        stmt.clearBindings();
 
        String jinaLaMkoa = entity.getJinaLaMkoa();
        if (jinaLaMkoa != null) {
            stmt.bindString(1, jinaLaMkoa);
        }
 
        String jinaLaKwanza = entity.getJinaLaKwanza();
        if (jinaLaKwanza != null) {
            stmt.bindString(2, jinaLaKwanza);
        }
 
        String jinaLaKati = entity.getJinaLaKati();
        if (jinaLaKati != null) {
            stmt.bindString(3, jinaLaKati);
        }
 
        String jinaLaUkoo = entity.getJinaLaUkoo();
        if (jinaLaUkoo != null) {
            stmt.bindString(4, jinaLaUkoo);
        }
 
        String jinsia = entity.getJinsia();
        if (jinsia != null) {
            stmt.bindString(5, jinsia);
        }
 
        String naYaSimu = entity.getNaYaSimu();
        if (naYaSimu != null) {
            stmt.bindString(6, naYaSimu);
        }
 
        java.util.Date timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(7, timestamp.getTime());
        }
    }

    /**
     * No key column exists, so nothing is read and null is returned.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public MkuuWaMkoa readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset + 6 in table order and passes them positionally into the
        // seven-argument constructor. A NULL TIMESTAMP becomes a null Date rather than new
        // Date(0), because isNull is checked before getLong.
        MkuuWaMkoa entity = new MkuuWaMkoa(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // jinaLaMkoa
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // jinaLaKwanza
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // jinaLaKati
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // jinaLaUkoo
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // jinsia
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // naYaSimu
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)) // timestamp
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MkuuWaMkoa entity, int offset) {
        // Overwrites every field of the given entity, including with null where the column is
        // NULL, so no value from before the call survives.
        entity.setJinaLaMkoa(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setJinaLaKwanza(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setJinaLaKati(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setJinaLaUkoo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setJinsia(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNaYaSimu(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Uses the same millisecond-to-Date conversion as the constructor path above.
        entity.setTimestamp(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(MkuuWaMkoa entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(MkuuWaMkoa entity) {
        // Always null, because no field serves as the key.
        return null;
    }
    
    @Override
    public boolean hasKey(MkuuWaMkoa entity) {
        // Reports that no entity has a key, matching the Void key type.
        return false;
    }
    
    @Override
    protected final boolean isEntityUpdateable() {
        // True, so greenDAO may refill existing instances through the setters in readEntity.
        return true;
    }
    
}
