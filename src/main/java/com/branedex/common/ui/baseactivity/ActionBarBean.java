/*
 * Changes what the shared action bar shows by writing straight into the views of its binding;
 * BaseActivity creates it over its own action bar binding.
 */
package com.branedex.common.ui.baseactivity;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.branedex.common.databinding.ActionbarBaseBinding;

/** What the shared action bar shows; null or empty hides an icon or the text. */
public class ActionBarBean {

    private final ActionbarBaseBinding mBinding;

    ActionBarBean(ActionbarBaseBinding binding) {
        mBinding = binding;
    }

    public void setTitle(String title) {
        mBinding.tvTitle.setText(title);
    }

    /**
     * GONE also frees the icon's space, and passing a drawable again shows it.
     */
    public void setLeft(Drawable drawable) {
        mBinding.leftImg.setImageDrawable(drawable);
        mBinding.leftImg.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
    }

    public void setRight(Drawable drawable) {
        mBinding.rightImg.setImageDrawable(drawable);
        mBinding.rightImg.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
    }

    /**
     * Null and empty text both hide the view, while setTitle shows any text as given.
     */
    public void setRightTv(String text) {
        mBinding.rightTv.setText(text);
        mBinding.rightTv.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * Colours the whole action bar root, not only the title area.
     */
    public void setBgColor(int color) {
        mBinding.getRoot().setBackgroundColor(color);
    }
}
