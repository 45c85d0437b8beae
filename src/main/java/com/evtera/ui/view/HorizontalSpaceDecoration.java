/*
 * Adds horizontal gaps between the items of a RecyclerView laid out by a LinearLayoutManager. The
 * gap is read once, in pixels, from a dimension resource. Any other layout manager makes
 * getItemOffsets throw.
 */
package com.evtera.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HorizontalSpaceDecoration extends RecyclerView.ItemDecoration {

	private final int spacing;

	public HorizontalSpaceDecoration(Context context, int resourceId) {
		spacing = context.getResources().getDimensionPixelSize(resourceId);
	}

	private void applyOffsets(Rect outRect, View view, RecyclerView linearRecyclerView,
			LinearLayoutManager linearLayoutManager, RecyclerView.State state) {
		int itemPos = linearRecyclerView.getChildAdapterPosition(view);

		if (itemPos == 0) {
			outRect.left = spacing;
		}

		// Every adapter position from 0 to count minus one passes this test, so each item gets a
		// right gap and only the first also gets a left one. With 3 items and 8px, the left and
		// right offsets are 8 and 8, 0 and 8, then 0 and 8.
		if (itemPos < linearRecyclerView.getAdapter().getItemCount()) {
			outRect.right = spacing;
		}
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

		if (layoutManager instanceof LinearLayoutManager) {
			applyOffsets(outRect, view, parent, ((LinearLayoutManager) layoutManager), state);
		} else {
			throw new IllegalStateException("Unsupported LayoutManager");
		}
	}
}
