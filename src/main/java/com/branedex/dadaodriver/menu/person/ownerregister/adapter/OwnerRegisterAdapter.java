/*
 * Shows a list of certificate entries, each as a photo or as an add placeholder, and reports taps
 * back to the host. Every view type gets the same holder. The holder binds the item to the layout
 * and picks the image size and scale based on whether the item has an icon path. It also sets the
 * row's click handler. The listener and context are fields shared by all holders. The click
 * handler calls the listener without a null check, so setOnItemClickListener must be called before
 * any row can be tapped.
 */
package com.branedex.dadaodriver.menu.person.ownerregister.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.branedex.common.ui.adapter.BaseRecyclerViewAdapter;
import com.branedex.common.ui.adapter.BaseRecylerViewHolder;
import com.branedex.common.utils.imageload.ShowImageUtils;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.databinding.ItemOwnerRegisterBinding;
import com.branedex.dadaodriver.menu.person.ownerregister.bean.OwnerRegiserItemBean;

public class OwnerRegisterAdapter extends BaseRecyclerViewAdapter<OwnerRegiserItemBean> {


    private OnItemClickListener itemClickListener;
    /**
     * Used only to load a non-empty icon into the image view.
     */
    private Context context;

    public OwnerRegisterAdapter(Context context) {
        this.context = context;

    }

    @NonNull
    @Override
    public BaseRecylerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so each row uses item_owner_register.
        return new OwnerRegisterHolder(parent, R.layout.item_owner_register);
    }


    private class OwnerRegisterHolder extends BaseRecylerViewHolder<OwnerRegiserItemBean, ItemOwnerRegisterBinding> {

        public OwnerRegisterHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        protected void onBindViewHolder(int position, OwnerRegiserItemBean bean) {
            mBinding.setBean(bean);

            // An empty or null icon path shows the add placeholder, at its own size and scale, as
            // a recycled holder may carry those set for a non-empty icon.
            if (StringUtils.isEmpty(bean.getCertificateIcon())) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                mBinding.certificateIcon.setLayoutParams(layoutParams);
                mBinding.certificateIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                mBinding.certificateIcon.setImageResource(R.mipmap.ic_person_add);
            } else {
                //图片的宽高
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        ConvertUtils.dp2px(150), ConvertUtils.dp2px(90));
                mBinding.certificateIcon.setLayoutParams(layoutParams);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                // FIT_XY stretches the loaded image to fill the whole 150 by 90 dp box, so a photo
                // of another shape is distorted rather than cropped.
                mBinding.certificateIcon.setScaleType(ImageView.ScaleType.FIT_XY);
                ShowImageUtils.showImageView(context, bean.getCertificateIcon(),
                        R.mipmap.ic_default, mBinding.certificateIcon);
            }

            // The icon view is passed, not the row. The position is the one captured at this bind,
            // while the listener field is read at tap time, so a listener set later still takes
            // effect.
            mBinding.llItemCertificate.setOnClickListener(view -> itemClickListener.ItemClick(mBinding.certificateIcon, position));
        }

    }

    public void setOnItemClickListener(OwnerRegisterAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void ItemClick(View view, int position);
    }
}
