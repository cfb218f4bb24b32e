/*
 * Builds one DAO of each kind for a session from DaoMaster's configs and registers each under its
 * entity class, so the session's generic calls find the right DAO. Each DAO gets its own copy of
 * the config with an identity scope of the requested type. Sessions therefore do not share cached
 * entities.
 */
package com.branedex.dadaodriver.database.greendao;

import com.branedex.dadaodriver.database.entity.AMapCityEntity;
import com.branedex.dadaodriver.database.entity.CalFeeEntity;
import com.branedex.dadaodriver.database.entity.OrderLogEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/** Holds the DAOs of one session, in the shape greenDAO generates. */
public class DaoSession extends AbstractDaoSession {

    private final AMapCityEntityDao aMapCityEntityDao;
    private final CalFeeEntityDao calFeeEntityDao;
    private final OrderLogEntityDao orderLogEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);
        // Each DAO gets a cloned config and a reference back to this session.
        aMapCityEntityDao = new AMapCityEntityDao(config(daoConfigMap, AMapCityEntityDao.class, type), this);
        calFeeEntityDao = new CalFeeEntityDao(config(daoConfigMap, CalFeeEntityDao.class, type), this);
        orderLogEntityDao = new OrderLogEntityDao(config(daoConfigMap, OrderLogEntityDao.class, type), this);
        // registerDao ties each entity class to its DAO, which the session's generic insert, load,
        // update and delete methods use to route a call by the entity's class.
        registerDao(AMapCityEntity.class, aMapCityEntityDao);
        registerDao(CalFeeEntity.class, calFeeEntityDao);
        registerDao(OrderLogEntity.class, orderLogEntityDao);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap,
                                    Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // Cloning leaves the master's shared config untouched, so each session's identity scope is
        // its own. If the DAO class was never registered in DaoMaster, get returns null and the
        // clone call throws NullPointerException.
        DaoConfig config = daoConfigMap.get(daoClass).clone();
        config.initIdentityScope(type);
        return config;
    }

    public AMapCityEntityDao getAMapCityEntityDao() {
        return aMapCityEntityDao;
    }

    public CalFeeEntityDao getCalFeeEntityDao() {
        return calFeeEntityDao;
    }

    public OrderLogEntityDao getOrderLogEntityDao() {
        return orderLogEntityDao;
    }
}
