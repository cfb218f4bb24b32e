/*
 * Exposes the start, end and phone fields, estimate label and create button of the order creation
 * screen. setViewModel routes taps on the start field, end field and button to the view model. It
 * also subscribes to the OrderParams object that getInstance returns, so the estimate label is
 * rewritten whenever that object reports an estimate change. The subscription is removed when the
 * root view leaves its window, so OrderParams stops holding this callback and the label it
 * updates.
 */
package com.branedex.dadaodriver.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.Observable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.branedex.common.databinding.BaseBinding;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.main.create.CreateOrderActivityViewModel;
import com.branedex.dadaodriver.main.create.params.OrderParams;

/**
 * Binding of activity_create_order: start, end and phone fields, the estimate and the create button.
 */
public class ActivityCreateOrderBinding extends BaseBinding {
    public final EditText editStart;
    public final EditText editEnd;
    public final EditText editPhone;
    public final TextView tvEstimate;
    public final Button btnCreate;
    private CreateOrderActivityViewModel mViewModel;

    public ActivityCreateOrderBinding(DataBindingComponent component, View root) {
        super(component, root);
        editStart = root.findViewById(R.id.edit_start);
        editEnd = root.findViewById(R.id.edit_end);
        editPhone = root.findViewById(R.id.edit_phone);
        tvEstimate = root.findViewById(R.id.tv_estimate);
        btnCreate = root.findViewById(R.id.btn_create);
    }

    public void setViewModel(CreateOrderActivityViewModel viewModel) {
        mViewModel = viewModel;
        editStart.setOnClickListener(v -> viewModel.selectStartClick());
        editEnd.setOnClickListener(v -> viewModel.selectEndClick());
        btnCreate.setOnClickListener(v -> viewModel.createOrderClick());
        // The estimate follows the shared OrderParams (53 = the id setEstimateAmount notifies)
        // until the screen is taken down.
        OrderParams params = OrderParams.getInstance();
        Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Every other property id is ignored, so changes to other OrderParams fields leave
                // the label alone.
                if (propertyId == 53) {
                    // The amount is read from params when the event arrives and formatted with the
                    // order_estimate string. The label therefore shows the current value.
                    tvEstimate.setText(tvEstimate.getContext().getString(R.string.order_estimate,
                            params.getEstimateAmount()));
                }
            }
        };
        // A callback is added on every setViewModel call. Calling it twice leaves two callbacks
        // registered until the root detaches.
        params.addOnPropertyChangedCallback(callback);
        // Only detachment acts here, and attach does nothing. If the root never detaches, the
        // callback stays on OrderParams.
        getRoot().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Removes this same callback instance, the only reference that lets it be removed
                // from the shared params.
                params.removeOnPropertyChangedCallback(callback);
            }
        });
    }
}
