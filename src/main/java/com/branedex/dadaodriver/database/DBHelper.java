/*
 * Opens the app's SQLite database through greenDAO and keeps one DaoSession for the process.
 * init() must run before getInstance(), which otherwise returns null; App.onCreate makes that
 * call. Besides the generated DAO tables, it creates a PERSON table by hand that stores each
 * driver as a Gson JSON string keyed by login name. It also seeds the city table from a CSV asset
 * the first time it is asked.
 */
package com.branedex.dadaodriver.database;

import android.content.Context;
import android.database.Cursor;

import com.branedex.dadaodriver.database.entity.AMapCityEntity;
import com.branedex.dadaodriver.database.greendao.AMapCityEntityDao;
import com.branedex.dadaodriver.database.greendao.DaoMaster;
import com.branedex.dadaodriver.database.greendao.DaoSession;
import com.branedex.dadaodriver.menu.person.bean.PersonBean;
import com.google.gson.Gson;

import org.greenrobot.greendao.database.Database;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The app's database: greenDAO's session, plus the driver's record as JSON in table PERSON. */
public class DBHelper {

    private static final String DB_NAME = "dadao_driver.db";

    private static final String CITY_FILE = "amap_city.csv";

    private static DBHelper mInstance;

    private final Context mContext;

    private final DaoSession mDaoSession;

    private DBHelper(Context context) {
        mContext = context.getApplicationContext();
        // Opens the file named DB_NAME, or creates it, and greenDAO creates its tables when the
        // file is new.
        Database db = new DaoMaster.DevOpenHelper(mContext, DB_NAME).getWritableDb();
        // IF NOT EXISTS lets this statement run on every start without touching saved rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS PERSON (USER_NAME TEXT PRIMARY KEY, JSON TEXT)");
        mDaoSession = new DaoMaster(db).newSession();
    }

    public static void init(Context context) {
        // Each call builds a new helper and replaces the previous one.
        mInstance = new DBHelper(context);
    }

    public static DBHelper getInstance() {
        return mInstance;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public PersonBean getLoginPerson(String userName) {
        if (userName == null) return null;
        try (Cursor cursor = mDaoSession.getDatabase().rawQuery(
                "SELECT JSON FROM PERSON WHERE USER_NAME = ?", new String[]{userName})) {
            // No row for the name gives null; otherwise the stored JSON becomes a PersonBean.
            return cursor.moveToFirst() ? new Gson().fromJson(cursor.getString(0), PersonBean.class) : null;
        }
    }

    public void insertOrUpdatePersonal(PersonBean personBean) {
        // USER_NAME is the primary key, so saving the same login name again replaces the earlier
        // JSON.
        mDaoSession.getDatabase().execSQL("INSERT OR REPLACE INTO PERSON (USER_NAME, JSON) VALUES (?, ?)",
                new Object[]{personBean.getLoginUsername(), new Gson().toJson(personBean)});
    }

    /** Fills the city table from the CSV asset when it is empty. */
    public void initAMapCityEntityIfNeeded() {
        AMapCityEntityDao dao = mDaoSession.getAMapCityEntityDao();
        // Any existing row means the table was already seeded.
        if (dao.count() > 0) return;
        List<AMapCityEntity> cities = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                mContext.getAssets().open(CITY_FILE), StandardCharsets.UTF_8))) {
            // Skips the header line.
            reader.readLine();
            String line;
            while ((line = reader.readLine()) != null) {
                // Columns in order are adcode, name, level, latitude and longitude. A row with
                // fewer than five fields, or a non-number in the last two, throws.
                String[] cols = line.split(",");
                cities.add(new AMapCityEntity(null, cols[0], cols[1], cols[2],
                        Double.valueOf(cols[3]), Double.valueOf(cols[4])));
            }
        } catch (IOException e) {
            throw new IllegalStateException(CITY_FILE, e);
        }
        // All rows go in one transaction. A file with only the header leaves the table empty, so
        // the next call reads the file again.
        dao.insertInTx(cities);
    }
}
