package norteto.tz.com.fcc.model;

/**
 * A product type of a main category, as SubCategoryListActivity reads it from the server.
 */
public class SubCategory {

    /**
     * Only the implicit no-arg constructor exists, so subCatId starts at 0 and both strings at
     * null until set.
     */
    private int subCatId;
    private String subCatName;
    private String subCatImage;

    public int getSubCatId() {
        return subCatId;
    }

    public void setSubCatId(int subCatId) {
        this.subCatId = subCatId;
    }

    public String getSubCatName() {
        return subCatName;
    }

    public void setSubCatName(String subCatName) {
        this.subCatName = subCatName;
    }

    public String getSubCatImage() {
        return subCatImage;
    }

    public void setSubCatImage(String subCatImage) {
        this.subCatImage = subCatImage;
    }
}
