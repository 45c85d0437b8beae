// Stand-in for Realm Java (io.realm): the served Realm needs a native library that can't load on
// a desktop JVM, so the app's objects are kept in memory by this small stand-in instead.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A query over the stored objects of one class; conditions name model fields.
 */
public class RealmQuery<E extends RealmModel> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /** equalTo(String fieldName, String value) */
    public RealmQuery<E> a(String fieldName, String value) {
        Field field = Realm.findField(clazz, fieldName);
        if (field == null) {
            throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '"
                    + clazz.getSimpleName() + "'.");
        }
        fields.add(field);
        values.add(value);
        return this;
    }

    /** findAll() */
    public RealmResults<E> a() {
        List<E> found = new ArrayList<>();
        for (E object : realm.rows(clazz)) {
            if (matches(object)) {
                found.add(object);
            }
        }
        return new RealmResults<>(realm, found);
    }

    /** findFirst(): the first match, or null when nothing matches. */
    public E b() {
        for (E object : realm.rows(clazz)) {
            if (matches(object)) {
                return object;
            }
        }
        return null;
    }

    private boolean matches(E object) {
        for (int i = 0; i < fields.size(); i++) {
            if (!Objects.equals(Realm.read(fields.get(i), object), values.get(i))) {
                return false;
            }
        }
        return true;
    }
}
