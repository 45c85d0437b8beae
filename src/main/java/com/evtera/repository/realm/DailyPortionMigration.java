/*
 * Realm schema migration that changes only data stored at schema version 0, acting on the
 * dailyPortion field of RealmCatOfDevice; any other old version passes through untouched, and
 * newVersion is never read.
 */
package com.evtera.repository.realm;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public class DailyPortionMigration implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.k();

        if (oldVersion == 0) {
            RealmObjectSchema catsSchema = schema.a("RealmCatOfDevice");
            // Recreate the dailyPortion field as a double
            catsSchema.a("dailyPortion");
            catsSchema.a("dailyPortion", double.class);
        }
    }

}
