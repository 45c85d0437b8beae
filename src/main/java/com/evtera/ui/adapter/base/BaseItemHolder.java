/*
 * Wraps one RecyclerView row: createHolder inflates the layout, tags the row view with this
 * object, fills the ButterKnife fields, then wraps the view in a plain ViewHolder. The adapter
 * later finds this object again through that tag and calls bind, which records the item and then
 * hands it to the subclass's onBind. getItemView, getPosition and getContext need createHolder to
 * have run, and getItem needs a non-null item from bind; otherwise they throw
 * IllegalStateException.
 */
package com.evtera.ui.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseItemHolder<T> {

    private final int layoutRes;
    private RecyclerView.ViewHolder holder;
    private T item;

    public BaseItemHolder(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public RecyclerView.ViewHolder createHolder(ViewGroup parent) {
        final View itemView = LayoutInflater.from(parent.getContext())
                .inflate(layoutRes, parent, false);
        // BaseListAdapter.getHolder maps a ViewHolder back to this object through the tag, so the
        // tag must be set before any bind.
        itemView.setTag(this);
        ButterKnife.bind(this, itemView);

        onViewCreated(itemView);

        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is created; calling
        // createHolder again replaces the stored holder.
        holder = new RecyclerView.ViewHolder(itemView){

        };
        return holder;
    }

    protected void onViewCreated(final View itemView) {
    }

    protected String getString(final int res) {
        return getContext().getString(res);
    }

    protected String getString(int res, Object... formatArgs) {
        // A null varargs array falls back to the unformatted string.
        return formatArgs == null ? getString(res) : getContext().getString(res, formatArgs);
    }

    public final void bind(RecyclerView.ViewHolder holder, T item) {
        // The item is stored before onBind, so callbacks fired while onBind runs can already call
        // getItem.
        this.item = item;
        onBind(item);
    }

    protected abstract void onBind(T item);

    public View getItemView() {
        if (holder == null) {
            throw new IllegalStateException("Holder not initialized");
        }

        return holder.itemView;
    }

    public T getItem() {
        if (item == null) {
            throw new IllegalStateException("Holder not initialized");
        }
        return item;
    }

    public int getPosition() {
        if (holder == null) {
            throw new IllegalStateException("Holder not initialized");
        }
        // This is RecyclerView's adapter position, which can be NO_POSITION (-1) while the row has
        // no current position.
        return holder.getAdapterPosition();
    }

    public Context getContext() {
        return getItemView().getContext();
    }
}
