/*
 * Maps MkuuWaWilaya objects to and from the keyless table mkuu_wa_wilaya through greenDAO's
 * AbstractDao. The six text columns keep one fixed order. That order is shared by Properties, the
 * CREATE TABLE statement, the 1-based bind indexes in both bindValues methods and the 0-based
 * cursor offsets in both readEntity methods, so a column added or moved must change in all of them
 * together. Writes pass through bindValues and reads through readEntity. The key methods all
 * report that entities carry no key.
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
 * DAO for table "mkuu_wa_wilaya".
*/
public class MkuuWaWilayaDao extends AbstractDao<MkuuWaWilaya, Void> {

    /**
     * Unquoted table name; createTable and dropTable spell the same name out in quotes in their
     * SQL rather than reading this constant, so a rename must touch all three.
     */
    public static final String TABLENAME = "mkuu_wa_wilaya";

    /**
     * Properties of entity MkuuWaWilaya.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 give each column's place in a row: readEntity adds them to its offset,
         * and bindValues uses ordinal plus one as the parameter index. The false argument marks
         * none of them as a primary key.
         */
        public final static Property JinaLaWilaya = new Property(0, String.class, "jinaLaWilaya", false, "JINA_LA_WILAYA");
        public final static Property JinaLaKwanza = new Property(1, String.class, "jinaLaKwanza", false, "JINA_LA_KWANZA");
        public final static Property JinaLaKati = new Property(2, String.class, "jinaLaKati", false, "JINA_LA_KATI");
        public final static Property JinaLaUkoo = new Property(3, String.class, "jinaLaUkoo", false, "JINA_LA_UKOO");
        public final static Property Jinsia = new Property(4, String.class, "jinsia", false, "JINSIA");
        public final static Property NaYaSimu = new Property(5, String.class, "naYaSimu", false, "NA_YA_SIMU");
    }


    public MkuuWaWilayaDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant that also links the DAO to a DaoSession; the config-only constructor above leaves
     * that out.
     */
    public MkuuWaWilayaDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Builds the optional prefix: createTable(db, true) runs CREATE TABLE IF NOT EXISTS
        // "mkuu_wa_wilaya" (...), which does nothing when the table is already there, while false
        // makes SQLite fail if it exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // All six columns are nullable TEXT with no primary key or uniqueness constraint, so
        // identical rows may be stored more than once.
        db.execSQL("CREATE TABLE " + constraint + "\"mkuu_wa_wilaya\" (" +
                "\"JINA_LA_WILAYA\" TEXT," + // 0: jinaLaWilaya
                "\"JINA_LA_KWANZA\" TEXT," + // 1: jinaLaKwanza
                "\"JINA_LA_KATI\" TEXT," + // 2: jinaLaKati
                "\"JINA_LA_UKOO\" TEXT," + // 3: jinaLaUkoo
                "\"JINSIA\" TEXT," + // 4: jinsia
                "\"NA_YA_SIMU\" TEXT);"); // 5: naYaSimu
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite fails when the table is absent; with true, a missing table
        // is ignored.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"mkuu_wa_wilaya\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MkuuWaWilaya entity) {
        // Clears parameters left over from the last entity bound to this reused statement; without
        // it a null field, which is skipped below, would be written with the earlier entity's
        // value instead of NULL.
        stmt.clearBindings();
 
        // Parameter indexes start at 1, so ordinal 0 binds at 1 and naYaSimu, ordinal 5, binds at
        // 6.
        String jinaLaWilaya = entity.getJinaLaWilaya();
        if (jinaLaWilaya != null) {
            stmt.bindString(1, jinaLaWilaya);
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
     * Same binding as the DatabaseStatement overload above but for a plain Android
     * SQLiteStatement; the two must change together or writes will differ by statement type.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MkuuWaWilaya entity) {
        stmt.clearBindings();
 
        String jinaLaWilaya = entity.getJinaLaWilaya();
        if (jinaLaWilaya != null) {
            stmt.bindString(1, jinaLaWilaya);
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
     * Keys are typed Void, so there is nothing to read and null comes back for every row.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public MkuuWaWilaya readEntity(Cursor cursor, int offset) {
        // Reads six columns starting at offset, so with offset 3 jinaLaWilaya comes from column 3
        // and naYaSimu from column 8; each SQL NULL is turned into Java null by the isNull check
        // before getString is reached.
        MkuuWaWilaya entity = new MkuuWaWilaya(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // jinaLaWilaya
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
    public void readEntity(Cursor cursor, MkuuWaWilaya entity, int offset) {
        // Refills an existing entity in place in the same column order as the constructor-based
        // read above, overwriting every field, with null where the column is NULL.
        entity.setJinaLaWilaya(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setJinaLaKwanza(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setJinaLaKati(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setJinaLaUkoo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setJinsia(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNaYaSimu(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(MkuuWaWilaya entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(MkuuWaWilaya entity) {
        // No key is ever returned, and hasKey below answers false for every entity, consistent
        // with the Void key type.
        return null;
    }
    
    @Override
    public boolean hasKey(MkuuWaWilaya entity) {
        return false;
    }

    /**
     * Returns true, which tells AbstractDao that entities of this type may be updated.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
