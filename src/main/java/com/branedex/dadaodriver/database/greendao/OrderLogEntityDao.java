/*
 * Maps OrderLogEntity objects to and from ORDER_LOG_ENTITY, which has INTEGER columns for order
 * id, time and action after the _id key. Properties, createTable, bindValues and readEntity share
 * one column order. OrderLogEntity has no constructor that takes an id, so readEntity builds the
 * entity from the three fields and then sets the key.
 */
package com.branedex.dadaodriver.database.greendao;

import android.database.Cursor;

import com.branedex.dadaodriver.database.entity.OrderLogEntity;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "ORDER_LOG_ENTITY", in the shape greenDAO generates. */
public class OrderLogEntityDao extends DaoMaster.BaseDao<OrderLogEntity> {

    public static final String TABLENAME = "ORDER_LOG_ENTITY";

    /**
     * The ordinal is the cursor position read in readEntity, and the bind slot is the ordinal plus
     * one.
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

    public static void createTable(Database db) {
        db.execSQL("CREATE TABLE \"ORDER_LOG_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"ORDER_ID\" INTEGER," +
                "\"TIME\" INTEGER," +
                "\"ACTION\" INTEGER);");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OrderLogEntity entity) {
        // Starts every slot at NULL so fields that are null on this entity are stored as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so AUTOINCREMENT assigns the key on insert.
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
    public OrderLogEntity readEntity(Cursor cursor, int offset) {
        // Columns offset+1 to offset+3 feed orderId, time and action in the constructor's
        // parameter order. Each NULL column stays null.
        OrderLogEntity entity = new OrderLogEntity(
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3)
        );
        // The key is set after construction, and a NULL _id leaves id null.
        entity.setId(readKey(cursor, offset));
        return entity;
    }

    @Override
    protected final Long updateKeyAfterInsert(OrderLogEntity entity, long rowId) {
        // Stores the new row id in the entity so later update or delete calls find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(OrderLogEntity entity) {
        return entity != null ? entity.getId() : null;
    }
}
