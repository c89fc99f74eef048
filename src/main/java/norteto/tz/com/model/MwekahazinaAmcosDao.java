/*
 * Persists MwekahazinaAmcos objects in the mwekahazina_amcos table as a greenDAO AbstractDao
 * subclass. Five TEXT columns, in the order jinaLaKwanza, jinaLaKati, jinaLaUkoo, jinsia,
 * naYaSimu, are shared by Properties, the DDL in createTable, bind indexes 1 to 5 and cursor
 * offsets 0 to 4. There is no primary key, so getKey and readKey return null and hasKey returns
 * false.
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
 * DAO for table "mwekahazina_amcos".
*/
public class MwekahazinaAmcosDao extends AbstractDao<MwekahazinaAmcos, Void> {

    /**
     * Must match the quoted literal in createTable and dropTable.
     */
    public static final String TABLENAME = "mwekahazina_amcos";

    /**
     * Properties of entity MwekahazinaAmcos.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run from 0 to 4 and equal each column's cursor offset relative to the row's
         * start; bind indexes are one higher.
         */
        public final static Property JinaLaKwanza = new Property(0, String.class, "jinaLaKwanza", false, "JINA_LA_KWANZA");
        public final static Property JinaLaKati = new Property(1, String.class, "jinaLaKati", false, "JINA_LA_KATI");
        public final static Property JinaLaUkoo = new Property(2, String.class, "jinaLaUkoo", false, "JINA_LA_UKOO");
        public final static Property Jinsia = new Property(3, String.class, "jinsia", false, "JINSIA");
        public final static Property NaYaSimu = new Property(4, String.class, "naYaSimu", false, "NA_YA_SIMU");
    }


    public MwekahazinaAmcosDao(DaoConfig config) {
        super(config);
    }
    
    public MwekahazinaAmcosDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The resulting table has no key and no constraints, so two identical rows can both be
        // stored and cannot be told apart by any key.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"mwekahazina_amcos\" (" + //
                "\"JINA_LA_KWANZA\" TEXT," + // 0: jinaLaKwanza
                "\"JINA_LA_KATI\" TEXT," + // 1: jinaLaKati
                "\"JINA_LA_UKOO\" TEXT," + // 2: jinaLaUkoo
                "\"JINSIA\" TEXT," + // 3: jinsia
                "\"NA_YA_SIMU\" TEXT);"); // 4: naYaSimu
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true means a missing table raises no error; false makes the drop fail on it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"mwekahazina_amcos\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MwekahazinaAmcos entity) {
        // Parameters are reset so that fields left null below end up as NULL rather than the
        // previous entity's strings.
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
 
        // Example: an entity with only naYaSimu set binds index 5 and leaves indexes 1 to 4
        // cleared, giving NULL in the other four columns.
        String naYaSimu = entity.getNaYaSimu();
        if (naYaSimu != null) {
            stmt.bindString(5, naYaSimu);
        }
    }

    /**
     * Applies the same mapping as the DatabaseStatement overload, written against Android's
     * SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MwekahazinaAmcos entity) {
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
     * There is no key column to read.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public MwekahazinaAmcos readEntity(Cursor cursor, int offset) {
        // The five columns from offset to offset + 4 become the constructor arguments in order,
        // with each SQL NULL passed as null; offset 0 reads columns 0 to 4.
        MwekahazinaAmcos entity = new MwekahazinaAmcos( //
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
    public void readEntity(Cursor cursor, MwekahazinaAmcos entity, int offset) {
        // Refreshes an existing object in place. Every setter runs, so fields whose columns are
        // NULL are cleared.
        entity.setJinaLaKwanza(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setJinaLaKati(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setJinaLaUkoo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setJinsia(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNaYaSimu(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(MwekahazinaAmcos entity, long rowId) {
        // No primary key to update
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(MwekahazinaAmcos entity) {
        // No key exists to extract.
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(MwekahazinaAmcos entity) {
        return false;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
