/*
 * Builds and opens the app's SQLite schema, version 1, through greenDAO. createAllTables and
 * dropAllTables run each listed DAO's table statement, the constructor registers the same DAO
 * classes so the base class holds a DaoConfig for each, and newSession hands those configs to a
 * DaoSession. OpenHelper creates every table when the database file is first made, and
 * DevOpenHelper answers a higher schema version by dropping and recreating them, so stored rows
 * are lost. The three lists are meant to name the same DAOs: a DAO registered without a table has
 * nowhere to read or write, and a table whose DAO is not registered cannot be reached through a
 * session.
 */
package norteto.tz.com.farmsurvey.models;

import android.content.Context;
import android.util.Log;

import norteto.tz.com.fcc.model.CartDao;
import norteto.tz.com.fcc.model.CategoryDao;
import norteto.tz.com.fcc.model.JoinProductWithPackagesDao;
import norteto.tz.com.fcc.model.PackageDao;
import norteto.tz.com.fcc.model.ProductDao;
import norteto.tz.com.fcc.model.ShippingAddressDao;
import norteto.tz.com.fcc.model.UserDao;
import norteto.tz.com.model.AMCOSDao;
import norteto.tz.com.model.HistoryDao;
import norteto.tz.com.model.KatibuTarafaDao;
import norteto.tz.com.model.KatibuTawalaMkoaDao;
import norteto.tz.com.model.MjumbeWaEneoDao;
import norteto.tz.com.model.MkulimaDao;
import norteto.tz.com.model.MkurugenziHalmashauriDao;
import norteto.tz.com.model.MkuuWaMkoaDao;
import norteto.tz.com.model.MkuuWaWilayaDao;
import norteto.tz.com.model.MtendajiAmcosDao;
import norteto.tz.com.model.MtendajiKataDao;
import norteto.tz.com.model.MtendajiKijijiDao;
import norteto.tz.com.model.MtendajiKitongojiDao;
import norteto.tz.com.model.MwekahazinaAmcosDao;
import norteto.tz.com.model.MwenyekitiAmcosDao;
import norteto.tz.com.model.WakalaMacleansDao;
import norteto.tz.com.model.WardDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the master and the open helper. When the version stored in a database file is
     * lower than this, onUpgrade runs, so raising it is how a change to any entity's columns
     * reaches devices that already hold a database.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true each statement becomes CREATE TABLE IF NOT EXISTS, so a repeated
        // call leaves existing tables and their rows untouched; with false, any table that already
        // exists makes its statement fail.
        ResultsDao.createTable(db, ifNotExists);
        MtendajiKitongojiDao.createTable(db, ifNotExists);
        MtendajiKataDao.createTable(db, ifNotExists);
        HistoryDao.createTable(db, ifNotExists);
        AMCOSDao.createTable(db, ifNotExists);
        MjumbeWaEneoDao.createTable(db, ifNotExists);
        MkuuWaMkoaDao.createTable(db, ifNotExists);
        MwenyekitiAmcosDao.createTable(db, ifNotExists);
        WakalaMacleansDao.createTable(db, ifNotExists);
        KatibuTawalaMkoaDao.createTable(db, ifNotExists);
        WardDao.createTable(db, ifNotExists);
        KatibuTarafaDao.createTable(db, ifNotExists);
        MkulimaDao.createTable(db, ifNotExists);
        MkurugenziHalmashauriDao.createTable(db, ifNotExists);
        MwekahazinaAmcosDao.createTable(db, ifNotExists);
        MtendajiKijijiDao.createTable(db, ifNotExists);
        MtendajiAmcosDao.createTable(db, ifNotExists);
        MkuuWaWilayaDao.createTable(db, ifNotExists);
        JoinProductWithPackagesDao.createTable(db, ifNotExists);
        ShippingAddressDao.createTable(db, ifNotExists);
        CategoryDao.createTable(db, ifNotExists);
        CartDao.createTable(db, ifNotExists);
        ProductDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
        PackageDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true a table that is not there is skipped instead of raising an error, so
        // a partly built schema can still be cleared.
        ResultsDao.dropTable(db, ifExists);
        MtendajiKitongojiDao.dropTable(db, ifExists);
        MtendajiKataDao.dropTable(db, ifExists);
        HistoryDao.dropTable(db, ifExists);
        AMCOSDao.dropTable(db, ifExists);
        MjumbeWaEneoDao.dropTable(db, ifExists);
        MkuuWaMkoaDao.dropTable(db, ifExists);
        MwenyekitiAmcosDao.dropTable(db, ifExists);
        WakalaMacleansDao.dropTable(db, ifExists);
        KatibuTawalaMkoaDao.dropTable(db, ifExists);
        WardDao.dropTable(db, ifExists);
        KatibuTarafaDao.dropTable(db, ifExists);
        MkulimaDao.dropTable(db, ifExists);
        MkurugenziHalmashauriDao.dropTable(db, ifExists);
        MwekahazinaAmcosDao.dropTable(db, ifExists);
        MtendajiKijijiDao.dropTable(db, ifExists);
        MtendajiAmcosDao.dropTable(db, ifExists);
        MkuuWaWilayaDao.dropTable(db, ifExists);
        JoinProductWithPackagesDao.dropTable(db, ifExists);
        ShippingAddressDao.dropTable(db, ifExists);
        CategoryDao.dropTable(db, ifExists);
        CartDao.dropTable(db, ifExists);
        ProductDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
        PackageDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        // The base class keeps db and the version. Each registerDaoClass call below adds a
        // DaoConfig for that class to daoConfigMap, which every session built by newSession
        // shares.
        super(db, SCHEMA_VERSION);
        registerDaoClass(ResultsDao.class);
        registerDaoClass(MtendajiKitongojiDao.class);
        registerDaoClass(MtendajiKataDao.class);
        registerDaoClass(HistoryDao.class);
        registerDaoClass(AMCOSDao.class);
        registerDaoClass(MjumbeWaEneoDao.class);
        registerDaoClass(MkuuWaMkoaDao.class);
        registerDaoClass(MwenyekitiAmcosDao.class);
        registerDaoClass(WakalaMacleansDao.class);
        registerDaoClass(KatibuTawalaMkoaDao.class);
        registerDaoClass(WardDao.class);
        registerDaoClass(KatibuTarafaDao.class);
        registerDaoClass(MkulimaDao.class);
        registerDaoClass(MkurugenziHalmashauriDao.class);
        registerDaoClass(MwekahazinaAmcosDao.class);
        registerDaoClass(MtendajiKijijiDao.class);
        registerDaoClass(MtendajiAmcosDao.class);
        registerDaoClass(MkuuWaWilayaDao.class);
        registerDaoClass(JoinProductWithPackagesDao.class);
        registerDaoClass(ShippingAddressDao.class);
        registerDaoClass(CategoryDao.class);
        registerDaoClass(CartDao.class);
        registerDaoClass(ProductDao.class);
        registerDaoClass(UserDao.class);
        registerDaoClass(PackageDao.class);
    }

    public DaoSession newSession() {
        // Session scope: within one DaoSession, loading the same key twice returns the same entity
        // object rather than a fresh copy.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * Lets the caller pick the scope, for example IdentityScopeType.None, so each load builds a
     * new object.
     */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // Handing SCHEMA_VERSION to the helper is what makes Android compare it with the
            // version stored in the file and call onCreate or onUpgrade.
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false, because onCreate only runs on a newly made file, where no table can exist
            // yet.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Tables are dropped before onCreate rebuilds them; in the other order, onCreate's
            // plain CREATE TABLE would fail on tables that are still there.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
