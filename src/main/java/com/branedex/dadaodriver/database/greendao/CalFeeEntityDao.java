/*
 * Maps CalFeeEntity objects to and from the CAL_FEE_ENTITY table. Each row carries an order id,
 * latitude, longitude, a location time, a distance and an isPush text value. Properties,
 * createTable, bindValues (slots 1 to 7) and readEntity (offsets 0 to 6) list the columns in one
 * shared order and must change together. Key reading and the refresh refusal come from
 * DaoMaster.BaseDao.
 */
package com.branedex.dadaodriver.database.greendao;

import android.database.Cursor;

import com.branedex.dadaodriver.database.entity.CalFeeEntity;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "CAL_FEE_ENTITY", in the shape greenDAO generates. */
public class CalFeeEntityDao extends DaoMaster.BaseDao<CalFeeEntity> {

    public static final String TABLENAME = "CAL_FEE_ENTITY";

    /**
     * The ordinal is the cursor position read in readEntity, and the bind slot is the ordinal plus
     * one. For example, LocTime at 4 is bound at slot 5.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OrderId = new Property(1, Long.class, "orderId", false, "ORDER_ID");
        public final static Property Latitude = new Property(2, Double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(3, Double.class, "longitude", false, "LONGITUDE");
        public final static Property LocTime = new Property(4, Long.class, "locTime", false, "LOC_TIME");
        public final static Property Distance = new Property(5, Double.class, "distance", false, "DISTANCE");
        /**
         * IsPush is a String stored in a TEXT column and bound with bindString, not a boolean.
         */
        public final static Property IsPush = new Property(6, String.class, "isPush", false, "IS_PUSH");
    }

    public CalFeeEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Called from DaoMaster.DevOpenHelper.onCreate. Without IF NOT EXISTS it fails on a database
     * that already has the table.
     */
    public static void createTable(Database db) {
        db.execSQL("CREATE TABLE \"CAL_FEE_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"ORDER_ID\" INTEGER," +
                "\"LATITUDE\" REAL," +
                "\"LONGITUDE\" REAL," +
                "\"LOC_TIME\" INTEGER," +
                "\"DISTANCE\" REAL," +
                "\"IS_PUSH\" TEXT);");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CalFeeEntity entity) {
        // Resets all seven slots to NULL, so a null field here is stored as NULL rather than as a
        // value left over from the previous entity.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // When id is null, slot 1 stays NULL and AUTOINCREMENT picks the key on insert.
            stmt.bindLong(1, id);
        }
        Long orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindLong(2, orderId);
        }
        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(3, latitude);
        }
        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(4, longitude);
        }
        Long locTime = entity.getLocTime();
        if (locTime != null) {
            // A null locTime leaves LOC_TIME NULL, not 0, and readEntity returns it as null again.
            stmt.bindLong(5, locTime);
        }
        Double distance = entity.getDistance();
        if (distance != null) {
            stmt.bindDouble(6, distance);
        }
        String isPush = entity.getIsPush();
        if (isPush != null) {
            stmt.bindString(7, isPush);
        }
    }

    @Override
    public CalFeeEntity readEntity(Cursor cursor, int offset) {
        // With offset 0, the id comes from column 0 through readKey and the six fields come from
        // columns 1 to 6. A nonzero offset shifts every column by the same amount. The isNull
        // checks keep NULL columns null in the entity.
        return new CalFeeEntity(
                readKey(cursor, offset),
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6)
        );
    }

    @Override
    protected final Long updateKeyAfterInsert(CalFeeEntity entity, long rowId) {
        // Puts the SQLite row id into the entity so later update or delete calls can target it.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CalFeeEntity entity) {
        // A null entity yields a null key rather than an exception.
        return entity != null ? entity.getId() : null;
    }
}
