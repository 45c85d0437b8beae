// Stand-in for Realm Java (io.realm): the served Realm needs a native library that can't load on
// a desktop JVM, so the app's objects are kept in memory by this small stand-in instead.
package io.realm;

/**
 * The stored classes, named by their simple class name.
 */
public class RealmSchema {

    private final Realm realm;

    RealmSchema(Realm realm) {
        this.realm = realm;
    }

    /** get(String className): the schema of a stored class, or null when none is stored. */
    public RealmObjectSchema a(String className) {
        Class<? extends RealmModel> clazz = realm.storedClass(className);
        return clazz == null ? null : new RealmObjectSchema(realm, clazz);
    }
}
