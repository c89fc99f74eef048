/*
 * Holds one record of seventeen values: a nullable database id, fourteen optional strings, an int
 * isUploaded and a Date timestamp. AMCOSDao copies these to and from the AMCOS table. It uses the
 * constructor for fresh reads and the setters to refill an existing object, and it writes the new
 * row id back through setId after an insert. Fields hold whatever they are given, with no checks
 * or derived values beyond Java's own zero and null defaults.
 */
package norteto.tz.com.model;

import java.util.Date;

/**
 * An AMCOS registration saved from usajili_wa_amcos.json; FormAdapter reads its Gson form by these field names.
 */
public class AMCOS {

    /**
     * Null until the object is first inserted; AMCOSDao.updateKeyAfterInsert then sets it to the
     * new row id. A non-null value makes AMCOSDao.hasKey report the object as keyed.
     */
    private Long id;
    /**
     * Stored in FORM_TYPE like the other text fields; nothing in this class sets it.
     */
    private String formType;
    private String name;
    private String abbreviation;
    /**
     * Renaming a field here changes its Gson key but not its table column, whose name is fixed
     * separately in AMCOSDao.Properties.
     */
    private String registration_number;
    private String physical_address;
    private String telephone;
    private String chairman_name;
    private String chairman_contacts;
    private String chairman_gender;
    private String secretary_name;
    private String secretary_contacts;
    private String secretary_gender;
    private String district_id;
    private String ward_id;
    /**
     * Primitive, so it is 0 on a new AMCOS() and always has a value; AMCOSDao binds it
     * unconditionally into a NOT NULL column.
     */
    private int isUploaded;
    /**
     * Persisted as milliseconds from getTime(); a null Date is stored as NULL.
     */
    private Date timestamp;

    /** Argument order is the column order AMCOSDao.readEntity reads. */
    public AMCOS(Long id,
                 String formType,
                 String name,
                 String abbreviation,
                 String registration_number,
                 String physical_address,
                 String telephone,
                 String chairman_name,
                 String chairman_contacts,
                 String chairman_gender,
                 String secretary_name,
                 String secretary_contacts,
                 String secretary_gender,
                 String district_id,
                 String ward_id,
                 int isUploaded,
                 Date timestamp) {
        // Stores the references as given. The Date is not copied, so later changes to the caller's
        // Date object show through getTimestamp.
        this.id = id;
        this.formType = formType;
        this.name = name;
        this.abbreviation = abbreviation;
        this.registration_number = registration_number;
        this.physical_address = physical_address;
        this.telephone = telephone;
        this.chairman_name = chairman_name;
        this.chairman_contacts = chairman_contacts;
        this.chairman_gender = chairman_gender;
        this.secretary_name = secretary_name;
        this.secretary_contacts = secretary_contacts;
        this.secretary_gender = secretary_gender;
        this.district_id = district_id;
        this.ward_id = ward_id;
        this.isUploaded = isUploaded;
        this.timestamp = timestamp;
    }

    /**
     * Leaves id and every reference null and isUploaded 0.
     */
    public AMCOS() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        // AMCOSDao calls this after an insert with the new row id, autoboxed to Long.
        this.id = id;
    }

    public String getFormType() {
        return formType;
    }

    public void setFormType(String formType) {
        this.formType = formType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public String getRegistration_number() {
        return registration_number;
    }

    public void setRegistration_number(String registration_number) {
        this.registration_number = registration_number;
    }

    public String getPhysical_address() {
        return physical_address;
    }

    public void setPhysical_address(String physical_address) {
        this.physical_address = physical_address;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getChairman_name() {
        return chairman_name;
    }

    public void setChairman_name(String chairman_name) {
        this.chairman_name = chairman_name;
    }

    public String getChairman_contacts() {
        return chairman_contacts;
    }

    public void setChairman_contacts(String chairman_contacts) {
        this.chairman_contacts = chairman_contacts;
    }

    public String getChairman_gender() {
        return chairman_gender;
    }

    public void setChairman_gender(String chairman_gender) {
        this.chairman_gender = chairman_gender;
    }

    public String getSecretary_name() {
        return secretary_name;
    }

    public void setSecretary_name(String secretary_name) {
        this.secretary_name = secretary_name;
    }

    public String getSecretary_contacts() {
        return secretary_contacts;
    }

    public void setSecretary_contacts(String secretary_contacts) {
        this.secretary_contacts = secretary_contacts;
    }

    public String getSecretary_gender() {
        return secretary_gender;
    }

    public void setSecretary_gender(String secretary_gender) {
        this.secretary_gender = secretary_gender;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    public String getWard_id() {
        return ward_id;
    }

    public void setWard_id(String ward_id) {
        this.ward_id = ward_id;
    }

    public int getIsUploaded() {
        return isUploaded;
    }

    public void setIsUploaded(int isUploaded) {
        this.isUploaded = isUploaded;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    /**
     * Keeps the Date reference itself, as the constructor does.
     */
    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }
}
