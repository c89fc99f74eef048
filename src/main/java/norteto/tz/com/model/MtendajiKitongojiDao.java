/*
 * Reads and writes MtendajiKitongoji objects in the mtendaji_kitongoji table on top of greenDAO's
 * AbstractDao, which drives the statements and cursors while this class supplies the
 * table-specific parts. The six columns are all TEXT and appear in one fixed order shared by
 * Properties, createTable, both bindValues overloads and both readEntity methods. Reordering any
 * one of them misplaces values in every row. The table has no primary key, so the entity carries
 * no id and the key callbacks report none.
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
 * DAO for table "mtendaji_kitongoji".
*/
public class MtendajiKitongojiDao extends AbstractDao<MtendajiKitongoji, Void> {

    /**
     * Also written out as a literal in createTable and dropTable, which must be changed along with
     * it.
     */
    public static final String TABLENAME = "mtendaji_kitongoji";

    /**
     * Properties of entity MtendajiKitongoji.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Column metadata for query building. The first argument is the 0-based column position,
         * one less than the statement bind index; for example, JinaLaKitongoji is position 0 and
         * bind index 1.
         */
        public final static Property JinaLaKitongoji = new Property(0, String.class, "jinaLaKitongoji", false, "JINA_LA_KITONGOJI");
        public final static Property JinaLaKwanza = new Property(1, String.class, "jinaLaKwanza", false, "JINA_LA_KWANZA");
        public final static Property JinaLaKati = new Property(2, String.class, "jinaLaKati", false, "JINA_LA_KATI");
        public final static Property JinaLaUkoo = new Property(3, String.class, "jinaLaUkoo", false, "JINA_LA_UKOO");
        public final static Property Jinsia = new Property(4, String.class, "jinsia", false, "JINSIA");
        public final static Property NaYaSimu = new Property(5, String.class, "naYaSimu", false, "NA_YA_SIMU");
    }


    public MtendajiKitongojiDao(DaoConfig config) {
        super(config);
    }
    
    public MtendajiKitongojiDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Example: ifNotExists false gives CREATE TABLE "mtendaji_kitongoji" (...), which fails if
        // the table already exists. True adds IF NOT EXISTS and leaves an existing table, with its
        // rows and column set, untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"mtendaji_kitongoji\" (" + //
                "\"JINA_LA_KITONGOJI\" TEXT," + // 0: jinaLaKitongoji
                "\"JINA_LA_KWANZA\" TEXT," + // 1: jinaLaKwanza
                "\"JINA_LA_KATI\" TEXT," + // 2: jinaLaKati
                "\"JINA_LA_UKOO\" TEXT," + // 3: jinaLaUkoo
                "\"JINSIA\" TEXT," + // 4: jinsia
                "\"NA_YA_SIMU\" TEXT);"); // 5: naYaSimu
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Example: ifExists true gives DROP TABLE IF EXISTS "mtendaji_kitongoji", and all stored
        // rows are lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"mtendaji_kitongoji\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MtendajiKitongoji entity) {
        // This must run first. Only non-null fields are bound below, and a cleared parameter is
        // written as NULL, whereas a leftover binding from an earlier entity would be written
        // instead.
        stmt.clearBindings();
 
        String jinaLaKitongoji = entity.getJinaLaKitongoji();
        // An entity whose six fields are all null leaves every parameter cleared, so the statement
        // writes NULL into all six columns.
        if (jinaLaKitongoji != null) {
            stmt.bindString(1, jinaLaKitongoji);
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
     * Applies the same six bindings as the overload above, for the platform SQLiteStatement type;
     * keep the two in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MtendajiKitongoji entity) {
        stmt.clearBindings();
 
        String jinaLaKitongoji = entity.getJinaLaKitongoji();
        if (jinaLaKitongoji != null) {
            stmt.bindString(1, jinaLaKitongoji);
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
     * The key type is Void and the table has no key column, so this always yields null.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public MtendajiKitongoji readEntity(Cursor cursor, int offset) {
        // Columns are read at offset + 0 through offset + 5 and handed to the six-argument
        // constructor in its parameter order. With offset 2, jinaLaKitongoji comes from column 2
        // and naYaSimu from column 7.
        MtendajiKitongoji entity = new MtendajiKitongoji( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // jinaLaKitongoji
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
    public void readEntity(Cursor cursor, MtendajiKitongoji entity, int offset) {
        // Uses the same offsets as the method above, but fills a caller-supplied entity through
        // its setters instead of constructing one.
        entity.setJinaLaKitongoji(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setJinaLaKwanza(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setJinaLaKati(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setJinaLaUkoo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setJinsia(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNaYaSimu(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(MtendajiKitongoji entity, long rowId) {
        // No primary key to update
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(MtendajiKitongoji entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(MtendajiKitongoji entity) {
        // Reports that no entity carries a key, consistent with getKey returning null.
        return false;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
