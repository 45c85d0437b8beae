/*
 * Base contract for Realm-backed repositories, with save, get and delete returned as Completable
 * or Single and keyed by Key. saveCat and deleteCat default to completing at once without doing
 * anything; RealmDeviceRepository overrides them, and RealmMealRepository keeps the defaults.
 */
package com.evtera.repository.realm;

import com.evtera.ui.model.Cat;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public abstract class RealmRepository<Key, Data> {

    public abstract Completable save(Data data);

    public abstract Single<List<Data>> getAll();

    public abstract Single<Data> get(Key key);

    public abstract Completable deleteAll();

    public abstract Completable delete(Key key);

    public Completable saveCat(Cat cat) {
        return Completable.complete();
    }

    public Completable deleteCat(Cat cat) {
        return Completable.complete();
    }
}
