/*
 * Exposes the city label, keyword field and place list of the address picker. Setting the view
 * model ties the city label's text to viewModel.mCity through bindText and makes a tap on the
 * label call chooseCityClick.
 */
package com.branedex.dadaodriver.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.branedex.common.databinding.BaseBinding;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.main.addrselector.address.ChooseAddressViewModel;

/**
 * Binding of activity_choose_address: city switch, keyword and the places found.
 */
public class ActivityChooseAddressBinding extends BaseBinding {
    public final TextView tvCity;
    public final EditText edtKeyword;
    public final ListView listPoi;
    private ChooseAddressViewModel mViewModel;

    public ActivityChooseAddressBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvCity = root.findViewById(R.id.tv_city);
        edtKeyword = root.findViewById(R.id.edt_keyword);
        listPoi = root.findViewById(R.id.list_poi);
    }

    public void setViewModel(ChooseAddressViewModel viewModel) {
        mViewModel = viewModel;
        // The label's text is linked to mCity through BaseBinding.bindText; no listener is set for
        // it in this class.
        bindText(tvCity, viewModel.mCity);
        // edtKeyword and listPoi get no listener here and are left to other code through their
        // public fields.
        tvCity.setOnClickListener(v -> viewModel.chooseCityClick());
    }
}
