package com.branedex.dadaodriver.menu.adapter;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.branedex.common.ui.adapter.BaseRecyclerViewAdapter;
import com.branedex.common.ui.adapter.BaseRecylerViewHolder;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.databinding.ItemTextRowBinding;

/**
 * List of one-text rows (car models, cars, balance movements, messages); the text of a row comes
 * from its bean, taps and long presses report the bean.
 */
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

    @NonNull
    @Override
    public BaseRecylerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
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
                mBinding.tvText.setOnClickListener(v -> clickListener.onItemClick(bean));
            }
            if (longClickListener != null) {
                mBinding.tvText.setOnLongClickListener(v -> {
                    longClickListener.onItemClick(bean);
                    return true;
                });
            }
        }
    }
}
