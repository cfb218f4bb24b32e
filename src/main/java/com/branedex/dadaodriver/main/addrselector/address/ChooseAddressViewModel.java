/*
 * Searches places by keyword within one city and hands the tapped place back to the caller. mBean
 * holds the current city, its code and the last query word. It is shared by the text watcher, the
 * city switch and the asynchronous search callback, and the callback uses it to drop outdated
 * answers. mPois and the adapter are filled together in the same order, so a tapped row position
 * indexes the matching PoiItem.
 */
package com.branedex.dadaodriver.main.addrselector.address;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.branedex.common.ui.baseviewmodel.BaseViewModel;
import com.branedex.dadaodriver.database.DBHelper;
import com.branedex.dadaodriver.database.entity.AMapCityEntity;
import com.branedex.dadaodriver.database.greendao.AMapCityEntityDao;
import com.branedex.dadaodriver.databinding.ActivityChooseAddressBinding;
import com.branedex.dadaodriver.main.addrselector.city.ChooseCityActivity;
import com.branedex.dadaodriver.main.bean.ChooseAddressBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches places by the typed keyword in the chosen city and hands the tapped one back.
 */
public class ChooseAddressViewModel extends BaseViewModel<ActivityChooseAddressBinding, ChooseAddressActivityView> {

    /**
     * City label bound to the layout; it changes together with mBean's city.
     */
    public ObservableField<String> mCity = new ObservableField<>();
    /**
     * Current search state. Its query word is the last keyword sent and is compared in the
     * callback.
     */
    private ChooseAddressBean mBean;
    /**
     * Holds the same places as the adapter rows, in the same order.
     */
    private final List<PoiItem> mPois = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    public ChooseAddressViewModel(ActivityChooseAddressBinding binding, ChooseAddressActivityView view) {
        super(binding, view);
    }

    @Override
    protected void init() {
        getmBinding().setViewModel(this);
        String adCode = getmView().getAdCode();
        // The start code is looked up for a display name. The query word stays null until the
        // first search.
        mBean = new ChooseAddressBean(cityName(adCode), adCode, null);
        mCity.set(mBean.getCity());
        mAdapter = new ArrayAdapter<>(getmView().getmActivity(), android.R.layout.simple_list_item_1);
        getmBinding().listPoi.setAdapter(mAdapter);
        // The position is valid for mPois only because show fills it and the adapter in the same
        // order.
        getmBinding().listPoi.setOnItemClickListener((parent, view, position, id) -> choose(mPois.get(position)));
        getmBinding().edtKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit starts a new search with the trimmed text, so "  park " searches
                // "park".
                search(s.toString().trim());
            }
        });
        if (getmView().getKeyword() != null) {
            // setText fires the watcher, so a given start keyword is searched through the same
            // path as typing.
            getmBinding().edtKeyword.setText(getmView().getKeyword());
        }
    }

    public void chooseCityClick() {
        ChooseCityActivity.startForResult(getmView().getmActivity(), ChooseAddressActivity.REQUEST_CITY);
    }

    /**
     * Switches the search to the picked city and searches the keyword there again.
     */
    void setCity(AMapCityEntity city) {
        // A null city leaves the current city and results unchanged.
        if (city == null) return;
        mBean.setCity(city.getName());
        mBean.setAdCode(city.getAdcode());
        mCity.set(city.getName());
        // The current text is searched again under the new city code.
        search(getmBinding().edtKeyword.getText().toString().trim());
    }

    private void search(String keyword) {
        // The query word is set before the empty check. Clearing the box therefore also makes any
        // answer still in flight for the old keyword be dropped.
        mBean.setQueryWord(keyword);
        if (TextUtils.isEmpty(keyword)) {
            // An empty keyword clears the list without a request.
            show(new ArrayList<>());
            return;
        }
        PoiSearch poiSearch = new PoiSearch(getmView().getmActivity(),
                new PoiSearch.Query(keyword, "", mBean.getAdCode()));
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int rCode) {
                // An answer for a keyword that has since changed is dropped.
                if (rCode == 1000 && result != null && keyword.equals(mBean.getQueryWord())) {
                    show(result.getPois());
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem item, int rCode) {
            }
        });
        poiSearch.searchPOIAsyn();
    }

    private void show(List<PoiItem> pois) {
        // Both lists are cleared together to keep them aligned. Each row shows the title and
        // snippet on two lines.
        mPois.clear();
        mAdapter.clear();
        for (PoiItem poi : pois) {
            mPois.add(poi);
            mAdapter.add(poi.getTitle() + "\n" + poi.getSnippet());
        }
    }

    private void choose(PoiItem poi) {
        Intent data = new Intent();
        // The extra is keyed by the PoiItem class name; the caller must read it with the same key.
        data.putExtra(PoiItem.class.getName(), poi);
        getmView().getmActivity().setResult(Activity.RESULT_OK, data);
        getmView().getmActivity().finish();
    }

    /**
     * The name of the city table's row for adCode; the code itself when the table has none.
     */
    private static String cityName(String adCode) {
        // Makes sure the city table is filled before it is queried.
        DBHelper.getInstance().initAMapCityEntityIfNeeded();
        AMapCityEntity city = DBHelper.getInstance().getDaoSession().getAMapCityEntityDao().queryBuilder()
                .where(AMapCityEntityDao.Properties.Adcode.eq(String.valueOf(adCode)))
                .limit(1)
                .unique();
        // With no matching row the code itself is returned, so the label then shows the code.
        return city != null ? city.getName() : adCode;
    }
}
