/*
 * Backs a RecyclerView with one untyped list whose rows come from BaseItemHolder objects.
 * onCreateViewHolder asks the subclass for a holder per view type and lets it inflate the row.
 * onBindViewHolder recovers that holder from the row view's tag and binds the item at that
 * position. The list passed in is kept by reference and getItems returns it as-is, so edits made
 * outside the mutators send no change notification.
 */
package com.evtera.ui.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List items;

    public BaseListAdapter() {
        this(new ArrayList());
    }

    public BaseListAdapter(final List items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final BaseItemHolder holder = createItemHolder(viewType);
        return holder.createHolder(parent);
    }

    protected abstract BaseItemHolder createItemHolder(final int viewType);

    protected <T extends BaseItemHolder> T getHolder(final RecyclerView.ViewHolder holder, final Class<T> holderClass) {
        final Object tagHolder = holder.itemView.getTag();
        // Throws ClassCastException when the tag is not an instance of holderClass.
        return (T) holderClass.cast(tagHolder);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BaseItemHolder<Object> itemHolder = getHolder(holder, BaseItemHolder.class);
        itemHolder.bind(holder, items.get(position));
    }

    public List getItems() {
        return items;
    }



    public void addItem(final Object item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    public void setItems(List nodes) {
        if (nodes == null) {
            nodes = new ArrayList();
        }
        // An empty adapter is filled through appendItems so that a range insertion is reported.
        // Otherwise the contents are replaced only when they differ, but a full refresh is sent
        // either way.
        if (items.isEmpty()) {
            appendItems(nodes);
        } else {
            if (!items.equals(nodes)) {
                items.clear();
                items.addAll(nodes);
            }
            notifyDataSetChanged();
        }
    }

    public void appendItems(final List nodes) {
        if (nodes.isEmpty()) {
            // Nothing is added, yet appending an empty list to an empty adapter still sends a full
            // refresh.
            if (items.isEmpty()) {
                notifyDataSetChanged();
            }
        } else {
            items.addAll(nodes);
            // Example: 3 items plus 2 new ones gives size 5, reported as 2 inserted starting at
            // index 3.
            notifyItemRangeInserted(items.size() - nodes.size(), nodes.size());
        }
    }

    public void removeItem(final Object item) {
        // An item not in the list gives index -1, and List.remove(-1) throws
        // IndexOutOfBoundsException.
        removeAt(getItems().indexOf(item));
    }

    public void removeAt(final int index) {
        items.remove(index);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

}
