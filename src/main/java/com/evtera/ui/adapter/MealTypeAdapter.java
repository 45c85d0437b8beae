/*
 * Shows meal types, with a swipeable row carrying edit and delete buttons for those in
 * CUSTOM_MEALS mode and a plain row for the rest. allMealTypes mirrors every list passed to
 * setItems. filter narrows the shown items in place, matching on each meal type's serial, and
 * restores the full list when the text is empty. onBind compares each row with the selected meal
 * type to pick the radio icon, and a root click sets that selection before the select listener is
 * told.
 */
package com.evtera.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestManager;
import com.evtera.R;
import com.evtera.logging.TextMatcher;
import com.evtera.b.b.common.ResourceType;
import com.evtera.ui.adapter.base.BaseItemHolder;
import com.evtera.ui.adapter.base.BaseListAdapter;
import com.evtera.ui.fragment.home.feeder.schedule.meal.DrawableBackgroundListener;
import com.evtera.ui.model.DeviceSettings;
import com.chauthai.swipereveallayout.SwipeRevealLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MealTypeAdapter extends BaseListAdapter {

    private final OnMealTypeSelectListener mealTypeListener;
    private final OnMealEditListener editListener;
    private final RequestManager requestManager;
    private final OnMealDeleteListener deleteListener;
    /**
     * Unfiltered copy of the items. filter reads from it, and it changes only in setItems and
     * removeMealType.
     */
    private final List<DeviceSettings> allMealTypes = new ArrayList<>();
    private DeviceSettings selectedMealType;

    public MealTypeAdapter(RequestManager requestManager,OnMealTypeSelectListener mealTypeListener,
                           OnMealEditListener editListener, OnMealDeleteListener deleteListener) {
        this.requestManager = requestManager;
        this.mealTypeListener = mealTypeListener;
        this.editListener = editListener;
        this.deleteListener = deleteListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Matches createItemHolder: 1 selects the swipeable custom layout and 0 the plain one.
        if (ResourceType.CUSTOM_MEALS.equals(((DeviceSettings) getItems().get(position)).getMode())) {
            return 1;
        }
        return 0;
    }

    public void setSelectedMealType(DeviceSettings mealType) {
        this.selectedMealType = mealType;
    }

    /**
     * Drops a deleted meal type from the full list too, so clearing the filter does not bring it
     * back.
     */
    public void removeMealType(DeviceSettings mealType) {
        allMealTypes.remove(mealType);
    }

    public void filter(String filterText) {
        if (TextUtils.isEmpty(filterText)) {
            // A copy is passed because setItems clears allMealTypes before refilling it from the
            // items; handing it allMealTypes itself could leave both empty.
            setItems(new ArrayList<>(allMealTypes));
        } else {

            // Filters in place without calling setItems, so allMealTypes keeps the full list.
            getItems().clear();
            for (DeviceSettings mealType : allMealTypes) {
                // Matches on the serial, which onBind also shows as the title. The third argument
                // is a regular expression of punctuation, symbol and space characters.
                boolean matchedByName = TextMatcher.matchesAllTokens(filterText, mealType.getSerial(),
                        "\u00ae|\u24c7|\\.|\u2122|\\,|\u00a9|\\(|\\)|\\{|\\}|\\<|\\>|\\[|\\]|-|_|\\\\|/| ");

                if (matchedByName) {
                    getItems().add(mealType);
                }
            }

        }

        notifyDataSetChanged();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setItems(List items) {
        super.setItems(items);
        // A null list is still handed to the base class but leaves allMealTypes unchanged.
        if (items != null) {
            allMealTypes.clear();
            // Copies from getItems() after the base class has stored the list.
            allMealTypes.addAll((List<DeviceSettings>)getItems());
        }
    }

    @Override
    protected BaseItemHolder createItemHolder(int viewType) {
        if (viewType == 1) {
            return new CustomMealTypeHolder(R.layout.food_custom_recycler_item);
        } else {
            return new MealTypeHolder(R.layout.food_recycler_item);
        }
    }

    class CustomMealTypeHolder extends MealTypeHolder {

        @BindView(R.id.swipe_layout)
        SwipeRevealLayout swipeLayout;

        public CustomMealTypeHolder(int layout) {
            super(layout);
        }

        @OnClick
        void onOpenEditMealLayoutClick() {
            if (swipeLayout.b()) {
                swipeLayout.a(true);
            }
        }

        @OnClick
        void onEditMealClick(View v) {
            swipeLayout.b(true);
            editListener.onEditClick(v.getContext(), getItem());
        }

        @OnClick
        void onOpenEditMealLayoutBtn(View v) {
            swipeLayout.b(true);
            deleteListener.onDeleteClick(v.getContext(), getItem());
        }

    }

    class MealTypeHolder extends BaseItemHolder<DeviceSettings> {

        /**
         * One options object per holder: fit-centred, with the feed drawable shown both while
         * loading and on error.
         */
        private final RequestOptions requestOptions = new RequestOptions().fitCenter()
                .placeholder(R.drawable.feed)
                .error(R.drawable.feed);
        @BindView(R.id.food_picture_iv)
        ImageView photoIv;
        @BindView(R.id.food_title)
        TextView titleTv;
        @BindView(R.id.food_description)
        TextView descriptionTv;
        @BindView(R.id.food_action_icon_iv)
        ImageView foodIndicatorIv;

        public MealTypeHolder(int layout) {
            super(layout);
        }

        @Override
        protected void onBind(DeviceSettings mealType) {
            titleTv.setText(mealType.getSerial());
            descriptionTv.setText(mealType.getFirmware());
            // TextUtils.isEmpty also treats null as empty, so a missing firmware hides the
            // description.
            descriptionTv.setVisibility(TextUtils.isEmpty(mealType.getFirmware()) ? View.GONE : View.VISIBLE);
            // Objects.equals tolerates a null selection, in which case every row shows the
            // inactive icon.
            final int iconResId = Objects.equals(mealType, selectedMealType) ? R.drawable.radio_button_active : R.drawable.radio_button;
            foodIndicatorIv.setImageResource(iconResId);
            photoIv.setBackgroundResource(R.drawable.rect_border_gray);
            // An empty model clears any earlier load of a recycled row and shows the static drawable.
            if (TextUtils.isEmpty(mealType.getModel())) {
                requestManager.clear(photoIv);
                photoIv.setImageResource(R.drawable.feed);
            } else {
                // Glide's into() cancels any earlier request aimed at photoIv, so a recycled row
                // does not end up showing the previous row's image.
                requestManager.load(mealType.getModel())
                        .apply(requestOptions)
                        .listener(new DrawableBackgroundListener(photoIv))
                        .into(photoIv);
            }
        }

        @OnClick
        void onRootViewClick() {
            // The selection is stored before the listener runs, so a rebind that the listener
            // triggers shows the new radio state.
            selectedMealType = getItem();
            mealTypeListener.onMealTypeSelected(getItem());
        }

    }

    public interface OnMealTypeSelectListener {

        void onMealTypeSelected(DeviceSettings mealType);

    }

    public interface OnMealEditListener {

        void onEditClick(Context context, DeviceSettings mealType);

    }

    public interface OnMealDeleteListener {

        void onDeleteClick(Context context, DeviceSettings mealType);

    }

}
