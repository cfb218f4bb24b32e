/*
 * Inflates a row layout through DataBindingUtil without attaching it to the parent. It keeps the
 * binding for subclasses, which fill the row in onBindViewHolder from the adapter's position and
 * bean.
 */
package com.branedex.common.ui.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/** Holder that inflates its row layout through data binding. */
public abstract class BaseRecylerViewHolder<T, B extends ViewDataBinding> extends RecyclerView.ViewHolder {

    protected B mBinding;

    public BaseRecylerViewHolder(ViewGroup parent, int layoutId) {
        // attachToRoot is false because RecyclerView adds the row view to the list itself.
        this(DataBindingUtil.<B>inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false));
    }

    private BaseRecylerViewHolder(B binding) {
        super(binding.getRoot());
        mBinding = binding;
    }

    protected abstract void onBindViewHolder(int position, T bean);
}
