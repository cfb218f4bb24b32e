/*
 * Entry point of the local database. DaoMaster wraps an opened Database, registers the three DAO
 * classes so their configs land in daoConfigMap, and hands out DaoSession objects built from those
 * configs. DevOpenHelper creates the three tables when the database is first created at schema
 * version 1. BaseDao holds what the three DAOs share: a Long key read from the first column,
 * SQLiteStatement binding routed to each DAO's DatabaseStatement version, and no in-place refresh.
 */
package com.branedex.dadaodriver.database.greendao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/** Master of DAO (schema version 1), in the shape greenDAO generates. */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the master's superclass and to DevOpenHelper, so the two agree on the
     * version.
     */
    public static final int SCHEMA_VERSION = 1;

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each DAO class must be registered here, because DaoSession copies its config from
        // daoConfigMap by class.
        registerDaoClass(AMapCityEntityDao.class);
        registerDaoClass(CalFeeEntityDao.class);
        registerDaoClass(OrderLogEntityDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The no-argument form uses a per-session identity scope, which caches loaded entities by
        // key within that session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Runs when the database is first created. The three tables declare no foreign keys,
            // so their creation order has no effect.
            AMapCityEntityDao.createTable(db);
            CalFeeEntityDao.createTable(db);
            OrderLogEntityDao.createTable(db);
        }
    }

    /** What the DAOs share: a Long key in column 0, no refresh. */
    public abstract static class BaseDao<T> extends AbstractDao<T, Long> {
        BaseDao(DaoConfig config, DaoSession daoSession) {
            super(config, daoSession);
        }

        @Override
        protected final void bindValues(SQLiteStatement stmt, T entity) {
            // Wraps the raw SQLiteStatement so each DAO writes a single bindValues against
            // DatabaseStatement.
            bindValues(new StandardDatabaseStatement(stmt), entity);
        }

        @Override
        public Long readKey(Cursor cursor, int offset) {
            // The first column, at offset, is _id. A NULL there gives a null key instead of 0.
            return cursor.isNull(offset) ? null : cursor.getLong(offset);
        }

        @Override
        public void readEntity(Cursor cursor, T entity, int offset) {
            // Any call that would read a row into an existing entity reaches this method and
            // throws.
            throw new UnsupportedOperationException("refresh is not used");
        }

        @Override
        public boolean hasKey(T entity) {
            // An entity with a null id has no key here, so it is treated as not yet stored.
            return getKey(entity) != null;
        }

        @Override
        protected final boolean isEntityUpdateable() {
            return true;
        }
    }
}
