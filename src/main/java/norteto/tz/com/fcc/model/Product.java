/*
 * Holds one catalogue product as a mutable bean: name, description, unit, price per unit,
 * perishable and favourite flags, product type, image reference, and the id, name and size of one
 * packaging copied into the same row. ProductDao stores all thirteen fields as one PRODUCT row and
 * reads them back through the long constructor. loadStoredPage reads stored products ten at a time
 * through the app-wide DaoSession obtained from NorteToApp.
 */
package norteto.tz.com.fcc.model;

import norteto.tz.com.config.NorteToApp;

import java.util.List;

/**
 * A product of the shop catalogue, with its type and the packaging last read for it.
 */
public class Product {

    private int productId;
    private String productName;
    private String productDesc;
    private String productUnit;
    private double pricePerUnit;
    private boolean perishable;
    private int productTypeId;
    private String productTypeName;
    private String productImage;
    /**
     * Exposed as getIsFavorited and setIsFavorited; ProductDao stores it as 1 or 0 in
     * IS_FAVORITED.
     */
    private boolean isFavorited;
    /**
     * Refers to a packaging by id only, and packageName and packageSize are plain copies kept on
     * this object, so they do not follow later changes to a Package row.
     */
    private int prodMainPckgId;
    private String packageName;
    private double packageSize;

    /** Argument order is the column order ProductDao.readEntity reads. */
    public Product(int productId,
                   String productName,
                   String productDesc,
                   String productUnit,
                   double pricePerUnit,
                   boolean perishable,
                   int productTypeId,
                   String productTypeName,
                   String productImage,
                   boolean isFavorited,
                   int prodMainPckgId,
                   String packageName,
                   double packageSize) {
        // Every field is assigned in declaration order, which matches the PRODUCT column order.
        this.productId = productId;
        this.productName = productName;
        this.productDesc = productDesc;
        this.productUnit = productUnit;
        this.pricePerUnit = pricePerUnit;
        this.perishable = perishable;
        this.productTypeId = productTypeId;
        this.productTypeName = productTypeName;
        this.productImage = productImage;
        this.isFavorited = isFavorited;
        this.prodMainPckgId = prodMainPckgId;
        this.packageName = packageName;
        this.packageSize = packageSize;
    }

    /**
     * Leaves every field at its default: 0, false or null.
     */
    public Product() {
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getProductUnit() {
        return productUnit;
    }

    public void setProductUnit(String productUnit) {
        this.productUnit = productUnit;
    }

    public double getPricePerUnit() {
        return pricePerUnit;
    }

    public void setPricePerUnit(double pricePerUnit) {
        this.pricePerUnit = pricePerUnit;
    }

    /**
     * Named getPerishable rather than isPerishable; ProductDao calls this name, so renaming it
     * means changing the DAO too.
     */
    public boolean getPerishable() {
        return perishable;
    }

    public void setPerishable(boolean perishable) {
        this.perishable = perishable;
    }

    public int getProductTypeId() {
        return productTypeId;
    }

    public void setProductTypeId(int productTypeId) {
        this.productTypeId = productTypeId;
    }

    public String getProductTypeName() {
        return productTypeName;
    }

    public void setProductTypeName(String productTypeName) {
        this.productTypeName = productTypeName;
    }

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public boolean getIsFavorited() {
        return isFavorited;
    }

    public void setIsFavorited(boolean isFavorited) {
        this.isFavorited = isFavorited;
    }

    public int getProdMainPckgId() {
        return prodMainPckgId;
    }

    public void setProdMainPckgId(int prodMainPckgId) {
        this.prodMainPckgId = prodMainPckgId;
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

    /**
     * The next page of the stored catalogue: up to 10 products after the first offset rows.
     */
    public static List<Product> loadStoredPage(int offset) {
        // offset counts the rows to skip, so pages start at 0, 10, 20 and so on. With offset 20
        // and 25 stored rows, the call returns the last 5; an offset past the end returns an empty
        // list. No ordering is set, so row order is whatever SQLite returns, and the same offset
        // may give different products if the table changes between calls.
        return NorteToApp.getInstance().getDaoSession().getProductDao().queryBuilder()
                .offset(offset).limit(10).list();
    }
}
