/*
 * Carries one cart line: a product with its category, package and unit, the number taken, the unit
 * price, the line total and when it was added. CartDao keeps each field in its own column and
 * stores dateCreated as epoch milliseconds. The class only holds values and computes nothing, so
 * cartTotalPrice is whatever the caller sets; nothing here multiplies count by price.
 */
package norteto.tz.com.fcc.model;

import java.util.Date;

/**
 * A product in the cart; CartFragment reads its Gson form by cartProdId and cartItemCount.
 */
public class Cart {

    /**
     * Null until CartDao inserts the row; updateKeyAfterInsert then sets it to the new row id, and
     * from then on the DAO treats the object as stored.
     */
    private Long id;
    private String cartProdName;
    /**
     * A primitive int, so an unset product id reads 0 rather than null, which suits its NOT NULL
     * column.
     */
    private int cartProdId;
    private String cartCatName;
    private String cartProdImage;
    private int cartItemCount;
    /**
     * Prices and sizes are doubles stored in REAL columns, so sums can carry binary rounding, for
     * example 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double cartItemPrice;
    private String cartProdUnit;
    private double cartTotalPrice;
    private String cartPckgName;
    private double cartPckgSize;
    /**
     * Stored as getTime() milliseconds; a null date stays NULL in its column.
     */
    private Date dateCreated;

    /** Argument order is the column order CartDao.readEntity reads. */
    public Cart(Long id,
                String cartProdName,
                int cartProdId,
                String cartCatName,
                String cartProdImage,
                int cartItemCount,
                double cartItemPrice,
                String cartProdUnit,
                double cartTotalPrice,
                String cartPckgName,
                double cartPckgSize,
                Date dateCreated) {
        this.id = id;
        this.cartProdName = cartProdName;
        this.cartProdId = cartProdId;
        this.cartCatName = cartCatName;
        this.cartProdImage = cartProdImage;
        this.cartItemCount = cartItemCount;
        this.cartItemPrice = cartItemPrice;
        this.cartProdUnit = cartProdUnit;
        this.cartTotalPrice = cartTotalPrice;
        this.cartPckgName = cartPckgName;
        this.cartPckgSize = cartPckgSize;
        this.dateCreated = dateCreated;
    }

    /**
     * Leaves the numeric fields at 0 and the references null.
     */
    public Cart() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCartProdName() {
        return cartProdName;
    }

    public void setCartProdName(String cartProdName) {
        this.cartProdName = cartProdName;
    }

    public int getCartProdId() {
        return cartProdId;
    }

    public void setCartProdId(int cartProdId) {
        this.cartProdId = cartProdId;
    }

    public String getCartCatName() {
        return cartCatName;
    }

    public void setCartCatName(String cartCatName) {
        this.cartCatName = cartCatName;
    }

    public String getCartProdImage() {
        return cartProdImage;
    }

    public void setCartProdImage(String cartProdImage) {
        this.cartProdImage = cartProdImage;
    }

    public int getCartItemCount() {
        return cartItemCount;
    }

    public void setCartItemCount(int cartItemCount) {
        this.cartItemCount = cartItemCount;
    }

    public double getCartItemPrice() {
        return cartItemPrice;
    }

    public void setCartItemPrice(double cartItemPrice) {
        this.cartItemPrice = cartItemPrice;
    }

    public String getCartProdUnit() {
        return cartProdUnit;
    }

    public void setCartProdUnit(String cartProdUnit) {
        this.cartProdUnit = cartProdUnit;
    }

    public double getCartTotalPrice() {
        return cartTotalPrice;
    }

    public void setCartTotalPrice(double cartTotalPrice) {
        this.cartTotalPrice = cartTotalPrice;
    }

    public String getCartPckgName() {
        return cartPckgName;
    }

    public void setCartPckgName(String cartPckgName) {
        this.cartPckgName = cartPckgName;
    }

    public double getCartPckgSize() {
        return cartPckgSize;
    }

    public void setCartPckgSize(double cartPckgSize) {
        this.cartPckgSize = cartPckgSize;
    }

    public Date getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }
}
