// Stand-in for Realm Java (io.realm): the served Realm needs a native library that can't load on
// a desktop JVM, so the app's objects are kept in memory by this small stand-in instead.
package io.realm;

import java.util.ArrayList;

/**
 * A list field of a model. Stored objects' lists hold stored (managed) elements.
 */
public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
    }

    /** add(E) */
    public boolean a(E object) {
        return add(object);
    }
}
