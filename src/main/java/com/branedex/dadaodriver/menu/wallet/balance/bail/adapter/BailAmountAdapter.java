package com.branedex.dadaodriver.menu.wallet.balance.bail.adapter;

import android.view.ViewGroup;

import com.branedex.common.ui.adapter.BaseRecyclerViewAdapter;
import com.branedex.common.ui.adapter.BaseRecylerViewHolder;
import com.branedex.common.utils.ResUtils;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.databinding.ItemCarPlateBinding;

/**
 * Deposit amounts; the chosen one (the first at start, the view model's default) is highlighted.
 */
public class BailAmountAdapter extends BaseRecyclerViewAdapter<String> {

    private int selected;
    private OnItemClickListener itemClickListener;

    @Override
    public BaseRecylerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AmountHolder(parent);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, String item);
    }

    private class AmountHolder extends BaseRecylerViewHolder<String, ItemCarPlateBinding> {

        AmountHolder(ViewGroup parent) {
            super(parent, R.layout.item_car_plate);
        }

        @Override
        protected void onBindViewHolder(int position, String amount) {
            mBinding.edtCarPlate.setText(amount);
            mBinding.edtCarPlate.setBackground(ResUtils.getDrawable(position == selected
                    ? R.drawable.bg_board_gray_pressed : R.drawable.bg_board_gray_nomal));
            mBinding.llItemPlate.setOnClickListener(v -> {
                selected = position;
                notifyDataSetChanged();
                itemClickListener.onItemClick(position, amount);
            });
        }
    }
}
