package com.branedex.dadaodriver.menu.setting.carmanager.addcar.choosebrand.choosemodel;

import android.support.v7.widget.LinearLayoutManager;

import com.kelin.mvvmlight.messenger.Messenger;
import com.branedex.common.http.Result;
import com.branedex.common.ui.baseviewmodel.BaseViewModel;
import com.branedex.dadaodriver.databinding.ActivityListBinding;
import com.branedex.dadaodriver.http.RetrofitRequest;
import com.branedex.dadaodriver.menu.adapter.TextRowAdapter;
import com.branedex.dadaodriver.menu.setting.carmanager.addcar.choosebrand.bean.CarModelBean;

import java.util.List;

/**
 * The brand's models; a tap sends the model on Messenger "4" (the add-car screen takes it, the
 * brand screen closes) and closes this screen.
 */
public class ChooseModelActivityViewModel extends BaseViewModel<ActivityListBinding, ChooseModelActivityView> {

    public ChooseModelActivityViewModel(ActivityListBinding binding, ChooseModelActivityView view) {
        super(binding, view);
    }

    @Override
    protected void init() {
        TextRowAdapter<CarModelBean> adapter = new TextRowAdapter<>(CarModelBean::getModelName);
        adapter.setOnItemClickListener(model -> {
            Messenger.getDefault().send(model, "4");
            getmView().getmActivity().finish();
        });
        getmBinding().rvList.setLayoutManager(new LinearLayoutManager(getmView().getmActivity()));
        getmBinding().rvList.setAdapter(adapter);
        RetrofitRequest.getInstance().getCarModels(this, getmView().getBrandId(), new RetrofitRequest.ResultListener<List<CarModelBean>>() {
            @Override
            public void onSuccess(Result<List<CarModelBean>> result) {
                adapter.setData(result.getData());
                getmView().showContent(adapter.getItemCount() == 0 ? 3 : 1);
            }
        });
    }
}
