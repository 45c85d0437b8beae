/*
 * Loads the standard and the custom device settings from the server one after the other. Each
 * response is converted into a list, the two lists are joined, and the result is sorted by serial
 * without regard to case. The combined list is delivered on the main thread.
 */
package com.evtera.search;

import com.evtera.network.api.ApiService;
import com.evtera.converter.ShortItemListConverter;
import com.evtera.ui.model.DeviceSettings;

import io.reactivex.Single;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class SortedItemsLoader {

    private final ApiService settings;

    private final ShortItemListConverter itemsProvider;

    public SortedItemsLoader(ApiService settings, ShortItemListConverter itemsProvider) {

        this.settings = settings;

        this.itemsProvider = itemsProvider;
    }

    public Single<List<DeviceSettings>> loadSorted() {

        // concatWith starts the custom request only after the standard one finishes, so toList
        // holds exactly two lists with the standard one first.
        return settings.getStandardSettings()

                .concatWith(settings.getCustomSettings())

                .map(itemsProvider)

                .toList()

                .map(List::iterator)

                .map(SortedItemsLoader::concatLists)

                .doOnSuccess(this::sortByName)

                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    // Appends the second list to the first one.
    private static List<DeviceSettings> concatLists(Iterator<? extends List<DeviceSettings>> t) throws Exception {

        // Reads exactly two lists. addAll mutates the first converted list, so the converter must
        // return a modifiable list.
        List t1 = t.next();

        t1.addAll(t.next());

        return t1;
    }

    private void sortByName(List<DeviceSettings> l) {

        Collections.sort(l, SortedItemsLoader::compareByName);
    }

    private static int compareByName(DeviceSettings s1, DeviceSettings s2) {

        final String serial1 = s1.getSerial();

        final String serial2 = s2.getSerial();

        // Null serials compare as empty strings and so sort first. For example, the serials "b",
        // null and "A" end up ordered null, "A", "b".
        return (serial1 == null ? "" : serial1.toLowerCase()).compareTo(serial2 != null ? serial2.toLowerCase() : "");
    }
}
