/*
 * Shows each day string in a coloured bubble, using a single holder type for every row.
 */
package com.evtera.ui.adapter;

import android.support.v7.widget.CardView;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;

import com.evtera.R;
import com.evtera.ui.adapter.base.BaseItemHolder;
import com.evtera.ui.adapter.base.BaseListAdapter;

public class FeederDaysAdapter extends BaseListAdapter {

    @Override
    protected BaseItemHolder createItemHolder(int viewType) {
        return new DayHolder();
    }

    protected class DayHolder extends BaseItemHolder<String> {

        @BindView(R.id.bubble_container)
        CardView containerView;
        @BindView(R.id.text)
        TextView textTv;
        @BindArray(R.array.day_colors)
        int[] dayColors;

        public DayHolder() {
            super(R.layout.day_colorful_bubble_recycler_item);
        }

        @Override
        protected void onBind(String day) {
            textTv.setText(day);
            // The colour is picked by the holder's position, so day_colors needs at least as many
            // entries as there are rows. A position past its end throws
            // ArrayIndexOutOfBoundsException.
            containerView.setCardBackgroundColor(dayColors[getPosition()]);
        }

    }

}
