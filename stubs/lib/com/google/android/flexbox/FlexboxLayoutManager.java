// Stand-in for flexbox-layout's FlexboxLayoutManager (com.google.android.flexbox), which no
// registry serves here. A layout manager for the support RecyclerView that places the items in a
// row from the start edge and wraps to a new line when the next item does not fit. Called by the
// shrunk names of the app's build: b(int) = setFlexDirection, l(int) = setJustifyContent (only
// row direction and start justification are laid out).
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class FlexboxLayoutManager extends RecyclerView.LayoutManager {
    private int flexDirection = FlexDirection.ROW;
    private int justifyContent;

    public FlexboxLayoutManager(Context context) {
    }

    /**
     * setFlexDirection.
     */
    public void b(int flexDirection) {
        this.flexDirection = flexDirection;
        requestLayout();
    }

    /**
     * setJustifyContent.
     */
    public void l(int justifyContent) {
        this.justifyContent = justifyContent;
        requestLayout();
    }

    public void setFlexDirection(int flexDirection) {
        b(flexDirection);
    }

    public void setJustifyContent(int justifyContent) {
        l(justifyContent);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int position = 0; position < state.getItemCount(); position++) {
            View child = recycler.getViewForPosition(position);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int width = getDecoratedMeasuredWidth(child) + params.leftMargin + params.rightMargin;
            int height = getDecoratedMeasuredHeight(child) + params.topMargin + params.bottomMargin;
            // Wrap to the next line when this item would pass the end edge (unless it is the
            // first item of its line).
            if (x > left && x + width > right) {
                x = left;
                y += lineHeight;
                lineHeight = 0;
            }
            layoutDecorated(child, x + params.leftMargin, y + params.topMargin,
                    x + params.leftMargin + getDecoratedMeasuredWidth(child),
                    y + params.topMargin + getDecoratedMeasuredHeight(child));
            x += width;
            lineHeight = Math.max(lineHeight, height);
        }
    }
}
