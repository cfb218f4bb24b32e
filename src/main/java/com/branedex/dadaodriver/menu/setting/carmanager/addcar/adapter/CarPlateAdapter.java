/*
 * Shows plate strings in a RecyclerView with one row highlighted. Binding paints the selected row
 * pressed and every other row normal. A row click moves the highlight by resetting the remembered
 * view and then reports the plate view and position to the listener. All holders share the
 * adapter's selection fields.
 */
package com.branedex.dadaodriver.menu.setting.carmanager.addcar.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.branedex.common.ui.adapter.BaseRecyclerViewAdapter;
import com.branedex.common.ui.adapter.BaseRecylerViewHolder;
import com.branedex.common.utils.ResUtils;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.databinding.ItemCarPlateBinding;

/**
 * 车牌Adapter
 */
public class CarPlateAdapter extends BaseRecyclerViewAdapter<String> {


    /**
     * lastposition is the selected index, at first the one given; lastview holds the one
     * highlighted view so the next click can reset it.
     */
    private int lastposition;
    private View lastview;

    /**
     * selectPosition may be any int. An index that no row has, such as -1, leaves every row
     * unhighlighted until a click.
     */
    public CarPlateAdapter(int selectPosition) {
        this.lastposition = selectPosition;
    }
    @NonNull
    @Override
    public BaseRecylerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new CarPlateHolder(viewGroup, R.layout.item_car_plate);
    }


    /**
     * Must be set before any row is clicked, because the click handler calls the listener with no
     * null check.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        /**
         * Receives the plate view that was just highlighted and its adapter position.
         */
        void ItemClick(View view, int position);
    }


    private class CarPlateHolder extends BaseRecylerViewHolder<String, ItemCarPlateBinding> {

        public CarPlateHolder(ViewGroup viewGroup, int layoutId) {
            super(viewGroup, layoutId);
        }

        @Override
        protected void onBindViewHolder(int position, String plate) {



            // Only the last clicked position (at first the one given to the constructor) is
            // highlighted during binding; a recycled row is reset.
            if (position == lastposition) {
                mBinding.edtCarPlate.setBackground(ResUtils.getDrawable(R.drawable.bg_board_gray_pressed));
                // Remembering the bound view lets the first click clear this highlight without a
                // rebind.
                lastview = mBinding.edtCarPlate;
            } else {
                mBinding.edtCarPlate.setBackground(ResUtils.getDrawable(R.drawable.bg_board_gray_nomal));
            }
            mBinding.edtCarPlate.setText(plate);
            mBinding.llItemPlate.setOnClickListener(v -> {
                // lastview is still null if the selected row has never been bound, so there is
                // nothing to reset.
                if (lastview != null) {
                    lastview.setBackground(ResUtils.getDrawable(R.drawable.bg_board_gray_nomal));
                }
                mBinding.edtCarPlate.setBackground(ResUtils.getDrawable(R.drawable.bg_board_gray_pressed));
                lastview = mBinding.edtCarPlate;
                // Storing the position keeps the highlight on the right row when rows are recycled
                // and bound again.
                lastposition = position;
                // The listener runs after the highlight has moved, so it sees the new selection
                // already drawn.
                itemClickListener.ItemClick(mBinding.edtCarPlate, position);
            });
        }
    }
}
