package com.branedex.dadaodriver.menu.setting.provision;

import android.databinding.ObservableField;

import com.branedex.common.http.Result;
import com.branedex.common.ui.baseviewmodel.BaseViewModel;
import com.branedex.dadaodriver.databinding.ActivityLawProvisionBinding;
import com.branedex.dadaodriver.http.RetrofitRequest;

public class LawProvisionActivityViewModel extends BaseViewModel<ActivityLawProvisionBinding, LawProvisionActivityView> {
    public final ObservableField<String> mContent = new ObservableField<>("");

    public LawProvisionActivityViewModel(ActivityLawProvisionBinding mBinding, LawProvisionActivityView mView) {
        super(mBinding, mView);
    }

    @Override
    protected void init() {
        getmBinding().setViewmode(this);
        RetrofitRequest.getInstance().getLawProvision(this, getmView().getType(), new RetrofitRequest.ResultListener<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                mContent.set(result.getData());
            }
        });
    }
}
