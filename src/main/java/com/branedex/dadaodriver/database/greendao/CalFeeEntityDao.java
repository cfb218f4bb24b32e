package com.branedex.dadaodriver.database.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.branedex.dadaodriver.database.entity.CalFeeEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CAL_FEE_ENTITY", in the shape greenDAO generates.
 */
public class CalFeeEntityDao extends AbstractDao<CalFeeEntity, Long> {

    public static final String TABLENAME = "CAL_FEE_ENTITY";

    /**
     * Properties of entity CalFeeEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OrderId = new Property(1, Long.class, "orderId", false, "ORDER_ID");
        public final static Property Latitude = new Property(2, Double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(3, Double.class, "longitude", false, "LONGITUDE");
        public final static Property LocTime = new Property(4, Long.class, "locTime", false, "LOC_TIME");
        public final static Property Distance = new Property(5, Double.class, "distance", false, "DISTANCE");
        public final static Property IsPush = new Property(6, String.class, "isPush", false, "IS_PUSH");
    }

    public CalFeeEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CAL_FEE_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ORDER_ID\" INTEGER," + // 1: orderId
                "\"LATITUDE\" REAL," + // 2: latitude
                "\"LONGITUDE\" REAL," + // 3: longitude
                "\"LOC_TIME\" INTEGER," + // 4: locTime
                "\"DISTANCE\" REAL," + // 5: distance
                "\"IS_PUSH\" TEXT);"); // 6: isPush
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CAL_FEE_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CalFeeEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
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
    protected final void bindValues(SQLiteStatement stmt, CalFeeEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CalFeeEntity readEntity(Cursor cursor, int offset) {
        return new CalFeeEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // orderId
                cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2), // latitude
                cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // longitude
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // locTime
                cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // distance
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // isPush
        );
    }

    @Override
    public void readEntity(Cursor cursor, CalFeeEntity entity, int offset) {
        throw new UnsupportedOperationException("refresh is not used");
    }

    @Override
    protected final Long updateKeyAfterInsert(CalFeeEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CalFeeEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(CalFeeEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
