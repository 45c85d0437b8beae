/*
 * Lists cats with photo, name, breed, gender, age and weight, and reports a tapped row's cat to
 * the OnCatSelectedListener given at construction. Every row holder uses the adapter's Glide
 * RequestManager for its photo. On a click, the holder reads its cat through
 * BaseItemHolder.getItem.
 */
package com.evtera.ui.adapter.cat;

import android.content.res.Resources;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestManager;
import com.evtera.R;
import com.evtera.ui.adapter.base.BaseItemHolder;
import com.evtera.ui.adapter.base.BaseListAdapter;
import com.evtera.ui.model.Cat;

public class CatDetailsAdapter extends BaseListAdapter {

    private final RequestManager requestManager;
    private final OnCatSelectedListener listener;

    public CatDetailsAdapter(RequestManager requestManager, OnCatSelectedListener listener) {
        this.requestManager = requestManager;
        this.listener = listener;
    }

    @Override
    protected BaseItemHolder createItemHolder(int viewType) {
        return new CatHolder();
    }

    protected class CatHolder extends BaseItemHolder<Cat> {

        @BindView(R.id.cat_icon_iv)
        ImageView photoIv;

        @BindView(R.id.cat_name_tv)
        TextView nameTextView;

        @BindView(R.id.cat_breed_tv)
        TextView breedTextView;

        @BindView(R.id.cat_gender_tv)
        TextView genderTextView;

        @BindView(R.id.cat_age_tv)
        TextView ageTextView;

        @BindView(R.id.cat_weight_tv)
        TextView wightTextView;

        /**
         * Per-holder Glide options: the photo is scaled to fit inside the view, and the
         * placeholder drawable shows while loading and when loading fails.
         */
        private final RequestOptions requestOptions = new RequestOptions().centerInside()
                .placeholder(R.drawable.cat_placeholder)
                .error(R.drawable.cat_placeholder);

        public CatHolder() {
            super(R.layout.item_cats_recycler);
        }

        @Override
        protected void onBind(Cat item) {
            final Resources res = getContext().getResources();

            nameTextView.setText(item.getName());
            breedTextView.setText(item.getBreedName());
            // With a null gender the view is cleared.
            if (item.getGender() != null) {
                genderTextView.setText(item.getGender().getLabelResId());
            } else {
                genderTextView.setText("");
            }
            // The age serves both as the plural quantity that picks the string variant and as its
            // format argument.
            ageTextView.setText(res.getQuantityString(R.plurals.years_old, item.getAge(),
                    item.getAge()));
            wightTextView.setText(getString(R.string.weight_kg_format, item.getWeight()));

            final String pictureUrl = item.getPictureUrl();
            if (TextUtils.isEmpty(pictureUrl)) {
                // Clearing first cancels any request still pending for this recycled view, so that
                // request cannot later replace the placeholder set next.
                requestManager.clear(photoIv);
                photoIv.setImageResource(R.drawable.cat_placeholder);
            } else {
                requestManager
                        .load(pictureUrl)
                        .apply(requestOptions)
                        .into(photoIv);
            }
        }

        @OnClick
        void onCatSelected() {
            // Reads the last bound item; getItem throws IllegalStateException if the row was never
            // bound.
            listener.onCatSelected(getItem());
        }
    }

    public interface OnCatSelectedListener {
        void onCatSelected(final Cat cat);
    }
}
