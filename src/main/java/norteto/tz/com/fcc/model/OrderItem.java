/*
 * Carries one line of an order as four strings: name, price, quantity and unit. Values are kept
 * exactly as given, with no number parsing or arithmetic.
 */
package norteto.tz.com.fcc.model;

/**
 * One product line of an order; price already carries the currency label.
 */
public class OrderItem {

    private String name;
    private String price;
    /**
     * Quantity is text, so a caller must parse it before doing any sum or comparison.
     */
    private String quantity;
    private String unit;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
