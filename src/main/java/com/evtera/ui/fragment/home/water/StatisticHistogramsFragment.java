/*
 * Shows one bar chart of a device's readings for a single RegularityPeriod. The period name,
 * device uuid and device-type ordinal travel in the fragment arguments. onViewCreated reads them
 * to log the screen, set the title by device type and start loadHistogram. Loading shows the
 * progress bar and asks ChartDataLoader for that period and uuid, then passes the readings to
 * renderHistogram or the error to handleError; clicking the try-again text reloads. Each of the
 * three show/hide helpers sets both the progress and try-again visibility.
 */
package com.evtera.ui.fragment.home.water;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import com.evtera.R;
import com.evtera.statistics.ChartDataLoader;
import com.evtera.di.AppInjector;
import com.evtera.logging.AppLogger;
import com.evtera.ui.fragment.BaseFragment;
import com.evtera.ui.model.EvteRaDevice;
import com.evtera.ui.model.Reading;
import com.evtera.ui.model.RegularityPeriod;
import com.db.chart.view.BarChartView;

import java.util.Collection;

public class StatisticHistogramsFragment extends BaseFragment {

    private static final String HISTOGRAM_PERIOD_ARG = "histogram_period_arg";
    private static final String DEVICE_UUID_ARG = "device_uuid_arg";
    private static final String DEVICE_TYPE_ORDINAL_ARG = "device_type_ordinal_arg";

    private final AppLogger tracker = new AppLogger(AppLogger.LogSource.UI_FRAGMENT, this);

    /**
     * Stores the period by enum name and the device type by ordinal, so getPeriod and
     * getDeviceType can rebuild them. The ordinal ties stored arguments to the enum's declaration
     * order.
     */
    public static StatisticHistogramsFragment newInstance(RegularityPeriod period, EvteRaDevice device) {
        Bundle args = new Bundle();
        args.putString(HISTOGRAM_PERIOD_ARG, period.name());
        args.putString(DEVICE_UUID_ARG, device.getUuid());
        args.putInt(DEVICE_TYPE_ORDINAL_ARG, device.getDeviceType()
                .ordinal());

        StatisticHistogramsFragment fragment = new StatisticHistogramsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @BindView(R.id.bar_chart_view)
    BarChartView barChartView;
    @BindView(R.id.try_again_tv)
    TextView tryAgainTv;
    @BindView(R.id.histogram_page_title_tv)
    TextView histogramTitleTv;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindColor(R.color.colorPrimary)
    int barColor;
    @BindDimen(R.dimen.histogram_stroke_size)
    float histogramStrokeSize;
    @BindColor(R.color.light_grey)
    int histogramStrokeColor;

    ChartDataLoader histogramRepository;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.histogram_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tracker.sendToRemote(view.getContext(), "Screen - Statistic - " + getString(getPeriod().getHydrationLabelRes()));
        bindHistogramTitle(getPeriod());
        loadHistogram();
    }

    private void bindHistogramTitle(RegularityPeriod period) {
        // Water devices get the hydration label and feeders the meal label; any other type,
        // including NONE, hides the title.
        switch (getDeviceType()) {
            case WATER_DEVICE:
                histogramTitleTv.setText(period.getHydrationLabelRes());
                histogramTitleTv.setVisibility(View.VISIBLE);
                break;
            case FEEDER:
                histogramTitleTv.setText(period.getMealLabelRes());
                histogramTitleTv.setVisibility(View.VISIBLE);
                break;
            default:
                histogramTitleTv.setVisibility(View.GONE);
        }
    }

