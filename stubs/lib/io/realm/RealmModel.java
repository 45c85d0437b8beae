// Stand-in for Realm Java (io.realm): the served Realm needs a native library that can't load on
// a desktop JVM, so the app's objects are kept in memory by this small stand-in instead.
package io.realm;

/**
 * Marker for the classes the stand-in stores.
 */
public interface RealmModel {
}
