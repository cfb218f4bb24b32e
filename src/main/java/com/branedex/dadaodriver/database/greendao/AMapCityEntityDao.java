package com.branedex.dadaodriver.database.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.branedex.dadaodriver.database.entity.AMapCityEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "AMAP_CITY_ENTITY", in the shape greenDAO generates.
 */
public class AMapCityEntityDao extends AbstractDao<AMapCityEntity, Long> {

    public static final String TABLENAME = "AMAP_CITY_ENTITY";

    /**
     * Properties of entity AMapCityEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Adcode = new Property(1, String.class, "adcode", false, "ADCODE");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Level = new Property(3, String.class, "level", false, "LEVEL");
        public final static Property Latitude = new Property(4, Double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(5, Double.class, "longitude", false, "LONGITUDE");
    }

    public AMapCityEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"AMAP_CITY_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ADCODE\" TEXT," + // 1: adcode
                "\"NAME\" TEXT," + // 2: name
                "\"LEVEL\" TEXT," + // 3: level
                "\"LATITUDE\" REAL," + // 4: latitude
                "\"LONGITUDE\" REAL);"); // 5: longitude
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AMAP_CITY_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AMapCityEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String adcode = entity.getAdcode();
        if (adcode != null) {
            stmt.bindString(2, adcode);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        String level = entity.getLevel();
        if (level != null) {
            stmt.bindString(4, level);
        }
        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(5, latitude);
        }
        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(6, longitude);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AMapCityEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AMapCityEntity readEntity(Cursor cursor, int offset) {
        return new AMapCityEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // adcode
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // level
                cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // latitude
                cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5) // longitude
        );
    }

    @Override
    public void readEntity(Cursor cursor, AMapCityEntity entity, int offset) {
        throw new UnsupportedOperationException("refresh is not used");
    }

    @Override
    protected final Long updateKeyAfterInsert(AMapCityEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AMapCityEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(AMapCityEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
