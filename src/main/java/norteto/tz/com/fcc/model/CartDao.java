/*
 * Maps Cart objects to the CART table through greenDAO, with the row id as a Long primary key in
 * the "_id" column. Properties gives each field a column index and name, createTable and dropTable
 * issue the DDL, bindValues copies an entity into a prepared insert or update statement, and
 * readEntity rebuilds an entity from a cursor row. The Properties indexes, the CREATE column
 * order, the bind positions (index + 1) and the cursor offsets all follow one order and are
 * matched by position, not by name. Dates travel as epoch milliseconds in an INTEGER column.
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
 * DAO for table "CART".
*/
public class CartDao extends AbstractDao<Cart, Long> {

    /**
     * Matches the quoted table name in createTable and dropTable, so all three change together.
     */
    public static final String TABLENAME = "CART";

    /**
     * Properties of entity Cart.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column index, equal to the cursor offset and to the bind
         * position minus one. true marks id as the primary key, and "_id" is its column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CartProdName = new Property(1, String.class, "cartProdName", false, "CART_PROD_NAME");
        public final static Property CartProdId = new Property(2, int.class, "cartProdId", false, "CART_PROD_ID");
        public final static Property CartCatName = new Property(3, String.class, "cartCatName", false, "CART_CAT_NAME");
        public final static Property CartProdImage = new Property(4, String.class, "cartProdImage", false, "CART_PROD_IMAGE");
        public final static Property CartItemCount = new Property(5, int.class, "cartItemCount", false, "CART_ITEM_COUNT");
        public final static Property CartItemPrice = new Property(6, double.class, "cartItemPrice", false, "CART_ITEM_PRICE");
        public final static Property CartProdUnit = new Property(7, String.class, "cartProdUnit", false, "CART_PROD_UNIT");
        public final static Property CartTotalPrice = new Property(8, double.class, "cartTotalPrice", false, "CART_TOTAL_PRICE");
        public final static Property CartPckgName = new Property(9, String.class, "cartPckgName", false, "CART_PCKG_NAME");
        public final static Property CartPckgSize = new Property(10, double.class, "cartPckgSize", false, "CART_PCKG_SIZE");
        /**
         * A Date property held in an INTEGER column as milliseconds.
         */
        public final static Property DateCreated = new Property(11, java.util.Date.class, "dateCreated", false, "DATE_CREATED");
    }


    public CartDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This form ties the DAO to a DaoSession, so it uses that session's identity scope.
     */
    public CartDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, ifNotExists true gives CREATE TABLE IF NOT EXISTS "CART" (...).
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields get NOT NULL because Java cannot hold null in them; object fields may
        // be null and have no constraint. "_id" INTEGER PRIMARY KEY makes SQLite assign the row id
        // when none is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"CART\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CART_PROD_NAME\" TEXT," + // 1: cartProdName
                "\"CART_PROD_ID\" INTEGER NOT NULL ," + // 2: cartProdId
                "\"CART_CAT_NAME\" TEXT," + // 3: cartCatName
                "\"CART_PROD_IMAGE\" TEXT," + // 4: cartProdImage
                "\"CART_ITEM_COUNT\" INTEGER NOT NULL ," + // 5: cartItemCount
                "\"CART_ITEM_PRICE\" REAL NOT NULL ," + // 6: cartItemPrice
                "\"CART_PROD_UNIT\" TEXT," + // 7: cartProdUnit
                "\"CART_TOTAL_PRICE\" REAL NOT NULL ," + // 8: cartTotalPrice
                "\"CART_PCKG_NAME\" TEXT," + // 9: cartPckgName
                "\"CART_PCKG_SIZE\" REAL NOT NULL ," + // 10: cartPckgSize
                "\"DATE_CREATED\" INTEGER);"); // 11: dateCreated
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CART\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Cart entity) {
        // Bindings are cleared first because a reused statement keeps its old values; after that a
        // null field is simply left unbound, and SQLite reads an unbound parameter as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // With no id bound, SQLite picks a new row id, which updateKeyAfterInsert then copies back
        // into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String cartProdName = entity.getCartProdName();
        if (cartProdName != null) {
            stmt.bindString(2, cartProdName);
        }
        // Bind positions are one-based, so the field at column index 2 binds at position 3.
        stmt.bindLong(3, entity.getCartProdId());
 
        String cartCatName = entity.getCartCatName();
        if (cartCatName != null) {
            stmt.bindString(4, cartCatName);
        }
 
        String cartProdImage = entity.getCartProdImage();
        if (cartProdImage != null) {
            stmt.bindString(5, cartProdImage);
        }
        stmt.bindLong(6, entity.getCartItemCount());
        stmt.bindDouble(7, entity.getCartItemPrice());
 
        String cartProdUnit = entity.getCartProdUnit();
        if (cartProdUnit != null) {
            stmt.bindString(8, cartProdUnit);
        }
        stmt.bindDouble(9, entity.getCartTotalPrice());
 
        String cartPckgName = entity.getCartPckgName();
        if (cartPckgName != null) {
            stmt.bindString(10, cartPckgName);
        }
        stmt.bindDouble(11, entity.getCartPckgSize());
 
        java.util.Date dateCreated = entity.getDateCreated();
        if (dateCreated != null) {
            // For example, a Date 1000 ms after the epoch is stored as 1000.
            stmt.bindLong(12, dateCreated.getTime());
        }
    }

    /**
     * The same bindings for a raw Android SQLiteStatement; each change to one overload has to be
     * made in the other too.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Cart entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String cartProdName = entity.getCartProdName();
        if (cartProdName != null) {
            stmt.bindString(2, cartProdName);
        }
        stmt.bindLong(3, entity.getCartProdId());
 
        String cartCatName = entity.getCartCatName();
        if (cartCatName != null) {
            stmt.bindString(4, cartCatName);
        }
 
        String cartProdImage = entity.getCartProdImage();
        if (cartProdImage != null) {
            stmt.bindString(5, cartProdImage);
        }
        stmt.bindLong(6, entity.getCartItemCount());
        stmt.bindDouble(7, entity.getCartItemPrice());
 
        String cartProdUnit = entity.getCartProdUnit();
        if (cartProdUnit != null) {
            stmt.bindString(8, cartProdUnit);
        }
        stmt.bindDouble(9, entity.getCartTotalPrice());
 
        String cartPckgName = entity.getCartPckgName();
        if (cartPckgName != null) {
            stmt.bindString(10, cartPckgName);
        }
        stmt.bindDouble(11, entity.getCartPckgSize());
 
        java.util.Date dateCreated = entity.getDateCreated();
        if (dateCreated != null) {
            stmt.bindLong(12, dateCreated.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // isNull is checked first because getLong on its own cannot signal NULL, so a missing key
        // comes back as null and not as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Cart readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so the same code can read rows
        // that carry columns of several entities. Primitive columns skip the null check because
        // the table declares them NOT NULL.
        Cart entity = new Cart( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cartProdName
            cursor.getInt(offset + 2), // cartProdId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cartCatName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cartProdImage
            cursor.getInt(offset + 5), // cartItemCount
            cursor.getDouble(offset + 6), // cartItemPrice
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // cartProdUnit
            cursor.getDouble(offset + 8), // cartTotalPrice
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // cartPckgName
            cursor.getDouble(offset + 10), // cartPckgSize
            cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)) // dateCreated
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Cart entity, int offset) {
        // Refills an object the caller already holds, reading the columns in the same order the
        // constructor uses.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCartProdName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCartProdId(cursor.getInt(offset + 2));
        entity.setCartCatName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCartProdImage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCartItemCount(cursor.getInt(offset + 5));
        entity.setCartItemPrice(cursor.getDouble(offset + 6));
        entity.setCartProdUnit(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCartTotalPrice(cursor.getDouble(offset + 8));
        entity.setCartPckgName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCartPckgSize(cursor.getDouble(offset + 10));
        entity.setDateCreated(cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Cart entity, long rowId) {
        // Copies SQLite's new row id into the entity, so after an insert the object has its key
        // and hasKey returns true.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Cart entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Cart entity) {
        // Unlike getKey, this reads from entity directly, so it needs a non-null one.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // true lets update and refresh work on Cart objects through their id.
        return true;
    }
    
}
