/*
 * Maps MwenyekitiAmcos objects to and from the five-column "mwenyekiti_amcos" table through
 * greenDAO's AbstractDao. The Property ordinals, the column order in createTable, the 1-based bind
 * indices in bindValues and the cursor offsets in readEntity all describe the same column
 * sequence, so adding or moving a column means changing all four together. The table has no
 * primary key and the key type is Void, so every key method returns null or false and rows are
 * written and read only as plain values.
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
 * DAO for table "mwenyekiti_amcos".
*/
public class MwenyekitiAmcosDao extends AbstractDao<MwenyekitiAmcos, Void> {

    /**
     * The same name is also written out literally in createTable and dropTable, so renaming the
     * table means editing those strings too.
     */
    public static final String TABLENAME = "mwenyekiti_amcos";

    /**
     * Properties of entity MwenyekitiAmcos.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column position, which matches offset + 0 in readEntity and
         * bind index 1 in bindValues; false marks the column as not a primary key; the last
         * argument is the SQL column name.
         */
        public final static Property JinaLaKwanza = new Property(0, String.class, "jinaLaKwanza", false, "JINA_LA_KWANZA");
        public final static Property JinaLaKati = new Property(1, String.class, "jinaLaKati", false, "JINA_LA_KATI");
        public final static Property JinaLaUkoo = new Property(2, String.class, "jinaLaUkoo", false, "JINA_LA_UKOO");
        public final static Property Jinsia = new Property(3, String.class, "jinsia", false, "JINSIA");
        public final static Property NaYaSimu = new Property(4, String.class, "naYaSimu", false, "NA_YA_SIMU");
    };


    public MwenyekitiAmcosDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used when the DAO is created as part of a DaoSession, which is passed to the base class.
     */
    public MwenyekitiAmcosDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS, which does nothing when
        // the table already exists; with false, an existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column is nullable TEXT with no key or constraint, so the table accepts duplicate
        // rows and rows that are entirely NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"mwenyekiti_amcos\" (" +
                "\"JINA_LA_KWANZA\" TEXT," + // 0: jinaLaKwanza
                "\"JINA_LA_KATI\" TEXT," + // 1: jinaLaKati
                "\"JINA_LA_UKOO\" TEXT," + // 2: jinaLaUkoo
                "\"JINSIA\" TEXT," + // 3: jinsia
                "\"NA_YA_SIMU\" TEXT);"); // 4: naYaSimu
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table discards all stored rows; with ifExists false, the call fails if the
        // table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"mwenyekiti_amcos\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MwenyekitiAmcos entity) {
        // The statement is reused across entities, so old bindings are cleared first; a null field
        // is then left unbound and SQLite stores NULL for it.
        stmt.clearBindings();
 
        // Each bind index is the Property ordinal plus one, e.g. ordinal 0 binds to parameter 1
        // and ordinal 4 to parameter 5.
        String jinaLaKwanza = entity.getJinaLaKwanza();
        if (jinaLaKwanza != null) {
            stmt.bindString(1, jinaLaKwanza);
        }
 
        String jinaLaKati = entity.getJinaLaKati();
        if (jinaLaKati != null) {
            stmt.bindString(2, jinaLaKati);
        }
 
        String jinaLaUkoo = entity.getJinaLaUkoo();
        if (jinaLaUkoo != null) {
            stmt.bindString(3, jinaLaUkoo);
        }
 
        String jinsia = entity.getJinsia();
        if (jinsia != null) {
            stmt.bindString(4, jinsia);
        }
 
        String naYaSimu = entity.getNaYaSimu();
        if (naYaSimu != null) {
            stmt.bindString(5, naYaSimu);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MwenyekitiAmcos entity) {
        stmt.clearBindings();
 
        String jinaLaKwanza = entity.getJinaLaKwanza();
        if (jinaLaKwanza != null) {
            stmt.bindString(1, jinaLaKwanza);
        }
 
        String jinaLaKati = entity.getJinaLaKati();
        if (jinaLaKati != null) {
            stmt.bindString(2, jinaLaKati);
        }
 
        String jinaLaUkoo = entity.getJinaLaUkoo();
        if (jinaLaUkoo != null) {
            stmt.bindString(3, jinaLaUkoo);
        }
 
        String jinsia = entity.getJinsia();
        if (jinsia != null) {
            stmt.bindString(4, jinsia);
        }
 
        String naYaSimu = entity.getNaYaSimu();
        if (naYaSimu != null) {
            stmt.bindString(5, naYaSimu);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public MwenyekitiAmcos readEntity(Cursor cursor, int offset) {
        // isNull turns SQL NULL into a Java null. offset is where this entity's columns start in
        // the row, e.g. with offset 3, jinaLaKwanza is read from column 3 and naYaSimu from column
        // 7.
        MwenyekitiAmcos entity = new MwenyekitiAmcos(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // jinaLaKwanza
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // jinaLaKati
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // jinaLaUkoo
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // jinsia
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // naYaSimu
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MwenyekitiAmcos entity, int offset) {
        // Refills an existing object in place, using the same offsets as the constructing
        // readEntity.
        entity.setJinaLaKwanza(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setJinaLaKati(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setJinaLaUkoo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setJinsia(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNaYaSimu(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(MwenyekitiAmcos entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(MwenyekitiAmcos entity) {
        return null;
    }

    @Override
    public boolean hasKey(MwenyekitiAmcos entity) {
        // Always false, so the base class treats no entity of this type as having a key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
