/*
 * Plain holder of four optional text values that ShippingAddressDao copies to and from the
 * SHIPPING_ADDRESS table. Any field may be null, and the DAO leaves a null field unbound so its
 * column is stored as NULL. The class is Serializable so an instance can be passed whole where
 * Java serialization is used. It carries no id of its own, so two rows with equal values cannot be
 * told apart by key.
 */
package norteto.tz.com.fcc.model;

/**
 * The customer's shipping address as names read from the server.
 */
public class ShippingAddress implements java.io.Serializable {

    private String streetName;
    private String landmark;
    private String districtId;
    private String shipmentTypeId;

    /** Argument order is the column order ShippingAddressDao.readEntity reads. */
    public ShippingAddress(String streetName,
                           String landmark,
                           String districtId,
                           String shipmentTypeId) {
        this.streetName = streetName;
        this.landmark = landmark;
        this.districtId = districtId;
        this.shipmentTypeId = shipmentTypeId;
    }

    public ShippingAddress() {
    }

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public String getLandmark() {
        return landmark;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getShipmentTypeId() {
        return shipmentTypeId;
    }

    public void setShipmentTypeId(String shipmentTypeId) {
        this.shipmentTypeId = shipmentTypeId;
    }
}
