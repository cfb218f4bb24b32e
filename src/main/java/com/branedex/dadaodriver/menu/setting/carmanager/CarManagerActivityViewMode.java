/*
 * Backs the car management layout. init hands this object to the binding as its view model so
 * layout events reach it. addcarClick opens the add-car screen with no car attached, and that
 * screen then shows its add title instead of its edit title.
 */
package com.branedex.dadaodriver.menu.setting.carmanager;

import com.branedex.common.ui.baseviewmodel.BaseViewModel;
import com.branedex.dadaodriver.databinding.ActivityCarManagerBinding;
import com.branedex.dadaodriver.menu.setting.carmanager.addcar.AddCarActivity;

/**
 * 车辆管理ViewModel
 */
public class CarManagerActivityViewMode extends BaseViewModel<ActivityCarManagerBinding, CarManagerActivityView> {


    public CarManagerActivityViewMode(ActivityCarManagerBinding mBinding, CarManagerActivityView mView) {
        super(mBinding, mView);
    }

    @Override
    protected void init() {
        getmBinding().setViewmode(this);
    }


    public void addcarClick() {
        AddCarActivity.start(getmView().getmActivity());
    }
}
