/*
 * Maps Mkulima objects to and from rows of the SQLite table "mkulima" for the greenDAO base class,
 * which calls these methods. On writes, the base class hands a statement to bindValues, which
 * fills the parameters in column order. On reads, it hands a cursor row to readKey and readEntity,
 * which take each value at offset plus the column's ordinal. The Properties ordinals, the CREATE
 * TABLE column order, the bind indexes and the cursor offsets all describe one layout, so adding
 * or moving a column means changing all four together. After an insert, updateKeyAfterInsert
 * copies the database row id into the entity.
 */
package norteto.tz.com.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import norteto.tz.com.farmsurvey.models.DaoSession;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "mkulima".
 */
public class MkulimaDao extends AbstractDao<Mkulima, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable, which write the name out
     * directly instead of using this constant.
     */
    public static final String TABLENAME = "mkulima";

    /**
     * Properties of entity Mkulima.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, property name, primary-key flag and column name.
         * Ordinal n is read from cursor column offset+n and bound to statement parameter n+1. Id
         * is the only key and maps to "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FormType = new Property(1, String.class, "formType", false, "FORM_TYPE");
        public final static Property First_name = new Property(2, String.class, "first_name", false, "FIRST_NAME");
        public final static Property Middle_name = new Property(3, String.class, "middle_name", false, "MIDDLE_NAME");
        public final static Property Surname = new Property(4, String.class, "surname", false, "SURNAME");
        public final static Property Gender = new Property(5, String.class, "gender", false, "GENDER");
        public final static Property Mobile = new Property(6, String.class, "mobile", false, "MOBILE");
        public final static Property Birth_date = new Property(7, String.class, "birth_date", false, "BIRTH_DATE");
        public final static Property District_id = new Property(8, String.class, "district_id", false, "DISTRICT_ID");
        public final static Property Ward_id = new Property(9, String.class, "ward_id", false, "WARD_ID");
        public final static Property Village_id = new Property(10, String.class, "village_id", false, "VILLAGE_ID");
        public final static Property Land_ownership = new Property(11, String.class, "land_ownership", false, "LAND_OWNERSHIP");
        public final static Property Agriculture_type = new Property(12, String.class, "agriculture_type", false, "AGRICULTURE_TYPE");
        public final static Property Unique_no = new Property(13, String.class, "unique_no", false, "UNIQUE_NO");
        public final static Property Amcos_id = new Property(14, String.class, "amcos_id", false, "AMCOS_ID");
        public final static Property Land_size = new Property(15, String.class, "land_size", false, "LAND_SIZE");
        public final static Property Land_number = new Property(16, String.class, "land_number", false, "LAND_NUMBER");
        public final static Property Mazao_list = new Property(17, String.class, "mazao_list", false, "MAZAO_LIST");
        public final static Property Profile_image = new Property(18, String.class, "profile_image", false, "PROFILE_IMAGE");
        public final static Property Signature_image = new Property(19, String.class, "signature_image", false, "SIGNATURE_IMAGE");
        /**
         * This is a primitive int, so it is never null: it is bound unconditionally and read with
         * getInt, matching the NOT NULL column.
         */
        public final static Property IsUploaded = new Property(20, int.class, "isUploaded", false, "IS_UPLOADED");
        /**
         * Stored as an INTEGER count of epoch milliseconds, not as text; see bindValues and
         * readEntity.
         */
        public final static Property Timestamp = new Property(21, java.util.Date.class, "timestamp", false, "TIMESTAMP");
    }


    /**
     * Builds the DAO from table metadata alone; the overload below also passes the owning
     * DaoSession to the base class.
     */
    public MkulimaDao(DaoConfig config) {
        super(config);
    }
    
    public MkulimaDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "mkulima", so
        // calling it when the table already exists does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it SQLite's rowid alias, so inserting with a
        // NULL id lets SQLite pick the key. Only IS_UPLOADED is NOT NULL; every other column
        // accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"mkulima\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FORM_TYPE\" TEXT," + // 1: formType
                "\"FIRST_NAME\" TEXT," + // 2: first_name
                "\"MIDDLE_NAME\" TEXT," + // 3: middle_name
                "\"SURNAME\" TEXT," + // 4: surname
                "\"GENDER\" TEXT," + // 5: gender
                "\"MOBILE\" TEXT," + // 6: mobile
                "\"BIRTH_DATE\" TEXT," + // 7: birth_date
                "\"DISTRICT_ID\" TEXT," + // 8: district_id
                "\"WARD_ID\" TEXT," + // 9: ward_id
                "\"VILLAGE_ID\" TEXT," + // 10: village_id
                "\"LAND_OWNERSHIP\" TEXT," + // 11: land_ownership
                "\"AGRICULTURE_TYPE\" TEXT," + // 12: agriculture_type
                "\"UNIQUE_NO\" TEXT," + // 13: unique_no
                "\"AMCOS_ID\" TEXT," + // 14: amcos_id
                "\"LAND_SIZE\" TEXT," + // 15: land_size
                "\"LAND_NUMBER\" TEXT," + // 16: land_number
                "\"MAZAO_LIST\" TEXT," + // 17: mazao_list
                "\"PROFILE_IMAGE\" TEXT," + // 18: profile_image
                "\"SIGNATURE_IMAGE\" TEXT," + // 19: signature_image
                "\"IS_UPLOADED\" INTEGER NOT NULL ," + // 20: isUploaded
                "\"TIMESTAMP\" INTEGER);"); // 21: timestamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, IF EXISTS is added so dropping a missing table does not fail; either
        // way all rows of the table are lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"mkulima\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Mkulima entity) {
        // A statement can be bound for one entity after another, and null fields below are skipped
        // rather than bound. Without clearing, a null field would keep the previous entity's
        // value; clearBindings resets every parameter to NULL first.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL, so on insert SQLite assigns a rowid, say 5, which
        // updateKeyAfterInsert then writes back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // The parameter index is the Properties ordinal plus one because SQLite parameters start
        // at 1: formType has ordinal 1 and binds at index 2.
        String formType = entity.getFormType();
        if (formType != null) {
            stmt.bindString(2, formType);
        }
 
        String first_name = entity.getFirst_name();
        if (first_name != null) {
            stmt.bindString(3, first_name);
        }
 
        String middle_name = entity.getMiddle_name();
        if (middle_name != null) {
            stmt.bindString(4, middle_name);
        }
 
        String surname = entity.getSurname();
        if (surname != null) {
            stmt.bindString(5, surname);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(6, gender);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(7, mobile);
        }
 
        String birth_date = entity.getBirth_date();
        if (birth_date != null) {
            stmt.bindString(8, birth_date);
        }
 
        String district_id = entity.getDistrict_id();
        if (district_id != null) {
            stmt.bindString(9, district_id);
        }
 
        String ward_id = entity.getWard_id();
        if (ward_id != null) {
            stmt.bindString(10, ward_id);
        }
 
        String village_id = entity.getVillage_id();
        if (village_id != null) {
            stmt.bindString(11, village_id);
        }
 
        String land_ownership = entity.getLand_ownership();
        if (land_ownership != null) {
            stmt.bindString(12, land_ownership);
        }
 
        String agriculture_type = entity.getAgriculture_type();
        if (agriculture_type != null) {
            stmt.bindString(13, agriculture_type);
        }
 
        String unique_no = entity.getUnique_no();
        if (unique_no != null) {
            stmt.bindString(14, unique_no);
        }
 
        String amcos_id = entity.getAmcos_id();
        if (amcos_id != null) {
            stmt.bindString(15, amcos_id);
        }
 
        String land_size = entity.getLand_size();
        if (land_size != null) {
            stmt.bindString(16, land_size);
        }
 
        String land_number = entity.getLand_number();
        if (land_number != null) {
            stmt.bindString(17, land_number);
        }
 
        String mazao_list = entity.getMazao_list();
        if (mazao_list != null) {
            stmt.bindString(18, mazao_list);
        }
 
        String profile_image = entity.getProfile_image();
        if (profile_image != null) {
            stmt.bindString(19, profile_image);
        }
 
        String signature_image = entity.getSignature_image();
        if (signature_image != null) {
            stmt.bindString(20, signature_image);
        }
        // No null check is needed because isUploaded is a primitive int, widened to long for the
        // INTEGER column.
        stmt.bindLong(21, entity.getIsUploaded());
 
        // A Date is stored as Date.getTime(), milliseconds since the epoch; a Date 1500 ms after
        // the epoch is written as 1500. A null timestamp leaves the column NULL.
        java.util.Date timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(22, timestamp.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Mkulima entity) {
        // Same binding as the DatabaseStatement overload, but for Android's own SQLiteStatement.
        // Change the two together, or the two write paths will store different rows.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String formType = entity.getFormType();
        if (formType != null) {
            stmt.bindString(2, formType);
        }
 
        String first_name = entity.getFirst_name();
        if (first_name != null) {
            stmt.bindString(3, first_name);
        }
 
        String middle_name = entity.getMiddle_name();
        if (middle_name != null) {
            stmt.bindString(4, middle_name);
        }
 
        String surname = entity.getSurname();
        if (surname != null) {
            stmt.bindString(5, surname);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(6, gender);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(7, mobile);
        }
 
        String birth_date = entity.getBirth_date();
        if (birth_date != null) {
            stmt.bindString(8, birth_date);
        }
 
        String district_id = entity.getDistrict_id();
        if (district_id != null) {
            stmt.bindString(9, district_id);
        }
 
        String ward_id = entity.getWard_id();
        if (ward_id != null) {
            stmt.bindString(10, ward_id);
        }
 
        String village_id = entity.getVillage_id();
        if (village_id != null) {
            stmt.bindString(11, village_id);
        }
 
        String land_ownership = entity.getLand_ownership();
        if (land_ownership != null) {
            stmt.bindString(12, land_ownership);
        }
 
        String agriculture_type = entity.getAgriculture_type();
        if (agriculture_type != null) {
            stmt.bindString(13, agriculture_type);
        }
 
        String unique_no = entity.getUnique_no();
        if (unique_no != null) {
            stmt.bindString(14, unique_no);
        }
 
        String amcos_id = entity.getAmcos_id();
        if (amcos_id != null) {
            stmt.bindString(15, amcos_id);
        }
 
        String land_size = entity.getLand_size();
        if (land_size != null) {
            stmt.bindString(16, land_size);
        }
 
        String land_number = entity.getLand_number();
        if (land_number != null) {
            stmt.bindString(17, land_number);
        }
 
        String mazao_list = entity.getMazao_list();
        if (mazao_list != null) {
            stmt.bindString(18, mazao_list);
        }
 
        String profile_image = entity.getProfile_image();
        if (profile_image != null) {
            stmt.bindString(19, profile_image);
        }
 
        String signature_image = entity.getSignature_image();
        if (signature_image != null) {
            stmt.bindString(20, signature_image);
        }
        stmt.bindLong(21, entity.getIsUploaded());
 
        java.util.Date timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(22, timestamp.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the row, so the key is at offset+0.
        // A NULL _id yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Mkulima readEntity(Cursor cursor, int offset) {
        // Builds a new instance through the all-argument constructor, whose parameter order must
        // follow column ordinals 0 to 21. Every column except isUploaded is null-checked so that
        // NULL becomes Java null; isUploaded is read directly because its column is NOT NULL. The
        // offset lets this entity's columns start partway into a wider row.
        Mkulima entity = new Mkulima(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // formType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // first_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // middle_name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // surname
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // gender
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // mobile
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // birth_date
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // district_id
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // ward_id
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // village_id
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // land_ownership
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // agriculture_type
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // unique_no
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // amcos_id
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // land_size
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // land_number
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // mazao_list
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // profile_image
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // signature_image
            cursor.getInt(offset + 20), // isUploaded
            cursor.isNull(offset + 21) ? null : new java.util.Date(cursor.getLong(offset + 21)) // timestamp
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Mkulima entity, int offset) {
        // Refreshes an existing instance in place with the same column mapping as the
        // constructor-based readEntity. A NULL column overwrites its field with null rather than
        // keeping the old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFormType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFirst_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMiddle_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSurname(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGender(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMobile(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBirth_date(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDistrict_id(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setWard_id(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setVillage_id(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLand_ownership(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAgriculture_type(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUnique_no(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAmcos_id(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setLand_size(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setLand_number(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setMazao_list(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setProfile_image(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setSignature_image(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setIsUploaded(cursor.getInt(offset + 20));
        // Rebuilds the Date from the stored millisecond count, reversing the conversion in
        // bindValues.
        entity.setTimestamp(cursor.isNull(offset + 21) ? null : new java.util.Date(cursor.getLong(offset + 21)));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Mkulima entity, long rowId) {
        // rowId is the id SQLite reported for the inserted row. Writing it into the entity makes
        // later updates and deletes of the same object target that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Mkulima entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Mkulima entity) {
        // Unlike getKey, this needs a non-null entity. It is true once the entity has an id,
        // whether the caller set it or updateKeyAfterInsert did.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks Mkulima as mutable, which matches the setter-based readEntity and
        // updateKeyAfterInsert that change existing instances.
        return true;
    }
    
}
