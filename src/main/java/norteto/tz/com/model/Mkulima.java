/*
 * Carries one saved registration as plain fields: twenty Strings, an int upload flag and a Date.
 * Every answer, including ids, sizes and dates, is kept as text with no parsing or checks here, so
 * a field holds exactly what the questionnaire produced. FarmerFormTest shows what that looks
 * like: a skipped optional answer is saved as "" rather than null, the photo path is null when no
 * photo was taken, and a fresh row has isUploaded 0.
 */
package norteto.tz.com.model;

import java.util.Date;

/**
 * A farmer registration saved from sajili_mkulima.json; FormAdapter reads its Gson form by these field names.
 */
public class Mkulima {

    /**
     * Boxed Long so that an unsaved object can have no id.
     */
    private Long id;
    private String formType;
    /**
     * Gson uses field names as JSON keys by default, so renaming any of these fields changes the
     * key it reads and writes.
     */
    private String first_name;
    private String middle_name;
    private String surname;
    private String gender;
    private String mobile;
    /**
     * Text, not a Date: the test picks date(1980, 2, 25) and expects "1980-03-25", because the
     * picker's month index starts at 0.
     */
    private String birth_date;
    /**
     * Kept as a String such as "2", while Ward keeps its ids as int, so the two cannot be compared
     * with equals without conversion.
     */
    private String district_id;
    private String ward_id;
    private String village_id;
    /**
     * The value's form depends on the questionnaire: one test expects "2", another expects "1",
     * and "" when the answer to agriculture_type was "HAPANA".
     */
    private String land_ownership;
    /**
     * FarmerFormTest expects "NDIYO" or "HAPANA" from one questionnaire and "1" from the other.
     */
    private String agriculture_type;
    private String unique_no;
    private String amcos_id;
    /**
     * Kept as text such as "2.5"; nothing here parses it as a number.
     */
    private String land_size;
    private String land_number;
    /**
     * A single String, not a collection: the tests expect values such as "2", "1" or "Korosho",
     * depending on the questionnaire.
     */
    private String mazao_list;
    /**
     * Null when no photo was chosen; FarmerFormTest checks that a second farmer does not pick up
     * an earlier farmer's photo.
     */
    private String profile_image;
    /**
     * A file path; FarmerFormTest checks that the named file is not empty.
     */
    private String signature_image;
    /**
     * An int flag that is 0 on a freshly saved row.
     */
    private int isUploaded;
    private Date timestamp;

    /** Argument order is the column order MkulimaDao.readEntity reads. */
    public Mkulima(Long id,
                   String formType,
                   String first_name,
                   String middle_name,
                   String surname,
                   String gender,
                   String mobile,
                   String birth_date,
                   String district_id,
                   String ward_id,
                   String village_id,
                   String land_ownership,
                   String agriculture_type,
                   String unique_no,
                   String amcos_id,
                   String land_size,
                   String land_number,
                   String mazao_list,
                   String profile_image,
                   String signature_image,
                   int isUploaded,
                   Date timestamp) {
        // Stores every argument as given, with no copies or checks.
        this.id = id;
        this.formType = formType;
        this.first_name = first_name;
        this.middle_name = middle_name;
        this.surname = surname;
        this.gender = gender;
        this.mobile = mobile;
        this.birth_date = birth_date;
        this.district_id = district_id;
        this.ward_id = ward_id;
        this.village_id = village_id;
        this.land_ownership = land_ownership;
        this.agriculture_type = agriculture_type;
        this.unique_no = unique_no;
        this.amcos_id = amcos_id;
        this.land_size = land_size;
        this.land_number = land_number;
        this.mazao_list = mazao_list;
        this.profile_image = profile_image;
        this.signature_image = signature_image;
        this.isUploaded = isUploaded;
        this.timestamp = timestamp;
    }

    /**
     * Leaves every reference null and isUploaded at the int default of 0.
     */
    public Mkulima() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFormType() {
        return formType;
    }

    public void setFormType(String formType) {
        this.formType = formType;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getMiddle_name() {
        return middle_name;
    }

    public void setMiddle_name(String middle_name) {
        this.middle_name = middle_name;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBirth_date() {
        return birth_date;
    }

    public void setBirth_date(String birth_date) {
        this.birth_date = birth_date;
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

    public String getVillage_id() {
        return village_id;
    }

    public void setVillage_id(String village_id) {
        this.village_id = village_id;
    }

    public String getLand_ownership() {
        return land_ownership;
    }

    public void setLand_ownership(String land_ownership) {
        this.land_ownership = land_ownership;
    }

    public String getAgriculture_type() {
        return agriculture_type;
    }

    public void setAgriculture_type(String agriculture_type) {
        this.agriculture_type = agriculture_type;
    }

    public String getUnique_no() {
        return unique_no;
    }

    public void setUnique_no(String unique_no) {
        this.unique_no = unique_no;
    }

    public String getAmcos_id() {
        return amcos_id;
    }

    public void setAmcos_id(String amcos_id) {
        this.amcos_id = amcos_id;
    }

    public String getLand_size() {
        return land_size;
    }

    public void setLand_size(String land_size) {
        this.land_size = land_size;
    }

    public String getLand_number() {
        return land_number;
    }

    public void setLand_number(String land_number) {
        this.land_number = land_number;
    }

    public String getMazao_list() {
        return mazao_list;
    }

    public void setMazao_list(String mazao_list) {
        this.mazao_list = mazao_list;
    }

    public String getProfile_image() {
        return profile_image;
    }

    public void setProfile_image(String profile_image) {
        this.profile_image = profile_image;
    }

    public String getSignature_image() {
        return signature_image;
    }

    public void setSignature_image(String signature_image) {
        this.signature_image = signature_image;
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

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }
}
