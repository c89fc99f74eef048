/*
 * Pairs a product id with a package id as one row of a link table. The row is keyed by a nullable
 * Long id that stays null until the row is inserted, when JoinProductWithPackagesDao writes the
 * new row id back.
 */
package norteto.tz.com.fcc.model;

/**
 * Links a product to one of its packagings.
 */
public class JoinProductWithPackages {

    /**
     * A boxed Long, so null can stand for a row that has not been stored yet.
     */
    private Long id;
    private int productId;
    private int packageId;

    /** Argument order is the column order JoinProductWithPackagesDao.readEntity reads. */
    public JoinProductWithPackages(Long id,
                                   int productId,
                                   int packageId) {
        this.id = id;
        this.productId = productId;
        this.packageId = packageId;
    }

    /**
     * Leaves id null and both ids at 0.
     */
    public JoinProductWithPackages() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }
}
