/*
 * Maps User objects to the twelve-column USER table through greenDAO's AbstractDao, which calls
 * bindValues to fill insert and update statements and readEntity to turn query rows into objects.
 * Every column lines up by the Properties ordinals: ordinal n is bind parameter n+1 and cursor
 * column offset+n. createTable, both bindValues overloads and both readEntity overloads must
 * therefore change together. The id column is a plain NOT NULL integer, not a primary key, so the
 * key methods return null or false and the row id of an insert is dropped.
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
 * DAO for table "USER".
*/
public class UserDao extends AbstractDao<User, Void> {

    /**
     * The SQL in createTable and dropTable spells the same table name as a literal, so a rename
     * must touch all three places.
     */
    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Id is the only int property and, like all the others, is flagged false for primary key.
         * Its column is NOT NULL, while all eleven text columns allow NULL.
         */
        public final static Property Id = new Property(0, int.class, "id", false, "ID");
        public final static Property FullName = new Property(1, String.class, "fullName", false, "FULL_NAME");
        public final static Property AccountCode = new Property(2, String.class, "accountCode", false, "ACCOUNT_CODE");
        public final static Property AccountNo = new Property(3, String.class, "accountNo", false, "ACCOUNT_NO");
        public final static Property PhoneNo = new Property(4, String.class, "phoneNo", false, "PHONE_NO");
        public final static Property Email = new Property(5, String.class, "email", false, "EMAIL");
        public final static Property Image = new Property(6, String.class, "image", false, "IMAGE");
        public final static Property ClientName = new Property(7, String.class, "clientName", false, "CLIENT_NAME");
        public final static Property Username = new Property(8, String.class, "username", false, "USERNAME");
        public final static Property Password = new Property(9, String.class, "password", false, "PASSWORD");
        public final static Property PermAddress = new Property(10, String.class, "permAddress", false, "PERM_ADDRESS");
        public final static Property Role = new Property(11, String.class, "role", false, "ROLE");
    }


    public UserDao(DaoConfig config) {
        super(config);
    }
    
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists selects CREATE TABLE IF NOT EXISTS, which leaves an existing table
        // untouched; without it, an existing USER table makes the statement fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"ID\" INTEGER NOT NULL ," + // 0: id
                "\"FULL_NAME\" TEXT," + // 1: fullName
                "\"ACCOUNT_CODE\" TEXT," + // 2: accountCode
                "\"ACCOUNT_NO\" TEXT," + // 3: accountNo
                "\"PHONE_NO\" TEXT," + // 4: phoneNo
                "\"EMAIL\" TEXT," + // 5: email
                "\"IMAGE\" TEXT," + // 6: image
                "\"CLIENT_NAME\" TEXT," + // 7: clientName
                "\"USERNAME\" TEXT," + // 8: username
                "\"PASSWORD\" TEXT," + // 9: password
                "\"PERM_ADDRESS\" TEXT," + // 10: permAddress
                "\"ROLE\" TEXT);"); // 11: role
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Clearing first keeps a reused statement from carrying a value from the previous entity
        // into a parameter whose field is null now, so the skipped parameter is bound as NULL.
        stmt.clearBindings();
        // id is bound unconditionally, widened from int to long, because its column is NOT NULL. A
        // User whose id was never set keeps 0 and is stored as 0.
        stmt.bindLong(1, entity.getId());
 
        String fullName = entity.getFullName();
        if (fullName != null) {
            // Parameter 2 is ordinal 1; every text field below follows the same shift of one,
            // ending with role at parameter 12.
            stmt.bindString(2, fullName);
        }
 
        String accountCode = entity.getAccountCode();
        if (accountCode != null) {
            stmt.bindString(3, accountCode);
        }
 
        String accountNo = entity.getAccountNo();
        if (accountNo != null) {
            stmt.bindString(4, accountNo);
        }
 
        String phoneNo = entity.getPhoneNo();
        if (phoneNo != null) {
            stmt.bindString(5, phoneNo);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(6, email);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(7, image);
        }
 
        String clientName = entity.getClientName();
        if (clientName != null) {
            stmt.bindString(8, clientName);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(9, username);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(10, password);
        }
 
        String permAddress = entity.getPermAddress();
        if (permAddress != null) {
            stmt.bindString(11, permAddress);
        }
 
        String role = entity.getRole();
        if (role != null) {
            stmt.bindString(12, role);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        // Same bindings as the DatabaseStatement overload, but for a raw Android SQLiteStatement;
        // both must stay in step.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String fullName = entity.getFullName();
        if (fullName != null) {
            stmt.bindString(2, fullName);
        }
 
        String accountCode = entity.getAccountCode();
        if (accountCode != null) {
            stmt.bindString(3, accountCode);
        }
 
        String accountNo = entity.getAccountNo();
        if (accountNo != null) {
            stmt.bindString(4, accountNo);
        }
 
        String phoneNo = entity.getPhoneNo();
        if (phoneNo != null) {
            stmt.bindString(5, phoneNo);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(6, email);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(7, image);
        }
 
        String clientName = entity.getClientName();
        if (clientName != null) {
            stmt.bindString(8, clientName);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(9, username);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(10, password);
        }
 
        String permAddress = entity.getPermAddress();
        if (permAddress != null) {
            stmt.bindString(11, permAddress);
        }
 
        String role = entity.getRole();
        if (role != null) {
            stmt.bindString(12, role);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so no key is read at any offset.
        return null;
    }    

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row. With offset 0, id comes from
        // column 0 and role from column 11; with offset 5, they come from columns 5 and 16. id is
        // read with no isNull check, relying on the column's NOT NULL rule, and each text column
        // maps NULL to null.
        User entity = new User( //
            cursor.getInt(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fullName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // accountCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // accountNo
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // phoneNo
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // email
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // image
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // clientName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // username
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // password
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // permAddress
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // role
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Refills a given instance from the same twelve columns, in the same order as the
        // constructor path above.
        entity.setId(cursor.getInt(offset + 0));
        entity.setFullName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAccountCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAccountNo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPhoneNo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEmail(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setImage(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setClientName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUsername(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPassword(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPermAddress(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRole(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /**
     * Returns null and does not touch the entity, so the SQLite row id of an insert is discarded
     * and User.id is not changed by inserting.
     */
    @Override
    protected final Void updateKeyAfterInsert(User entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(User entity) {
        // Null for every entity, whatever its id, since id is not declared as the key.
        return null;
    }

    @Override
    public boolean hasKey(User entity) {
        // Always false, whatever id holds.
        return false;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
