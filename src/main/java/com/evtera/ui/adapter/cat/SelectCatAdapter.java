/*
 * Lists cats with checkboxes and keeps the checked ones in selectedCats. The set survives row
 * recycling because each row reads its checkbox state from it when bound. A checkbox change adds
 * or removes the bound cat and then notifies the OnCatCheckedChangedListener. A cat whose device
 * differs from associatedId shows the device it belongs to instead of a checkbox.
 */
package com.evtera.ui.adapter.cat;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestManager;
import com.evtera.R;
import com.evtera.ui.adapter.base.BaseItemHolder;
import com.evtera.ui.adapter.base.BaseListAdapter;
import com.evtera.ui.model.Cat;
import com.evtera.ui.model.EvteRaDevice;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public class SelectCatAdapter extends BaseListAdapter {

    private final RequestManager requestManager;
    private final OnCatCheckedChangedListener listener;
    /**
     * Membership depends on Cat's equals and hashCode. getSelectedCats returns this same set, so
     * callers see later changes, and their edits reach the rows on the next bind.
     */
    private final Set<Cat> selectedCats = new HashSet<>();
    private String associatedId;

    public interface OnCatCheckedChangedListener {
        void onCatCheckedChanged();
    }

    public SelectCatAdapter(RequestManager requestManager, OnCatCheckedChangedListener listener) {
        this.requestManager = requestManager;
        this.listener = listener;
    }

    public void setAssociatedId(String associatedId) {
        // Takes effect only for rows bound afterwards; no refresh is sent here.
        this.associatedId = associatedId;
    }

    public void setSelectedCats(Set<Cat> cats) {
        selectedCats.clear();
        // cats must not be null, because HashSet.addAll throws NullPointerException for it. The
        // set is copied, then every row is rebound.
        selectedCats.addAll(cats);
        notifyDataSetChanged();
    }

    public Set<Cat> getSelectedCats() {
        return selectedCats;
    }

    @Override
    protected BaseItemHolder createItemHolder(int viewType) {
        return new SelectableCatHolder();
    }


    protected class SelectableCatHolder extends BaseItemHolder<Cat> {

        @BindView(R.id.cat_picture_iv)
        ImageView pictureIv;

        @BindView(R.id.cat_name_tv)
        TextView nameTv;

        @BindView(R.id.cat_cb)
        CheckBox selectedCb;

        @BindView(R.id.cat_related_to_tv)
        TextView catRelatedToTv;

        private final RequestOptions requestOptions = new RequestOptions().fitCenter()
                .transform(new CircleCrop())
                .placeholder(R.drawable.cat_placeholder)
                .error(R.drawable.cat_placeholder);

        public SelectableCatHolder() {
            super(R.layout.selectable_cat_recycler_item);
        }

        @Override
        protected void onBind(Cat item) {
            // If this changes the checkbox state, the checked-change callback runs. Since the
            // value comes from selectedCats, the add or remove there leaves the set as it is, but
            // the listener is still notified.
            selectedCb.setChecked(selectedCats.contains(item));

            nameTv.setText(item.getName());

            String catPictureUrl = item.getPictureUrl();
            if (TextUtils.isEmpty(catPictureUrl)) {
                requestManager.clear(pictureIv);
                pictureIv.setImageResource(R.drawable.cat_placeholder);
            } else {
                requestManager
                        .load(catPictureUrl)
                        .apply(requestOptions)
                        .into(pictureIv);
            }

            // A cat with no device, or with the device whose id equals associatedId, stays
            // selectable. Any other device hides the checkbox and names that device instead.
            final EvteRaDevice evteRaDevice = item.getDevice();
            if (evteRaDevice == null) {
                selectedCb.setVisibility(View.VISIBLE);
                catRelatedToTv.setVisibility(View.GONE);
            } else if (Objects.equals(associatedId, evteRaDevice.getId())) {
                selectedCb.setVisibility(View.VISIBLE);
                catRelatedToTv.setVisibility(View.GONE);
            } else {
                selectedCb.setVisibility(View.GONE);
                catRelatedToTv.setVisibility(View.VISIBLE);
                final String text = getContext().getString(R.string.select_cat_associated_with_format,
                        evteRaDevice.getName());
                catRelatedToTv.setText(text);
            }
        }

        @OnCheckedChanged
        void onCatCheckedChanged(final boolean isChecked) {
            if (isChecked) {
                selectedCats.add(getItem());
            } else {
                selectedCats.remove(getItem());
            }
            listener.onCatCheckedChanged();
        }
    }
}
