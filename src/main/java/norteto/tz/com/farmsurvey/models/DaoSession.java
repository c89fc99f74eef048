/*
 * Holds one greenDAO session over a database. For each of 25 entity types, it copies the shared
 * DaoConfig from the map it is given and gives the copy an identity scope of the requested kind.
 * It then builds the matching DAO on that copy and registers the DAO under its entity class.
 * Callers reach the DAOs either through the getters or through the inherited session methods,
 * which find the DAO by the entity's class. Configs and DAOs are fixed once the constructor
 * returns. clear() only empties the per-entity caches held in the configs and leaves the database
 * as it is.
 */
package norteto.tz.com.farmsurvey.models;

import norteto.tz.com.fcc.model.Cart;
import norteto.tz.com.fcc.model.CartDao;
import norteto.tz.com.fcc.model.Category;
import norteto.tz.com.fcc.model.CategoryDao;
import norteto.tz.com.fcc.model.JoinProductWithPackages;
import norteto.tz.com.fcc.model.JoinProductWithPackagesDao;
import norteto.tz.com.fcc.model.PackageDao;
import norteto.tz.com.fcc.model.Product;
import norteto.tz.com.fcc.model.ProductDao;
import norteto.tz.com.fcc.model.ShippingAddress;
import norteto.tz.com.fcc.model.ShippingAddressDao;
import norteto.tz.com.fcc.model.User;
import norteto.tz.com.fcc.model.UserDao;
import norteto.tz.com.model.AMCOS;
import norteto.tz.com.model.AMCOSDao;
import norteto.tz.com.model.History;
import norteto.tz.com.model.HistoryDao;
import norteto.tz.com.model.KatibuTarafa;
import norteto.tz.com.model.KatibuTarafaDao;
import norteto.tz.com.model.KatibuTawalaMkoa;
import norteto.tz.com.model.KatibuTawalaMkoaDao;
import norteto.tz.com.model.MjumbeWaEneo;
import norteto.tz.com.model.MjumbeWaEneoDao;
import norteto.tz.com.model.Mkulima;
import norteto.tz.com.model.MkulimaDao;
import norteto.tz.com.model.MkurugenziHalmashauri;
import norteto.tz.com.model.MkurugenziHalmashauriDao;
import norteto.tz.com.model.MkuuWaMkoa;
import norteto.tz.com.model.MkuuWaMkoaDao;
import norteto.tz.com.model.MkuuWaWilaya;
import norteto.tz.com.model.MkuuWaWilayaDao;
import norteto.tz.com.model.MtendajiAmcos;
import norteto.tz.com.model.MtendajiAmcosDao;
import norteto.tz.com.model.MtendajiKata;
import norteto.tz.com.model.MtendajiKataDao;
import norteto.tz.com.model.MtendajiKijiji;
import norteto.tz.com.model.MtendajiKijijiDao;
import norteto.tz.com.model.MtendajiKitongoji;
import norteto.tz.com.model.MtendajiKitongojiDao;
import norteto.tz.com.model.MwekahazinaAmcos;
import norteto.tz.com.model.MwekahazinaAmcosDao;
import norteto.tz.com.model.MwenyekitiAmcos;
import norteto.tz.com.model.MwenyekitiAmcosDao;
import norteto.tz.com.model.WakalaMacleans;
import norteto.tz.com.model.WakalaMacleansDao;
import norteto.tz.com.model.Ward;
import norteto.tz.com.model.WardDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Session-level entry point that owns one config and one DAO per entity type. Every field is final
 * and set in the constructor, so a session never swaps a DAO or config after creation. To open a
 * fresh set of caches, build a new session or call clear().
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the configs, one per DAO, each carrying its own identity scope. They
     * are kept as fields so that clear() can reach every scope later.
     */
    private final DaoConfig resultsDaoConfig;
    private final DaoConfig mtendajiKitongojiDaoConfig;
    private final DaoConfig mtendajiKataDaoConfig;
    private final DaoConfig historyDaoConfig;
    private final DaoConfig aMCOSDaoConfig;
    private final DaoConfig mjumbeWaEneoDaoConfig;
    private final DaoConfig mkuuWaMkoaDaoConfig;
    private final DaoConfig mwenyekitiAmcosDaoConfig;
    private final DaoConfig wakalaMacleansDaoConfig;
    private final DaoConfig katibuTawalaMkoaDaoConfig;
    private final DaoConfig wardDaoConfig;
    private final DaoConfig katibuTarafaDaoConfig;
    private final DaoConfig mkulimaDaoConfig;
    private final DaoConfig mkurugenziHalmashauriDaoConfig;
    private final DaoConfig mwekahazinaAmcosDaoConfig;
    private final DaoConfig mtendajiKijijiDaoConfig;
    private final DaoConfig mtendajiAmcosDaoConfig;
    private final DaoConfig mkuuWaWilayaDaoConfig;
    private final DaoConfig joinProductWithPackagesDaoConfig;
    private final DaoConfig shippingAddressDaoConfig;
    private final DaoConfig categoryDaoConfig;
    private final DaoConfig cartDaoConfig;
    private final DaoConfig productDaoConfig;
    private final DaoConfig userDaoConfig;
    private final DaoConfig packageDaoConfig;

    /**
     * One DAO per entity type, each built on the config copy declared above it. The same instance
     * is handed out by its getter for the whole life of the session.
     */
    private final ResultsDao resultsDao;
    private final MtendajiKitongojiDao mtendajiKitongojiDao;
    private final MtendajiKataDao mtendajiKataDao;
    private final HistoryDao historyDao;
    private final AMCOSDao aMCOSDao;
    private final MjumbeWaEneoDao mjumbeWaEneoDao;
    private final MkuuWaMkoaDao mkuuWaMkoaDao;
    private final MwenyekitiAmcosDao mwenyekitiAmcosDao;
    private final WakalaMacleansDao wakalaMacleansDao;
    private final KatibuTawalaMkoaDao katibuTawalaMkoaDao;
    private final WardDao wardDao;
    private final KatibuTarafaDao katibuTarafaDao;
    private final MkulimaDao mkulimaDao;
    private final MkurugenziHalmashauriDao mkurugenziHalmashauriDao;
    private final MwekahazinaAmcosDao mwekahazinaAmcosDao;
    private final MtendajiKijijiDao mtendajiKijijiDao;
    private final MtendajiAmcosDao mtendajiAmcosDao;
    private final MkuuWaWilayaDao mkuuWaWilayaDao;
    private final JoinProductWithPackagesDao joinProductWithPackagesDao;
    private final ShippingAddressDao shippingAddressDao;
    private final CategoryDao categoryDao;
    private final CartDao cartDao;
    private final ProductDao productDao;
    private final UserDao userDao;
    private final PackageDao packageDao;

    /**
     * The map must hold an entry for each of the 25 DAO classes used below. An absent key makes
     * get return null, and the following clone() then throws a NullPointerException before the
     * session is usable. The type argument decides whether loaded entities are cached per key for
     * this session or not cached at all. The same type is applied to every entity.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Hands the database to the base session, which keeps it for the inherited query,
        // transaction and entity methods.
        super(db);

        // Cloning gives this session its own config object. Otherwise, two sessions built from the
        // same map would share one identity scope, and one session's cached entities would show up
        // in the other.
        resultsDaoConfig = daoConfigMap.get(ResultsDao.class).clone();
        resultsDaoConfig.initIdentityScope(type);

        mtendajiKitongojiDaoConfig = daoConfigMap.get(MtendajiKitongojiDao.class).clone();
        mtendajiKitongojiDaoConfig.initIdentityScope(type);

        mtendajiKataDaoConfig = daoConfigMap.get(MtendajiKataDao.class).clone();
        mtendajiKataDaoConfig.initIdentityScope(type);

        historyDaoConfig = daoConfigMap.get(HistoryDao.class).clone();
        historyDaoConfig.initIdentityScope(type);

        aMCOSDaoConfig = daoConfigMap.get(AMCOSDao.class).clone();
        aMCOSDaoConfig.initIdentityScope(type);

        mjumbeWaEneoDaoConfig = daoConfigMap.get(MjumbeWaEneoDao.class).clone();
        mjumbeWaEneoDaoConfig.initIdentityScope(type);

        mkuuWaMkoaDaoConfig = daoConfigMap.get(MkuuWaMkoaDao.class).clone();
        mkuuWaMkoaDaoConfig.initIdentityScope(type);

        mwenyekitiAmcosDaoConfig = daoConfigMap.get(MwenyekitiAmcosDao.class).clone();
        mwenyekitiAmcosDaoConfig.initIdentityScope(type);

        wakalaMacleansDaoConfig = daoConfigMap.get(WakalaMacleansDao.class).clone();
        wakalaMacleansDaoConfig.initIdentityScope(type);

        katibuTawalaMkoaDaoConfig = daoConfigMap.get(KatibuTawalaMkoaDao.class).clone();
        katibuTawalaMkoaDaoConfig.initIdentityScope(type);

        wardDaoConfig = daoConfigMap.get(WardDao.class).clone();
        wardDaoConfig.initIdentityScope(type);

        katibuTarafaDaoConfig = daoConfigMap.get(KatibuTarafaDao.class).clone();
        katibuTarafaDaoConfig.initIdentityScope(type);

        mkulimaDaoConfig = daoConfigMap.get(MkulimaDao.class).clone();
        mkulimaDaoConfig.initIdentityScope(type);

        mkurugenziHalmashauriDaoConfig = daoConfigMap.get(MkurugenziHalmashauriDao.class).clone();
        mkurugenziHalmashauriDaoConfig.initIdentityScope(type);

        mwekahazinaAmcosDaoConfig = daoConfigMap.get(MwekahazinaAmcosDao.class).clone();
        mwekahazinaAmcosDaoConfig.initIdentityScope(type);

        mtendajiKijijiDaoConfig = daoConfigMap.get(MtendajiKijijiDao.class).clone();
        mtendajiKijijiDaoConfig.initIdentityScope(type);

        mtendajiAmcosDaoConfig = daoConfigMap.get(MtendajiAmcosDao.class).clone();
        mtendajiAmcosDaoConfig.initIdentityScope(type);

        mkuuWaWilayaDaoConfig = daoConfigMap.get(MkuuWaWilayaDao.class).clone();
        mkuuWaWilayaDaoConfig.initIdentityScope(type);

        // Same clone-then-scope pair as above. Every one of the 25 configs goes through it before
        // any DAO exists.
        joinProductWithPackagesDaoConfig = daoConfigMap.get(JoinProductWithPackagesDao.class).clone();
        joinProductWithPackagesDaoConfig.initIdentityScope(type);

        shippingAddressDaoConfig = daoConfigMap.get(ShippingAddressDao.class).clone();
        shippingAddressDaoConfig.initIdentityScope(type);

        categoryDaoConfig = daoConfigMap.get(CategoryDao.class).clone();
        categoryDaoConfig.initIdentityScope(type);

        cartDaoConfig = daoConfigMap.get(CartDao.class).clone();
        cartDaoConfig.initIdentityScope(type);

        productDaoConfig = daoConfigMap.get(ProductDao.class).clone();
        productDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        packageDaoConfig = daoConfigMap.get(PackageDao.class).clone();
        packageDaoConfig.initIdentityScope(type);

        // Each DAO receives its own config copy plus this session. Passing the session lets the
        // DAO reach the session and its other DAOs.
        resultsDao = new ResultsDao(resultsDaoConfig, this);
        mtendajiKitongojiDao = new MtendajiKitongojiDao(mtendajiKitongojiDaoConfig, this);
        mtendajiKataDao = new MtendajiKataDao(mtendajiKataDaoConfig, this);
        historyDao = new HistoryDao(historyDaoConfig, this);
        aMCOSDao = new AMCOSDao(aMCOSDaoConfig, this);
        mjumbeWaEneoDao = new MjumbeWaEneoDao(mjumbeWaEneoDaoConfig, this);
        mkuuWaMkoaDao = new MkuuWaMkoaDao(mkuuWaMkoaDaoConfig, this);
        mwenyekitiAmcosDao = new MwenyekitiAmcosDao(mwenyekitiAmcosDaoConfig, this);
        wakalaMacleansDao = new WakalaMacleansDao(wakalaMacleansDaoConfig, this);
        katibuTawalaMkoaDao = new KatibuTawalaMkoaDao(katibuTawalaMkoaDaoConfig, this);
        wardDao = new WardDao(wardDaoConfig, this);
        katibuTarafaDao = new KatibuTarafaDao(katibuTarafaDaoConfig, this);
        mkulimaDao = new MkulimaDao(mkulimaDaoConfig, this);
        mkurugenziHalmashauriDao = new MkurugenziHalmashauriDao(mkurugenziHalmashauriDaoConfig, this);
        mwekahazinaAmcosDao = new MwekahazinaAmcosDao(mwekahazinaAmcosDaoConfig, this);
        mtendajiKijijiDao = new MtendajiKijijiDao(mtendajiKijijiDaoConfig, this);
        mtendajiAmcosDao = new MtendajiAmcosDao(mtendajiAmcosDaoConfig, this);
        mkuuWaWilayaDao = new MkuuWaWilayaDao(mkuuWaWilayaDaoConfig, this);
        joinProductWithPackagesDao = new JoinProductWithPackagesDao(joinProductWithPackagesDaoConfig, this);
        shippingAddressDao = new ShippingAddressDao(shippingAddressDaoConfig, this);
        categoryDao = new CategoryDao(categoryDaoConfig, this);
        cartDao = new CartDao(cartDaoConfig, this);
        productDao = new ProductDao(productDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);
        packageDao = new PackageDao(packageDaoConfig, this);

        // registerDao maps an entity class to its DAO. The inherited session methods such as
        // insert, update, delete and load then find the DAO from entity.getClass(). An entity type
        // that was not registered cannot be handled through those session methods.
        registerDao(Results.class, resultsDao);
        registerDao(MtendajiKitongoji.class, mtendajiKitongojiDao);
        registerDao(MtendajiKata.class, mtendajiKataDao);
        registerDao(History.class, historyDao);
        registerDao(AMCOS.class, aMCOSDao);
        registerDao(MjumbeWaEneo.class, mjumbeWaEneoDao);
        registerDao(MkuuWaMkoa.class, mkuuWaMkoaDao);
        registerDao(MwenyekitiAmcos.class, mwenyekitiAmcosDao);
        registerDao(WakalaMacleans.class, wakalaMacleansDao);
        registerDao(KatibuTawalaMkoa.class, katibuTawalaMkoaDao);
        registerDao(Ward.class, wardDao);
        registerDao(KatibuTarafa.class, katibuTarafaDao);
        registerDao(Mkulima.class, mkulimaDao);
        registerDao(MkurugenziHalmashauri.class, mkurugenziHalmashauriDao);
        registerDao(MwekahazinaAmcos.class, mwekahazinaAmcosDao);
        registerDao(MtendajiKijiji.class, mtendajiKijijiDao);
        registerDao(MtendajiAmcos.class, mtendajiAmcosDao);
        registerDao(MkuuWaWilaya.class, mkuuWaWilayaDao);
        registerDao(JoinProductWithPackages.class, joinProductWithPackagesDao);
        registerDao(ShippingAddress.class, shippingAddressDao);
        registerDao(Category.class, categoryDao);
        registerDao(Cart.class, cartDao);
        registerDao(Product.class, productDao);
        registerDao(User.class, userDao);
        // The fully qualified name is required here because Package is not imported. The simple
        // name Package would resolve to java.lang.Package instead of the entity class.
        registerDao(norteto.tz.com.fcc.model.Package.class, packageDao);
    }
    
    /**
     * Empties the identity scope of every config, so the next load of any entity builds a new
     * object from the database row instead of returning a cached one. Entity objects already held
     * by callers stay as they are but are no longer the instances the session returns. With no
     * identity scope in use, the calls have nothing to clear.
     */
    public void clear() {
        resultsDaoConfig.clearIdentityScope();
        mtendajiKitongojiDaoConfig.clearIdentityScope();
        mtendajiKataDaoConfig.clearIdentityScope();
        historyDaoConfig.clearIdentityScope();
        aMCOSDaoConfig.clearIdentityScope();
        mjumbeWaEneoDaoConfig.clearIdentityScope();
        mkuuWaMkoaDaoConfig.clearIdentityScope();
        mwenyekitiAmcosDaoConfig.clearIdentityScope();
        wakalaMacleansDaoConfig.clearIdentityScope();
        katibuTawalaMkoaDaoConfig.clearIdentityScope();
        wardDaoConfig.clearIdentityScope();
        katibuTarafaDaoConfig.clearIdentityScope();
        mkulimaDaoConfig.clearIdentityScope();
        mkurugenziHalmashauriDaoConfig.clearIdentityScope();
        mwekahazinaAmcosDaoConfig.clearIdentityScope();
        mtendajiKijijiDaoConfig.clearIdentityScope();
        mtendajiAmcosDaoConfig.clearIdentityScope();
        mkuuWaWilayaDaoConfig.clearIdentityScope();
        joinProductWithPackagesDaoConfig.clearIdentityScope();
        shippingAddressDaoConfig.clearIdentityScope();
        categoryDaoConfig.clearIdentityScope();
        cartDaoConfig.clearIdentityScope();
        productDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
        packageDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the DAO built in the constructor. Repeated calls give the same instance, sharing
     * this session's identity scope for the Results table.
     */
    public ResultsDao getResultsDao() {
        return resultsDao;
    }

    public MtendajiKitongojiDao getMtendajiKitongojiDao() {
        return mtendajiKitongojiDao;
    }

    public MtendajiKataDao getMtendajiKataDao() {
        return mtendajiKataDao;
    }

    public HistoryDao getHistoryDao() {
        return historyDao;
    }

    public AMCOSDao getAMCOSDao() {
        return aMCOSDao;
    }

    public MjumbeWaEneoDao getMjumbeWaEneoDao() {
        return mjumbeWaEneoDao;
    }

    public MkuuWaMkoaDao getMkuuWaMkoaDao() {
        return mkuuWaMkoaDao;
    }

    public MwenyekitiAmcosDao getMwenyekitiAmcosDao() {
        return mwenyekitiAmcosDao;
    }

    public WakalaMacleansDao getWakalaMacleansDao() {
        return wakalaMacleansDao;
    }

    public KatibuTawalaMkoaDao getKatibuTawalaMkoaDao() {
        return katibuTawalaMkoaDao;
    }

    public WardDao getWardDao() {
        return wardDao;
    }

    public KatibuTarafaDao getKatibuTarafaDao() {
        return katibuTarafaDao;
    }

    public MkulimaDao getMkulimaDao() {
        return mkulimaDao;
    }

    public MkurugenziHalmashauriDao getMkurugenziHalmashauriDao() {
        return mkurugenziHalmashauriDao;
    }

    public MwekahazinaAmcosDao getMwekahazinaAmcosDao() {
        return mwekahazinaAmcosDao;
    }

    public MtendajiKijijiDao getMtendajiKijijiDao() {
        return mtendajiKijijiDao;
    }

    public MtendajiAmcosDao getMtendajiAmcosDao() {
        return mtendajiAmcosDao;
    }

    public MkuuWaWilayaDao getMkuuWaWilayaDao() {
        return mkuuWaWilayaDao;
    }

    public JoinProductWithPackagesDao getJoinProductWithPackagesDao() {
        return joinProductWithPackagesDao;
    }

    public ShippingAddressDao getShippingAddressDao() {
        return shippingAddressDao;
    }

    public CategoryDao getCategoryDao() {
        return categoryDao;
    }

    public CartDao getCartDao() {
        return cartDao;
    }

    public ProductDao getProductDao() {
        return productDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    /**
     * Returns the DAO registered above under norteto.tz.com.fcc.model.Package, with the same
     * per-session caching as the other getters.
     */
    public PackageDao getPackageDao() {
        return packageDao;
    }

}
