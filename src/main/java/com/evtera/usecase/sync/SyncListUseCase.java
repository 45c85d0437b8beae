/*
 * Syncs a device's cats. Each cat is stamped with the device id and converted to a resource, and
 * all of them go to the device-cats endpoint in one DataWrapper. The device is then compared with
 * its stored copy in itemRealm. If the cats differ, the stored schedule for the same uuid is
 * emptied, disabled and saved, and the device's synced flag is set false. Last, the device is
 * saved to itemRealm, and any failure before that skips the save.
 */
package com.evtera.usecase.sync;

import com.evtera.network.api.ApiService;
import com.evtera.api.mapper.CatMapper;
import com.evtera.network.model.DataWrapper;
import com.evtera.repository.realm.RealmRepository;
import com.evtera.ui.model.Cat;
import com.evtera.ui.model.EvteRaDevice;
import com.evtera.ui.model.Schedule;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;

public class SyncListUseCase {

  private final RealmRepository<String, EvteRaDevice> itemRealm;
  private final RealmRepository<String, Schedule> listRealm;
  private final ApiService api;
  private final CatMapper converter;

  public SyncListUseCase(RealmRepository<String, EvteRaDevice> itemRealm, RealmRepository<String, Schedule> listRealm, ApiService api, CatMapper converter) {
    this.itemRealm = itemRealm;
    this.listRealm = listRealm;
    this.api = api;
    this.converter = converter;
  }

  private CompletableSource assignId(EvteRaDevice evteRaDevice, DataWrapper dataWrapper) throws Exception {
    return api.updateDeviceCats(evteRaDevice.getId(), dataWrapper);
  }

  /**
   * reset the stored schedule when the cats differ from the stored device
   */
  private CompletableSource resolveConflict(EvteRaDevice device, EvteRaDevice remote) throws Exception {
    // Example: stored cats A,B against local A,B give equal sizes and pass containsAll, so nothing
    // is reset. Local A,C has the same size but fails containsAll, so the schedule is reset. Cat's
    // own equals decides which cats match.
    int itemCount = remote.getCats().size();
    int itemLocal = device.getCats().size();

    // nothing to reset for unchanged cats
    return itemCount == itemLocal
        && remote.getCats().containsAll(device.getCats())
           ? Completable.complete()
           : uploadItem(device).onErrorComplete(e -> isNullPointer(e));
  }

  private static void assignDevice(EvteRaDevice device, Cat cat) throws Exception {
    cat.setDeviceId(device.getId());
  }

  /**
   * Sets synced false on the device, not on the schedule, and it runs before sync subscribes
   * itemRealm.save.
   */
  private static void clearDirty(EvteRaDevice deviceModel, Schedule details) throws Exception {
    deviceModel.setSynced(false);
  }

  private static void markUnsynced(Schedule details) throws Exception {
    details.setEnabled(false);
  }

  /**
   * Lets a NullPointerException from the schedule reset count as completion; any other error fails
   * the sync and skips the device save.
   */
  private static boolean isNullPointer(Throwable e) throws Exception {
    return e instanceof NullPointerException;
  }

  /**
   * compare the device with its stored copy
   */
  private Completable updateLocal(EvteRaDevice device) {
    // observeOn moves the rest of sync, including the device save, onto the main thread.
    return itemRealm.get(device.getUuid())
        .flatMapCompletable(remote -> resolveConflict(device, remote))
        .observeOn(AndroidSchedulers.mainThread());
  }

  private static void clearTags(Schedule schedule) throws Exception {
    schedule.setTimes(Collections.emptyList());
  }

  private Completable uploadItem(EvteRaDevice deviceModel) {
    // Each doOnSuccess edits the same Schedule in place, so listRealm.save receives it with days,
    // openings and times emptied and enabled false.
    return Single.just(deviceModel)
        .map(EvteRaDevice::getUuid)
        .flatMap(listRealm::get)
        .doOnSuccess(SyncListUseCase::clearItems)
        .doOnSuccess(SyncListUseCase::setLinks)
        .doOnSuccess(SyncListUseCase::clearTags)
        .doOnSuccess(SyncListUseCase::markUnsynced)
        .doOnSuccess(details -> clearDirty(deviceModel, details))
        .flatMapCompletable(listRealm::save);
  }

  private static void setLinks(Schedule schedule) throws Exception {
    schedule.computeOpenings(Collections.emptyList(), Collections.emptyList());
  }

  private static void clearItems(Schedule schedule) throws Exception {
    schedule.setDays(Collections.emptyList());
  }

  public Completable sync(EvteRaDevice deviceModel) {
    // An empty cat list still sends a DataWrapper holding an empty list; assignDevice changes each
    // Cat in place, so the device's own cats keep the new device id.
    return Single.just(deviceModel)
        .map(EvteRaDevice::getCats)
        .flatMapObservable(Observable::fromIterable)
        .doOnNext(cat -> assignDevice(deviceModel, cat))
        .map(converter::buildResource)
        .toList()
        .map(DataWrapper::new)
        .flatMapCompletable(dataWrapper -> assignId(deviceModel, dataWrapper))
        .andThen(updateLocal(deviceModel))
        .andThen(itemRealm.save(deviceModel))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io());
  }
}
