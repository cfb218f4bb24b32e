/*
 * Drives the city picker. init loads every city-level row from the local database into an indexed
 * list, starts a one-shot location lookup that rewrites the current-location label, and filters
 * the list as the user types. Tapping a row returns the chosen AMapCityEntity as the activity
 * result and closes the screen. mBeans holds the full list, loaded once in init. mSearchBeans is
 * the filtered list handed to the adapter after each edit, so init must run before any text change
 * or click.
 */
package com.branedex.dadaodriver.main.addrselector.city;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.github.promeg.pinyinhelper.Pinyin;
import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict;
import com.branedex.common.amap.LocationHelper;
import com.branedex.common.ui.baseviewmodel.BaseViewModel;
import com.branedex.common.ui.widget.indexable.MyIndexableAdapter;
import com.branedex.common.utils.ResUtils;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.database.DBHelper;
import com.branedex.dadaodriver.database.entity.AMapCityEntity;
import com.branedex.dadaodriver.database.greendao.AMapCityEntityDao;
import com.branedex.dadaodriver.databinding.ActivityChooseCityBinding;

import java.util.ArrayList;
import java.util.List;

public class ChooseCityViewModel extends BaseViewModel<ActivityChooseCityBinding,
        ChooseCityView> {
    private MyIndexableAdapter<AMapCityEntity> mIndexableAdapter;
    /**
     * Full city list from loadCities; searchBeans only reads it.
     */
    private List<AMapCityEntity> mBeans;
    /**
     * One list reused for every search: it is cleared and refilled in place, then passed to the
     * adapter again.
     */
    private List<AMapCityEntity> mSearchBeans = new ArrayList<>();
    /**
     * Current-location text. It starts as the locating placeholder and changes only when a
     * location fix maps to a stored city.
     */
    public ObservableField<String> mLoc = new ObservableField<>();

    public ChooseCityViewModel(ActivityChooseCityBinding mBinding, ChooseCityView mView) {
        super(mBinding, mView);
    }

    @Override
    protected void init() {
        getmView().showToolbar(false);
        getmBinding().setViewModel(this);

        // Must come before the adapter receives data and before any search, because searchBeans
        // iterates mBeans.
        mBeans = loadCities();

        // 定位
        mLoc.set(String.format(ResUtils.getString(R.string.main_current_loc),
                ResUtils.getString(R.string.main_locating)));
        // The label only changes when a city matches. On a null location, a blank city name or no
        // database match, the placeholder text stays.
        LocationHelper.getInstance().startSingleLocation(getmView().getmActivity(),
                null, aMapLocation -> {
                    List<AMapCityEntity> locBeans = loadLocationCity(aMapLocation);
                    if (locBeans != null && locBeans.size() > 0) {
                        mLoc.set(String.format(ResUtils.getString(R.string.main_current_loc),
                                locBeans.get(0).getName()));
                    }
                });

        // Pinyin is configured with the city dictionary before the indexed adapter receives any
        // data.
        Pinyin.init(Pinyin.newConfig().with(CnCityDict.getInstance(getmView().getmActivity())));
        getmBinding().indexLayout.setLayoutManager(new LinearLayoutManager(getmView().getmActivity()));
        getmBinding().indexLayout.setOverlayStyle_MaterialDesign(ResUtils
                .getColor(getmView().getmActivity(), R.color.colorAccent));
        mIndexableAdapter = new MyIndexableAdapter<>(getmView().getmActivity());
        getmBinding().indexLayout.setAdapter(mIndexableAdapter);
        mIndexableAdapter.setDatas(mBeans);
        // The keyboard is hidden on every tap, even when entity is null. Only a non-null entity
        // sets RESULT_OK and finishes the activity.
        mIndexableAdapter.setOnItemContentClickListener((v, originalPosition,
                                                         currentPosition, entity) -> {
            KeyboardUtils.hideSoftInput(getmBinding().edtKeyword);
            if (entity != null) {
                Intent data = new Intent();
                data.putExtra(AMapCityEntity.class.getName(), entity);
                getmView().getmActivity().setResult(Activity.RESULT_OK, data);
                getmView().getmActivity().finish();
            }
        });

        getmBinding().edtKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering runs once per edit, on the text after the change.
                searchBeans(s);
            }
        });
    }

    /**
     * Rebuilds mSearchBeans from mBeans. Non-empty text keeps names containing the trimmed keyword
     * as a plain substring; for example, "州" keeps both 杭州 and 广州. Text of only spaces trims to
     * "", which every name contains, so all cities stay. Empty text restores the full list.
     * Matching uses contains on the name, not Pinyin.
     */
    private void searchBeans(Editable s) {
        if (mSearchBeans != null && mSearchBeans.size() > 0) {
            mSearchBeans.clear();
        }
        if (!StringUtils.isEmpty(s)) {
            String keyword = s.toString().trim();
            for (AMapCityEntity entity : mBeans) {
                if (entity.getName().contains(keyword)) {
                    mSearchBeans.add(entity);
                }
            }
        } else {
            s.clear();
            mSearchBeans.addAll(mBeans);
        }
        mIndexableAdapter.setDatas(mSearchBeans);
    }

    /**
     * Finishes without calling setResult, so the caller gets RESULT_CANCELED with no data.
     */
    public void cancelClick() {
        getmView().getmActivity().finish();
    }

    /**
     * Makes sure the city table is filled before querying, then returns only rows whose Level
     * equals "city".
     */
    private List<AMapCityEntity> loadCities() {
        DBHelper.getInstance().initAMapCityEntityIfNeeded();
        return DBHelper.getInstance().getDaoSession().getAMapCityEntityDao()
                .queryBuilder()
                .where(AMapCityEntityDao.Properties.Level.eq("city"))
                .list();
    }

    /**
     * Matches the located city name as a LIKE substring of stored names among city-level rows and
     * keeps the lowest Adcode when several match. Returns null for a null location or a blank
     * city, and an empty list when nothing matches.
     */
    private List<AMapCityEntity> loadLocationCity(AMapLocation aMapLocation) {
        if (aMapLocation == null || TextUtils.isEmpty(aMapLocation.getCity())) {
            return null;
        }
        return DBHelper.getInstance().getDaoSession().getAMapCityEntityDao()
                .queryBuilder()
                .where(AMapCityEntityDao.Properties.Name.like("%" + aMapLocation.getCity() + "%"),
                        AMapCityEntityDao.Properties.Level.eq("city"))
                .orderAsc(AMapCityEntityDao.Properties.Adcode)
                .limit(1)
                .list();
    }
}
