/*
 * Lists devices in a RecyclerView in two groups, those whose type equals the filter and the rest,
 * with a divider row between them when both groups are present. getSelectedDevices rebuilds the
 * matching set from the devices set on every call. getSectionOffset and isPartialSelection use
 * that set to map adapter positions, which count the divider, onto item indices. The mapping
 * expects the matching devices to sit at the front of the items, as reorderSelectedFirst arranges.
 */
package com.evtera.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.evtera.R;
import com.evtera.ui.adapter.base.BaseItemHolder;
import com.evtera.ui.adapter.base.BaseListAdapter;
import com.evtera.ui.model.EvteRaDevice;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DeviceListAdapter extends BaseListAdapter {

    private final Set<EvteRaDevice> devices;
    private final EvteRaDevice.DeviceType filter;
    private final OnDeviceSelectListener selectListener;
    private final OnDeviceDeleteListener deleteListener;
    private boolean editMode = false;

    public DeviceListAdapter(Set<EvteRaDevice> devices, EvteRaDevice.DeviceType filter,
                             OnDeviceSelectListener selectListener, OnDeviceDeleteListener deleteListener) {
        this.devices = devices;
        this.filter = filter;
        this.selectListener = selectListener;
        this.deleteListener = deleteListener;
    }

    // True at the position of the divider between matching and other devices.
    private boolean isPartialSelection(int selectedCount) {
        Set<EvteRaDevice> selectedDevices = getSelectedDevices();
        // Example: with 2 matching devices among 5 items this is true only for position 2, the
        // first row after them. With 0 or all 5 matching it is never true.
        return selectedDevices.size() == selectedCount
                && selectedDevices.size() != getItems().size()
                && !selectedDevices.isEmpty();
    }

    // Positions after the divider row are shifted by one.
    private int getSectionOffset(int selectedCount) {
        Set<EvteRaDevice> selectedDevices = getSelectedDevices();
        // With 2 matching devices, positions 0 to 2 get 0 and position 3 onward gets 1, so
        // position 3 reads item 2. An empty matching set never adds the shift.
        if (selectedCount > selectedDevices.size() && !selectedDevices.isEmpty()) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        // Adds one row for the divider when there are more items than matching devices and at
        // least one device matches: 5 items with 2 matching gives 6 rows.
        return super.getItemCount() + getSectionOffset(getItems().size());
    }

    @Override
    public int getItemViewType(int position) {
        // Shifts back past the divider before reading the item. At the divider position itself the
        // offset is still 0, so the item read there is the first non-matching one, which fails the
        // contains test and reaches the divider check.
        int itemPosition = position - getSectionOffset(position);
        EvteRaDevice item = (EvteRaDevice) getItems().get(itemPosition);
        if (getSelectedDevices().contains(item)) {
            return 0;
        } else if (isPartialSelection(position)) {
            return 3;
        } else {
            // Non-matching rows use the progress layout in edit mode and the not-found layout
            // otherwise.
            return editMode ? 1 : 2;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Maps the adapter position to an item index the same way, so the divider row is bound to
        // the first non-matching item, which DividerHolder ignores.
        super.onBindViewHolder(holder, position - getSectionOffset(position));
    }

    public void setEditMode(boolean newEditMode) {
        editMode = newEditMode;
    }

    public void reorderSelectedFirst() {
        List<EvteRaDevice> allDevices = (List<EvteRaDevice>) getItems();
        List<EvteRaDevice> restDevices = new ArrayList<>();
        Set<EvteRaDevice> selectedDevices = getSelectedDevices();

        for (EvteRaDevice evteRaDevice : allDevices) {
            if (!selectedDevices.contains(evteRaDevice)) {
                restDevices.add(evteRaDevice);
            }
        }
        // Matching devices come first, in the set's iteration order, which HashSet leaves
        // unspecified. The rest keep their list order. Matching devices from the devices set are
        // included even if they were not among the items.
        List<EvteRaDevice> reordedDevices = new ArrayList<>(selectedDevices);
        reordedDevices.addAll(restDevices);
        setItems(reordedDevices);
    }

    public Set<EvteRaDevice> getSelectedDevices() {
        Set<EvteRaDevice> selectedDevices = new HashSet<>();
        for (EvteRaDevice device : devices) {
            // Calls equals on filter, so filter must not be null.
            if (filter.equals(device.getDeviceType())) {
                selectedDevices.add(device);
            }
        }
        return selectedDevices;
    }

    @Override
    protected BaseItemHolder createItemHolder(int viewType) {
        switch (viewType) {
            case 0:
                return new DeviceHolder(R.layout.device_found_list_item);
            case 1:
                return new DeviceHolder(R.layout.device_progress_list_item);
            case 2:
                return new DeviceHolder(R.layout.device_not_found_list_item);
            case 3:
                return new DividerHolder();
            default:
                throw new IllegalArgumentException();
        }
    }

    class DeviceHolder extends BaseItemHolder<EvteRaDevice> {

        @BindView(R.id.item_name_tv)
        TextView deviceNameTextView;
        @BindView(R.id.item_invalid_schedule)
        View invalidScheduleIndicator;
        @BindView(R.id.item_device_container)
        View deviceItemContainerView;

        public DeviceHolder(int layout) {
            super(layout);
        }

        @Override
        protected void onBind(EvteRaDevice device) {
            deviceNameTextView.setText(device.getName());
            invalidScheduleIndicator.setVisibility(device.isSynced() ? View.GONE : View.VISIBLE);
        }

        @OnClick
        void onItemClick(View v) {
            // Clicks on non-matching rows do nothing.
            if (getSelectedDevices().contains(getItem())) {
                selectListener.onDeviceSelected(getItem());
            }
        }

        @OnLongClick
        boolean onItemLongClick(View v) {
            deleteListener.onDeviceDeleteListener(v.getContext(), getItem());
            // Returning true consumes the long press, so no click follows it.
            return true;
        }

    }

    class DividerHolder extends BaseItemHolder<Object> {

        public DividerHolder() {
            super(R.layout.device_divider_list_item);
        }

        @Override
        protected void onBind(Object o) {

        }

    }

    public interface OnDeviceSelectListener {

        void onDeviceSelected(EvteRaDevice device);

    }

    public interface OnDeviceDeleteListener {

        void onDeviceDeleteListener(Context context, EvteRaDevice device);

    }

}
