// Stand-in for Realm Java (io.realm): the served Realm needs a native library that can't load on
// a desktop JVM, so the app's objects are kept in memory by this small stand-in instead.
package io.realm;

/**
 * The Realm as a migration sees it: through its schema.
 */
public class DynamicRealm {

    private final Realm realm;

    DynamicRealm(Realm realm) {
        this.realm = realm;
    }

    /** getSchema() */
    public RealmSchema k() {
        return new RealmSchema(realm);
    }
}
