/*
 * Holds the row beans and hands each bound position and its bean to the holder's own
 * onBindViewHolder, while subclasses create the holders.
 */
package com.branedex.common.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** Adapter over a list of beans; subclasses create the holders. */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecylerViewHolder> {

    protected List<T> mData = new ArrayList<>();

    /** Null clears the rows. */
    public void setData(List<T> data) {
        // The given list is kept, not copied, so later changes the caller makes to it show only
        // after the next notify.
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    /**
     * The holder is raw-typed, so the bean is passed unchecked, and a holder written for another
     * bean type fails with a cast error when a row is bound.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull BaseRecylerViewHolder holder, int position) {
        holder.onBindViewHolder(position, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
