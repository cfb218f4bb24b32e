// Stand-in for IndexableRecyclerView's IndexableLayout (me.yokeyword:indexablerecyclerview): a
// RecyclerView of items grouped under title rows A-Z (then #), without the side index bar and its
// overlay.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Title rows scroll away with the list here; the library also keeps the current group's title
 * pinned at the top of the list.
 */
public class IndexableLayout extends FrameLayout {

    private static final int TYPE_TITLE = 0;
    private static final int TYPE_CONTENT = 1;

    private final RecyclerView recyclerView;
    /** Rows: a String title or an Item. */
    private final List<Object> rows = new ArrayList<>();
    private IndexableAdapter<IndexableEntity> adapter;

    private static class Item implements Comparable<Item> {
        final String letter;
        final String pinyin;
        /** Letter ("#" after "Z") then pinyin. */
        final String sortKey;
        final int originalPosition;
        final IndexableEntity entity;

        Item(IndexableEntity entity, int originalPosition) {
            this.entity = entity;
            this.originalPosition = originalPosition;
            String name = entity.getFieldIndexBy() == null ? "" : entity.getFieldIndexBy();
            pinyin = Pinyin.toPinyin(name, "").toUpperCase();
            char first = pinyin.isEmpty() ? '#' : pinyin.charAt(0);
            letter = first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
            sortKey = (letter.equals("#") ? "[" : letter) + pinyin;
        }

        @Override
        public int compareTo(Item o) {
            return sortKey.compareTo(o.sortKey);
        }
    }

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    /** This stand-in draws no letter overlay. */
    public void setOverlayStyle_MaterialDesign(int color) {
    }

    @SuppressWarnings("unchecked")
    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        this.adapter = (IndexableAdapter<IndexableEntity>) adapter;
        adapter.setObserver(this::rebuild);
        recyclerView.setAdapter(new RowAdapter());
        rebuild();
    }

    /**
     * Conversion to pinyin and sorting run on the calling thread here; the library does this work
     * on a background thread and posts the result back.
     */
    private void rebuild() {
        rows.clear();
        List<IndexableEntity> datas = adapter.getItems();
        if (datas != null) {
            List<Item> items = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                Item item = new Item(datas.get(i), i);
                item.entity.setFieldPinyinIndexBy(item.pinyin);
                items.add(item);
            }
            Collections.sort(items);
            String letter = null;
            for (Item item : items) {
                if (!item.letter.equals(letter)) {
                    letter = item.letter;
                    rows.add(letter);
                }
                rows.add(item);
            }
        }
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return rows.get(position) instanceof String ? TYPE_TITLE : TYPE_CONTENT;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_TITLE) {
                return adapter.onCreateTitleViewHolder(parent);
            }
            RecyclerView.ViewHolder holder = adapter.onCreateContentViewHolder(parent);
            holder.itemView.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && adapter.getOnItemContentClickListener() != null) {
                    Item item = (Item) rows.get(position);
                    adapter.getOnItemContentClickListener().onItemClick(v, item.originalPosition, position, item.entity);
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object row = rows.get(position);
            if (row instanceof String) {
                adapter.onBindTitleViewHolder(holder, (String) row);
            } else {
                adapter.onBindContentViewHolder(holder, ((Item) row).entity);
            }
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
