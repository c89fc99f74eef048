/*
 * Maps AMCOS objects to the seventeen-column AMCOS table through greenDAO's AbstractDao, which
 * calls bindValues for inserts and updates, readEntity for query rows, and the key methods to tie
 * an object to its row. _id is an INTEGER PRIMARY KEY: an object with a null id is inserted with
 * that parameter unbound, SQLite assigns the row id, and updateKeyAfterInsert stores it back into
 * the object. Columns line up by the Properties ordinals, ordinal n being bind parameter n+1 and
 * cursor column offset+n. The schema, both bindValues overloads and both readEntity overloads must
 * therefore change together. Dates are stored as epoch milliseconds.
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
 * DAO for table "AMCOS".
*/
public class AMCOSDao extends AbstractDao<AMCOS, Long> {

    /**
     * The SQL in createTable and dropTable repeats this name as a literal.
     */
    public static final String TABLENAME = "AMCOS";

    /**
     * Properties of entity AMCOS.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Id is the only property flagged true as primary key, and its column is named _id rather
         * than after the field.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FormType = new Property(1, String.class, "formType", false, "FORM_TYPE");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Abbreviation = new Property(3, String.class, "abbreviation", false, "ABBREVIATION");
        public final static Property Registration_number = new Property(4, String.class, "registration_number", false, "REGISTRATION_NUMBER");
        public final static Property Physical_address = new Property(5, String.class, "physical_address", false, "PHYSICAL_ADDRESS");
        public final static Property Telephone = new Property(6, String.class, "telephone", false, "TELEPHONE");
        public final static Property Chairman_name = new Property(7, String.class, "chairman_name", false, "CHAIRMAN_NAME");
        public final static Property Chairman_contacts = new Property(8, String.class, "chairman_contacts", false, "CHAIRMAN_CONTACTS");
        public final static Property Chairman_gender = new Property(9, String.class, "chairman_gender", false, "CHAIRMAN_GENDER");
        public final static Property Secretary_name = new Property(10, String.class, "secretary_name", false, "SECRETARY_NAME");
        public final static Property Secretary_contacts = new Property(11, String.class, "secretary_contacts", false, "SECRETARY_CONTACTS");
        public final static Property Secretary_gender = new Property(12, String.class, "secretary_gender", false, "SECRETARY_GENDER");
        public final static Property District_id = new Property(13, String.class, "district_id", false, "DISTRICT_ID");
        public final static Property Ward_id = new Property(14, String.class, "ward_id", false, "WARD_ID");
        /**
         * IsUploaded is a primitive int with a NOT NULL column, and Timestamp is a Date held in an
         * INTEGER column.
         */
        public final static Property IsUploaded = new Property(15, int.class, "isUploaded", false, "IS_UPLOADED");
        public final static Property Timestamp = new Property(16, java.util.Date.class, "timestamp", false, "TIMESTAMP");
    }


    public AMCOSDao(DaoConfig config) {
        super(config);
    }
    
    public AMCOSDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists selects CREATE TABLE IF NOT EXISTS, which leaves an existing AMCOS table and
        // its rows alone; otherwise an existing table makes the statement fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id the SQLite row id, so inserting NULL there assigns a new
        // id.
        db.execSQL("CREATE TABLE " + constraint + "\"AMCOS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FORM_TYPE\" TEXT," + // 1: formType
                "\"NAME\" TEXT," + // 2: name
                "\"ABBREVIATION\" TEXT," + // 3: abbreviation
                "\"REGISTRATION_NUMBER\" TEXT," + // 4: registration_number
                "\"PHYSICAL_ADDRESS\" TEXT," + // 5: physical_address
                "\"TELEPHONE\" TEXT," + // 6: telephone
                "\"CHAIRMAN_NAME\" TEXT," + // 7: chairman_name
                "\"CHAIRMAN_CONTACTS\" TEXT," + // 8: chairman_contacts
                "\"CHAIRMAN_GENDER\" TEXT," + // 9: chairman_gender
                "\"SECRETARY_NAME\" TEXT," + // 10: secretary_name
                "\"SECRETARY_CONTACTS\" TEXT," + // 11: secretary_contacts
                "\"SECRETARY_GENDER\" TEXT," + // 12: secretary_gender
                "\"DISTRICT_ID\" TEXT," + // 13: district_id
                "\"WARD_ID\" TEXT," + // 14: ward_id
                "\"IS_UPLOADED\" INTEGER NOT NULL ," + // 15: isUploaded
                "\"TIMESTAMP\" INTEGER);"); // 16: timestamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true a missing table is not an error; either way the table's rows are
        // lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AMCOS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AMCOS entity) {
        // Clearing first stops a reused statement from keeping an earlier entity's values in
        // parameters that this entity skips below, so those parameters are bound as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bound only when set; a null id leaves parameter 1 as NULL, so SQLite assigns the row
            // id on insert.
            stmt.bindLong(1, id);
        }
 
        String formType = entity.getFormType();
        if (formType != null) {
            // Each text field from formType to ward_id binds at its ordinal plus one, parameters 2
            // to 15, and stays NULL when the field is null.
            stmt.bindString(2, formType);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String abbreviation = entity.getAbbreviation();
        if (abbreviation != null) {
            stmt.bindString(4, abbreviation);
        }
 
        String registration_number = entity.getRegistration_number();
        if (registration_number != null) {
            stmt.bindString(5, registration_number);
        }
 
        String physical_address = entity.getPhysical_address();
        if (physical_address != null) {
            stmt.bindString(6, physical_address);
        }
 
        String telephone = entity.getTelephone();
        if (telephone != null) {
            stmt.bindString(7, telephone);
        }
 
        String chairman_name = entity.getChairman_name();
        if (chairman_name != null) {
            stmt.bindString(8, chairman_name);
        }
 
        String chairman_contacts = entity.getChairman_contacts();
        if (chairman_contacts != null) {
            stmt.bindString(9, chairman_contacts);
        }
 
        String chairman_gender = entity.getChairman_gender();
        if (chairman_gender != null) {
            stmt.bindString(10, chairman_gender);
        }
 
        String secretary_name = entity.getSecretary_name();
        if (secretary_name != null) {
            stmt.bindString(11, secretary_name);
        }
 
        String secretary_contacts = entity.getSecretary_contacts();
        if (secretary_contacts != null) {
            stmt.bindString(12, secretary_contacts);
        }
 
        String secretary_gender = entity.getSecretary_gender();
        if (secretary_gender != null) {
            stmt.bindString(13, secretary_gender);
        }
 
        String district_id = entity.getDistrict_id();
        if (district_id != null) {
            stmt.bindString(14, district_id);
        }
 
        String ward_id = entity.getWard_id();
        if (ward_id != null) {
            stmt.bindString(15, ward_id);
        }
        // Bound with no null check, since an int cannot be null; a new AMCOS() is stored with 0
        // here.
        stmt.bindLong(16, entity.getIsUploaded());
 
        java.util.Date timestamp = entity.getTimestamp();
        if (timestamp != null) {
            // Stored as milliseconds since the epoch: a Date whose getTime() is 1000 is written as
            // 1000 and read back as new Date(1000).
            stmt.bindLong(17, timestamp.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AMCOS entity) {
        // Same bindings, in the same order, as the DatabaseStatement overload, but for a raw
        // Android SQLiteStatement; edit both together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String formType = entity.getFormType();
        if (formType != null) {
            stmt.bindString(2, formType);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String abbreviation = entity.getAbbreviation();
        if (abbreviation != null) {
            stmt.bindString(4, abbreviation);
        }
 
        String registration_number = entity.getRegistration_number();
        if (registration_number != null) {
            stmt.bindString(5, registration_number);
        }
 
        String physical_address = entity.getPhysical_address();
        if (physical_address != null) {
            stmt.bindString(6, physical_address);
        }
 
        String telephone = entity.getTelephone();
        if (telephone != null) {
            stmt.bindString(7, telephone);
        }
 
        String chairman_name = entity.getChairman_name();
        if (chairman_name != null) {
            stmt.bindString(8, chairman_name);
        }
 
        String chairman_contacts = entity.getChairman_contacts();
        if (chairman_contacts != null) {
            stmt.bindString(9, chairman_contacts);
        }
 
        String chairman_gender = entity.getChairman_gender();
        if (chairman_gender != null) {
            stmt.bindString(10, chairman_gender);
        }
 
        String secretary_name = entity.getSecretary_name();
        if (secretary_name != null) {
            stmt.bindString(11, secretary_name);
        }
 
        String secretary_contacts = entity.getSecretary_contacts();
        if (secretary_contacts != null) {
            stmt.bindString(12, secretary_contacts);
        }
 
        String secretary_gender = entity.getSecretary_gender();
        if (secretary_gender != null) {
            stmt.bindString(13, secretary_gender);
        }
 
        String district_id = entity.getDistrict_id();
        if (district_id != null) {
            stmt.bindString(14, district_id);
        }
 
        String ward_id = entity.getWard_id();
        if (ward_id != null) {
            stmt.bindString(15, ward_id);
        }
        stmt.bindLong(16, entity.getIsUploaded());
 
        java.util.Date timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(17, timestamp.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the entity's first column, so with offset 0 this is column 0, _id; a
        // NULL there gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AMCOS readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row; with offset 0, id is column 0,
        // isUploaded column 15 and timestamp column 16. Every column except isUploaded is checked
        // for NULL first, and isUploaded relies on its NOT NULL rule. A non-null timestamp is
        // rebuilt as a Date from its millisecond value.
        AMCOS entity = new AMCOS( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // formType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // abbreviation
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // registration_number
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // physical_address
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // telephone
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // chairman_name
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // chairman_contacts
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // chairman_gender
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // secretary_name
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // secretary_contacts
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // secretary_gender
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // district_id
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // ward_id
            cursor.getInt(offset + 15), // isUploaded
            cursor.isNull(offset + 16) ? null : new java.util.Date(cursor.getLong(offset + 16)) // timestamp
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AMCOS entity, int offset) {
        // Refills a given instance from the same seventeen columns as the constructor path,
        // overwriting every field, id included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFormType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAbbreviation(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRegistration_number(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPhysical_address(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTelephone(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setChairman_name(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setChairman_contacts(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setChairman_gender(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSecretary_name(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSecretary_contacts(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSecretary_gender(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDistrict_id(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setWard_id(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // Read with getInt and no NULL check; the column's NOT NULL rule ensures it holds a value.
        entity.setIsUploaded(cursor.getInt(offset + 15));
        // A NULL timestamp column gives a null Date; otherwise the stored milliseconds become a
        // new Date.
        entity.setTimestamp(cursor.isNull(offset + 16) ? null : new java.util.Date(cursor.getLong(offset + 16)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(AMCOS entity, long rowId) {
        // Called after an insert with SQLite's row id, which for this table is the _id value, so
        // getKey and hasKey report it from then on.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AMCOS entity) {
        // A null entity yields null instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AMCOS entity) {
        // Unlike getKey, this dereferences the entity, so it must not be null. An object counts as
        // keyed once id is set, whether by an insert or through setId.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
