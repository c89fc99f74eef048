/*
 * Holds one delivery order as a plain mutable bean: the order's number, total, paid and delivered
 * flags, creation time, rating, review and item lines, plus the name, phone, address and email of
 * the client it goes to. Values arrive only through setters, and nothing is checked. Any field not
 * set keeps its Java default, which is 0, false or null.
 */
package norteto.tz.com.fcc.model;

import java.util.ArrayList;

/**
 * An order as a courier sees it, with the customer to deliver to; a rating of 0 means not rated.
 */
public class DeliveryOrder {

    private int deliveryId;
    private String orderNo;
    private double orderTotalPrice;
    private boolean paid;
    private boolean delivered;
    /**
     * Kept exactly as the text it was given; no date parsing or time zone handling happens here.
     */
    private String dateCreated;
    /**
     * Stored as a double; the class comment reads 0 as not rated, and 0 is also the value before
     * setRatings is called.
     */
    private double ratings;
    private String review;
    /**
     * Holds the very list passed to setOrderItemArrayList, not a copy, so a change made through
     * either reference shows in both; null until set.
     */
    private ArrayList<OrderItem> orderItemArrayList;
    private String clientName;
    private String clientPhoneNo;
    private String clientAddress;
    /**
     * The client fields are independent strings, so an order can hold a name with no phone,
     * address or email.
     */
    private String clientEmail;

    public void setDeliveryId(int deliveryId) {
        this.deliveryId = deliveryId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public double getOrderTotalPrice() {
        return orderTotalPrice;
    }

    public void setOrderTotalPrice(double orderTotalPrice) {
        this.orderTotalPrice = orderTotalPrice;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public boolean isDelivered() {
        return delivered;
    }

    public void setDelivered(boolean delivered) {
        this.delivered = delivered;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public double getRatings() {
        return ratings;
    }

    public void setRatings(double ratings) {
        this.ratings = ratings;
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

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getClientPhoneNo() {
        return clientPhoneNo;
    }

    public void setClientPhoneNo(String clientPhoneNo) {
        this.clientPhoneNo = clientPhoneNo;
    }

    public String getClientAddress() {
        return clientAddress;
    }

    public void setClientAddress(String clientAddress) {
        this.clientAddress = clientAddress;
    }

    public void setClientEmail(String clientEmail) {
        this.clientEmail = clientEmail;
    }
}
