/*
 * Stores feeder devices and their attached cats in Realm and exposes them as RxJava Completable
 * and Single streams keyed by device uuid. DeviceMapper converts an EvteRaDevice to a RealmDevice
 * with nested RealmCatOfDevice rows and back again. Private helpers do the Realm work, and each
 * public method wraps one helper in fromAction or fromCallable, so nothing runs until
 * subscription. Every stream subscribes on the Android main thread, which keeps all use of the
 * single Realm field on one thread, since a Realm instance is confined to the thread that opened
 * it.
 */
package com.evtera.repository.realm;

import com.evtera.repository.realm.device.RealmCatOfDevice;
import com.evtera.repository.realm.device.RealmDevice;
import com.evtera.ui.model.Cat;
import com.evtera.ui.model.EvteRaDevice;
import com.evtera.ui.model.WaterFrequency;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class RealmDeviceRepository extends RealmRepository<String, EvteRaDevice> {

    /**
     * Field-by-field converter between the UI device model and its Realm row; fromRealm undoes the
     * exact field pairings that toRealm applies.
     */
    private class DeviceMapper extends RealmMapper<RealmDevice, EvteRaDevice> {

        public RealmDevice toRealm(EvteRaDevice data) {
            final RealmList<RealmCatOfDevice> ofDevices = new RealmList<>();
            for (Cat cat : data.getCats()) {
                RealmCatOfDevice ofDevice = new RealmCatOfDevice();
                ofDevice.setId(cat.getId());
                ofDevice.setPictureUrl(cat.getPictureUrl());
                ofDevice.setName(cat.getName());
                // The cat's gender enum name goes into the breedName column, and breedName and
                // breedId go into the breedId and gender columns; fromRealm and updateCatOfDevice
                // use the same pairings, so all three must change together.
                if (cat.getGender() != null) {
                    ofDevice.setBreedName(cat.getGender().name());
                }
                ofDevice.setAge(cat.getAge());
                ofDevice.setWeight(cat.getWeight());
                ofDevice.setBreedId(cat.getBreedName());
                ofDevice.setGender(cat.getBreedId());
                ofDevice.setDailyPortion(cat.getDailyPortion());
                ofDevice.setDeviceId(cat.getDeviceId());
                ofDevices.a(ofDevice);
            }
            return new RealmDevice(data.getId(),
                    data.getUuid(),
                    data.getNormalizedMacAddress(),
                    data.getDeviceType().ordinal(),
                    data.getName(),
                    data.getVoltage(),
                    data.isBatteryNotifyEnabled(),
                    data.isSynced(),
                    ofDevices,
                    data.getScheduleId(),
                    data.getOxidizingFrequency().ordinal());
        }

        public EvteRaDevice fromRealm(RealmDevice data) {
            if (data == null) {
                return null;
            }
            EvteRaDevice device = new EvteRaDevice(data.getId(), data.getUuid(), data.getMacAddress(),
                    data.getDeviceType(), data.getName(), data.isBatteryNotifyEnabled(), WaterFrequency.values()[data.getOxidizingFrequency()]);
            device.setScheduleId(data.getScheduleId());
            device.setVoltage(data.getVoltage());
            device.setSynced(data.isSynced());
            // A HashSet collapses cats that are equal under Cat's equals and hashCode, and it does
            // not keep their stored order.
            Set<Cat> cats = new HashSet<>();
            for (RealmCatOfDevice ofDevice : data.getCats()) {
                String deviceId = ofDevice.getDeviceId();
                // Only cats whose deviceId equals this device's id are restored; a cat with a null
                // or different deviceId is left out of the result.
                if (deviceId != null && Objects.equals(device.getId(), deviceId)) {
                    final Cat cat = new Cat();
                    cat.setId(ofDevice.getId());
                    cat.setPictureUrl(ofDevice.getPictureUrl());
                    cat.setName(ofDevice.getName());
                    // A stored name must match a Cat.Gender constant, otherwise valueOf throws
                    // IllegalArgumentException.
                    cat.setGender(ofDevice.getBreedName() != null ? Cat.Gender.valueOf(ofDevice.getBreedName()) : null);
                    cat.setAge(ofDevice.getAge());
                    cat.setWeight(ofDevice.getWeight());
                    cat.setBreedName(ofDevice.getBreedId());
                    cat.setBreedId(ofDevice.getGender());
                    cat.setDailyPortion(ofDevice.getDailyPortion());
                    cat.setDeviceId(ofDevice.getDeviceId());
                    cats.add(cat);
                }
            }
            device.setCats(cats);
            return device;
        }

        public List<EvteRaDevice> fromRealmList(List<RealmDevice> deviceList) {
            List<EvteRaDevice> devices = new ArrayList<>();
            for (RealmDevice device : deviceList) {
                devices.add(fromRealm(device));
            }
            return devices;
        }
    }


    /**
     * Single Realm shared by every helper; the public methods reach it only through main-thread
     * subscriptions.
     */
    private final Realm realm;
    private final DeviceMapper mapper;

    public RealmDeviceRepository(Realm realm) {
        this.realm = realm;
        this.mapper = new DeviceMapper();
    }

    // T R A N S A C T I O N S //

    private void saveDevice(EvteRaDevice device) throws Exception {
        realm.b();
        realm.b(mapper.toRealm(device));
        realm.c();
    }

    private void clearAll() throws Exception {
        realm.b();

        // Cats are cleared together with devices, so no cat row is left pointing at a removed
        // device id.
        realm.b(RealmCatOfDevice.class);
        realm.b(RealmDevice.class);

        realm.c();
    }

    private void updateCat(Cat cat) throws Exception {
        realm.a(realm -> updateCatOfDevice(cat, realm));
    }

    /**
     * Rewrites the rows looked up by the cat's id in place and never creates one, so saveCat for a
     * cat with no stored row changes nothing. A null gender leaves the previously stored breedName
     * column unchanged.
     */
    private static void updateCatOfDevice(Cat cat, Realm realm) {
        for (RealmCatOfDevice ofDevice : realm.a(RealmCatOfDevice.class).a("id", cat.getId()).a()) {
            ofDevice.setPictureUrl(cat.getPictureUrl());
            ofDevice.setName(cat.getName());
            if (cat.getGender() != null) {
                ofDevice.setBreedName(cat.getGender().name());
            }
            ofDevice.setAge(cat.getAge());
            ofDevice.setWeight(cat.getWeight());
            ofDevice.setBreedId(cat.getBreedName());
            ofDevice.setGender(cat.getBreedId());
            ofDevice.setDailyPortion(cat.getDailyPortion());
            ofDevice.setDeviceId(cat.getDeviceId());
        }
    }

    private void removeCat(Cat cat) throws Exception {
        realm.a(realm -> deleteCatOfDevice(cat, realm));
    }

    private static void deleteCatOfDevice(Cat cat, Realm realm) {
        realm.a(RealmCatOfDevice.class).a("id", cat.getId()).a().a();
    }

    /**
     * Removes the device matched by uuid and every cat whose deviceId equals that device's id.
     */
    private void removeDevice(String uuidOfDevice) throws Exception {
        realm.a(realm -> {
            RealmDevice found = realm.a(RealmDevice.class).a("uuid", uuidOfDevice).b();
            realm.a(RealmCatOfDevice.class).a("deviceId", found.getId()).a().a();
            found.y();
        });
    }

    // Q U E R I E S //

    private EvteRaDevice queryDevice(String uuidOfDevice) throws Exception {
        // When no device matches, the mapper returns null, and Single.fromCallable delivers that
        // as a NullPointerException error instead of a value.
        RealmDevice device = realm.a(RealmDevice.class).a("uuid", uuidOfDevice).b();
        return mapper.fromRealm(device);
    }

    /**
     * The raw List return lets this::queryAllDevices serve as the Callable in getAll, which
     * supplies the element type through an explicit type witness.
     */
    private List queryAllDevices() throws Exception {
        return mapper.fromRealmList(realm.a(RealmDevice.class).a());
    }


    // I N T E R F A C E

    @Override
    public Completable saveCat(Cat cat) {
        // Overrides the base no-op, so device cats are actually updated when the stream is
        // subscribed.
        return Completable.fromAction(() -> updateCat(cat)).subscribeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Completable deleteCat(Cat cat) {
        return Completable.fromAction(() -> removeCat(cat)).subscribeOn(AndroidSchedulers.mainThread());
    }

    // R E P O S I T O R Y //

    @Override
    public Completable save(EvteRaDevice data) {
        return Completable.fromAction(() -> saveDevice(data)).subscribeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<List<EvteRaDevice>> getAll() {
        return Single.<List<EvteRaDevice>>fromCallable(this::queryAllDevices).subscribeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<EvteRaDevice> get(String uuidOfDevice) {
        return Single.fromCallable(() -> queryDevice(uuidOfDevice)).subscribeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Completable deleteAll() {
        return Completable.fromAction(this::clearAll).subscribeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Completable delete(String uuidOfDevice) {
        return Completable.fromAction(() -> removeDevice(uuidOfDevice)).subscribeOn(AndroidSchedulers.mainThread());
    }
}
