/*
 * Gives the histogram fragment its ChartDataLoader by writing straight into its package-private
 * field, which is why this class must sit in the same package.
 */
package com.evtera.ui.fragment.home.water;

import com.evtera.statistics.ChartDataLoader;

public final class StatisticHistogramsFragmentInjector {
  public static void inject(StatisticHistogramsFragment arg, ChartDataLoader histogramRepository) {
    arg.histogramRepository = histogramRepository;
  }

  /** Same as inject, under the name AppComponentImpl calls. */
  public static void injectStatisticInteractor(StatisticHistogramsFragment target, ChartDataLoader value) {
    inject(target, value);
  }
}
