/*
 * Shows each item as a disabled bubble with the item's name, tinted along a gradient between two
 * resource colours according to the row's position.
 */
package com.evtera.ui.adapter.cat;

import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.CardView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindInt;
import butterknife.BindView;

import com.evtera.R;
import com.evtera.ui.adapter.base.BaseItemHolder;
import com.evtera.ui.adapter.base.BaseListAdapter;
import com.evtera.ui.model.Cat;

public class CatBubbleAdapter extends BaseListAdapter {

    @Override
    protected BaseItemHolder createItemHolder(int viewType) {
        return new CatHolder();
    }

    protected class CatHolder extends BaseItemHolder<Cat> {

        @BindView(R.id.text)
        TextView textTv;

        @BindView(R.id.bubble_container)
        CardView containerView;

        @BindColor(R.color.cat_color_min)
        int minCatColor;

        @BindColor(R.color.cat_color_max)
        int maxCatColor;

        @BindInt(R.integer.min_colors_in_gradient)
        int minColorsInGradient;

        public CatHolder() {
            super(R.layout.item_buble_cats);
        }

        @Override
        protected void onBind(Cat item) {
            getItemView().setEnabled(false);
            textTv.setText(item.getName());
            // bubble colour is blended by the item's position in the list
            final int itemCount = getItemCount();
            // The divisor is at least minColorsInGradient, so short lists use only the start of
            // the gradient. With 3 items and a minimum of 5, position 2 blends 2/5 = 0.4 toward
            // maxCatColor. With 10 items, position 9 gives 0.9, so the ratio stays below 1.
            final int min = itemCount < minColorsInGradient ? minColorsInGradient : itemCount;
            final float percent = (float)getPosition()/min;
            final int color = ColorUtils.blendARGB(minCatColor, maxCatColor, percent);
            containerView.setCardBackgroundColor(color);
        }
    }
}
