/*
 * Keeps a RecyclerView and a placeholder view in step with whether the adapter has any items,
 * checking again on creation and after whole-data changes, inserts and removals. An optional
 * SwipeRefreshLayout keeps the placeholder hidden while a refresh is running.
 */
package com.evtera.ui.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class EmptyStateObserver extends RecyclerView.AdapterDataObserver {
	private final RecyclerView recyclerView;
	private final View emptyView;
	private final SwipeRefreshLayout refreshLayout;

	public EmptyStateObserver(RecyclerView recyclerView, View emptyView, SwipeRefreshLayout refreshLayout) {
		this.recyclerView = recyclerView;
		this.emptyView = emptyView;
		this.refreshLayout = refreshLayout;
		updateEmptyState();
	}

	/**
	 * Does nothing until both a placeholder and an adapter exist. When the list is empty during a
	 * refresh, it first hides the list and then setEmptyState(false) shows it again, so the list
	 * stays visible and the placeholder stays hidden.
	 */
	private void updateEmptyState() {
		if (null != emptyView && recyclerView.getAdapter() != null) {
			boolean emptyViewVisible = isEmpty();
			recyclerView.setVisibility(emptyViewVisible ? View.GONE : View.VISIBLE);

			boolean isRefreshing = refreshLayout != null ? refreshLayout.isRefreshing() : false;

			setEmptyState(emptyViewVisible && !isRefreshing);
		}
	}

	@Override
	public void onChanged() {
		updateEmptyState();
	}

	@Override
	public void onItemRangeInserted(int positionStart, int itemCount) {
		updateEmptyState();
	}

	@Override
	public void onItemRangeRemoved(int fromPosition, int itemCount) {
		updateEmptyState();
	}

	/**
	 * Assumes an adapter is set, which updateEmptyState checks before calling this.
	 */
	protected boolean isEmpty() {
		return recyclerView.getAdapter().getItemCount() == 0;
	}

	public void setEmptyState(boolean isEmpty) {
		recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);

		if (null != emptyView) {
			emptyView.setVisibility(isEmpty && (refreshLayout == null || !refreshLayout.isRefreshing()) ? View.VISIBLE
					: View.GONE);
		}
	}
}
