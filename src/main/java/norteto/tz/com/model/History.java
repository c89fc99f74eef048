package norteto.tz.com.model;

import java.util.Date;

/**
 * A past order: its number and when it was made.
 */
public class History {

    /**
     * Null until the row is inserted; HistoryDao.updateKeyAfterInsert then writes the new row id
     * here.
     */
    private Long id;
    private String orderNumber;
    /**
     * Stored in the TIMESTAMP column as milliseconds since the epoch; a null Date is stored as
     * NULL and read back as null.
     */
    private Date timestamp;

    /** Argument order is the column order HistoryDao.readEntity reads. */
    public History(Long id,
                   String orderNumber,
                   Date timestamp) {
        this.id = id;
        this.orderNumber = orderNumber;
        this.timestamp = timestamp;
    }

    public History() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }
}
