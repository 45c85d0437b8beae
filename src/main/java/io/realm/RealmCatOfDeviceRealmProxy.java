/*
 * Maps the ten columns of the stored "class_RealmCatOfDevice" table (id, pictureUrl, name, gender,
 * age, weight, breedName, breedId, dailyPortion, deviceId) onto RealmCatOfDevice through a proxy
 * subclass. The nested column-info class a_2 holds one long per column, which every getter and
 * setter passes to the row held in the ProxyState field b. Static members build the schema
 * description once, check a stored table against these ten fields, and copy plain objects into a
 * Realm. The proxy must be set up through v_() before its accessors run, since they all read the
 * fields a and b that only v_() assigns.
 */
package io.realm;

import com.evtera.repository.realm.device.RealmCatOfDevice;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RealmCatOfDeviceRealmProxy extends RealmCatOfDevice
    implements io.realm.internal.RealmObjectProxy, RealmCatOfDeviceRealmProxyInterface {

  /**
   * Holds one long per column, obtained by looking up each column's name and expected type in the
   * table; the proxy reads these values whenever it touches a column.
   */
  static final class a_2 extends ColumnInfo {

    /**
     * Fields a to j follow the column order id, pictureUrl, name, gender, age, weight, breedName,
     * breedId, dailyPortion, deviceId, and the same order appears in the field-name list, the
     * schema builder and the validator.
     */
    long a;
    long b;
    long c;
    long d;
    long e;
    long f;
    long g;
    long h;
    long i;
    long j;

    a_2(SharedRealm realm, Table table) {
      // The 10 passed to the superclass matches the ten columns looked up below and the column
      // count the validator expects.
      super(10);
      this.a = a(table, "id", RealmFieldType.STRING);
      this.b = a(table, "pictureUrl", RealmFieldType.STRING);
      this.c = a(table, "name", RealmFieldType.STRING);
      this.d = a(table, "gender", RealmFieldType.STRING);
      this.e = a(table, "age", RealmFieldType.INTEGER);
      this.f = a(table, "weight", RealmFieldType.INTEGER);
      this.g = a(table, "breedName", RealmFieldType.STRING);
      this.h = a(table, "breedId", RealmFieldType.STRING);
      this.i = a(table, "dailyPortion", RealmFieldType.DOUBLE);
      this.j = a(table, "deviceId", RealmFieldType.STRING);
    }

    /**
     * Copy constructor: the superclass takes the mutability flag, then the copy method below
     * transfers all ten column values from src.
     */
    a_2(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      a(src, this);
    }

    /**
     * Makes a copy of this column info with the requested mutability by going through the copy
     * constructor.
     */
    @Override
    protected final ColumnInfo a(boolean mutable) {
      return new a_2(this, mutable);
    }

    /**
     * Both arguments are cast to a_2, so passing column info of any other class fails with
     * ClassCastException before a field is copied.
     */
    @Override
    protected final void a(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final a_2 src = (a_2) rawSrc;
      final a_2 dst = (a_2) rawDst;
      dst.a = src.a;
      dst.b = src.b;
      dst.c = src.c;
      dst.d = src.d;
      dst.e = src.e;
      dst.f = src.f;
      dst.g = src.g;
      dst.h = src.h;
      dst.i = src.i;
      dst.j = src.j;
    }
  }

  /**
   * Built once when the class loads and handed out by u(); this initializer runs before the static
   * block below, which is fine because w() does not read d.
   */
  private static final OsObjectSchemaInfo c = w();
  /**
   * Unmodifiable list of the ten field names in column order; any attempt to add or remove an
   * entry throws UnsupportedOperationException.
   */
  private static final List<String> d;

  static {
    List<String> fieldNames = new ArrayList<String>();
    fieldNames.add("id");
    fieldNames.add("pictureUrl");
    fieldNames.add("name");
    fieldNames.add("gender");
    fieldNames.add("age");
    fieldNames.add("weight");
    fieldNames.add("breedName");
    fieldNames.add("breedId");
    fieldNames.add("dailyPortion");
    fieldNames.add("deviceId");
    d = Collections.unmodifiableList(fieldNames);
  }

  /**
   * Column info for this proxy, taken from the thread's object context in v_(); it stays null
   * until v_() has run.
   */
  private a_2 a;
  /**
   * Proxy state tying this object to its Realm and row, also created in v_().
   */
  private ProxyState<RealmCatOfDevice> b;

  RealmCatOfDeviceRealmProxy() {
    b.f();
  }

  // Sets up the proxy state from the current thread's object context.
  @Override
  public void v_() {
    // Returning early when the state already exists means repeated calls keep the first context
    // instead of replacing the row and column info.
    if (b != null) {
      return;
    }
    final BaseRealm.RealmObjectContext context = BaseRealm.g.get();
    // The context's column info is cast to a_2, so the context must have been filled with this
    // class's column info.
    a = (a_2) context.c();
    b = new ProxyState<RealmCatOfDevice>(this);
    b.a(context.a());
    b.a(context.b());
    b.a(context.d());
    b.a(context.e());
  }

  @Override
  public ProxyState<?> w_() {
    return b;
  }

  /**
   * Getters follow one pattern: call b.a().e() first, then read the column from b.b() using that
   * column's value from a; string getters go through k(), the int getters through f(),
   * dailyPortion through i().
   */
  @Override
  public String k() {
    b.a().e();
    return b.b().k(a.a);
  }

  /**
   * Setters follow one pattern with two paths: when b.e() is true the write is skipped unless
   * b.c() is true, and otherwise goes to the row's table with the row's c() value and a trailing
   * true; when b.e() is false, b.a().e() is called and the write goes straight to b.b().
   */
  @Override
  public void h(String value) {
    if (b.e()) {
      if (!b.c()) {
        return;
      }
      final io.realm.internal.Row row = b.b();
      // A null value is written through a separate call without a value argument, so null and
      // non-null strings never share a call.
      if (value == null) {
        row.b().a(a.a, row.c(), true);
      } else {
        row.b().a(a.a, row.c(), value, true);
      }
    } else {
      b.a().e();
      if (value == null) {
        b.b().c(a.a);
      } else {
        b.b().a(a.a, value);
      }
    }
  }

  @Override
  public String l() {
    b.a().e();
    return b.b().k(a.b);
  }

  @Override
  public void i(String value) {
    if (b.e()) {
      if (!b.c()) {
        return;
      }
      final io.realm.internal.Row row = b.b();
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
  public String m() {
    b.a().e();
    return b.b().k(a.c);
  }

  @Override
  public void j(String value) {
    if (b.e()) {
      if (!b.c()) {
        return;
      }
      final io.realm.internal.Row row = b.b();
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
  public String n() {
    b.a().e();
    return b.b().k(a.d);
  }

  @Override
  public void k(String value) {
    if (b.e()) {
      if (!b.c()) {
        return;
      }
      final io.realm.internal.Row row = b.b();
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
  public int o() {
    b.a().e();
    // The stored long is narrowed to int, keeping only the low 32 bits: a stored 4294967303 (2^32
    // + 7) is returned as 7.
    return (int) b.b().f(a.e);
  }

  @Override
  public void c(int value) {
    if (b.e()) {
      if (!b.c()) {
        return;
      }
      final io.realm.internal.Row row = b.b();
      row.b().a(a.e, row.c(), value, true);
    } else {
      b.a().e();
      b.b().a(a.e, value);
    }
  }

  @Override
  public int p() {
    b.a().e();
    // Same narrowing as the age getter, so values outside the int range come back altered.
    return (int) b.b().f(a.f);
  }

  @Override
  public void d(int value) {
    if (b.e()) {
      if (!b.c()) {
        return;
      }
      final io.realm.internal.Row row = b.b();
      row.b().a(a.f, row.c(), value, true);
    } else {
      b.a().e();
      b.b().a(a.f, value);
    }
  }

  @Override
  public String q() {
    b.a().e();
    return b.b().k(a.g);
  }

  @Override
  public void l(String value) {
    if (b.e()) {
      if (!b.c()) {
        return;
      }
      final io.realm.internal.Row row = b.b();
      if (value == null) {
        row.b().a(a.g, row.c(), true);
      } else {
        row.b().a(a.g, row.c(), value, true);
      }
    } else {
      b.a().e();
      if (value == null) {
        b.b().c(a.g);
      } else {
        b.b().a(a.g, value);
      }
    }
  }

  @Override
  public String r() {
    b.a().e();
    return b.b().k(a.h);
  }

  @Override
  public void m(String value) {
    if (b.e()) {
      if (!b.c()) {
        return;
      }
      final io.realm.internal.Row row = b.b();
      if (value == null) {
        row.b().a(a.h, row.c(), true);
      } else {
        row.b().a(a.h, row.c(), value, true);
      }
    } else {
      b.a().e();
      if (value == null) {
        b.b().c(a.h);
      } else {
        b.b().a(a.h, value);
      }
    }
  }

  @Override
  public double s() {
    b.a().e();
    return b.b().i(a.i);
  }

  @Override
  public void b(double value) {
    if (b.e()) {
      if (!b.c()) {
        return;
      }
      final io.realm.internal.Row row = b.b();
      row.b().a(a.i, row.c(), value, true);
    } else {
      b.a().e();
      b.b().a(a.i, value);
    }
  }

  @Override
  public String t() {
    b.a().e();
    return b.b().k(a.j);
  }

  @Override
  public void n(String value) {
    if (b.e()) {
      if (!b.c()) {
        return;
      }
      final io.realm.internal.Row row = b.b();
      if (value == null) {
        row.b().a(a.j, row.c(), true);
      } else {
        row.b().a(a.j, row.c(), value, true);
      }
    } else {
      b.a().e();
      if (value == null) {
        b.b().c(a.j);
      } else {
        b.b().a(a.j, value);
      }
    }
  }

  // Creates a managed copy of the object and copies every field into it.
  public static RealmCatOfDevice b(Realm realm, RealmCatOfDevice newObject, boolean update,
      Map<RealmModel, io.realm.internal.RealmObjectProxy> cache) {
    // A source already copied in this run returns its earlier copy, so one object reached twice
    // produces one managed row.
    io.realm.internal.RealmObjectProxy realmObject = cache.get(newObject);
    if (realmObject != null) {
      return (RealmCatOfDevice) realmObject;
    }

    // The new object is put in the cache before any field is copied, so lookups for the same
    // source made during the copy find this object instead of making a second one.
    RealmCatOfDevice realmObject1 = realm.a(RealmCatOfDevice.class, false,
        Collections.<String>emptyList());
    cache.put(newObject, (io.realm.internal.RealmObjectProxy) realmObject1);
    RealmCatOfDeviceRealmProxyInterface realmObjectSource1 = (RealmCatOfDeviceRealmProxyInterface) newObject;
    RealmCatOfDeviceRealmProxyInterface realmObjectCopy1 = (RealmCatOfDeviceRealmProxyInterface) realmObject1;

    // Each field is copied by passing the source's getter result to the matching setter on the new
    // object, in column order; nulls in string fields are carried over through the setters' null
    // branches.
    realmObjectCopy1.h(realmObjectSource1.k());
    realmObjectCopy1.i(realmObjectSource1.l());
    realmObjectCopy1.j(realmObjectSource1.m());
    realmObjectCopy1.k(realmObjectSource1.n());
    realmObjectCopy1.c(realmObjectSource1.o());
    realmObjectCopy1.d(realmObjectSource1.p());
    realmObjectCopy1.l(realmObjectSource1.q());
    realmObjectCopy1.m(realmObjectSource1.r());
    realmObjectCopy1.b(realmObjectSource1.s());
    realmObjectCopy1.n(realmObjectSource1.t());
    return realmObject1;
  }

  // Returns the object itself when it already belongs to this Realm, otherwise a managed copy.
  public static RealmCatOfDevice a(Realm realm, RealmCatOfDevice object, boolean update,
      Map<RealmModel, io.realm.internal.RealmObjectProxy> cache) {
    if (object instanceof io.realm.internal.RealmObjectProxy) {
      io.realm.internal.RealmObjectProxy realmObject = (io.realm.internal.RealmObjectProxy) object;
      if (realmObject.w_().a() != null) {
        BaseRealm otherRealm = realmObject.w_().a();
        if (otherRealm.c != realm.c) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other"
              + " threads cannot be copied into this Realm instance.");
        }
      }
    }
    // An object whose Realm reports the same g() string as the target is returned unchanged, so no
    // duplicate row is created for it.
    if (object instanceof io.realm.internal.RealmObjectProxy) {
      io.realm.internal.RealmObjectProxy realmObject = (io.realm.internal.RealmObjectProxy) object;
      if (realmObject.w_().a() != null && realmObject.w_().a().g()
          .equals(realm.g())) {
        return object;
      }
    }
    BaseRealm.RealmObjectContext objectContext = BaseRealm.g.get();
    // An object not already copied in this run goes to b(), which creates the new object and fills
    // it.
    io.realm.internal.RealmObjectProxy realmObject = cache.get(object);
    if (realmObject != null) {
      return (RealmCatOfDevice) realmObject;
    } else {
      return b(realm, object, update, cache);
    }
  }

  @Override
  public String toString() {
    // When RealmObject.b(this) is false no getter is called and the fixed text is returned
    // instead.
    if (!RealmObject.b(this)) {
      return "Invalid object";
    }
    // Builds text such as "RealmCatOfDevice = proxy[{id:7},{pictureUrl:null},...,{deviceId:abc}]",
    // with fields in column order and separated by commas.
    StringBuilder stringBuilder = new StringBuilder("RealmCatOfDevice = proxy[");
    {
      stringBuilder.append("{id:");
      // A null string field prints as "null"; a non-null one calls its getter twice, once for the
      // check and once for the value.
      stringBuilder.append(k() != null ? k() : "null");
      stringBuilder.append("}");
      stringBuilder.append(",");
      stringBuilder.append("{pictureUrl:");
      stringBuilder.append(l() != null ? l() : "null");
      stringBuilder.append("}");
      stringBuilder.append(",");
      stringBuilder.append("{name:");
      stringBuilder.append(m() != null ? m() : "null");
      stringBuilder.append("}");
      stringBuilder.append(",");
      stringBuilder.append("{gender:");
      stringBuilder.append(n() != null ? n() : "null");
      stringBuilder.append("}");
      stringBuilder.append(",");
      stringBuilder.append("{age:");
      // The int and double fields are appended directly because they have no null case.
      stringBuilder.append(o());
      stringBuilder.append("}");
      stringBuilder.append(",");
      stringBuilder.append("{weight:");
      stringBuilder.append(p());
      stringBuilder.append("}");
      stringBuilder.append(",");
      stringBuilder.append("{breedName:");
      stringBuilder.append(q() != null ? q() : "null");
      stringBuilder.append("}");
      stringBuilder.append(",");
      stringBuilder.append("{breedId:");
      stringBuilder.append(r() != null ? r() : "null");
      stringBuilder.append("}");
      stringBuilder.append(",");
      stringBuilder.append("{dailyPortion:");
      stringBuilder.append(s());
      stringBuilder.append("}");
      stringBuilder.append(",");
      stringBuilder.append("{deviceId:");
      stringBuilder.append(t() != null ? t() : "null");
      stringBuilder.append("}");
    }
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * The hash combines the same three values that equals compares, so equal proxies always give
   * equal hashes; a null string adds 0.
   */
  @Override
  public int hashCode() {
    String realmName = b.a().g();
    String tableName = b.b().b().j();
    long rowIndex = b.b().c();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // The row index is folded into 32 bits by XOR of its high and low halves: index 5 adds 5,
    // while index 4294967297 (2^32 + 1) becomes 2^32 ^ 1 = 2^32 and adds 0.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Only another RealmCatOfDeviceRealmProxy can be equal; a plain RealmCatOfDevice or any other
    // subclass gives false.
    if (o == null || getClass() != o.getClass()) return false;

    RealmCatOfDeviceRealmProxy aRealmCatOfDevice = (RealmCatOfDeviceRealmProxy)o;

    String path = b.a().g();
    String otherPath = aRealmCatOfDevice.b.a().g();
    // Null-safe string comparison: two null values count as equal, and null against non-null does
    // not.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = b.b().b().j();
    String otherTableName = aRealmCatOfDevice.b.b().b().j();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // After the two string values match, equality comes down to the same row index.
    if (b.b().c() != aRealmCatOfDevice.b.b().c()) return false;

    return true;
  }

  /**
   * Returns the schema built once at class load, so every call gives the same instance.
   */
  public static OsObjectSchemaInfo u() {
    return c;
  }

  /**
   * Describes the ten fields in the same order and with the same types as the column info and the
   * validator.
   */
  private static OsObjectSchemaInfo w() {
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmCatOfDevice");
    builder.a("id", RealmFieldType.STRING, false, false, false);
    builder.a("pictureUrl", RealmFieldType.STRING, false, false, false);
    builder.a("name", RealmFieldType.STRING, false, false, false);
    builder.a("gender", RealmFieldType.STRING, false, false, false);
    // The last argument to builder.a is true only for age, weight and dailyPortion, the same three
    // columns that the validator requires to report false from table.b.
    builder.a("age", RealmFieldType.INTEGER, false, false, true);
    builder.a("weight", RealmFieldType.INTEGER, false, false, true);
    builder.a("breedName", RealmFieldType.STRING, false, false, false);
    builder.a("breedId", RealmFieldType.STRING, false, false, false);
    builder.a("dailyPortion", RealmFieldType.DOUBLE, false, false, true);
    builder.a("deviceId", RealmFieldType.STRING, false, false, false);
    return builder.a();
  }

  // Checks that the stored table matches the expected RealmCatOfDevice schema.
  public static a_2 a(SharedRealm sharedRealm,
      boolean allowExtraColumns) {
    // A missing table fails at once, before any column is read.
    if (!sharedRealm.a("class_RealmCatOfDevice")) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "The 'RealmCatOfDevice' class is missing from the schema for this Realm.");
    }
    Table table = sharedRealm.b("class_RealmCatOfDevice");
    // Fewer than 10 columns always fails; more than 10 only logs when allowExtraColumns is true,
    // so a table with 12 columns passes this check in that case and throws otherwise.
    final long columnCount = table.c();
    if (columnCount != 10) {
      if (columnCount < 10) {
        throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is less than expected - expected 10 but was " + columnCount);
      }
      if (allowExtraColumns) {
        RealmLog.a("Field count is more than expected - expected 10 but was %1$d", columnCount);
      } else {
        throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is more than expected - expected 10 but was " + columnCount);
      }
    }
    // Every column, including any extra ones, goes into the name-to-type map, but only the ten
    // known names are checked below.
    Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
    for (long i = 0; i < columnCount; i++) {
      columnTypes.put(table.c(i), table.d(i));
    }

    // The column info is built before the field checks because the nullability checks need its
    // column values.
    final a_2 columnInfo = new a_2(sharedRealm, table);

    // When table.e() is true the check fails and the message names the column found at table.d().
    if (table.e()) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Primary Key defined for field " + table.c(table.d()) + " was removed.");
    }

    // Each field is checked in three steps: present by name, stored with the expected type, then
    // its table.b result; checking presence first keeps a missing field from being reported as a
    // wrong type.
    if (!columnTypes.containsKey("id")) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("id") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'id' in existing Realm file.");
    }
    // String columns fail here when table.b returns false for them, while the three numeric
    // columns below fail when it returns true.
    if (!table.b(columnInfo.a)) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'id' is required. Either set @Required to field 'id' or migrate using RealmObjectSchema.setNullable().");
    }

    if (!columnTypes.containsKey("pictureUrl")) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'pictureUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("pictureUrl") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'pictureUrl' in existing Realm file.");
    }
    if (!table.b(columnInfo.b)) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'pictureUrl' is required. Either set @Required to field 'pictureUrl' or migrate using RealmObjectSchema.setNullable().");
    }

    if (!columnTypes.containsKey("name")) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("name") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'name' in existing Realm file.");
    }
    if (!table.b(columnInfo.c)) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'name' is required. Either set @Required to field 'name' or migrate using RealmObjectSchema.setNullable().");
    }

    if (!columnTypes.containsKey("gender")) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'gender' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("gender") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'gender' in existing Realm file.");
    }
    if (!table.b(columnInfo.d)) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'gender' is required. Either set @Required to field 'gender' or migrate using RealmObjectSchema.setNullable().");
    }

    if (!columnTypes.containsKey("age")) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'age' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("age") != RealmFieldType.INTEGER) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'int' for field 'age' in existing Realm file.");
    }
    // age, weight and dailyPortion are Java primitives (int, int, double) and fail when table.b
    // reports true for their column.
    if (table.b(columnInfo.e)) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'age' does support null values in the existing Realm file. Use corresponding boxed type for field 'age' or migrate using RealmObjectSchema.setNullable().");
    }

    if (!columnTypes.containsKey("weight")) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'weight' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("weight") != RealmFieldType.INTEGER) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'int' for field 'weight' in existing Realm file.");
    }
    if (table.b(columnInfo.f)) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'weight' does support null values in the existing Realm file. Use corresponding boxed type for field 'weight' or migrate using RealmObjectSchema.setNullable().");
    }

    if (!columnTypes.containsKey("breedName")) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'breedName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("breedName") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'breedName' in existing Realm file.");
    }
    if (!table.b(columnInfo.g)) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'breedName' is required. Either set @Required to field 'breedName' or migrate using RealmObjectSchema.setNullable().");
    }

    if (!columnTypes.containsKey("breedId")) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'breedId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("breedId") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'breedId' in existing Realm file.");
    }
    if (!table.b(columnInfo.h)) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'breedId' is required. Either set @Required to field 'breedId' or migrate using RealmObjectSchema.setNullable().");
    }

    if (!columnTypes.containsKey("dailyPortion")) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'dailyPortion' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("dailyPortion") != RealmFieldType.DOUBLE) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'double' for field 'dailyPortion' in existing Realm file.");
    }
    if (table.b(columnInfo.i)) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'dailyPortion' does support null values in the existing Realm file. Use corresponding boxed type for field 'dailyPortion' or migrate using RealmObjectSchema.setNullable().");
    }

    if (!columnTypes.containsKey("deviceId")) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'deviceId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("deviceId") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'deviceId' in existing Realm file.");
    }
    if (!table.b(columnInfo.j)) {
      throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'deviceId' is required. Either set @Required to field 'deviceId' or migrate using RealmObjectSchema.setNullable().");
    }

    // Reached only when every check passed; the caller receives the column info built from the
    // same table.
    return columnInfo;
  }

  /**
   * Returns the same table name the validator looks up.
   */
  public static String v() {
    return "class_RealmCatOfDevice";
  }
}
