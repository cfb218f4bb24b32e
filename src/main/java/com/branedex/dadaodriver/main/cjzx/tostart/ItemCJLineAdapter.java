/*
 * Binds each dispatch-line row of the list: its route, pickup type, a collapsible section of order
 * cards and a fee total. The order cards and the total come from the order list of the hosting
 * activity's view model, not from the row's own bean, so every row shows the same orders. Each
 * row's open or closed state is kept by position in mOpenMap, which all holders of this adapter
 * share. Binding reads that state, and the fee-area click listener flips it.
 */
package com.branedex.dadaodriver.main.cjzx.tostart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branedex.common.http.Result;
import com.branedex.common.ui.adapter.BaseRecyclerViewAdapter;
import com.branedex.common.ui.adapter.BaseRecylerViewHolder;
import com.branedex.common.ui.callback.PerfectClickListener;
import com.branedex.common.utils.ResUtils;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.databinding.ItemCjzxLineBinding;
import com.branedex.dadaodriver.databinding.ItemCjzxLineDriverBinding;
import com.branedex.dadaodriver.http.RetrofitRequest;
import com.branedex.dadaodriver.main.bean.CJZXOrderBean;
import com.branedex.dadaodriver.main.bean.LineDispatchBean;
import com.branedex.dadaodriver.main.enums.PickupTypeEnum;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

public class ItemCJLineAdapter extends BaseRecyclerViewAdapter<LineDispatchBean> {

    /**
     * Maps adapter position to whether its order section is expanded; a position with no key
     * counts as collapsed.
     */
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer,Boolean> mOpenMap = new HashMap<>();
    /**
     * Must be a ToStartActivity, because binding casts it to reach the view model.
     */
    private Context mContext;
    public ItemCJLineAdapter(Context context){
        mContext = context;

    }

