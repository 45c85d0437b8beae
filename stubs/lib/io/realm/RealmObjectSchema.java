// Stand-in for Realm Java (io.realm): the served Realm needs a native library that can't load on
// a desktop JVM, so the app's objects are kept in memory by this small stand-in instead.
package io.realm;

import java.lang.reflect.Field;

/**
 * The schema of one stored class. The model classes fix the fields, so removing a field drops its
 * stored values (they fall back to the type's default) and adding it back starts from that default.
 */
public class RealmObjectSchema {

    private final Realm realm;
    private final Class<? extends RealmModel> clazz;

    RealmObjectSchema(Realm realm, Class<? extends RealmModel> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /** removeField(String fieldName) */
    public RealmObjectSchema a(String fieldName) {
        Field field = field(fieldName);
        for (RealmModel object : realm.rows(clazz)) {
            Realm.write(field, object, Realm.defaultValue(field.getType()));
        }
        return this;
    }

    /** addField(String fieldName, Class fieldType) */
    public RealmObjectSchema a(String fieldName, Class<?> fieldType) {
        Field field = field(fieldName);
        if (field.getType() != fieldType) {
            throw new IllegalArgumentException("Field '" + fieldName + "' of " + clazz.getSimpleName()
                    + " is a " + field.getType().getSimpleName() + ", not a " + fieldType.getSimpleName());
        }
        return this;
    }

    private Field field(String fieldName) {
        Field field = Realm.findField(clazz, fieldName);
        if (field == null) {
            throw new IllegalArgumentException("Field name doesn't exist on object '" + clazz.getSimpleName()
                    + "': " + fieldName);
        }
        return field;
    }
}
