/*
 * Maps AMapCityEntity objects to and from the AMAP_CITY_ENTITY table for greenDAO. Properties
 * gives each column's ordinal, Java type and column name. createTable builds the table in that
 * same order, bindValues writes an entity into statement slots 1 to 6, and readEntity reads cursor
 * columns offset to offset+5 back. These four must stay aligned, so adding or moving a column
 * means changing all of them together. Key reading, hasKey and the refresh refusal come from
 * DaoMaster.BaseDao.
 */
package com.branedex.dadaodriver.database.greendao;

import android.database.Cursor;

import com.branedex.dadaodriver.database.entity.AMapCityEntity;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "AMAP_CITY_ENTITY", in the shape greenDAO generates. */
public class AMapCityEntityDao extends DaoMaster.BaseDao<AMapCityEntity> {

    public static final String TABLENAME = "AMAP_CITY_ENTITY";

    /**
     * Each ordinal is the cursor position readEntity reads at, counted from offset. The matching
     * bind slot in bindValues is the ordinal plus one, so Adcode at 1 is bound at slot 2.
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

    /**
     * Called from DaoMaster.DevOpenHelper.onCreate. The statement has no IF NOT EXISTS, so it
     * fails if the table is already there.
     */
    public static void createTable(Database db) {
        db.execSQL("CREATE TABLE \"AMAP_CITY_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"ADCODE\" TEXT," +
                "\"NAME\" TEXT," +
                "\"LEVEL\" TEXT," +
                "\"LATITUDE\" REAL," +
                "\"LONGITUDE\" REAL);");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AMapCityEntity entity) {
        // Clearing first leaves every slot NULL before binding. A field that is null on this
        // entity then stays NULL instead of keeping the value bound for the previous entity.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves slot 1 NULL, so the AUTOINCREMENT key column gets a new row id on
            // insert.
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
    public AMapCityEntity readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull before it is read, because the primitive
        // cursor getters cannot return null. This keeps a NULL column null in the entity.
        return new AMapCityEntity(
                readKey(cursor, offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5)
        );
    }

    @Override
    protected final Long updateKeyAfterInsert(AMapCityEntity entity, long rowId) {
        // Writes the row id that SQLite assigned back into the entity, so later updates or deletes
        // through this DAO find the same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AMapCityEntity entity) {
        return entity != null ? entity.getId() : null;
    }
}
