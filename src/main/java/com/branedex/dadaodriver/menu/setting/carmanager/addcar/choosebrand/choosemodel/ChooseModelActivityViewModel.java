/*
 * Loads the models of the brand id supplied by the view and lists them by name. The click listener
 * is set before showIn, so it is in place for the first bind. AddCarActivityViewMode receives the
 * sent model and copies brand and model into its car.
 */
package com.branedex.dadaodriver.menu.setting.carmanager.addcar.choosebrand.choosemodel;

import com.kelin.mvvmlight.messenger.Messenger;
import com.branedex.common.ui.baseviewmodel.BaseViewModel;
import com.branedex.dadaodriver.databinding.ActivityListBinding;
import com.branedex.dadaodriver.http.RetrofitRequest;
import com.branedex.dadaodriver.menu.adapter.TextRowAdapter;
import com.branedex.dadaodriver.menu.setting.carmanager.addcar.choosebrand.bean.CarModelBean;

/**
 * The brand's models; a tap sends the model on Messenger "4" and closes the screen.
 */
public class ChooseModelActivityViewModel extends BaseViewModel<ActivityListBinding, ChooseModelActivityView> {

    public ChooseModelActivityViewModel(ActivityListBinding binding, ChooseModelActivityView view) {
        super(binding, view);
    }

    @Override
    protected void init() {
        TextRowAdapter<CarModelBean> adapter = new TextRowAdapter<>(CarModelBean::getModelName);
        adapter.setOnItemClickListener(model -> {
            // Sent before finish, so the form already holds the model when it shows again.
            Messenger.getDefault().send(model, "4");
            getmView().getmActivity().finish();
        });
        // showIn attaches the adapter now and returns the listener that fills the rows and
        // switches the empty state when the reply arrives.
        RetrofitRequest.getInstance().getCarModels(this, getmView().getBrandId(),
                adapter.showIn(getmBinding().rvList, getmView()));
    }
}
