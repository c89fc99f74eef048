/*
 * Maps KatibuTawalaMkoa objects to rows of the six-column katibu_tawala_mkoa table by overriding
 * greenDAO's AbstractDao hooks. On save, bindValues copies each getter into statement parameters 1
 * to 6. On load, readEntity reads the same six columns back from a cursor, counting from a
 * caller-given offset. Property ordinals, CREATE TABLE columns, bind indexes and cursor offsets
 * share one order and must change together. Keys are typed Void, and each key method yields null
 * or false.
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
 * DAO for table "katibu_tawala_mkoa".
 */
public class KatibuTawalaMkoaDao extends AbstractDao<KatibuTawalaMkoa, Void> {

    /**
     * Must match the quoted table name spelled out in createTable and dropTable, which do not read
     * this constant.
     */
    public static final String TABLENAME = "katibu_tawala_mkoa";

    /**
     * Properties of entity KatibuTawalaMkoa.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is both the readEntity offset and the bind index minus one. The false flag
         * says the column is not a primary key, and the final string is the column name in the
         * CREATE TABLE statement.
         */
        public final static Property JinaLaMkoa = new Property(0, String.class, "jinaLaMkoa", false, "JINA_LA_MKOA");
        public final static Property JinaLaKwanza = new Property(1, String.class, "jinaLaKwanza", false, "JINA_LA_KWANZA");
        public final static Property JinaLaKati = new Property(2, String.class, "jinaLaKati", false, "JINA_LA_KATI");
        public final static Property JinaLaUkoo = new Property(3, String.class, "jinaLaUkoo", false, "JINA_LA_UKOO");
        public final static Property Jinsia = new Property(4, String.class, "jinsia", false, "JINSIA");
        public final static Property NaYaSimu = new Property(5, String.class, "naYaSimu", false, "NA_YA_SIMU");
    }


    public KatibuTawalaMkoaDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Hands the session to AbstractDao along with the config; the constructor above supplies only
     * the config.
     */
    public KatibuTawalaMkoaDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty string gives a plain CREATE TABLE, which fails if katibu_tawala_mkoa already
        // exists. "IF NOT EXISTS " turns that case into a no-op.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is a primary key or carries NOT NULL or UNIQUE, so identical rows and rows of
        // all NULLs can be inserted.
        db.execSQL("CREATE TABLE " + constraint + "\"katibu_tawala_mkoa\" (" +
                "\"JINA_LA_MKOA\" TEXT," + // 0: jinaLaMkoa
                "\"JINA_LA_KWANZA\" TEXT," + // 1: jinaLaKwanza
                "\"JINA_LA_KATI\" TEXT," + // 2: jinaLaKati
                "\"JINA_LA_UKOO\" TEXT," + // 3: jinaLaUkoo
                "\"JINSIA\" TEXT," + // 4: jinsia
                "\"NA_YA_SIMU\" TEXT);"); // 5: naYaSimu
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"katibu_tawala_mkoa\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, KatibuTawalaMkoa entity) {
        // A null getter result skips its bind, so the clear is what makes that parameter NULL and
        // not whatever an earlier bind left. For example, an entity with only jinaLaMkoa set binds
        // parameter 1, and JINA_LA_KWANZA through NA_YA_SIMU are written as NULL.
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
    }

    /**
     * Same six bindings for the framework SQLiteStatement, and it must stay in step with the
     * DatabaseStatement version above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, KatibuTawalaMkoa entity) {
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
    }

    /**
     * No key column exists, so every row yields null.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public KatibuTawalaMkoa readEntity(Cursor cursor, int offset) {
        // Takes columns offset+0 through offset+5 in the constructor's argument order, with SQL
        // NULL becoming null. At offset 0, naYaSimu is read from column 5.
        KatibuTawalaMkoa entity = new KatibuTawalaMkoa(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // jinaLaMkoa
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // jinaLaKwanza
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // jinaLaKati
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // jinaLaUkoo
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // jinsia
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // naYaSimu
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, KatibuTawalaMkoa entity, int offset) {
        // Overwrites all six fields of a caller-supplied object with the same column mapping as
        // the constructor path, and it does not allocate a new object.
        entity.setJinaLaMkoa(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setJinaLaKwanza(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setJinaLaKati(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setJinaLaUkoo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setJinsia(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNaYaSimu(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(KatibuTawalaMkoa entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(KatibuTawalaMkoa entity) {
        return null;
    }

    @Override
    public boolean hasKey(KatibuTawalaMkoa entity) {
        // Returns false for every entity, consistent with getKey returning null.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
