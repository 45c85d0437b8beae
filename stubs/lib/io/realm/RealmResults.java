// Stand-in for Realm Java (io.realm): the served Realm needs a native library that can't load on
// a desktop JVM, so the app's objects are kept in memory by this small stand-in instead.
package io.realm;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored objects a query found, in insertion order. The elements are the stored instances, so
 * changing them changes what the Realm holds.
 */
public class RealmResults<E> extends ArrayList<E> {

    private final Realm realm;

    RealmResults(Realm realm, List<E> found) {
        super(found);
        this.realm = realm;
    }

    /** deleteAllFromRealm(): removes every found object from the Realm (inside a transaction). */
    public boolean a() {
        if (isEmpty()) {
            return false;
        }
        for (E object : new ArrayList<>(this)) {
            realm.deleteObject((RealmModel) object);
        }
        clear();
        return true;
    }
}
