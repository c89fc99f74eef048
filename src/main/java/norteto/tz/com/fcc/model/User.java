/*
 * Plain holder of one signed-in customer's twelve values, filled either by UserDao from a USER row
 * or field by field through the setters. Only id is a primitive, so it reads 0 until set, while
 * every other field may stay null.
 */
package norteto.tz.com.fcc.model;

/**
 * The signed-in customer's details and server role.
 */
public class User {

    /**
     * Stored in its own NOT NULL column, but it is not a database key: UserDao declares no primary
     * key for this entity.
     */
    private int id;
    private String fullName;
    private String accountCode;
    private String accountNo;
    private String phoneNo;
    private String email;
    private String image;
    private String clientName;
    private String username;
    /**
     * UserDao copies this value unchanged into the PASSWORD column.
     */
    private String password;
    private String permAddress;
    /**
     * A free-form string; nothing here checks which values are set.
     */
    private String role;

    /** Argument order is the column order UserDao.readEntity reads. */
    public User(int id,
                String fullName,
                String accountCode,
                String accountNo,
                String phoneNo,
                String email,
                String image,
                String clientName,
                String username,
                String password,
                String permAddress,
                String role) {
        // Stores each argument as given, with no null checks.
        this.id = id;
        this.fullName = fullName;
        this.accountCode = accountCode;
        this.accountNo = accountNo;
        this.phoneNo = phoneNo;
        this.email = email;
        this.image = image;
        this.clientName = clientName;
        this.username = username;
        this.password = password;
        this.permAddress = permAddress;
        this.role = role;
    }

    /**
     * Leaves id at 0 and every string null until the setters are called.
     */
    public User() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getAccountCode() {
        return accountCode;
    }

    public void setAccountCode(String accountCode) {
        this.accountCode = accountCode;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPermAddress() {
        return permAddress;
    }

    public void setPermAddress(String permAddress) {
        this.permAddress = permAddress;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
