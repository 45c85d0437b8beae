/*
 * Maps a RealmScheduleFeedings object onto the six columns of the "class_RealmScheduleFeedings"
 * table, with deviceGuid as the primary key. Instance accessors read and write the current row
 * through proxyState, using column indexes held in columnInfo; both fields are null until v_() has
 * run, so v_() must come before any accessor. The static validateTable checks an existing table
 * against the expected fields, link targets and primary key, and returns the column indexes it
 * finds. The static copyOrUpdate, copy and update move a source object's fields into a Realm, and
 * the shared cache map makes each source object map to one result.
 */
package io.realm;

import com.evtera.repository.realm.meal.RealmFeedingDay;
import com.evtera.repository.realm.meal.RealmMealType;
import com.evtera.repository.realm.meal.RealmScheduleFeedings;
import com.evtera.repository.realm.meal.RealmScheduleTime;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.ColumnInfo;
import io.realm.internal.LinkView;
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

public class RealmScheduleFeedingsRealmProxy extends RealmScheduleFeedings
        implements RealmObjectProxy, RealmScheduleFeedingsRealmProxyInterface {

    /**
     * Holds the table column index of each of the six fields, looked up by name so accessors can
     * address columns without name lookups.
     */
    static final class RealmScheduleFeedingsColumnInfo extends ColumnInfo {
        long idIndex;
        long deviceGuidIndex;
        long feedingDaysListIndex;
        long feedingScheduleTimeListIndex;
        long mealTypeIndex;
        long syncedIndex;

        /**
         * super(6) sizes the details for exactly the six fields registered below; adding a field
         * means changing this count and adding a matching addColumnDetails call.
         */
        RealmScheduleFeedingsColumnInfo(SharedRealm realm, Table table) {
            super(6);
            this.idIndex = addColumnDetails(table, "id", RealmFieldType.STRING);
            this.deviceGuidIndex = addColumnDetails(table, "deviceGuid", RealmFieldType.STRING);
            this.feedingDaysListIndex = addColumnDetails(table, "feedingDaysList", RealmFieldType.LIST);
            this.feedingScheduleTimeListIndex = addColumnDetails(table, "feedingScheduleTimeList", RealmFieldType.LIST);
            this.mealTypeIndex = addColumnDetails(table, "mealType", RealmFieldType.OBJECT);
            this.syncedIndex = addColumnDetails(table, "synced", RealmFieldType.BOOLEAN);
        }

        /**
         * Builds a copy of src with the given mutability, then fills the six indexes through
         * copy(src, this).
         */
        RealmScheduleFeedingsColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new RealmScheduleFeedingsColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final RealmScheduleFeedingsColumnInfo src = (RealmScheduleFeedingsColumnInfo) rawSrc;
            final RealmScheduleFeedingsColumnInfo dst = (RealmScheduleFeedingsColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.deviceGuidIndex = src.deviceGuidIndex;
            dst.feedingDaysListIndex = src.feedingDaysListIndex;
            dst.feedingScheduleTimeListIndex = src.feedingScheduleTimeListIndex;
            dst.mealTypeIndex = src.mealTypeIndex;
            dst.syncedIndex = src.syncedIndex;
        }
    }

    /**
     * Built once when the class initializes, and shared by every caller of
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Lists the field names in the same order as the columns registered in the column info
     * constructor and the schema builder; the list cannot be modified.
     */
    private static final List<String> FIELD_NAMES;

    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("id");
        fieldNames.add("deviceGuid");
        fieldNames.add("feedingDaysList");
        fieldNames.add("feedingScheduleTimeList");
        fieldNames.add("mealType");
        fieldNames.add("synced");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Null until v_() runs; every accessor dereferences it, so an accessor called earlier throws
     * NullPointerException.
     */
    private RealmScheduleFeedingsColumnInfo columnInfo;
    private ProxyState<RealmScheduleFeedings> proxyState;
    /**
     * Cached wrapper for the feedingDaysList column, created on the first getFeedingDaysList call
     * and returned on every later call.
     */
    private RealmList<RealmFeedingDay> feedingDaysListBacking;
    /**
     * Cached wrapper for the feedingScheduleTimeList column, created on the first
     * getFeedingScheduleTimeList call in the same way as feedingDaysListBacking.
     */
    private RealmList<RealmScheduleTime> feedingScheduleTimeListBacking;

    RealmScheduleFeedingsRealmProxy() {
        proxyState.f();
    }

    @Override
    public void v_() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.g.get();
        // The cast throws ClassCastException if the context holds column info for another class.
        this.columnInfo = (RealmScheduleFeedingsColumnInfo) context.c();
        this.proxyState = new ProxyState<RealmScheduleFeedings>(this);
        proxyState.a(context.a());
        proxyState.a(context.b());
        proxyState.a(context.d());
        proxyState.a(context.e());
    }

    @Override
    @SuppressWarnings("cast")
    public String getId4() {
        proxyState.a().e();
        return (java.lang.String) proxyState.b().k(columnInfo.idIndex);
    }

    @Override
    public void setId(String value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.idIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.idIndex, row.c(), value, true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.idIndex);
            } else {
                proxyState.b().a(columnInfo.idIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getDeviceGuid() {
        proxyState.a().e();
        return (java.lang.String) proxyState.b().k(columnInfo.deviceGuidIndex);
    }

    @Override
    public void setDeviceGuid(String value) {
        if (proxyState.e()) {
            return;
        } else {
            proxyState.a().e();
            throw new RealmException("Primary key field 'deviceGuid' cannot be changed after object was created.");
        }
    }

    @Override
    public RealmList<RealmFeedingDay> getFeedingDaysList() {
        proxyState.a().e();
        // use the cached value if available
        if (feedingDaysListBacking != null) {
            return feedingDaysListBacking;
        } else {
            LinkView linkView = proxyState.b().n(columnInfo.feedingDaysListIndex);
            feedingDaysListBacking = new RealmList<>(RealmFeedingDay.class, linkView, proxyState.a());
            return feedingDaysListBacking;
        }
    }

    @Override
    public void setFeedingDays(RealmList<RealmFeedingDay> value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("feedingDaysList")) {
                return;
            }
            // When value.a() is false, a new list is built: null and managed items are kept as
            // they are, and each other item is replaced by the result of realm.a(item). Only this
            // new list is linked below; the caller's list is not changed.
            if (value != null && !value.a()) {
                Realm realm = (Realm) proxyState.a();
                RealmList<RealmFeedingDay> original = value;
                value = new RealmList<>();
                for (RealmFeedingDay item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.a(item);
                    } else {
                        value.a(realm.a((RealmFeedingDay) item));
                    }
                }
            }
        }

        proxyState.a().e();
        LinkView linkView = proxyState.b().n(columnInfo.feedingDaysListIndex);
        // linkView.a() runs before the null check, so a null value still reaches this call and
        // then adds no links.
        linkView.a();
        if (value == null) {
            return;
        }

        // Each element is checked in order, and the first one that fails throws
        // IllegalArgumentException; elements before it have already been passed to linkView.b, so
        // a failed call can leave a partly filled list.
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            // Elements are compared by identity: the instance from each element's w_().a() must be
            // the very same object as this proxy's proxyState.a().
            if (((RealmObjectProxy) linkedObject).w_().a() != proxyState.a()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            linkView.b(((RealmObjectProxy) linkedObject).w_().b().c());
        }
    }

    @Override
    public RealmList<RealmScheduleTime> getFeedingScheduleTimeList() {
        proxyState.a().e();
        // use the cached value if available
        if (feedingScheduleTimeListBacking != null) {
            return feedingScheduleTimeListBacking;
        } else {
            LinkView linkView = proxyState.b().n(columnInfo.feedingScheduleTimeListIndex);
            feedingScheduleTimeListBacking = new RealmList<>(RealmScheduleTime.class, linkView, proxyState.a());
            return feedingScheduleTimeListBacking;
        }
    }

    @Override
    public void setScheduleTimes(RealmList<RealmScheduleTime> value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("feedingScheduleTimeList")) {
                return;
            }
            // As in setFeedingDays, unmanaged items are replaced by realm.a(item) in a new list,
            // so the caller's list keeps its original items.
            if (value != null && !value.a()) {
                Realm realm = (Realm) proxyState.a();
                RealmList<RealmScheduleTime> original = value;
                value = new RealmList<>();
                for (RealmScheduleTime item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.a(item);
                    } else {
                        value.a(realm.a((RealmScheduleTime) item));
                    }
                }
            }
        }

        proxyState.a().e();
        LinkView linkView = proxyState.b().n(columnInfo.feedingScheduleTimeListIndex);
        // Called before the null check, exactly as in setFeedingDays.
        linkView.a();
        if (value == null) {
            return;
        }

        // Validation and linking go element by element, so a failing element throws after earlier
        // elements were already linked.
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy) linkedObject).w_().a() != proxyState.a()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            linkView.b(((RealmObjectProxy) linkedObject).w_().b().c());
        }
    }

    @Override
    public RealmMealType getMealType2() {
        proxyState.a().e();
        if (proxyState.b().a(columnInfo.mealTypeIndex)) {
            return null;
        }
        return proxyState.a().a(RealmMealType.class, proxyState.b().m(columnInfo.mealTypeIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void setMealType(RealmMealType value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            // Skipped without writing when "mealType" is in the collection from proxyState.d(),
            // matching the list setters.
            if (proxyState.d().contains("mealType")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.a()).a(value);
            }

            final Row row = proxyState.b();
            // A null value goes to row.o(mealTypeIndex) instead of the linking call, and that
            // value is never validated.
            if (value == null) {
                row.o(columnInfo.mealTypeIndex);
            } else {
                if (!RealmObject.isValid(value)) {
                    throw new IllegalArgumentException("'value' is not a valid managed object.");
                }
                // Identity comparison: a value whose proxy state holds another instance is
                // rejected, even if it is a valid managed object.
                if (((RealmObjectProxy) value).w_().a() != proxyState.a()) {
                    throw new IllegalArgumentException("'value' belongs to a different Realm.");
                }
                row.b().b(columnInfo.mealTypeIndex, row.c(), ((RealmObjectProxy) value).w_().b().c(), true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().o(columnInfo.mealTypeIndex);
            } else {
                if (!(RealmObject.isManaged(value) && RealmObject.isValid(value))) {
                    throw new IllegalArgumentException("'value' is not a valid managed object.");
                }
                if (((RealmObjectProxy) value).w_().a() != proxyState.a()) {
                    throw new IllegalArgumentException("'value' belongs to a different Realm.");
                }
                proxyState.b().b(columnInfo.mealTypeIndex, ((RealmObjectProxy) value).w_().b().c());
            }
        }
    }

    @Override
    public boolean getSynced() {
        proxyState.a().e();
        // The column is read through the boolean accessor g, and the cast unboxes its result into
        // the primitive return.
        return (boolean) proxyState.b().g(columnInfo.syncedIndex);
    }

    @Override
    public void setSynced(boolean value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row =  proxyState.b();
            row.b().a(columnInfo.syncedIndex, row.c(), value, true);
        } else {
            proxyState.a().e();
            proxyState.b().a(columnInfo.syncedIndex, value);
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The order of builder calls follows the column order, and the three link fields name
        // their target classes (RealmFeedingDay, RealmScheduleTime and RealmMealType), which
        // validateTable checks against the existing tables.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmScheduleFeedings");
        builder.a("id", RealmFieldType.STRING, false, false, false);
        builder.a("deviceGuid", RealmFieldType.STRING, true, true, false);
        builder.a("feedingDaysList", RealmFieldType.LIST, "RealmFeedingDay");
        builder.a("feedingScheduleTimeList", RealmFieldType.LIST, "RealmScheduleTime");
        builder.a("mealType", RealmFieldType.OBJECT, "RealmMealType");
        builder.a("synced", RealmFieldType.BOOLEAN, false, false, true);
        return builder.a();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static String getTableName() {
        // The "class_" prefix plus the class name is the same table name that validateTable looks
        // up.
        return "class_RealmScheduleFeedings";
    }

    public static RealmScheduleFeedingsColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // The checks below run in a fixed order, and the first mismatch throws
        // RealmMigrationNeededException carrying sharedRealm.g(). If nothing fails, the column
        // info is returned.
        if (!sharedRealm.a("class_RealmScheduleFeedings")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "The 'RealmScheduleFeedings' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_RealmScheduleFeedings");
        final long columnCount = table.c();
        // Fewer than 6 columns always fails. More than 6 passes only when allowExtraColumns is
        // true, and is then logged: for example, 7 columns with the flag set logs "expected 6 but
        // was 7" and goes on, while 7 without the flag throws.
        if (columnCount != 6L) {
            if (columnCount < 6L) {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is less than expected - expected 6 but was " + columnCount);
            }
            if (!allowExtraColumns) {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is more than expected - expected 6 but was " + columnCount);
            }
            RealmLog.a("Field count is more than expected - expected 6 but was %1$d", columnCount);
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<>();
        // Maps every column name to its type, including any extra columns, so the checks below
        // find each field by name whatever its position.
        for (long i = 0L; i < columnCount; i++) {
            columnTypes.put(table.c(i), table.d(i));
        }

        // Column indexes are resolved by name before the primary key check, because that check
        // compares table.d() with deviceGuidIndex.
        final RealmScheduleFeedingsColumnInfo columnInfo = new RealmScheduleFeedingsColumnInfo(sharedRealm, table);

        if (!table.e()) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Primary key not defined for field 'deviceGuid' in existing Realm file. @PrimaryKey was added.");
        }
        if (table.d() != columnInfo.deviceGuidIndex) {
            // table.c(table.d()) names the column the existing table currently uses as its primary
            // key, for the message.
            throw new RealmMigrationNeededException(sharedRealm.g(), "Primary Key annotation definition was changed, from field " + table.c(table.d()) + " to field deviceGuid");
        }

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'id' in existing Realm file.");
        }
        // For id and deviceGuid, validation fails when table.b on the column returns false.
        if (!table.b(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'id' is required. Either set @Required to field 'id' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("deviceGuid")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'deviceGuid' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("deviceGuid") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'deviceGuid' in existing Realm file.");
        }
        if (!table.b(columnInfo.deviceGuidIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "@PrimaryKey field 'deviceGuid' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
        }
        // The column is found again here by name through table.a("deviceGuid") rather than through
        // deviceGuidIndex.
        if (!table.l(table.a("deviceGuid"))) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Index not defined for field 'deviceGuid' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }

        if (!columnTypes.containsKey("feedingDaysList")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'feedingDaysList'");
        }
        if (columnTypes.get("feedingDaysList") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'RealmFeedingDay' for field 'feedingDaysList'");
        }
        if (!sharedRealm.a("class_RealmFeedingDay")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing class 'class_RealmFeedingDay' for field 'feedingDaysList'");
        }
        Table feedingDayTable = sharedRealm.b("class_RealmFeedingDay");
        // For each link field, table.f(index) must pass the a(...) test against the table named
        // for the link target; the message prints both tables' j() values.
        if (!table.f(columnInfo.feedingDaysListIndex).a(feedingDayTable)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid RealmList type for field 'feedingDaysList': '" + table.f(columnInfo.feedingDaysListIndex).j() + "' expected - was '" + feedingDayTable.j() + "'");
        }

        if (!columnTypes.containsKey("feedingScheduleTimeList")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'feedingScheduleTimeList'");
        }
        if (columnTypes.get("feedingScheduleTimeList") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'RealmScheduleTime' for field 'feedingScheduleTimeList'");
        }
        if (!sharedRealm.a("class_RealmScheduleTime")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing class 'class_RealmScheduleTime' for field 'feedingScheduleTimeList'");
        }
        Table scheduleTimeTable = sharedRealm.b("class_RealmScheduleTime");
        if (!table.f(columnInfo.feedingScheduleTimeListIndex).a(scheduleTimeTable)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid RealmList type for field 'feedingScheduleTimeList': '" + table.f(columnInfo.feedingScheduleTimeListIndex).j() + "' expected - was '" + scheduleTimeTable.j() + "'");
        }

        if (!columnTypes.containsKey("mealType")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'mealType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mealType") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'RealmMealType' for field 'mealType'");
        }
        if (!sharedRealm.a("class_RealmMealType")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing class 'class_RealmMealType' for field 'mealType'");
        }
        Table mealTypeTable = sharedRealm.b("class_RealmMealType");
        if (!table.f(columnInfo.mealTypeIndex).a(mealTypeTable)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid RealmObject for field 'mealType': '" + table.f(columnInfo.mealTypeIndex).j() + "' expected - was '" + mealTypeTable.j() + "'");
        }

        if (!columnTypes.containsKey("synced")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'synced' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("synced") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'boolean' for field 'synced' in existing Realm file.");
        }
        // Unlike id and deviceGuid, synced fails when table.b returns true.
        if (table.b(columnInfo.syncedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'synced' does support null values in the existing Realm file. Use corresponding boxed type for field 'synced' or migrate using RealmObjectSchema.setNullable().");
        }

        return columnInfo;
    }

    public static RealmScheduleFeedings copyOrUpdate(Realm realm, RealmScheduleFeedings object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // A source proxy is rejected when the value from its w_().a() is non-null and its c field
        // differs from realm.c.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).w_().a() != null && ((RealmObjectProxy) object).w_().a().c != realm.c) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // A source whose w_().a().g() equals realm.g() is returned as is, so no copy is made and
        // the cache is not touched.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).w_().a() != null && ((RealmObjectProxy) object).w_().a().g().equals(realm.g())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.g.get();
        // A source already handled earlier in the same copy returns its earlier result, so each
        // source maps to one result per cache.
        RealmModel cachedRealmObject = (RealmModel) cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmScheduleFeedings) cachedRealmObject;
        }

        RealmScheduleFeedings realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.c(RealmScheduleFeedings.class);
            long pkColumnIndex = table.d();
            String value = ((RealmScheduleFeedingsRealmProxyInterface) object).getDeviceGuid();
            long rowIndex;
            // The row is looked up by deviceGuid: a null key uses table.m and a non-null key uses
            // table.a. A result of -1 means no row exists, and the method falls back to copy,
            // which creates one.
            if (value == null) {
                rowIndex = table.m(pkColumnIndex);
            } else {
                rowIndex = table.a(pkColumnIndex, value);
            }
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                // objectContext.a is called before the proxy is constructed, and objectContext.f
                // sits in finally, so f runs even if construction or cache.put throws.
                try {
                    objectContext.a(realm, table.g(rowIndex), realm.f_3.c(RealmScheduleFeedings.class), false, Collections.<String> emptyList());
                    realmObject = new RealmScheduleFeedingsRealmProxy();
                    // Caching happens before update copies the fields, so a later cache lookup of
                    // the same source object during that copy returns this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.f();
                }
            }
        }

        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    public static RealmScheduleFeedings copy(Realm realm, RealmScheduleFeedings newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // The primary key is given when the object is created, because setDeviceGuid never stores
        // a value afterwards.
        RealmModel cachedRealmObject = (RealmModel) cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmScheduleFeedings) cachedRealmObject;
        }

        RealmScheduleFeedings realmObject = realm.a(RealmScheduleFeedings.class, ((RealmScheduleFeedingsRealmProxyInterface) newObject).getDeviceGuid(), false, Collections.<String>emptyList());
        // Cached before any fields are copied, so lookups of newObject during the nested copies
        // below return this new object.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        RealmScheduleFeedingsRealmProxyInterface realmObjectSource = (RealmScheduleFeedingsRealmProxyInterface) newObject;
        RealmScheduleFeedingsRealmProxyInterface realmObjectCopy = (RealmScheduleFeedingsRealmProxyInterface) realmObject;

        realmObjectCopy.setId(realmObjectSource.getId4());

        // Each list item is added either as its cached result or as the result of its own class's
        // copyOrUpdate, passing on the caller's update flag. A null source list leaves the new
        // list empty.
        RealmList<RealmFeedingDay> feedingDaysListList = realmObjectSource.getFeedingDaysList();
        if (feedingDaysListList != null) {
            RealmList<RealmFeedingDay> feedingDaysListRealmList = realmObjectCopy.getFeedingDaysList();
            for (int i = 0; i < feedingDaysListList.size(); i++) {
                RealmFeedingDay feedingDaysListItem = feedingDaysListList.b(i);
                RealmFeedingDay cachefeedingDaysList = (RealmFeedingDay) cache.get(feedingDaysListItem);
                if (cachefeedingDaysList != null) {
                    feedingDaysListRealmList.a(cachefeedingDaysList);
                } else {
                    feedingDaysListRealmList.a(RealmFeedingDayRealmProxy.copyOrUpdate(realm, feedingDaysListItem, update, cache));
                }
            }
        }

        RealmList<RealmScheduleTime> feedingScheduleTimeListList = realmObjectSource.getFeedingScheduleTimeList();
        if (feedingScheduleTimeListList != null) {
            RealmList<RealmScheduleTime> feedingScheduleTimeListRealmList = realmObjectCopy.getFeedingScheduleTimeList();
            for (int i = 0; i < feedingScheduleTimeListList.size(); i++) {
                RealmScheduleTime feedingScheduleTimeListItem = feedingScheduleTimeListList.b(i);
                RealmScheduleTime cachefeedingScheduleTimeList = (RealmScheduleTime) cache.get(feedingScheduleTimeListItem);
                if (cachefeedingScheduleTimeList != null) {
                    feedingScheduleTimeListRealmList.a(cachefeedingScheduleTimeList);
                } else {
                    feedingScheduleTimeListRealmList.a(RealmScheduleTimeRealmProxy.copyOrUpdate(realm, feedingScheduleTimeListItem, update, cache));
                }
            }
        }

        // A null meal type is written as null. Otherwise the cached result is used, or a new one
        // made by RealmMealTypeRealmProxy.copyOrUpdate with the same update flag.
        RealmMealType mealTypeObj = realmObjectSource.getMealType2();
        if (mealTypeObj == null) {
            realmObjectCopy.setMealType((RealmMealType) null);
        } else {
            RealmMealType cachemealType = (RealmMealType) cache.get(mealTypeObj);
            if (cachemealType != null) {
                realmObjectCopy.setMealType(cachemealType);
            } else {
                realmObjectCopy.setMealType(RealmMealTypeRealmProxy.copyOrUpdate(realm, mealTypeObj, update, cache));
            }
        }

        realmObjectCopy.setSynced(realmObjectSource.getSynced());
        return realmObject;
    }

    static RealmScheduleFeedings update(Realm realm, RealmScheduleFeedings realmObject, RealmScheduleFeedings newObject, Map<RealmModel, RealmObjectProxy> cache) {
        // Overwrites every field except deviceGuid on the existing row with the source's values.
        // Unlike copy, nested objects always go through copyOrUpdate with update set to true.
        RealmScheduleFeedingsRealmProxyInterface realmObjectTarget = (RealmScheduleFeedingsRealmProxyInterface) realmObject;
        RealmScheduleFeedingsRealmProxyInterface realmObjectSource = (RealmScheduleFeedingsRealmProxyInterface) newObject;
        realmObjectTarget.setId(realmObjectSource.getId4());

        RealmList<RealmFeedingDay> feedingDaysListList = realmObjectSource.getFeedingDaysList();
        RealmList<RealmFeedingDay> feedingDaysListRealmList = realmObjectTarget.getFeedingDaysList();
        // The target list is cleared before refilling, so items the source no longer has are
        // dropped, and a null source list leaves the target empty instead of unchanged.
        feedingDaysListRealmList.clear();
        if (feedingDaysListList != null) {
            for (int i = 0; i < feedingDaysListList.size(); i++) {
                RealmFeedingDay feedingDaysListItem = feedingDaysListList.b(i);
                RealmFeedingDay cachefeedingDaysList = (RealmFeedingDay) cache.get(feedingDaysListItem);
                if (cachefeedingDaysList != null) {
                    feedingDaysListRealmList.a(cachefeedingDaysList);
                } else {
                    feedingDaysListRealmList.a(RealmFeedingDayRealmProxy.copyOrUpdate(realm, feedingDaysListItem, true, cache));
                }
            }
        }

        RealmList<RealmScheduleTime> feedingScheduleTimeListList = realmObjectSource.getFeedingScheduleTimeList();
        // Cleared before refilling for the same reason as feedingDaysList.
        RealmList<RealmScheduleTime> feedingScheduleTimeListRealmList = realmObjectTarget.getFeedingScheduleTimeList();
        feedingScheduleTimeListRealmList.clear();
        if (feedingScheduleTimeListList != null) {
            for (int i = 0; i < feedingScheduleTimeListList.size(); i++) {
                RealmScheduleTime feedingScheduleTimeListItem = feedingScheduleTimeListList.b(i);
                RealmScheduleTime cachefeedingScheduleTimeList = (RealmScheduleTime) cache.get(feedingScheduleTimeListItem);
                if (cachefeedingScheduleTimeList != null) {
                    feedingScheduleTimeListRealmList.a(cachefeedingScheduleTimeList);
                } else {
                    feedingScheduleTimeListRealmList.a(RealmScheduleTimeRealmProxy.copyOrUpdate(realm, feedingScheduleTimeListItem, true, cache));
                }
            }
        }

        RealmMealType mealTypeObj = realmObjectSource.getMealType2();
        if (mealTypeObj == null) {
            // A null source meal type removes the target's link rather than keeping the old one.
            realmObjectTarget.setMealType((RealmMealType) null);
        } else {
            RealmMealType cachemealType = (RealmMealType) cache.get(mealTypeObj);
            if (cachemealType != null) {
                realmObjectTarget.setMealType(cachemealType);
            } else {
                realmObjectTarget.setMealType(RealmMealTypeRealmProxy.copyOrUpdate(realm, mealTypeObj, true, cache));
            }
        }
        realmObjectTarget.setSynced(realmObjectSource.getSynced());
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmScheduleFeedings = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(getId4() != null ? getId4() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deviceGuid:");
        stringBuilder.append(getDeviceGuid() != null ? getDeviceGuid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{feedingDaysList:");
        stringBuilder.append("RealmList<RealmFeedingDay>[").append(getFeedingDaysList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{feedingScheduleTimeList:");
        stringBuilder.append("RealmList<RealmScheduleTime>[").append(getFeedingScheduleTimeList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mealType:");
        stringBuilder.append(getMealType2() != null ? "RealmMealType" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{synced:");
        stringBuilder.append(getSynced());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> w_() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.a().g();
        String tableName = proxyState.b().b().j();
        long rowIndex = proxyState.b().c();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RealmScheduleFeedingsRealmProxy aRealmScheduleFeedings = (RealmScheduleFeedingsRealmProxy)o;

        String path = proxyState.a().g();
        String otherPath = aRealmScheduleFeedings.proxyState.a().g();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b().b().j();
        String otherTableName = aRealmScheduleFeedings.proxyState.b().b().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.b().c() != aRealmScheduleFeedings.proxyState.b().c()) return false;

        return true;
    }

}
