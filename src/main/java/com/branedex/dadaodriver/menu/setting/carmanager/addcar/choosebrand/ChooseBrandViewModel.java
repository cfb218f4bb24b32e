/*
 * Drives the brand picker. init wires an indexable list, starts loading every brand from the
 * server and filters the list as the user types. A successful load also gives the Pinyin library a
 * custom dictionary that maps each brand name to its first-word value before the list is shown.
 * Tapping a brand opens ChooseModelActivity with that brand's id. A CarModelBean message with
 * token "4" on the default Messenger finishes the screen. carBrandBeans holds the full list, and
 * searchBeans is the filtered list handed to the adapter.
 */
package com.branedex.dadaodriver.menu.setting.carmanager.addcar.choosebrand;

import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.github.promeg.pinyinhelper.Pinyin;
import com.github.promeg.pinyinhelper.PinyinMapDict;
import com.kelin.mvvmlight.messenger.Messenger;
import com.branedex.common.http.Result;
import com.branedex.common.ui.baseviewmodel.BaseViewModel;
import com.branedex.common.ui.widget.indexable.MyIndexableAdapter;
import com.branedex.common.utils.ResUtils;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.databinding.ActivityChooseBrandBinding;
import com.branedex.dadaodriver.http.RetrofitRequest;
import com.branedex.dadaodriver.menu.setting.carmanager.addcar.choosebrand.bean.CarBrandBean;
import com.branedex.dadaodriver.menu.setting.carmanager.addcar.choosebrand.bean.CarModelBean;
import com.branedex.dadaodriver.menu.setting.carmanager.addcar.choosebrand.choosemodel.ChooseModelActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.indexablerv.IndexableAdapter;

/**
 * ChooseBrandViewModel
 */
public class ChooseBrandViewModel extends BaseViewModel<ActivityChooseBrandBinding, ChooseBrandActivityView> {

    /**
     * Created in init and set to null in unBind.
     */
    private MyIndexableAdapter brandAdapter;
    /**
     * The full server list. It stays null until a successful reply, and also when the reply
     * carries no data.
     */
    private List<CarBrandBean> carBrandBeans;
    /**
     * One list reused for every filter result; the adapter is handed this same object each time.
     */
    private List<CarBrandBean> searchBeans = new ArrayList<>();

    public ChooseBrandViewModel(ActivityChooseBrandBinding mBinding, ChooseBrandActivityView mView) {
        super(mBinding, mView);
    }

    @Override
    protected void init() {
        getmBinding().setViewModel(this);
        getmBinding().indexLayout.setLayoutManager(new LinearLayoutManager(getmView().getmActivity()));
        getmBinding().indexLayout.setOverlayStyle_MaterialDesign(ResUtils.getColor(getmView().getmActivity(), R.color.colorAccent));
        brandAdapter = new MyIndexableAdapter(getmView().getmActivity());
        getmBinding().indexLayout.setAdapter(brandAdapter);
        brandAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<CarBrandBean>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, CarBrandBean entity) {
                // Hiding the keyboard first keeps it from staying open over the model screen. Only
                // the tapped brand's id is passed on.
                KeyboardUtils.hideSoftInput(getmBinding().edtKeyword);
                ChooseModelActivity.start(getmView().getmActivity(), entity.getId());
            }
        });
        // The request is asynchronous, so the list stays empty until onSuccess sets the data.
        loadBrandList();
        getmBinding().edtKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters once per edit, after the text has changed.
                searchBeans(s);
            }
        });
        // Close this page once a car model has been chosen
        Messenger.getDefault().register(getmView().getmActivity(), "4", CarModelBean.class,
                result -> getmView().getmActivity().finish());
    }

    private void searchBeans(Editable s) {
        // Nothing to filter until the brand list has come.
        if (carBrandBeans == null) {
            return;
        }
        // A whitespace-only box is not empty here. It trims to "", which every name contains, so
        // all brands stay listed.
        if (!StringUtils.isEmpty(s)) {
            String key = s.toString().trim();
            if (searchBeans != null && searchBeans.size() > 0) {
                searchBeans.clear();
            }
            for (CarBrandBean bean : carBrandBeans) {
                // Matching is a case-sensitive substring test: the key "Au" keeps "Audi" but not
                // "audi".
                if (bean.getBrandName().contains(key)) {
                    searchBeans.add(bean);
                }
            }
            brandAdapter.setDatas(searchBeans);
        } else {
            // An empty box restores every brand by copying the full list into searchBeans, so
            // filtering never changes carBrandBeans itself.
            s.clear();
            searchBeans.clear();
            searchBeans.addAll(carBrandBeans);
        }
        brandAdapter.setDatas(searchBeans);
    }

    public void cancelClick() {
        getmView().getmActivity().finish();
    }

    private void loadBrandList() {
        RetrofitRequest.getInstance().getAllCarBrand(this, new RetrofitRequest.ResultListener<List<CarBrandBean>>() {
            @Override
            public void onSuccess(Result<List<CarBrandBean>> result) {
                carBrandBeans = result.getData();
                if (carBrandBeans != null) {
                    // Each successful load builds a fresh dictionary from the current brands, so
                    // Pinyin conversion of a brand name gives that brand's first-word value.
                    Pinyin.init(Pinyin.newConfig()
                            .with(new PinyinMapDict() {
                                @Override
                                public Map<String, String[]> mapping() {
                                    Map<String, String[]> map = new HashMap<>();
                                    for (CarBrandBean b : carBrandBeans) {
                                        // If two brands share a name, the later brand's first word
                                        // wins, because HashMap.put overwrites the earlier entry.
                                        map.put(b.getBrandName(), new String[]{b.getBrandFirstWord()});
                                    }
                                    return map;
                                }
                            }));
                    brandAdapter.setDatas(carBrandBeans);
                    // The content state is 1 when a list arrived and 3 when the reply's data was
                    // null.
                    getmView().showContent(1);
                } else {
                    getmView().showContent(3);
                }
            }
        });
    }

    @Override
    public void unBind() {
        // Clears the full brand list in place and drops the adapter. searchBeans keeps whatever it
        // last held.
        super.unBind();
        brandAdapter = null;
        if (carBrandBeans != null) {
            carBrandBeans.clear();
        }

    }
}
