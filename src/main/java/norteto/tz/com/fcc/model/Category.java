/*
 * Holds a main category's id, name and image together with one sub-category's name and id. Both
 * ids are primitive ints, so they read 0 when unset. The class has no key field, so CategoryDao
 * has no identity to find or update a row by.
 */
package norteto.tz.com.fcc.model;

/**
 * A main category with the last of its product types (sub-category).
 */
public class Category {

    private int mainCatId;
    private String mainCatName;
    private String mainCatImage;
    private String subCatName;
    private int subCatId;

    /** Argument order is the column order CategoryDao.readEntity reads. */
    public Category(int mainCatId,
                    String mainCatName,
                    String mainCatImage,
                    String subCatName,
                    int subCatId) {
        this.mainCatId = mainCatId;
        this.mainCatName = mainCatName;
        this.mainCatImage = mainCatImage;
        this.subCatName = subCatName;
        this.subCatId = subCatId;
    }

    /**
     * Leaves both ids at 0 and the three strings null.
     */
    public Category() {
    }

    public int getMainCatId() {
        return mainCatId;
    }

    public void setMainCatId(int mainCatId) {
        this.mainCatId = mainCatId;
    }

    public String getMainCatName() {
        return mainCatName;
    }

    public void setMainCatName(String mainCatName) {
        this.mainCatName = mainCatName;
    }

    public String getMainCatImage() {
        return mainCatImage;
    }

    public void setMainCatImage(String mainCatImage) {
        this.mainCatImage = mainCatImage;
    }

    public String getSubCatName() {
        return subCatName;
    }

    public void setSubCatName(String subCatName) {
        this.subCatName = subCatName;
    }

    public int getSubCatId() {
        return subCatId;
    }

    public void setSubCatId(int subCatId) {
        this.subCatId = subCatId;
    }
}
