package com.evtera.ui.fragment.home.feeder.schedule.meal;

import com.bumptech.glide.RequestManager;
import com.evtera.search.SearchHistoryDeleter;
import com.evtera.search.SearchInteractor;
import com.evtera.search.SearchQueryLoader;
import com.evtera.search.SortedItemsLoader;

/**
 * Assigns the package-visible fields directly. requestManager must be set before onCreate, which
 * passes it to the adapter. Each setter overwrites without checks.
 */
public final class SelectMealTypeFragmentInjector {

  public static void setRequestManager(SelectMealTypeFragment instance,
      RequestManager arg) {
    instance.requestManager = arg;
  }

  public static void setMealTypeRepository(SelectMealTypeFragment instance,
      SearchInteractor arg) {
    instance.mealTypeRepository = arg;
  }

  public static void setMealTypeCache(SelectMealTypeFragment instance,
      SearchHistoryDeleter arg) {
    instance.mealTypeCache = arg;
  }

  public static void setMealTypeDao(SelectMealTypeFragment instance, SearchQueryLoader arg) {
    instance.mealTypeDao = arg;
  }

  public static void setMealTypeApi(SelectMealTypeFragment instance, SortedItemsLoader arg) {
    instance.mealTypeApi = arg;
  }
}
