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

  /** Same as setMealTypeApi, under the name AppComponentImpl calls. */
  public static void injectMealTypesInteractor(SelectMealTypeFragment target, SortedItemsLoader value) {
    setMealTypeApi(target, value);
  }

  /** Same as setRequestManager, under the name AppComponentImpl calls. */
  public static void injectImageLoader(SelectMealTypeFragment target, RequestManager value) {
    setRequestManager(target, value);
  }

  /** Same as setMealTypeRepository, under the name AppComponentImpl calls. */
  public static void injectMealsInteractor(SelectMealTypeFragment target, SearchInteractor value) {
    setMealTypeRepository(target, value);
  }

  /** Same as setMealTypeDao, under the name AppComponentImpl calls. */
  public static void injectSaveMealInteractor(SelectMealTypeFragment target, SearchQueryLoader value) {
    setMealTypeDao(target, value);
  }

  /** Same as setMealTypeCache, under the name AppComponentImpl calls. */
  public static void injectDeleteMealInteractor(SelectMealTypeFragment target, SearchHistoryDeleter value) {
    setMealTypeCache(target, value);
  }
}
