/*
 * Maps MkurugenziHalmashauri objects to rows of the mkurugenzi_halmashauri SQLite table through
 * greenDAO's AbstractDao. The six string fields are stored in six nullable TEXT columns. The
 * column order in createTable, the Properties ordinals, the 1-based bind indices and the cursor
 * offsets all follow one sequence, so adding or moving a field means changing all four together.
 * Writes go through bindValues and reads through readEntity. The key type is Void, and every key
 * method returns null or false.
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
 * DAO for table "mkurugenzi_halmashauri".
*/
public class MkurugenziHalmashauriDao extends AbstractDao<MkurugenziHalmashauri, Void> {

    /**
     * Table name for queries; the same literal is repeated inside createTable and dropTable, so a
     * rename has to touch all three.
     */
    public static final String TABLENAME = "mkurugenzi_halmashauri";

    /**
     * Properties of entity MkurugenziHalmashauri.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes the ordinal, Java type, field name, primary-key flag and column
         * name. Ordinal 0 here matches cursor offset + 0 and bind index 1, and no property is
         * flagged as a primary key.
         */
        public final static Property JinaLaHalmashauri = new Property(0, String.class, "jinaLaHalmashauri", false, "JINA_LA_HALMASHAURI");
        public final static Property JinaLaKwanza = new Property(1, String.class, "jinaLaKwanza", false, "JINA_LA_KWANZA");
        public final static Property JinaLaKati = new Property(2, String.class, "jinaLaKati", false, "JINA_LA_KATI");
        public final static Property JinaLaUkoo = new Property(3, String.class, "jinaLaUkoo", false, "JINA_LA_UKOO");
        public final static Property Jinsia = new Property(4, String.class, "jinsia", false, "JINSIA");
        public final static Property NaYaSimu = new Property(5, String.class, "naYaSimu", false, "NA_YA_SIMU");
    }


    public MkurugenziHalmashauriDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Both constructors only pass the config, and optionally the session, on to AbstractDao.
     */
    public MkurugenziHalmashauriDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Each column is plain TEXT with no constraint, so any of them may be NULL and identical
        // rows are accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"mkurugenzi_halmashauri\" (" +
                "\"JINA_LA_HALMASHAURI\" TEXT," + // 0: jinaLaHalmashauri
                "\"JINA_LA_KWANZA\" TEXT," + // 1: jinaLaKwanza
                "\"JINA_LA_KATI\" TEXT," + // 2: jinaLaKati
                "\"JINA_LA_UKOO\" TEXT," + // 3: jinaLaUkoo
                "\"JINSIA\" TEXT," + // 4: jinsia
                "\"NA_YA_SIMU\" TEXT);"); // 5: naYaSimu
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail instead of being
        // skipped.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"mkurugenzi_halmashauri\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MkurugenziHalmashauri entity) {
        // Clearing first matters when the statement is reused. A field that is null now would
        // otherwise keep the value bound for the previous entity. After clearing, an unbound
        // parameter is written as NULL.
        stmt.clearBindings();
 
        String jinaLaHalmashauri = entity.getJinaLaHalmashauri();
        if (jinaLaHalmashauri != null) {
            // Bind indices are 1-based and follow the column order, so field 0 binds to index 1
            // and naYaSimu, field 5, binds to index 6.
            stmt.bindString(1, jinaLaHalmashauri);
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

    @Override
    protected final void bindValues(SQLiteStatement stmt, MkurugenziHalmashauri entity) {
        // This overload does the same binding for a raw SQLiteStatement. The two overloads must
        // stay identical, or rows written through each path would differ.
        stmt.clearBindings();
 
        String jinaLaHalmashauri = entity.getJinaLaHalmashauri();
        if (jinaLaHalmashauri != null) {
            stmt.bindString(1, jinaLaHalmashauri);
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
     * The table has no key column, so there is nothing to read from the cursor.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public MkurugenziHalmashauri readEntity(Cursor cursor, int offset) {
        // Columns are read starting at offset, so with offset 0 columns 0 to 5 become the six
        // constructor arguments in table order. The isNull checks turn SQL NULL into Java null
        // instead of whatever getString would return.
        MkurugenziHalmashauri entity = new MkurugenziHalmashauri(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // jinaLaHalmashauri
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
    public void readEntity(Cursor cursor, MkurugenziHalmashauri entity, int offset) {
        // Refills an existing entity in place, using the same column-to-field mapping as the
        // constructor path above.
        entity.setJinaLaHalmashauri(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setJinaLaKwanza(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setJinaLaKati(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setJinaLaUkoo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setJinsia(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNaYaSimu(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(MkurugenziHalmashauri entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(MkurugenziHalmashauri entity) {
        // Always null, since the entity has no key value to report.
        return null;
    }
    
    @Override
    public boolean hasKey(MkurugenziHalmashauri entity) {
        // False for every entity, consistent with the Void key type.
        return false;
    }
    
    @Override
    protected final boolean isEntityUpdateable() {
        // True, so the DAO may call the setters in readEntity to refill existing objects.
        return true;
    }
    
}
