/*
 * A generic list adapter that shows one line of text per bean. A TextOf function turns each bean
 * into its row text, and optional click and long-click listeners receive the bean behind the row
 * that was touched. showIn sets a vertical linear layout, attaches the adapter and returns a
 * request listener. When a list result arrives, that listener replaces the rows and, if a view was
 * given, switches that view's state. A listener set after a row is bound reaches only rows bound
 * later, because onBindViewHolder reads the listener fields at bind time.
 */
package com.branedex.dadaodriver.menu.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.branedex.common.http.Result;
import com.branedex.common.ui.adapter.BaseRecyclerViewAdapter;
import com.branedex.common.ui.adapter.BaseRecylerViewHolder;
import com.branedex.common.ui.baseview.BaseActivityView;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.databinding.ItemTextRowBinding;
import com.branedex.dadaodriver.http.RetrofitRequest;

import java.util.List;

public class TextRowAdapter<T> extends BaseRecyclerViewAdapter<T> {

    private final TextOf<T> textOf;
    private OnItemClickListener<T> clickListener;
    private OnItemClickListener<T> longClickListener;

    public TextRowAdapter(TextOf<T> textOf) {
        this.textOf = textOf;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        clickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemClickListener<T> listener) {
        longClickListener = listener;
    }

    /** Shows the rows in the list; the listener fills them (and the view's empty page if none). */
    public RetrofitRequest.ResultListener<List<T>> showIn(RecyclerView list, BaseActivityView view) {
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(this);
        // The returned listener holds this adapter, so passing it to several requests makes each
        // reply replace the same rows.
        return new RetrofitRequest.ResultListener<List<T>>() {
            @Override
            public void onSuccess(Result<List<T>> result) {
                setData(result.getData());
                if (view != null) {
                    // An empty result picks state 3 and any rows pick 1; for example, an empty
                    // list gives getItemCount() 0 and so 3. With a null view, as CarListView
                    // passes, the state is left alone.
                    view.showContent(getItemCount() == 0 ? 3 : 1);
                }
            }
        };
    }

    @Override
    public BaseRecylerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same holder, and viewType is not consulted.
        return new RowHolder(parent);
    }

    public interface TextOf<T> {
        CharSequence text(T bean);
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T bean);
    }

    private class RowHolder extends BaseRecylerViewHolder<T, ItemTextRowBinding> {

        RowHolder(ViewGroup parent) {
            super(parent, R.layout.item_text_row);
        }

        @Override
        protected void onBindViewHolder(int position, T bean) {
            mBinding.tvText.setText(textOf.text(bean));
            if (clickListener != null) {
                // The lambda captures the bean of this bind, so a recycled row reports the bean it
                // now shows.
                mBinding.tvText.setOnClickListener(v -> clickListener.onItemClick(bean));
            }
            if (longClickListener != null) {
                mBinding.tvText.setOnLongClickListener(v -> {
                    longClickListener.onItemClick(bean);
                    // Returning true consumes the long press, so a plain click is not fired as
                    // well.
                    return true;
                });
            }
        }
    }
}
