// Stand-in for Realm Java (io.realm): the served Realm needs a native library that can't load on
// a desktop JVM, so the app's objects are kept in memory by this small stand-in instead. Member
// names are the ones the app calls (its Realm calls were compiled against obfuscated names); each
// says which Realm member it is.
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Keeps model objects in memory, one table per class. Objects are stored as copies (with their
 * linked objects and lists copied into their own tables), upserted by their @PrimaryKey field,
 * found by field name and deleted; writes run inside a transaction, and a transaction that fails
 * inside executeTransaction is rolled back. Realms of one configuration name share their data
 * for the life of the process.
 */
public class Realm {

    /** The body of executeTransaction. */
    public interface Transaction {
        void execute(Realm realm);
    }

    private static RealmConfiguration defaultConfiguration;
    private static final Map<String, Realm> instances = new HashMap<>();

    private final Map<Class<?>, List<RealmModel>> tables = new LinkedHashMap<>();
    private long schemaVersion;
    private boolean inTransaction;
    private Map<Class<?>, List<RealmModel>> savedTables;
    private Map<RealmModel, Object[]> savedValues;

    private Realm(RealmConfiguration configuration) {
        this.schemaVersion = configuration.getSchemaVersion();
    }

    /** setDefaultConfiguration(RealmConfiguration) */
    public static void c(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    /**
     * getInstance(RealmConfiguration): the Realm of the configuration's name. Data kept under an
     * older schema version goes through the configuration's migration first.
     */
    public static synchronized Realm b(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        Realm realm = instances.get(configuration.getName());
        if (realm == null) {
            realm = new Realm(configuration);
            instances.put(configuration.getName(), realm);
        } else if (realm.schemaVersion > configuration.getSchemaVersion()) {
            throw new IllegalArgumentException("Realm on disk has version " + realm.schemaVersion
                    + ", newer than the configuration's " + configuration.getSchemaVersion());
        } else if (realm.schemaVersion < configuration.getSchemaVersion()) {
            RealmMigration migration = configuration.getMigration();
            if (migration == null) {
                throw new IllegalStateException("Migration is required due to a schema version change, but none was given");
            }
            realm.b();
            migration.migrate(new DynamicRealm(realm), realm.schemaVersion, configuration.getSchemaVersion());
            realm.c();
            realm.schemaVersion = configuration.getSchemaVersion();
        }
        return realm;
    }

    /** beginTransaction() */
    public void b() {
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        savedTables = new HashMap<>();
        savedValues = new IdentityHashMap<>();
        for (Map.Entry<Class<?>, List<RealmModel>> table : tables.entrySet()) {
            savedTables.put(table.getKey(), new ArrayList<>(table.getValue()));
            for (RealmModel object : table.getValue()) {
                List<Field> fields = fields(object.getClass());
                Object[] values = new Object[fields.size()];
                for (int i = 0; i < values.length; i++) {
                    Object value = read(fields.get(i), object);
                    values[i] = value instanceof RealmList ? copyList((RealmList<?>) value) : value;
                }
                savedValues.put(object, values);
            }
        }
        inTransaction = true;
    }

    /** commitTransaction() */
    public void c() {
        checkInTransaction();
        inTransaction = false;
        savedTables = null;
        savedValues = null;
    }

    /** cancelTransaction(): puts back what the Realm held when the transaction began. */
    void cancelTransaction() {
        checkInTransaction();
        for (List<RealmModel> table : tables.values()) {
            for (RealmModel object : table) {
                setRealm(object, null);
            }
        }
        tables.clear();
        tables.putAll(savedTables);
        for (Map.Entry<RealmModel, Object[]> saved : savedValues.entrySet()) {
            List<Field> fields = fields(saved.getKey().getClass());
            for (int i = 0; i < fields.size(); i++) {
                Object value = saved.getValue()[i];
                write(fields.get(i), saved.getKey(), value instanceof RealmList ? copyList((RealmList<?>) value) : value);
            }
            setRealm(saved.getKey(), this);
        }
        inTransaction = false;
        savedTables = null;
        savedValues = null;
    }

    /**
     * executeTransaction(Transaction): runs the body in a transaction and commits it; if the body
     * throws, the transaction is rolled back and the exception passed on.
     */
    public void a(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        b();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            if (inTransaction) {
                cancelTransaction();
            }
            throw e;
        }
        c();
    }

