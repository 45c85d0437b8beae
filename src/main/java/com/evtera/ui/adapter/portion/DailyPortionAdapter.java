/*
 * Shows one row per cat, each with its daily portion, its name and plus and minus controls. A tap
 * changes the Cat's daily portion in place by the step from PortionSettingsRepository, staying
 * within the per-cat minimum and maximum. It then redraws that row and calls
 * UpdateListener.update. The owner can then read fresh totals through getTotalPortions and
 * getTotalWeight, which hand the current items to TotalCalculator.
 */
package com.evtera.ui.adapter.portion;

import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtera.R;
import com.evtera.logging.DecimalCompare;
import com.evtera.logging.TotalCalculator;
import com.evtera.repository.local.PortionSettingsRepository;
import com.evtera.ui.adapter.base.BaseItemHolder;
import com.evtera.ui.adapter.base.BaseListAdapter;
import com.evtera.ui.model.Cat;

public class DailyPortionAdapter extends BaseListAdapter {

    private final PortionSettingsRepository settings;
    private final UpdateListener listener;
    private final TotalCalculator calculator;

    public DailyPortionAdapter(UpdateListener listener, PortionSettingsRepository settings, TotalCalculator calculator) {
        super();
        this.listener = listener;
        this.settings = settings;
        this.calculator = calculator;
    }

    public double getTotalPortions() {
        return calculator.roundedTotal(getItems());
    }

    public double getTotalWeight() {
        return calculator.unitCount(getItems());
    }

    @Override
    protected BaseItemHolder createItemHolder(int type) {
        return new DailyPortionHolder();
    }

    public class DailyPortionHolder extends BaseItemHolder<Cat> {
        @BindView(R.id.daily_portion_value)
        TextView portionValueTv;
        @BindView(R.id.daily_portion_name)
        TextView dailyPortionNameTv;

        DailyPortionHolder() {
            super(R.layout.daily_portion_item);
        }

        @Override
        protected void onBind(Cat cat) {
            portionValueTv.setText(getString(R.string.daily_portion_unit_pattern, getItem().getDailyPortion()));
            dailyPortionNameTv.setText(getItem().getName());
        }

        @OnClick
        void minus() {
            // The step is applied only while the current value is strictly above the minimum. For
            // example, with a minimum of 0.5 and a step of 0.5, a portion of 1.0 becomes 0.5 and a
            // further tap does nothing.
            if (DecimalCompare.isGreater(getItem().getDailyPortion(), settings.getMinDailyPortionPerCat())) {
                getItem().setDailyPortion(getItem().getDailyPortion() - settings.getDailyPortionValueStep());
                // The row is rebound first so its text shows the new value, and update runs
                // afterwards so listeners see the changed portion.
                onBind(getItem());
                listener.update();
            }
        }

        @OnClick
        void plus() {
            // Mirrors minus: the step is added only while the current value is strictly below the
            // maximum.
            if (DecimalCompare.isLess(getItem().getDailyPortion(), settings.getMaxDailyPortionPerCat())) {
                getItem().setDailyPortion(getItem().getDailyPortion() + settings.getDailyPortionValueStep());
                onBind(getItem());
                listener.update();
            } else if (DailyPortionAdapter.this.getItems().isEmpty()) {
                Toast.makeText(getContext(), R.string.schedule_feeding_assign_cats_to_feeder, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public interface UpdateListener {
        void update();
    }
}
