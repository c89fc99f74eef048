/*
 * Describes one packaging of a product by name, size and package id, and links it to the product
 * through productId. PackageDao stores it and reads it back through the four-argument constructor.
 */
package norteto.tz.com.fcc.model;

/**
 * A packaging a product is sold in.
 */
public class Package {

    private int productId;
    private String packageName;
    private double packageSize;
    /**
     * Not a database key: the PACKAGE table has no primary key or unique constraint, so two rows
     * may carry the same packageId.
     */
    private int packageId;

    /** Argument order is the column order PackageDao.readEntity reads. */
    public Package(int productId,
                   String packageName,
                   double packageSize,
                   int packageId) {
        this.productId = productId;
        this.packageName = packageName;
        this.packageSize = packageSize;
        this.packageId = packageId;
    }

    /**
     * Leaves every field at its default, which is 0 or null.
     */
    public Package() {
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public double getPackageSize() {
        return packageSize;
    }

    public void setPackageSize(double packageSize) {
        this.packageSize = packageSize;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }
}