    private void renderHistogram(Collection<Reading> readings) {
        // Hides both progress and try-again first, so a retry that succeeds leaves no error text
        // behind.
        hideLoading();

        final com.db.chart.model.BarSet barSet = new com.db.chart.model.BarSet();

        // Starts at 1, so empty data still gives a 0..1 axis rather than a zero-height one.
        int maxValue = 1;

        // Hour-of-day values are plotted as they are. Other periods are divided by 60, so an end
        // value of 150 becomes a 2.5 bar and maxValue rounds up to 3.
        if (getPeriod() == RegularityPeriod.HOUR_OF_DAY) {
            for (Reading reading : readings) {
                com.db.chart.model.Bar bar = new com.db.chart.model.Bar(reading.getText(), reading.getEndValue());
                maxValue = Math.max(maxValue, reading.getEndValue());
                bar.setColor(barColor);
                barSet.addBar(bar);
            }
        } else {
            for (Reading reading : readings) {
                float value = reading.getEndValue() / 60f;
                com.db.chart.model.Bar bar = new com.db.chart.model.Bar(reading.getText(), value);
                maxValue = (int) Math.ceil(Math.max(maxValue, value));
                bar.setColor(barColor);
                barSet.addBar(bar);
            }
        }

        barChartView.addData(barSet);
        barChartView.setYAxis(false);
        barChartView.setXAxis(false);

        Paint gridPaint = new Paint();
        gridPaint.setColor(histogramStrokeColor);
        gridPaint.setStrokeWidth(histogramStrokeSize);

        // Below 10 the axis runs 0..maxValue in steps of 1, with one grid row per unit. From 10
        // up, maxValue is rounded up to a multiple of 10: 23 gives maxValueRounded 3, an axis of
        // 0..30 with step 3 and 10 grid rows, and 40 gives 0..40 with step 4. Grid columns follow
        // the number of readings.
        if (maxValue < 10) {
            barChartView.setAxisBorderValues(0, maxValue, 1);
            barChartView.setGrid(com.db.chart.view.ChartView.GridType.FULL, maxValue, readings.size(), gridPaint);
        } else {
            int maxValueRounded = maxValue / 10;
            if (maxValue % 10 != 0) {
                maxValueRounded++;
            }
            barChartView.setAxisBorderValues(0, maxValueRounded * 10, maxValueRounded);
            barChartView.setGrid(com.db.chart.view.ChartView.GridType.FULL, 10, readings.size(), gridPaint);
        }

        barChartView.show();
    }

    private EvteRaDevice.DeviceType getDeviceType() {
        if (getArguments() != null) {
            // Bundle.getInt returns 0 for a missing key, so arguments without the ordinal yield
            // the first DeviceType constant; an ordinal past the end throws
            // ArrayIndexOutOfBoundsException.
            int ordinal = getArguments().getInt(DEVICE_TYPE_ORDINAL_ARG);
            return EvteRaDevice.DeviceType.values()[ordinal];
        } else {
            return EvteRaDevice.DeviceType.NONE;
        }
    }

    @Override
    protected void inject(AppInjector injector) {
        super.inject(injector);

        injector.inject(this);
    }

    @OnClick(R.id.try_again_tv)
    void onTryAgain() {
        loadHistogram();
    }

    @Override
    public void handleError(Throwable throwable) {
        // The try-again view is shown even when the fragment is detached; only the remote report
        // needs a context.
        tracker.verbose(throwable);

        showError();

        if (getContext() != null) {
            tracker.sendToRemote(getContext(), "Error - Statistic Histograms (try again) - " + throwable.getMessage());
        }
    }

    private void showError() {
        progressBar.setVisibility(View.GONE);
        tryAgainTv.setVisibility(View.VISIBLE);
    }

    private void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        tryAgainTv.setVisibility(View.GONE);
    }

    private void hideLoading() {
        progressBar.setVisibility(View.GONE);
        tryAgainTv.setVisibility(View.GONE);
    }

    private RegularityPeriod getPeriod() {
        Bundle args = getArguments();

        if (args != null && args.containsKey(HISTOGRAM_PERIOD_ARG)) {
            // Enum.valueOf throws IllegalArgumentException for a name that no constant has;
            // missing arguments or a missing key throw UnsupportedOperationException below.
            return RegularityPeriod.valueOf(
                    args.getString(HISTOGRAM_PERIOD_ARG)
            );
        }

        throw new UnsupportedOperationException();
    }

    private String getDeviceUuid() {
        Bundle args = getArguments();

        if (args != null && args.containsKey(DEVICE_UUID_ARG)) {
            final String uuid = args.getString(DEVICE_UUID_ARG);

            // A null or empty uuid falls through to the IllegalArgumentException below, the same
            // as a missing key.
            if (!TextUtils.isEmpty(uuid)) {
                return uuid;
            }
        }

        throw new IllegalArgumentException();
    }

    @SuppressLint("CheckResult")
    private void loadHistogram() {
        // Both arguments are read before showLoading, so a missing one throws before the progress
        // bar appears.
        final RegularityPeriod period = getPeriod();
        final String deviceUuid = getDeviceUuid();

        showLoading();

        // bindSingle is applied before subscribe. On success renderHistogram runs, and its
        // hideLoading call clears the progress bar.
        histogramRepository.loadChartData(period, deviceUuid)
                .compose(this::bindSingle)
                .subscribe(this::renderHistogram, this::handleError);
    }

    @Override
    public int getTitleResId() {
        // Returns 0 rather than a string resource id, and setupActionBar below does nothing for
        // this fragment.
        return 0;
    }

    @Override
    protected void setupActionBar() {
        //nothing here
    }
}
