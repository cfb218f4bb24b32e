package com.branedex.dadaodriver.database.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.branedex.dadaodriver.database.entity.OrderLogEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ORDER_LOG_ENTITY", in the shape greenDAO generates.
 */
public class OrderLogEntityDao extends AbstractDao<OrderLogEntity, Long> {

    public static final String TABLENAME = "ORDER_LOG_ENTITY";

    /**
     * Properties of entity OrderLogEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OrderId = new Property(1, Long.class, "orderId", false, "ORDER_ID");
        public final static Property Time = new Property(2, Long.class, "time", false, "TIME");
        public final static Property Action = new Property(3, Long.class, "action", false, "ACTION");
    }

    public OrderLogEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ORDER_LOG_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ORDER_ID\" INTEGER," + // 1: orderId
                "\"TIME\" INTEGER," + // 2: time
                "\"ACTION\" INTEGER);"); // 3: action
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORDER_LOG_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OrderLogEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindLong(2, orderId);
        }
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(3, time);
        }
        Long action = entity.getAction();
        if (action != null) {
            stmt.bindLong(4, action);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OrderLogEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public OrderLogEntity readEntity(Cursor cursor, int offset) {
        OrderLogEntity entity = new OrderLogEntity( //
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // orderId
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // time
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // action
        );
        entity.setId(readKey(cursor, offset));
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OrderLogEntity entity, int offset) {
        throw new UnsupportedOperationException("refresh is not used");
    }

    @Override
    protected final Long updateKeyAfterInsert(OrderLogEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(OrderLogEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(OrderLogEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
