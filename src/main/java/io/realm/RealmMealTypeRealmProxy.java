/*
 * Backs the RealmMealType model with four string columns (id, name, pictureUrl and weight) and one
 * integer column (type) in the table "class_RealmMealType". The nested a_2 holds the five column
 * indices. The static a(SharedRealm, boolean) builds an a_2 only after checking the existing
 * table's column count, names, types and nullability, and v_() gives each proxy that info plus a
 * new ProxyState. Every getter and setter reaches the row through the ProxyState by one of those
 * indices. The static a(Realm, ...) and b(Realm, ...) copy an object into a Realm field by field,
 * and their cache gives each source a single copy.
 */
package io.realm;

import com.evtera.repository.realm.meal.RealmMealType;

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

public class RealmMealTypeRealmProxy extends RealmMealType
    implements RealmObjectProxy, RealmMealTypeRealmProxyInterface {

    /**
     * Fields a to e hold the indices of id, name, pictureUrl, weight and type, in that order.
     * Accessors choose a column by this mapping; for example, h() reads a.c, the pictureUrl
     * column, and j() reads a.e, the type column.
     */
    static final class a_2 extends ColumnInfo {
        long a;
        long b;
        long c;
        long d;
        long e;

        a_2(SharedRealm sharedRealm, Table table) {
            // The 5 passed to super matches the five lookups that follow.
            super(5);
            this.a = a(table, "id", RealmFieldType.STRING);
            this.b = a(table, "name", RealmFieldType.STRING);
            this.c = a(table, "pictureUrl", RealmFieldType.STRING);
            this.d = a(table, "weight", RealmFieldType.STRING);
            this.e = a(table, "type", RealmFieldType.INTEGER);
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
            // Copies all five indices. A column added to the table constructor must also be added
            // here, or copies made through the copying constructor keep that field at the default
            // 0.
            final a_2 src = (a_2) rawSrc;
            final a_2 dst = (a_2) rawDst;
            dst.a = src.a;
            dst.b = src.b;
            dst.c = src.c;
            dst.d = src.d;
            dst.e = src.e;
        }
    }

    /**
     * Built once when the class loads, by m(), and handed out by k().
     */
    private static final OsObjectSchemaInfo c = m();
    /**
     * Read-only list of the five persisted field names, in schema order.
     */
    private static final List<String> d;
    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("id");
        fieldNames.add("name");
        fieldNames.add("pictureUrl");
        fieldNames.add("weight");
        fieldNames.add("type");
        d = Collections.unmodifiableList(fieldNames);
    }

    private a_2 a;
    private ProxyState<RealmMealType> b;

    /**
     * b must already be assigned when this body runs, or b.f() throws a NullPointerException;
     * within this class only v_() assigns it.
     */
    RealmMealTypeRealmProxy() {
        b.f();
    }

    @SuppressWarnings("cast")
    @Override
    public void a(int value) {
        // Writes the type column. If b.e() is true, the value goes to the row's table by row
        // index, and nothing is written when b.c() is false. Otherwise b.a().e() runs before the
        // row is written.
        if (b.e()) {
            if (!b.c()) {
                return;
            }

            final Row row = b.b();
            row.b().a(a.e, row.c(), value, true);

        } else {
            b.a().e();

            b.b().a(a.e, value);
        }
    }

    @Override
    public String f() {
        // Each getter calls b.a().e() before reading the row, as each setter does before writing
        // in its second branch.
        b.a().e();
        return b.b().k(a.a);
    }

    @SuppressWarnings("cast")
    @Override
    public void e(String value) {
        if (b.e()) {
            if (!b.c()) {
                return;
            }

            final Row row = b.b();
            // A null id is written with a separate call that takes no string, so null is never
            // passed as a string value. The other branch does the same through b.b().c().
            if (value == null) {
                row.b().a(a.a, row.c(), true);
            } else {
                row.b().a(a.a, row.c(), value, true);
            }

        } else {
            // In this branch b.a().e() runs before either the clear or the write.
            b.a().e();

            if (value == null) {
                b.b().c(a.a);
            } else {
                b.b().a(a.a, value);
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public int j() {
        b.a().e();
        // The column is read as a long and narrowed to int, so a stored value outside int range
        // keeps only its low 32 bits; for example, 4294967297 becomes 1.
        return (int) b.b().f(a.e);
    }

    @Override
    public String g() {
        b.a().e();
        return b.b().k(a.b);
    }

    @SuppressWarnings("cast")
    @Override
    public void f(String value) {
        if (b.e()) {
            if (!b.c()) {
                return;
            }

            final Row row = b.b();
            // Same null handling as the id setter, applied to the name column a.b.
            if (value == null) {
                row.b().a(a.b, row.c(), true);
            } else {
                row.b().a(a.b, row.c(), value, true);
            }

        } else {
            b.a().e();

            if (value == null) {
                b.b().c(a.b);
            } else {
                b.b().a(a.b, value);
            }
        }
    }

    @Override
    public String h() {
        b.a().e();
        return b.b().k(a.c);
    }

    @SuppressWarnings("cast")
    @Override
    public void g(String value) {
        if (b.e()) {
            if (!b.c()) {
                return;
            }

            final Row row = b.b();
            // Same null handling, applied to the pictureUrl column a.c.
            if (value == null) {
                row.b().a(a.c, row.c(), true);
            } else {
                row.b().a(a.c, row.c(), value, true);
            }

        } else {
            b.a().e();

            if (value == null) {
                b.b().c(a.c);
            } else {
                b.b().a(a.c, value);
            }
        }
    }

    @Override
    public String i() {
        b.a().e();
        return b.b().k(a.d);
    }

    @SuppressWarnings("cast")
    @Override
    public void h(String value) {
        if (b.e()) {
            if (!b.c()) {
                return;
            }

            final Row row = b.b();
            // Same null handling, applied to the weight column a.d.
            if (value == null) {
                row.b().a(a.d, row.c(), true);
            } else {
                row.b().a(a.d, row.c(), value, true);
            }

        } else {
            b.a().e();

            if (value == null) {
                b.b().c(a.d);
            } else {
                b.b().a(a.d, value);
            }
        }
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

        RealmMealTypeRealmProxy otherProxy = (RealmMealTypeRealmProxy) o;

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
        // XORs the high 32 bits of the long into the low bits before the int cast.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // When RealmObject.b(this) is false, the fixed text is returned and no field is read.
        // Otherwise each string getter runs twice, once for the null test and once for the value,
        // and a null prints as the word null, as in {id:null}.
        if (!RealmObject.b(this)) return "Invalid object";
        StringBuilder stringBuilder = new StringBuilder("RealmMealType = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(f() != null ? f() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(g() != null ? g() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pictureUrl:");
        stringBuilder.append(h() != null ? h() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{weight:");
        stringBuilder.append(i() != null ? i() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(j());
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

    public static OsObjectSchemaInfo k() {
        return c;
    }

    public static String l() {
        return "class_RealmMealType";
    }

    // Schema that this model expects in the Realm file.
    private static OsObjectSchemaInfo m() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmMealType");
        // The four strings get false as the last flag and type gets true. This matches the
        // validator below, which requires every string column to accept null and the type column
        // not to.
        builder.a("id", RealmFieldType.STRING, false, false, false);
        builder.a("name", RealmFieldType.STRING, false, false, false);
        builder.a("pictureUrl", RealmFieldType.STRING, false, false, false);
        builder.a("weight", RealmFieldType.STRING, false, false, false);
        builder.a("type", RealmFieldType.INTEGER, false, false, true);
        return builder.a();
    }

    // Checks that the existing table matches this model and returns its column indices.
    public static a_2 a(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.a("class_RealmMealType")) {
            throw new RealmMigrationNeededException(sharedRealm.g(),
                    "The 'RealmMealType' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_RealmMealType");
        // Exactly five columns pass, and four or fewer always fail. Six fail unless
        // allowExtraColumns is set, in which case the surplus is only logged as "expected 5 but
        // was 6".
        long columnCount = table.c();
        if (columnCount != 5L) {
            if (columnCount < 5L) {
                throw new RealmMigrationNeededException(sharedRealm.g(),
                        "Field count is less than expected - expected 5 but was " + columnCount);
            }
            if (!allowExtraColumns) {
                throw new RealmMigrationNeededException(sharedRealm.g(),
                        "Field count is more than expected - expected 5 but was " + columnCount);
            }
            RealmLog.a("Field count is more than expected - expected 5 but was %1$d", columnCount);
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<>();
        // Maps each existing column name to its type, so the checks below do not depend on column
        // order. The loop visits every column, extras included.
        for (long i = 0L; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }
        // Column indices are resolved by name before the checks run, and the nullability tests
        // below use them.
        final a_2 columnInfo = new a_2(sharedRealm, table);
        // Any table for which table.e() is true is rejected, and the message names the column
        // found at table.d().
        if (table.e()) {
            throw new RealmMigrationNeededException(sharedRealm.g(),
                    "Primary Key defined for field " + table.c(table.d()) + " was removed.");
        }
        // Each of the five fields is checked in turn for presence, then type, then nullability.
        // The first failure throws, so a file with several problems reports only the earliest one.
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(sharedRealm.g(),
                    "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(),
                    "Invalid type 'String' for field 'id' in existing Realm file.");
        }
        // A string column that does not accept null fails here. The same rule is repeated for
        // name, pictureUrl and weight.
        if (!table.b(columnInfo.a)) {
            throw new RealmMigrationNeededException(sharedRealm.g(),
                    "Field 'id' is required. Either set @Required to field 'id' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("name")) {
            throw new RealmMigrationNeededException(sharedRealm.g(),
                    "Missing field 'name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("name") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(),
                    "Invalid type 'String' for field 'name' in existing Realm file.");
        }
        if (!table.b(columnInfo.b)) {
            throw new RealmMigrationNeededException(sharedRealm.g(),
                    "Field 'name' is required. Either set @Required to field 'name' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("pictureUrl")) {
            throw new RealmMigrationNeededException(sharedRealm.g(),
                    "Missing field 'pictureUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("pictureUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(),
                    "Invalid type 'String' for field 'pictureUrl' in existing Realm file.");
        }
        if (!table.b(columnInfo.c)) {
            throw new RealmMigrationNeededException(sharedRealm.g(),
                    "Field 'pictureUrl' is required. Either set @Required to field 'pictureUrl' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("weight")) {
            throw new RealmMigrationNeededException(sharedRealm.g(),
                    "Missing field 'weight' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("weight") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(),
                    "Invalid type 'String' for field 'weight' in existing Realm file.");
        }
        if (!table.b(columnInfo.d)) {
            throw new RealmMigrationNeededException(sharedRealm.g(),
                    "Field 'weight' is required. Either set @Required to field 'weight' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("type")) {
            throw new RealmMigrationNeededException(sharedRealm.g(),
                    "Missing field 'type' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("type") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(),
                    "Invalid type 'int' for field 'type' in existing Realm file.");
        }
        // The integer rule is the reverse of the string rule: a type column that accepts null
        // fails.
        if (table.b(columnInfo.e)) {
            throw new RealmMigrationNeededException(sharedRealm.g(),
                    "Field 'type' does support null values in the existing Realm file. Use corresponding boxed type for field 'type' or migrate using RealmObjectSchema.setNullable().");
        }
        return columnInfo;
    }

    public static RealmMealType a(Realm realm, RealmMealType object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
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
            return (RealmMealType) cachedRealmObject;
        }

        return b(realm, object, update, cache);
    }

    public static RealmMealType b(Realm realm, RealmMealType newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // b is public, so it repeats the cache check for callers that skip a(...).
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmMealType) cachedRealmObject;
        }

        RealmMealType realmObject = realm.a(RealmMealType.class, false, Collections.<String>emptyList());
        // The new object goes into the cache before its fields are copied, so any later lookup of
        // the same source finds this copy.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        RealmMealTypeRealmProxyInterface realmObjectSource = (RealmMealTypeRealmProxyInterface) newObject;
        RealmMealTypeRealmProxyInterface realmObjectCopy = (RealmMealTypeRealmProxyInterface) realmObject;

        // Copies each field through its getter and setter. A null string on the source therefore
        // takes the null branch of the matching setter on the copy.
        realmObjectCopy.e(realmObjectSource.f());
        realmObjectCopy.f(realmObjectSource.g());
        realmObjectCopy.g(realmObjectSource.h());
        realmObjectCopy.h(realmObjectSource.i());
        realmObjectCopy.a(realmObjectSource.j());

        return realmObject;
    }

}
