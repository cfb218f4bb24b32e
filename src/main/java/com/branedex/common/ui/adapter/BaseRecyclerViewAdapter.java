package com.branedex.common.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of beans; subclasses create the holders, which bind one bean.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecylerViewHolder> {

    protected List<T> mData = new ArrayList<>();

    /**
     * Replaces the rows (null clears them) and redraws the list.
     */
    public void setData(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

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
