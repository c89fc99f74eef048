/*
 * Maps MtendajiKijiji objects to and from the keyless mtendaji_kijiji table through greenDAO's
 * AbstractDao. createTable and dropTable issue the DDL, the bindValues overloads copy an entity's
 * six strings into a prepared statement, and the readEntity methods copy a cursor row into a new
 * or existing entity. Column order is the shared contract: Property ordinals, the CREATE TABLE
 * list, bind indexes and cursor offsets must all line up. With Void as the key type, the key hooks
 * return null or false.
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
 * DAO for table "mtendaji_kijiji".
*/
public class MtendajiKijijiDao extends AbstractDao<MtendajiKijiji, Void> {

    /**
     * createTable and dropTable repeat this name as a quoted literal instead of using the
     * constant, so a rename must change all three places.
     */
    public static final String TABLENAME = "mtendaji_kijiji";

    /**
     * Properties of entity MtendajiKijiji.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag (false here) and
         * column name; ordinal n is cursor offset n in readEntity and bind index n + 1 in
         * bindValues, so NaYaSimu, ordinal 5, binds at index 6.
         */
        public final static Property JinaLaKijiji = new Property(0, String.class, "jinaLaKijiji", false, "JINA_LA_KIJIJI");
        public final static Property JinaLaKwanza = new Property(1, String.class, "jinaLaKwanza", false, "JINA_LA_KWANZA");
        public final static Property JinaLaKati = new Property(2, String.class, "jinaLaKati", false, "JINA_LA_KATI");
        public final static Property JinaLaUkoo = new Property(3, String.class, "jinaLaUkoo", false, "JINA_LA_UKOO");
        public final static Property Jinsia = new Property(4, String.class, "jinsia", false, "JINSIA");
        public final static Property NaYaSimu = new Property(5, String.class, "naYaSimu", false, "NA_YA_SIMU");
    }


    public MtendajiKijijiDao(DaoConfig config) {
        super(config);
    }
    
    public MtendajiKijijiDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL starts CREATE TABLE IF NOT EXISTS, so running it on an
        // existing table does nothing instead of failing. All six columns are plain TEXT with no
        // key, NOT NULL or UNIQUE constraint, so duplicate rows and all-null rows are accepted.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"mtendaji_kijiji\" (" + //
                "\"JINA_LA_KIJIJI\" TEXT," + // 0: jinaLaKijiji
                "\"JINA_LA_KWANZA\" TEXT," + // 1: jinaLaKwanza
                "\"JINA_LA_KATI\" TEXT," + // 2: jinaLaKati
                "\"JINA_LA_UKOO\" TEXT," + // 3: jinaLaUkoo
                "\"JINSIA\" TEXT," + // 4: jinsia
                "\"NA_YA_SIMU\" TEXT);"); // 5: naYaSimu
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent fails with an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"mtendaji_kijiji\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MtendajiKijiji entity) {
        // Null fields are skipped below rather than bound, so this reset is what makes them SQL
        // NULL. Without it, a reused statement would keep the value bound for the previous entity.
        stmt.clearBindings();
 
        String jinaLaKijiji = entity.getJinaLaKijiji();
        if (jinaLaKijiji != null) {
            stmt.bindString(1, jinaLaKijiji);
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
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement. Both overloads must
     * bind the same getters at the same indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MtendajiKijiji entity) {
        stmt.clearBindings();
 
        String jinaLaKijiji = entity.getJinaLaKijiji();
        if (jinaLaKijiji != null) {
            stmt.bindString(1, jinaLaKijiji);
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
     * There is no key column, so nothing is read.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public MtendajiKijiji readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column: offset 0 reads columns 0 to 5,
        // and offset 6 reads 6 to 11. The isNull checks turn SQL NULL into Java null, and the
        // values go to the constructor by position.
        MtendajiKijiji entity = new MtendajiKijiji( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // jinaLaKijiji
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
    public void readEntity(Cursor cursor, MtendajiKijiji entity, int offset) {
        // Overwrites all six fields of an existing entity using the same offset rule, setting a
        // field to null where its column is NULL.
        entity.setJinaLaKijiji(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setJinaLaKwanza(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setJinaLaKati(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setJinaLaUkoo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setJinsia(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNaYaSimu(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(MtendajiKijiji entity, long rowId) {
        // No primary key to update
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(MtendajiKijiji entity) {
        // Rows have no key, so none can be reported for an entity.
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(MtendajiKijiji entity) {
        return false;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