    /**
     * copyToRealmOrUpdate(E): stores a copy of the object, replacing the stored object with the
     * same primary key; linked objects and list elements are stored the same way (without a primary
     * key, as new objects). Returns the stored object.
     */
    public <E extends RealmModel> E b(E object) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        return copyOrUpdate(object, new IdentityHashMap<>());
    }

    /** delete(Class): removes every stored object of the class. */
    public void b(Class<? extends RealmModel> clazz) {
        checkInTransaction();
        for (RealmModel object : new ArrayList<>(rows(clazz))) {
            deleteObject(object);
        }
    }

    /** where(Class): a query over the stored objects of the class. */
    public <E extends RealmModel> RealmQuery<E> a(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    // Store

    @SuppressWarnings("unchecked")
    <E extends RealmModel> List<E> rows(Class<E> clazz) {
        List<RealmModel> table = tables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(clazz, table);
        }
        return (List<E>) table;
    }

    @SuppressWarnings("unchecked")
    Class<? extends RealmModel> storedClass(String className) {
        for (Class<?> clazz : tables.keySet()) {
            if (clazz.getSimpleName().equals(className)) {
                return (Class<? extends RealmModel>) clazz;
            }
        }
        return null;
    }

    /** Removes a stored object, and every link and list entry that points at it. */
    void deleteObject(RealmModel object) {
        checkInTransaction();
        if (!removeIdentical(rows(object.getClass()), object)) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        for (List<RealmModel> table : tables.values()) {
            for (RealmModel row : table) {
                for (Field field : fields(row.getClass())) {
                    Object value = read(field, row);
                    if (value == object) {
                        write(field, row, null);
                    } else if (value instanceof RealmList) {
                        while (removeIdentical((RealmList<?>) value, object)) {
                            // every entry of it goes
                        }
                    }
                }
            }
        }
        setRealm(object, null);
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmModel> E copyOrUpdate(E object, Map<Object, Object> copied) {
        if (object instanceof RealmObject && ((RealmObject) object).realm == this) {
            return object;
        }
        if (copied.containsKey(object)) {
            return (E) copied.get(object);
        }
        Class<E> clazz = (Class<E>) object.getClass();
        E target = null;
        Field primaryKey = primaryKey(clazz);
        if (primaryKey != null) {
            Object key = read(primaryKey, object);
            for (E row : rows(clazz)) {
                if (Objects.equals(read(primaryKey, row), key)) {
                    target = row;
                    break;
                }
            }
        }
        boolean isNew = target == null;
        if (isNew) {
            target = newInstance(clazz);
        }
        copied.put(object, target);
        for (Field field : fields(clazz)) {
            write(field, target, copyValue(read(field, object), copied));
        }
        if (isNew) {
            rows(clazz).add(target);
            setRealm(target, this);
        }
        return target;
    }

    private Object copyValue(Object value, Map<Object, Object> copied) {
        if (value instanceof RealmModel) {
            return copyOrUpdate((RealmModel) value, copied);
        }
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (RealmList<?>) value) {
                list.add(copyValue(element, copied));
            }
            return list;
        }
        return value;
    }

    private void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    private static RealmList<Object> copyList(RealmList<?> list) {
        RealmList<Object> copy = new RealmList<>();
        copy.addAll(list);
        return copy;
    }

    private static boolean removeIdentical(List<?> list, Object object) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == object) {
                list.remove(i);
                return true;
            }
        }
        return false;
    }

    private static void setRealm(RealmModel object, Realm realm) {
        if (object instanceof RealmObject) {
            ((RealmObject) object).realm = realm;
        }
    }

    // Reflection on the model fields

    private static <E> E newInstance(Class<E> clazz) {
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(clazz.getName() + " needs a no-argument constructor", e);
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    /** The persisted fields of a model: not static, not transient, declared below RealmObject. */
    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    static Field findField(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        return null;
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void write(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 0, false or null, as a new field of the type starts. */
    static Object defaultValue(Class<?> type) {
        return type.isPrimitive() ? Array.get(Array.newInstance(type, 1), 0) : null;
    }
}
