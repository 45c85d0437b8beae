/*
 * Connects StatisticHistogramsFragment to its layout. It looks up the chart, title, progress and
 * try-again views by id and makes the try-again view call onTryAgain on click through a debouncing
 * listener. It also reads the bar colour, stroke colour and stroke size from the source view's
 * resources. unbind nulls the four view fields and removes the click listener; the colour and size
 * fields keep their values.
 */
package com.evtera.ui.fragment.home.water;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtera.R;
import com.db.chart.view.BarChartView;

public class StatisticHistogramsFragment_ViewBinding implements Unbinder {
  private StatisticHistogramsFragment target;

  private View tryAgainView;

  public StatisticHistogramsFragment_ViewBinding(final StatisticHistogramsFragment target,
      View source) {
    this.target = target;

    target.barChartView = Utils.findRequiredViewAsType(source, R.id.bar_chart_view, "field 'barChartView'", BarChartView.class);
    target.histogramTitleTv = Utils.findRequiredViewAsType(source, R.id.histogram_page_title_tv, "field 'histogramTitleTv'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    View view;
    // One lookup serves both the field and the click handler, and castView checks that the view is
    // a TextView.
    view = Utils.findRequiredView(source, R.id.try_again_tv, "field 'tryAgainTv' and method 'onTryAgain'");
    target.tryAgainTv = Utils.castView(view, R.id.try_again_tv, "field 'tryAgainTv'", TextView.class);
    tryAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTryAgain();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor resolves the colour with the context's theme on newer Android
    // versions and without it on older ones.
    target.barColor = ContextCompat.getColor(context, R.color.colorPrimary);
    target.histogramStrokeColor = ContextCompat.getColor(context, R.color.light_grey);
    // getDimension converts the dimension resource to pixels for this context's display metrics.
    target.histogramStrokeSize = res.getDimension(R.dimen.histogram_stroke_size);
  }

  @Override
  public void unbind() {
    StatisticHistogramsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barChartView = null;
    target.histogramTitleTv = null;
    target.progressBar = null;
    target.tryAgainTv = null;

    tryAgainView.setOnClickListener(null);
    tryAgainView = null;
  }
}
