/*
 * Maps Product objects to and from the PRODUCT table through greenDAO's AbstractDao, with one
 * column for each of the thirteen Product fields. createTable and dropTable manage the schema, and
 * bindValues copies a Product into an insert or update statement. The two readEntity versions read
 * a cursor row back: one builds a new Product and the other fills an existing one. The table has
 * no primary key, so the key type is Void and the key methods return null or false. A new field
 * needs matching changes in the createTable columns, the Properties ordinals, the bind positions
 * (ordinal + 1) and the cursor offsets (offset + ordinal).
 */
package norteto.tz.com.fcc.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import norteto.tz.com.farmsurvey.models.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PRODUCT".
*/
public class ProductDao extends AbstractDao<Product, Void> {

    /**
     * The same name that createTable and dropTable quote; change all three together.
     */
    public static final String TABLENAME = "PRODUCT";

    /**
     * Properties of entity Product.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Not flagged as a primary key, and PRODUCT_ID has no unique constraint, so storing the
         * same product twice leaves two rows.
         */
        public final static Property ProductId = new Property(0, int.class, "productId", false, "PRODUCT_ID");
        public final static Property ProductName = new Property(1, String.class, "productName", false, "PRODUCT_NAME");
        public final static Property ProductDesc = new Property(2, String.class, "productDesc", false, "PRODUCT_DESC");
        public final static Property ProductUnit = new Property(3, String.class, "productUnit", false, "PRODUCT_UNIT");
        public final static Property PricePerUnit = new Property(4, double.class, "pricePerUnit", false, "PRICE_PER_UNIT");
        /**
         * Declared boolean here but kept in an INTEGER column, since SQLite has no boolean type.
         */
        public final static Property Perishable = new Property(5, boolean.class, "perishable", false, "PERISHABLE");
        public final static Property ProductTypeId = new Property(6, int.class, "productTypeId", false, "PRODUCT_TYPE_ID");
        public final static Property ProductTypeName = new Property(7, String.class, "productTypeName", false, "PRODUCT_TYPE_NAME");
        /**
         * The image reference is kept as text only; no image data goes into the table.
         */
        public final static Property ProductImage = new Property(8, String.class, "productImage", false, "PRODUCT_IMAGE");
        public final static Property IsFavorited = new Property(9, boolean.class, "isFavorited", false, "IS_FAVORITED");
        public final static Property ProdMainPckgId = new Property(10, int.class, "prodMainPckgId", false, "PROD_MAIN_PCKG_ID");
        public final static Property PackageName = new Property(11, String.class, "packageName", false, "PACKAGE_NAME");
        public final static Property PackageSize = new Property(12, double.class, "packageSize", false, "PACKAGE_SIZE");
    }


    public ProductDao(DaoConfig config) {
        super(config);
    }
    
    public ProductDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a second call leaves an existing table untouched instead of
        // raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Text columns allow NULL and map to nullable String fields; every numeric and boolean
        // column is NOT NULL because its Java field is a primitive.
        db.execSQL("CREATE TABLE " + constraint + "\"PRODUCT\" (" + //
                "\"PRODUCT_ID\" INTEGER NOT NULL ," + // 0: productId
                "\"PRODUCT_NAME\" TEXT," + // 1: productName
                "\"PRODUCT_DESC\" TEXT," + // 2: productDesc
                "\"PRODUCT_UNIT\" TEXT," + // 3: productUnit
                "\"PRICE_PER_UNIT\" REAL NOT NULL ," + // 4: pricePerUnit
                "\"PERISHABLE\" INTEGER NOT NULL ," + // 5: perishable
                "\"PRODUCT_TYPE_ID\" INTEGER NOT NULL ," + // 6: productTypeId
                "\"PRODUCT_TYPE_NAME\" TEXT," + // 7: productTypeName
                "\"PRODUCT_IMAGE\" TEXT," + // 8: productImage
                "\"IS_FAVORITED\" INTEGER NOT NULL ," + // 9: isFavorited
                "\"PROD_MAIN_PCKG_ID\" INTEGER NOT NULL ," + // 10: prodMainPckgId
                "\"PACKAGE_NAME\" TEXT," + // 11: packageName
                "\"PACKAGE_SIZE\" REAL NOT NULL );"); // 12: packageSize
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRODUCT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Product entity) {
        // Wipes the bindings left by the previous entity; without this, a text slot skipped below
        // for a null field would still hold the last product's value.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getProductId());
 
        String productName = entity.getProductName();
        // Each String is bound only when it is non-null; a skipped slot stays NULL after
        // clearBindings.
        if (productName != null) {
            stmt.bindString(2, productName);
        }
 
        String productDesc = entity.getProductDesc();
        if (productDesc != null) {
            stmt.bindString(3, productDesc);
        }
 
        String productUnit = entity.getProductUnit();
        if (productUnit != null) {
            stmt.bindString(4, productUnit);
        }
        stmt.bindDouble(5, entity.getPricePerUnit());
        // Booleans go in as 1 or 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(6, entity.getPerishable() ? 1L: 0L);
        stmt.bindLong(7, entity.getProductTypeId());
 
        String productTypeName = entity.getProductTypeName();
        if (productTypeName != null) {
            stmt.bindString(8, productTypeName);
        }
 
        String productImage = entity.getProductImage();
        if (productImage != null) {
            stmt.bindString(9, productImage);
        }
        stmt.bindLong(10, entity.getIsFavorited() ? 1L: 0L);
        // Only the packaging id goes into slot 11; its name and size follow in slots 12 and 13 as
        // copies.
        stmt.bindLong(11, entity.getProdMainPckgId());
 
        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(12, packageName);
        }
        // Slot 13 is the last column, packageSize, at ordinal 12.
        stmt.bindDouble(13, entity.getPackageSize());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Product entity) {
        // Same bindings as the DatabaseStatement version above, for statements passed as
        // SQLiteStatement; the two must change together.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getProductId());
 
        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(2, productName);
        }
 
        String productDesc = entity.getProductDesc();
        if (productDesc != null) {
            stmt.bindString(3, productDesc);
        }
 
        String productUnit = entity.getProductUnit();
        if (productUnit != null) {
            stmt.bindString(4, productUnit);
        }
        stmt.bindDouble(5, entity.getPricePerUnit());
        stmt.bindLong(6, entity.getPerishable() ? 1L: 0L);
        stmt.bindLong(7, entity.getProductTypeId());
 
        String productTypeName = entity.getProductTypeName();
        if (productTypeName != null) {
            stmt.bindString(8, productTypeName);
        }
 
        String productImage = entity.getProductImage();
        if (productImage != null) {
            stmt.bindString(9, productImage);
        }
        stmt.bindLong(10, entity.getIsFavorited() ? 1L: 0L);
        stmt.bindLong(11, entity.getProdMainPckgId());
 
        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(12, packageName);
        }
        stmt.bindDouble(13, entity.getPackageSize());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so no key can be read.
        return null;
    }    

    @Override
    public Product readEntity(Cursor cursor, int offset) {
        // Reads each column at offset plus its ordinal; with offset 0, for example, pricePerUnit
        // comes from column 4 and packageSize from column 12. Null text columns become null
        // strings, and perishable and isFavorited are read with getShort(...) != 0, so a stored 1
        // becomes true and 0 becomes false.
        Product entity = new Product( //
            cursor.getInt(offset + 0), // productId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // productName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // productDesc
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // productUnit
            cursor.getDouble(offset + 4), // pricePerUnit
            cursor.getShort(offset + 5) != 0, // perishable
            cursor.getInt(offset + 6), // productTypeId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // productTypeName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // productImage
            cursor.getShort(offset + 9) != 0, // isFavorited
            cursor.getInt(offset + 10), // prodMainPckgId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // packageName
            cursor.getDouble(offset + 12) // packageSize
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Product entity, int offset) {
        // Fills an existing Product in place, using the same offsets as the constructor form, so
        // both must change together; all thirteen fields are overwritten and none keep their
        // earlier values.
        entity.setProductId(cursor.getInt(offset + 0));
        entity.setProductName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProductDesc(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProductUnit(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPricePerUnit(cursor.getDouble(offset + 4));
        entity.setPerishable(cursor.getShort(offset + 5) != 0);
        entity.setProductTypeId(cursor.getInt(offset + 6));
        entity.setProductTypeName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setProductImage(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsFavorited(cursor.getShort(offset + 9) != 0);
        entity.setProdMainPckgId(cursor.getInt(offset + 10));
        entity.setPackageName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPackageSize(cursor.getDouble(offset + 12));
     }
    
    /**
     * The row id that SQLite assigns on insert is discarded, because Product has no field for it.
     */
    @Override
    protected final Void updateKeyAfterInsert(Product entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(Product entity) {
        // No Product carries a key, so this returns null for every product, even a stored one.
        return null;
    }

    @Override
    public boolean hasKey(Product entity) {
        // Always false, matching getKey, which never returns a key.
        return false;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
