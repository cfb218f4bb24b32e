/*
 * Supplies the row views for the indexable list library. Title rows show an index letter on a grey
 * background, and content rows show each entity's getFieldIndexBy() text. Both kinds are plain
 * TextViews built in code by newRow(), which the bind methods rely on when they cast itemView to
 * TextView.
 */
package com.branedex.common.ui.widget.indexable;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branedex.common.R;
import com.branedex.common.utils.ResUtils;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableEntity;

/** A grey row per index letter, a text row per entity. */
public class MyIndexableAdapter<T extends IndexableEntity> extends IndexableAdapter<T> {

    private final Context mContext;

    public MyIndexableAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        TextView view = newRow(14, R.color.color_text_second);
        view.setBackgroundColor(ResUtils.getColor(mContext, R.color.common_bg));
        // ViewHolder is abstract, so an empty anonymous subclass wraps the view.
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(newRow(16, R.color.color_text_main)) { };
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        ((TextView) holder.itemView).setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity) {
        ((TextView) holder.itemView).setText(entity.getFieldIndexBy());
    }

    private TextView newRow(int sp, int colorRes) {
        TextView view = new TextView(mContext);
        // 12 dp in pixels, cut to an int: at density 2.0 that is 24 px.
        int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        // The left side gets a third more. At density 2.0, 24 px becomes 32 px on the left and
        // stays 24 px elsewhere; at density 1.5, 18 px becomes 24.
        view.setPadding(padding * 4 / 3, padding, padding, padding);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(ResUtils.getColor(mContext, colorRes));
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }
}
