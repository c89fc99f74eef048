/*
 * Holds one ward row with a nullable local key, the ward's own number and its district's number.
 * The name is the only text field, and nothing is validated.
 */
package norteto.tz.com.model;

/**
 * A ward of a district, stored from the ward list MenuActivity downloads.
 */
public class Ward {

    private Long id;
    /**
     * A primitive int, so the no-argument constructor leaves it at 0 and a missing value cannot be
     * told apart from ward 0.
     */
    private int ward_id;
    /**
     * Also an int, defaulting to 0; Mkulima keeps the same id as a String.
     */
    private int district_id;
    private String ward_name;

    /** Argument order is the column order WardDao.readEntity reads. */
    public Ward(Long id,
                int ward_id,
                int district_id,
                String ward_name) {
        this.id = id;
        this.ward_id = ward_id;
        this.district_id = district_id;
        this.ward_name = ward_name;
    }

    public Ward() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getWard_id() {
        return ward_id;
    }

    public void setWard_id(int ward_id) {
        this.ward_id = ward_id;
    }

    public int getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(int district_id) {
        this.district_id = district_id;
    }

    public String getWard_name() {
        return ward_name;
    }

    public void setWard_name(String ward_name) {
        this.ward_name = ward_name;
    }
}
