/*
 * Moves MtendajiAmcos objects between Java and the keyless five-column table mtendaji_amcos using
 * greenDAO's AbstractDao. Properties, the CREATE TABLE text, both bindValues overloads and both
 * readEntity methods all depend on one column order: jinaLaKwanza, jinaLaKati, jinaLaUkoo, jinsia,
 * naYaSimu. bindValues feeds inserts and updates, readEntity turns query rows back into objects,
 * and the key methods report that no entity has a key.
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
 * DAO for table "mtendaji_amcos".
*/
public class MtendajiAmcosDao extends AbstractDao<MtendajiAmcos, Void> {

    /**
     * Plain table name; the SQL strings below repeat it in quotes instead of using this constant.
     */
    public static final String TABLENAME = "mtendaji_amcos";

    /**
     * Properties of entity MtendajiAmcos.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 fix each column's position: readEntity reads column offset plus ordinal,
         * and bindValues binds at ordinal plus one. None is flagged as primary key.
         */
        public final static Property JinaLaKwanza = new Property(0, String.class, "jinaLaKwanza", false, "JINA_LA_KWANZA");
        public final static Property JinaLaKati = new Property(1, String.class, "jinaLaKati", false, "JINA_LA_KATI");
        public final static Property JinaLaUkoo = new Property(2, String.class, "jinaLaUkoo", false, "JINA_LA_UKOO");
        public final static Property Jinsia = new Property(3, String.class, "jinsia", false, "JINSIA");
        public final static Property NaYaSimu = new Property(4, String.class, "naYaSimu", false, "NA_YA_SIMU");
    }


    public MtendajiAmcosDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also attaches the DAO to a DaoSession, which the single-argument constructor does not.
     */
    public MtendajiAmcosDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // createTable(db, false) gives CREATE TABLE "mtendaji_amcos" (...), which SQLite rejects
        // if the table exists; true inserts IF NOT EXISTS so a second call is harmless.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Five nullable TEXT columns with no key or constraint, so duplicate rows are accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"mtendaji_amcos\" (" +
                "\"JINA_LA_KWANZA\" TEXT," + // 0: jinaLaKwanza
                "\"JINA_LA_KATI\" TEXT," + // 1: jinaLaKati
                "\"JINA_LA_UKOO\" TEXT," + // 2: jinaLaUkoo
                "\"JINSIA\" TEXT," + // 3: jinsia
                "\"NA_YA_SIMU\" TEXT);"); // 4: naYaSimu
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists chooses between failing and doing nothing when mtendaji_amcos is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"mtendaji_amcos\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MtendajiAmcos entity) {
        // The statement may still hold values from the previous entity; clearing first means a
        // null field, which gets no bind call below, is stored as NULL.
        stmt.clearBindings();
 
        // jinaLaKwanza is ordinal 0 and binds at index 1; the last field, naYaSimu, ordinal 4,
        // binds at 5.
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

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement; keep both in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MtendajiAmcos entity) {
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

    /**
     * With a Void key type there is no key column, so null is returned.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public MtendajiAmcos readEntity(Cursor cursor, int offset) {
        // With offset 2, jinaLaKwanza is read from column 2 and naYaSimu from column 6; each NULL
        // column yields a null field.
        MtendajiAmcos entity = new MtendajiAmcos(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // jinaLaKwanza
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // jinaLaKati
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // jinaLaUkoo
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // jinsia
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // naYaSimu
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MtendajiAmcos entity, int offset) {
        // Overwrites all five fields of the given object from the row, in constructor order,
        // setting null where a column is NULL.
        entity.setJinaLaKwanza(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setJinaLaKati(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setJinaLaUkoo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setJinsia(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNaYaSimu(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(MtendajiAmcos entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(MtendajiAmcos entity) {
        // Always null, matching hasKey returning false below.
        return null;
    }
    
    @Override
    public boolean hasKey(MtendajiAmcos entity) {
        return false;
    }

    /**
     * Returns true, which tells AbstractDao that MtendajiAmcos entities may be updated.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
