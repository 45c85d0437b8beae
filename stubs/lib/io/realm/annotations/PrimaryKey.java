// Stand-in for Realm Java (io.realm): the served Realm needs a native library that can't load on
// a desktop JVM, so the app's objects are kept in memory by this small stand-in instead.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the field a model is upserted by (Realm.copyToRealmOrUpdate).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
