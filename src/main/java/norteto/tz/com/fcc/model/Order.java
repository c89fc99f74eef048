/*
 * Holds one customer order as a mutable bean with its number, price, paid and delivered flags,
 * creation time, rating, review and item lines. Nothing is validated. Unset fields keep their Java
 * defaults, so rating starts at 0, which the class comment reads as not rated yet, and the item
 * list starts as null.
 */
package norteto.tz.com.fcc.model;

import java.util.ArrayList;

/**
 * A customer's order as OrderListActivity reads it; a rating of 0 means not rated yet.
 */
public class Order {

    private int orderId;
    private String orderNumber;
    /**
     * A plain double with no rounding here, so sums such as 0.1 + 0.2 are not exact.
     */
    private double price;
    private boolean paidStatus;
    private boolean deliveredStatus;
    /**
     * Kept as the text it was given; no date parsing happens here.
     */
    private String createdTime;
    private double rating;
    private String review;
    /**
     * Stores the caller's list reference, not a copy, so later changes to that list show here;
     * null until setOrderItemArrayList runs.
     */
    private ArrayList<OrderItem> orderItemArrayList;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPaidStatus(boolean paidStatus) {
        this.paidStatus = paidStatus;
    }

    public boolean isDeliveredStatus() {
        return deliveredStatus;
    }

    public void setDeliveredStatus(boolean deliveredStatus) {
        this.deliveredStatus = deliveredStatus;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public ArrayList<OrderItem> getOrderItemArrayList() {
        return orderItemArrayList;
    }

    public void setOrderItemArrayList(ArrayList<OrderItem> orderItemArrayList) {
        this.orderItemArrayList = orderItemArrayList;
    }
}
