/*
 * Requests the driver's past orders once during init and shows them in a ListView as two-line text
 * rows. When data arrives, a fresh adapter is built from the list and a row tap opens
 * OrderActivity for the order at that position, passing the flags true, false, false. The empty
 * view covers both a null result and an empty list.
 */
package com.branedex.dadaodriver.menu.order;

import android.widget.ArrayAdapter;

import com.branedex.common.http.Result;
import com.branedex.common.ui.baseviewmodel.BaseViewModel;
import com.branedex.dadaodriver.databinding.ActivityHistoryOrderBinding;
import com.branedex.dadaodriver.http.RetrofitRequest;
import com.branedex.dadaodriver.order.OrderActivity;
import com.branedex.dadaodriver.order.OrderActivityViewModel;
import com.branedex.dadaodriver.order.bean.OrderBean;

import java.util.List;

/**
 * Loads the driver's past orders into the list; each row opens its order read-only.
 */
public class HistoryOrderViewModel extends BaseViewModel<ActivityHistoryOrderBinding, HistoryOrderActivityView> {

    public HistoryOrderViewModel(ActivityHistoryOrderBinding binding, HistoryOrderActivityView view) {
        super(binding, view);
    }

    @Override
    protected void init() {
        // Set before the request, so the empty text shows while the request is pending and stays
        // if no data comes back. With no adapter, a ListView shows its empty view.
        getmBinding().listOrder.setEmptyView(getmBinding().tvEmpty);
        RetrofitRequest.getInstance().getHistoryOrders(this, new RetrofitRequest.ResultListener<List<OrderBean>>() {
            @Override
            public void onSuccess(Result<List<OrderBean>> result) {
                // Null data leaves the list without an adapter, so the empty view stays.
                if (result.getData() != null) show(result.getData());
            }
        });
    }

    private void show(List<OrderBean> orders) {
        // simple_list_item_1 has a single TextView, which shows the embedded newline as a second
        // line.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getmView().getmActivity(), android.R.layout.simple_list_item_1);
        for (OrderBean order : orders) {
            // For example, order number N1 with pickup P and destination D gives "N1  <status>\nP
            // → D", where statusName turns the status code into text.
            adapter.add(order.getOrderNo() + "  " + OrderActivityViewModel.statusName(order.getOrderStatus())
                    + "\n" + order.getReservationAddress() + " → " + order.getDestinationAddress());
        }
        getmBinding().listOrder.setAdapter(adapter);
        // position indexes orders directly, which holds because rows were added in list order and
        // none are filtered.
        getmBinding().listOrder.setOnItemClickListener((parent, view, position, id) ->
                OrderActivity.start(getmView().getmActivity(), orders.get(position), true, false, false));
    }
}
