/*
 * Connects MtendajiKata objects to the keyless six-column table mtendaji_kata through greenDAO's
 * AbstractDao. One column order runs through every method: Properties, the CREATE TABLE text, the
 * 1-based binds in both bindValues overloads and the offset reads in both readEntity methods.
 * Inserts and updates go through bindValues, and query rows come back through readEntity. The key
 * methods report that entities carry no key.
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
 * DAO for table "mtendaji_kata".
*/
public class MtendajiKataDao extends AbstractDao<MtendajiKata, Void> {

    /**
     * Table name without quotes; createTable and dropTable repeat it quoted in their own SQL.
     */
    public static final String TABLENAME = "mtendaji_kata";

    /**
     * Properties of entity MtendajiKata.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 set column positions: readEntity reads offset plus ordinal and
         * bindValues binds at ordinal plus one. None is flagged as primary key.
         */
        public final static Property JinaLaKata = new Property(0, String.class, "jinaLaKata", false, "JINA_LA_KATA");
        public final static Property JinaLaKwanza = new Property(1, String.class, "jinaLaKwanza", false, "JINA_LA_KWANZA");
        public final static Property JinaLaKati = new Property(2, String.class, "jinaLaKati", false, "JINA_LA_KATI");
        public final static Property JinaLaUkoo = new Property(3, String.class, "jinaLaUkoo", false, "JINA_LA_UKOO");
        public final static Property Jinsia = new Property(4, String.class, "jinsia", false, "JINSIA");
        public final static Property NaYaSimu = new Property(5, String.class, "naYaSimu", false, "NA_YA_SIMU");
    }


    public MtendajiKataDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also passes a DaoSession to AbstractDao, unlike the config-only constructor.
     */
    public MtendajiKataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true yields CREATE TABLE IF NOT EXISTS "mtendaji_kata" (...), which is skipped if the
        // table exists; false makes a repeat call fail in SQLite.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Six nullable TEXT columns without a primary key or unique constraint, so the same row
        // can be inserted twice.
        db.execSQL("CREATE TABLE " + constraint + "\"mtendaji_kata\" (" +
                "\"JINA_LA_KATA\" TEXT," + // 0: jinaLaKata
                "\"JINA_LA_KWANZA\" TEXT," + // 1: jinaLaKwanza
                "\"JINA_LA_KATI\" TEXT," + // 2: jinaLaKati
                "\"JINA_LA_UKOO\" TEXT," + // 3: jinaLaUkoo
                "\"JINSIA\" TEXT," + // 4: jinsia
                "\"NA_YA_SIMU\" TEXT);"); // 5: naYaSimu
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table is a no-op; with false, SQLite fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"mtendaji_kata\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MtendajiKata entity) {
        // Resets bindings kept from the previous entity so that a null field, which gets no bind
        // below, is written as NULL rather than as an old value.
        stmt.clearBindings();
 
        // jinaLaKata, ordinal 0, binds at index 1; naYaSimu, ordinal 5, binds at 6.
        String jinaLaKata = entity.getJinaLaKata();
        if (jinaLaKata != null) {
            stmt.bindString(1, jinaLaKata);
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
     * Same bindings for Android's SQLiteStatement; any change must be made in both overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MtendajiKata entity) {
        stmt.clearBindings();
 
        String jinaLaKata = entity.getJinaLaKata();
        if (jinaLaKata != null) {
            stmt.bindString(1, jinaLaKata);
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
     * The key type is Void, so there is no key column to read and the result is null.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public MtendajiKata readEntity(Cursor cursor, int offset) {
        // Starting at offset 1, jinaLaKata is read from column 1 and naYaSimu from column 6; each
        // NULL column gives a null field.
        MtendajiKata entity = new MtendajiKata(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // jinaLaKata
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
    public void readEntity(Cursor cursor, MtendajiKata entity, int offset) {
        // Refills the passed entity from the row in constructor order, replacing every field,
        // including with null.
        entity.setJinaLaKata(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setJinaLaKwanza(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setJinaLaKati(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setJinaLaUkoo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setJinsia(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNaYaSimu(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(MtendajiKata entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(MtendajiKata entity) {
        // No key exists for this entity, so null is returned, in line with hasKey returning false.
        return null;
    }
    
    @Override
    public boolean hasKey(MtendajiKata entity) {
        return false;
    }

    /**
     * Returns true, which tells AbstractDao that MtendajiKata entities may be updated.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
