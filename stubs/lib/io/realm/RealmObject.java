// Stand-in for Realm Java (io.realm): the served Realm needs a native library that can't load on
// a desktop JVM, so the app's objects are kept in memory by this small stand-in instead.
package io.realm;

/**
 * Base class of the models. An object is managed once it is stored by a Realm (the instance the
 * Realm returns); the one passed in stays unmanaged.
 */
public abstract class RealmObject implements RealmModel {

    /** The Realm that stores this object, or null while it is unmanaged. */
    transient Realm realm;

    /** deleteFromRealm(): removes this stored object (inside a transaction). */
    public final void y() {
        if (realm == null) {
            throw new IllegalStateException("Object not managed by Realm, so it cannot be removed.");
        }
        realm.deleteObject(this);
    }
}
