/*
 * Maps ShippingAddress objects to the four-column SHIPPING_ADDRESS table through greenDAO's
 * AbstractDao, which calls bindValues to fill insert and update statements and readEntity to build
 * objects from query rows. Column order is fixed by the Properties ordinals: ordinal n is bind
 * parameter n+1 and cursor column offset+n. createTable, both bindValues overloads and both
 * readEntity overloads must therefore keep that same order. The entity has no primary key, so each
 * key method returns null or false.
 */
package norteto.tz.com.fcc.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import norteto.tz.com.farmsurvey.models.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SHIPPING_ADDRESS".
*/
public class ShippingAddressDao extends AbstractDao<ShippingAddress, Void> {

    public static final String TABLENAME = "SHIPPING_ADDRESS";

    /**
     * Properties of entity ShippingAddress.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 3 are the positions used by every method below; the false argument marks
         * that none of these columns is a primary key.
         */
        public final static Property StreetName = new Property(0, String.class, "streetName", false, "STREET_NAME");
        public final static Property Landmark = new Property(1, String.class, "landmark", false, "LANDMARK");
        public final static Property DistrictId = new Property(2, String.class, "districtId", false, "DISTRICT_ID");
        public final static Property ShipmentTypeId = new Property(3, String.class, "shipmentTypeId", false, "SHIPMENT_TYPE_ID");
    }


    public ShippingAddressDao(DaoConfig config) {
        super(config);
    }
    
    public ShippingAddressDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and leaves an
        // existing table untouched; with false, an existing table makes the statement fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SHIPPING_ADDRESS\" (" + //
                "\"STREET_NAME\" TEXT," + // 0: streetName
                "\"LANDMARK\" TEXT," + // 1: landmark
                "\"DISTRICT_ID\" TEXT," + // 2: districtId
                "\"SHIPMENT_TYPE_ID\" TEXT);"); // 3: shipmentTypeId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHIPPING_ADDRESS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ShippingAddress entity) {
        // Statements are reused, so clearing comes first: a parameter skipped below for a null
        // field would otherwise still hold the value bound for the previous entity instead of
        // NULL.
        stmt.clearBindings();
 
        String streetName = entity.getStreetName();
        if (streetName != null) {
            stmt.bindString(1, streetName);
        }
 
        String landmark = entity.getLandmark();
        if (landmark != null) {
            stmt.bindString(2, landmark);
        }
 
        String districtId = entity.getDistrictId();
        if (districtId != null) {
            stmt.bindString(3, districtId);
        }
 
        String shipmentTypeId = entity.getShipmentTypeId();
        if (shipmentTypeId != null) {
            stmt.bindString(4, shipmentTypeId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ShippingAddress entity) {
        // Binds the same parameters in the same order as the DatabaseStatement overload, but for a
        // raw Android SQLiteStatement; a change to one must be made in both.
        stmt.clearBindings();
 
        String streetName = entity.getStreetName();
        if (streetName != null) {
            stmt.bindString(1, streetName);
        }
 
        String landmark = entity.getLandmark();
        if (landmark != null) {
            stmt.bindString(2, landmark);
        }
 
        String districtId = entity.getDistrictId();
        if (districtId != null) {
            stmt.bindString(3, districtId);
        }
 
        String shipmentTypeId = entity.getShipmentTypeId();
        if (shipmentTypeId != null) {
            stmt.bindString(4, shipmentTypeId);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, whatever the offset.
        return null;
    }    

    @Override
    public ShippingAddress readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row; with offset 0,
        // streetName comes from column 0 and shipmentTypeId from column 3. Each isNull check turns
        // a NULL column into a null field.
        ShippingAddress entity = new ShippingAddress( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // streetName
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // landmark
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // districtId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // shipmentTypeId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ShippingAddress entity, int offset) {
        // Refills an existing instance from the same four columns in the same order as the
        // constructor path above, so the two must change together.
        entity.setStreetName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLandmark(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDistrictId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setShipmentTypeId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /**
     * Returns null and leaves the entity as it is, so the SQLite row id of an insert is not kept
     * anywhere.
     */
    @Override
    protected final Void updateKeyAfterInsert(ShippingAddress entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(ShippingAddress entity) {
        return null;
    }

    @Override
    public boolean hasKey(ShippingAddress entity) {
        // Always false, so no ShippingAddress is ever reported as having a key.
        return false;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
