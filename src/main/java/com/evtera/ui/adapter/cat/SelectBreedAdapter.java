/*
 * Lists DeviceInfo items as selectable rows with a radio-style indicator, tracking the chosen one
 * by serial number in selectedBreed. setSelectedBreed sets that value from outside, and a row
 * click sets it from inside before notifying OnBreedSelectedListener. Rows pick the active or
 * inactive indicator when they are bound.
 */
package com.evtera.ui.adapter.cat;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestManager;
import com.evtera.R;
import com.evtera.ui.adapter.base.BaseItemHolder;
import com.evtera.ui.adapter.base.BaseListAdapter;
import com.evtera.ui.model.DeviceInfo;

import java.util.Objects;

public class SelectBreedAdapter extends BaseListAdapter {

    private final RequestManager requestManager;
    private final OnBreedSelectedListener listener;

    private String selectedBreed;

    public SelectBreedAdapter(RequestManager requestManager, OnBreedSelectedListener listener) {
        this.requestManager = requestManager;
        this.listener = listener;
    }

    public void setSelectedBreed(String selectedBreed) {
        this.selectedBreed = selectedBreed;
    }

    @Override
    protected BaseItemHolder createItemHolder(int viewType) {
        return new BreedHolder();
    }

    protected class BreedHolder extends BaseItemHolder<DeviceInfo> {

        @BindView(R.id.breed_icon_iv)
        ImageView photoIv;

        @BindView(R.id.breed_name_tv)
        TextView nameTextView;

        @BindView(R.id.breed_selected_indicator_iv)
        ImageView breedIndicatorIv;

        private final RequestOptions requestOptions = new RequestOptions().fitCenter()
                .placeholder(R.drawable.cat_placeholder)
                .error(R.drawable.cat_placeholder);

        public BreedHolder() {
            super(R.layout.breed_recycler_item);
        }

        @Override
        protected void onBind(DeviceInfo item) {
            nameTextView.setText(item.getFirmwareVersion());

            final int res;
            // Objects.equals treats two nulls as equal, so while no selection is set, a row whose
            // serial number is null shows the active indicator.
            if (Objects.equals(item.getSerialNumber(), selectedBreed)) {
                res = R.drawable.radio_button_active;
            } else {
                res = R.drawable.radio_button;
            }
            breedIndicatorIv.setImageResource(res);

            // The value of item.getModel() is the image source handed to Glide. The placeholder
            // shows while loading and on failure, and the image is scaled with fitCenter.
            requestManager
                    .load(item.getModel())
                    .apply(requestOptions)
                    .into(photoIv);
        }

        @OnClick
        void onItemClick() {
            // The selection is stored before the listener runs, so a rebind triggered by the
            // listener already shows this row as active.
            selectedBreed = getItem().getSerialNumber();
            listener.onBreedSelected(getItem());
        }
    }

    public interface OnBreedSelectedListener {
        void onBreedSelected(final DeviceInfo breed);
    }
}