    @NonNull @Override
    public BaseRecylerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses this one layout, whatever the view type.
        return new Holder(parent,R.layout.item_cjzx_line);
    }

    private class Holder extends BaseRecylerViewHolder<LineDispatchBean,ItemCjzxLineBinding> {

        Holder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        protected void onBindViewHolder(final int position, LineDispatchBean bean) {
            // The first row is forced open and recorded as open on each bind, so it comes back
            // expanded after being collapsed and scrolled out and back.
            if(position==0){
                mBinding.imgOpen.setImageDrawable(ResUtils.getDrawable(R.mipmap.ic_cjzx_shouqi));
                mBinding.layoutTag.setVisibility(View.VISIBLE);
                mOpenMap.put(position,true);
            } else {
                // Other rows show the state kept for their position, so a recycled row drops the
                // state of the row it showed before.
                boolean isOpen = mOpenMap.containsKey(position) && mOpenMap.get(position);
                mBinding.imgOpen.setImageDrawable(ResUtils.getDrawable(isOpen ? R.mipmap.ic_cjzx_shouqi : R.mipmap.ic_cjzx_zhankai));
                mBinding.layoutTag.setVisibility(isOpen ? View.VISIBLE : View.GONE);
            }
            // The pickup type label is looked up in PickupTypeEnum's key-to-label map by the
            // bean's shuttle type key.
            mBinding.pickupType.setText(PickupTypeEnum.Type.getMap().get(bean.getShuttleType()));
            mBinding.start.setText(bean.getStartAddress());
            mBinding.end.setText(bean.getEndAddress());
            // Cards from an earlier bind are removed before new ones are added, or a recycled row
            // would stack duplicate cards.
            mBinding.layoutTag.removeAllViews();
            final ToStartViewModel mViewModel = ((ToStartActivity) mContext).getmViewModel();
            List<CJZXOrderBean> orderBeans = mViewModel.getmCJZXOrderBeanList();
            // Example: one order with real amount 30, plus another with no real amount, estimate
            // 20 and add amount 5, gives 30 + 20 + 5 = 55.
            BigDecimal count = new BigDecimal(0);
            if(orderBeans!=null&&orderBeans.size()>0){
            for (int i=0;i<orderBeans.size();i++){
                final CJZXOrderBean orderBean = orderBeans.get(i);
                // A real amount replaces both the estimate and the add amount; only when it is
                // absent are those two summed.
                if (orderBean.getRealAmount()!=null){
                    count = count.add(orderBean.getRealAmount());

                }else {
                    count = count.add(orderBean.getEstimateAmount());
                    if (orderBean.getAddAmount()!=null){
                        count = count.add(orderBean.getAddAmount());
                    }
                }
                // Each order gets a fresh card, bound to both the order and the view model for the
                // layout's own bindings.
                ItemCjzxLineDriverBinding itemCjzxLineDriverBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_cjzx_line_driver, null, false);
                itemCjzxLineDriverBinding.setOrderbean(orderBean);
                itemCjzxLineDriverBinding.setViewmodel(mViewModel);
                if (orderBean.getAddAmount()!=null){
                    itemCjzxLineDriverBinding.tvAddAmount.setText("感谢费:"+orderBean.getAddAmount()+"元");
                }else {
                    itemCjzxLineDriverBinding.tvAddAmount.setText("感谢费:0元");
                }

                // A pay status of "0" counts as paid. Sources 7 and 8 only set the label, sources
                // 3 and 4 also show the pay button only while unpaid, and any other source keeps
                // the card layout's defaults.
                if (orderBean.getOrderSource()==7||orderBean.getOrderSource()==8){
                    if (TextUtils.equals(orderBean.getPayStatus(),"0")){
                        itemCjzxLineDriverBinding.payStatus.setText("已支付");
                    }else {
                        itemCjzxLineDriverBinding.payStatus.setText("待支付");
                    }
                }else if (orderBean.getOrderSource()==3||orderBean.getOrderSource()==4){
                    if (TextUtils.equals(orderBean.getPayStatus(),"0")){
                        itemCjzxLineDriverBinding.payStatus.setText("已支付");
                        itemCjzxLineDriverBinding.payOrder.setVisibility(View.GONE);
                    }else {
                        itemCjzxLineDriverBinding.payStatus.setText("待支付");
                        itemCjzxLineDriverBinding.payOrder.setVisibility(View.VISIBLE);
                    }
                }
                // Navigation shows only when the shuttle type is the ONLYSTART or BOTH key.
                if (TextUtils.equals(orderBean.getShuttleType(),PickupTypeEnum.Type.ONLYSTART.getKey())||TextUtils.equals(orderBean.getShuttleType(),PickupTypeEnum.Type.BOTH.getKey())){
                    itemCjzxLineDriverBinding.navi.setVisibility(View.VISIBLE);
                }else {
                    itemCjzxLineDriverBinding.navi.setVisibility(View.GONE);
                }
                // Cancel is offered only when the order time is later than the reservation time.
                if (orderBean.getOrderTime()>orderBean.getReservationTime()){
                        itemCjzxLineDriverBinding.cancelOrder.setVisibility(View.VISIBLE);
                        itemCjzxLineDriverBinding.cancelOrder.setOnClickListener(new PerfectClickListener() {
                            @Override
                            protected void onNoDoubleClick(View view) {
                                // After a successful cancel, the view model's loadData is called
                                // to reload the orders.
                                RetrofitRequest.getInstance().cancelOrderByOrderId(mViewModel, orderBean.getId(), new RetrofitRequest.ResultListener() {
                                    @Override
                                    public void onSuccess(Result result) {
                                        mViewModel.loadData();
                                    }
                                });
                            }
                        });
                }else {
                        itemCjzxLineDriverBinding.cancelOrder.setVisibility(View.GONE);
                }
                mBinding.layoutTag.addView(itemCjzxLineDriverBinding.getRoot());
            }
            // The toggle uses the position captured at bind time and updates the views and
            // mOpenMap together, so a later bind of this position restores the chosen state. This
            // listener is attached only when there is at least one order.
            mBinding.layoutFee.setOnClickListener(v -> {
                        boolean isOpen = mOpenMap.containsKey(position)&&mOpenMap.get(position);
                        if(isOpen){
                            mBinding.imgOpen.setImageDrawable(ResUtils.getDrawable(R.mipmap.ic_cjzx_zhankai));
                            mBinding.layoutTag.setVisibility(View.GONE);
                            mOpenMap.put(position,false);
                        }else{
                            mBinding.imgOpen.setImageDrawable(ResUtils.getDrawable(R.mipmap.ic_cjzx_shouqi));
                            mBinding.layoutTag.setVisibility(View.VISIBLE);
                            mOpenMap.put(position,true);
                        }
                    }
            );
        }
            // Set on every bind; with no orders the total is 0.
            mBinding.fee.setText(String.valueOf(count));
        }
    }

}
