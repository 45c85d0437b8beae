/*
 * Backs the RealmFeedingDay model with one integer column named "value" in the table
 * "class_RealmFeedingDay". The nested a_2 holds that column's index. The static a(SharedRealm,
 * boolean) builds an a_2 only after checking the existing table against the expected schema, and
 * v_() gives each proxy its column info together with a new ProxyState. Reads and writes reach the
 * row through that ProxyState using the stored index. The static a(Realm, ...) and b(Realm, ...)
 * copy an object into a Realm, and their cache maps each source object to a single copy.
 */
package io.realm;

import com.evtera.repository.realm.meal.RealmFeedingDay;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.Row;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RealmFeedingDayRealmProxy extends RealmFeedingDay
    implements RealmObjectProxy, RealmFeedingDayRealmProxyInterface {

    /**
     * Holds the column index of "value" in field a. A new column needs a lookup in the table
     * constructor and a line in a(ColumnInfo, ColumnInfo), because the copying constructor fills
     * itself only through that method.
     */
    static final class a_2 extends ColumnInfo {
        long a;

        a_2(SharedRealm sharedRealm, Table table) {
            // The 1 passed to super matches the single column lookup that follows.
            super(1);
            this.a = a(table, "value", RealmFieldType.INTEGER);
        }

        a_2(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            a(src, this);
        }

        @Override
        protected final ColumnInfo a(boolean mutable) {
            return new a_2(this, mutable);
        }

        @Override
        protected final void a(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final a_2 src = (a_2) rawSrc;
            final a_2 dst = (a_2) rawDst;
            dst.a = src.a;
        }
    }

    /**
     * Built once when the class loads, by g(), and handed out by e().
     */
    private static final OsObjectSchemaInfo c = g();
    /**
     * Read-only list of the persisted field names, in schema order.
     */
    private static final List<String> d;
    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("value");
        d = Collections.unmodifiableList(fieldNames);
    }

    private a_2 a;
    private ProxyState<RealmFeedingDay> b;

    /**
     * b must already be assigned when this body runs, or b.f() throws a NullPointerException;
     * within this class only v_() assigns it.
     */
    RealmFeedingDayRealmProxy() {
        b.f();
    }

    @SuppressWarnings("cast")
    @Override
    public void a(int value) {
        // If b.e() is true, the value is written to the row's table by row index, and nothing is
        // written when b.c() is false. Otherwise b.a().e() runs first and the value is then set on
        // the row.
        if (b.e()) {
            if (!b.c()) {
                return;
            }

            final Row row = b.b();
            row.b().a(a.a, row.c(), value, true);

        } else {
            b.a().e();

            b.b().a(a.a, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public int b() {
        b.a().e();
        // The column is read as a long and narrowed to int, so a stored value outside int range
        // keeps only its low 32 bits; for example, 4294967297 reads back as 1.
        return (int) b.b().f(a.a);
    }

    @Override
    public ProxyState<?> w_() {
        return b;
    }

    /**
     * Two proxies are equal only when both are exactly this class and the string from b.a().g(),
     * the table name and the row index all match. Two null strings count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RealmFeedingDayRealmProxy otherProxy = (RealmFeedingDayRealmProxy) o;

        String path = b.a().g();
        String otherPath = otherProxy.b.a().g();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = b.b().b().j();
        String otherTableName = otherProxy.b.b().b().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null)
            return false;

        return b.b().c() == otherProxy.b.b().c();
    }

    @Override
    public int hashCode() {
        String realmName = b.a().g();
        String tableName = b.b().b().j();
        long rowIndex = b.b().c();

        // Mixes the same three parts that equals compares. With both strings null and row index 5:
        // 31*17 = 527, 31*527 = 16337, then 31*16337 + 5 = 506452.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the high 32 bits of the long into the low bits before the int cast, so that row
        // indices differing only in high bits still change the hash.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // When RealmObject.b(this) is false, the fixed text is returned and the field is not read.
        if (!RealmObject.b(this)) return "Invalid object";
        StringBuilder stringBuilder = new StringBuilder("RealmFeedingDay = proxy[");
        stringBuilder.append("{value:");
        stringBuilder.append(b());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public void v_() {
        // Runs at most once per proxy. A second call finds b set and leaves the column info and
        // state as they were.
        if (this.b != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.g.get();
        // The cast throws a ClassCastException unless the context holds the a_2 built for this
        // model.
        this.a = (a_2) context.c();
        this.b = new ProxyState<>(this);
        b.a(context.a());
        b.a(context.b());
        b.a(context.d());
        b.a(context.e());
    }

    public static OsObjectSchemaInfo e() {
        return c;
    }

    public static String f() {
        return "class_RealmFeedingDay";
    }

    // Schema that this model expects in the Realm file.
    private static OsObjectSchemaInfo g() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmFeedingDay");
        // Integer fields get true as the last flag. This matches the validator below, which
        // rejects a "value" column that accepts null.
        builder.a("value", RealmFieldType.INTEGER, false, false, true);
        return builder.a();
    }

    // Checks that the existing table matches this model and returns its column indices.
    public static a_2 a(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.a("class_RealmFeedingDay")) {
            throw new RealmMigrationNeededException(sharedRealm.g(),
                    "The 'RealmFeedingDay' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_RealmFeedingDay");
        // Fewer than one column always fails. More than one fails unless allowExtraColumns is set,
        // in which case the surplus is only logged; for example, three columns log "expected 1 but
        // was 3".
        long columnCount = table.c();
        if (columnCount != 1L) {
            if (columnCount < 1L) {
                throw new RealmMigrationNeededException(sharedRealm.g(),
                        "Field count is less than expected - expected 1 but was " + columnCount);
            }
            if (!allowExtraColumns) {
                throw new RealmMigrationNeededException(sharedRealm.g(),
                        "Field count is more than expected - expected 1 but was " + columnCount);
            }
            RealmLog.a("Field count is more than expected - expected 1 but was %1$d", columnCount);
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<>();
        // Maps each existing column name to its type, so the checks below do not depend on column
        // order.
        for (long i = 0L; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }
        final a_2 columnInfo = new a_2(sharedRealm, table);
        // Any table for which table.e() is true is rejected, and the message names the column
        // found at table.d().
        if (table.e()) {
            throw new RealmMigrationNeededException(sharedRealm.g(),
                    "Primary Key defined for field " + table.c(table.d()) + " was removed.");
        }
        if (!columnTypes.containsKey("value")) {
            throw new RealmMigrationNeededException(sharedRealm.g(),
                    "Missing field 'value' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("value") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(),
                    "Invalid type 'int' for field 'value' in existing Realm file.");
        }
        // The int field must not accept null in the file, so a nullable column fails here.
        if (table.b(columnInfo.a)) {
            throw new RealmMigrationNeededException(sharedRealm.g(),
                    "Field 'value' does support null values in the existing Realm file. Use corresponding boxed type for field 'value' or migrate using RealmObjectSchema.setNullable().");
        }
        return columnInfo;
    }

    public static RealmFeedingDay a(Realm realm, RealmFeedingDay object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        boolean isProxy = object instanceof RealmObjectProxy;
        if (isProxy) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            // An object whose Realm has a different c from this Realm is rejected rather than
            // copied.
            if (proxy.w_().a() != null && proxy.w_().a().c != realm.c) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
            }
        }
        if (isProxy) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            // An object whose Realm has the same g() as this one is returned unchanged, without a
            // copy.
            if (proxy.w_().a() != null && proxy.w_().a().g().equals(realm.g())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.g.get();
        // If the same source was copied earlier in this operation, its existing copy is returned.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmFeedingDay) cachedRealmObject;
        }

        return b(realm, object, update, cache);
    }

    public static RealmFeedingDay b(Realm realm, RealmFeedingDay newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // b is public, so it repeats the cache check for callers that skip a(...).
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmFeedingDay) cachedRealmObject;
        }

        RealmFeedingDay realmObject = realm.a(RealmFeedingDay.class, false, Collections.<String>emptyList());
        // The new object goes into the cache before its field is copied, so any later lookup of
        // the same source finds this copy.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        RealmFeedingDayRealmProxyInterface realmObjectSource = (RealmFeedingDayRealmProxyInterface) newObject;
        RealmFeedingDayRealmProxyInterface realmObjectCopy = (RealmFeedingDayRealmProxyInterface) realmObject;

        realmObjectCopy.a(realmObjectSource.b());

        return realmObject;
    }

}
