// Stands for the database file under io.realm.Realm (realm-android-library), held in memory: one
// per file path, a table of stored objects per class, one write transaction at a time, and the
// change listeners that hear of each commit.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    final ReentrantLock writeLock = new ReentrantLock();
    private final long schemaVersion;
    private final byte[] key;
    private Map<Class<?>, List<RealmModel>> tables = new LinkedHashMap<>();
    private final List<Registration> registrations = new ArrayList<>();
    private volatile long version;
    /** The tables and each stored object's values when the transaction began, for cancelTransaction. */
    private Map<Class<?>, List<RealmModel>> savedTables;
    private Map<RealmModel, Object[]> savedValues;

    private RealmStore(long schemaVersion, byte[] key) {
        this.schemaVersion = schemaVersion;
        this.key = key;
    }

    static synchronized RealmStore open(RealmConfiguration configuration) {
        String path = configuration.getPath();
        RealmStore store = STORES.get(path);
        if (store != null && !Arrays.equals(store.key, configuration.getKey())) {
            throw new IllegalStateException("Realm file decryption failed: " + path);
        }
        if (store != null && store.schemaVersion != configuration.getSchemaVersion()
                && !configuration.shouldDeleteRealmIfMigrationNeeded()) {
            throw new IllegalStateException("Migration is required due to a schema version change: " + path);
        }
        if (store == null || store.schemaVersion != configuration.getSchemaVersion()) {
            store = new RealmStore(configuration.getSchemaVersion(), configuration.getKey());
            STORES.put(path, store);
        }
        return store;
    }

    long version() {
        return version;
    }

    synchronized List<RealmModel> rows(Class<?> clazz) {
        List<RealmModel> table = tables.get(clazz);
        return table == null ? new ArrayList<>() : new ArrayList<>(table);
    }

    // ----- transactions -----

    void begin() {
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        writeLock.lock();
        synchronized (this) {
            savedTables = new LinkedHashMap<>();
            savedValues = new IdentityHashMap<>();
            for (Map.Entry<Class<?>, List<RealmModel>> table : tables.entrySet()) {
                savedTables.put(table.getKey(), new ArrayList<>(table.getValue()));
                for (RealmModel row : table.getValue()) {
                    savedValues.put(row, values(row));
                }
            }
        }
    }

    void commit() {
        checkInTransaction();
        synchronized (this) {
            savedTables = null;
            savedValues = null;
            version++;
        }
        writeLock.unlock();
        notifyListeners();
    }

    void cancel() {
        checkInTransaction();
        synchronized (this) {
            for (List<RealmModel> table : tables.values()) {
                for (RealmModel row : table) {
                    ((RealmObject) row).realmStore = null;
                }
            }
            tables = savedTables;
            for (Map.Entry<RealmModel, Object[]> saved : savedValues.entrySet()) {
                restore(saved.getKey(), saved.getValue());
                ((RealmObject) saved.getKey()).realmStore = this;
            }
            savedTables = null;
            savedValues = null;
            version++;
        }
        writeLock.unlock();
    }

    void checkInTransaction() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    // ----- writes -----

    /** Stores object and the objects it links to; with update, rows with the same primary key are overwritten. */
    synchronized RealmModel copy(RealmModel object, boolean update, Map<RealmModel, RealmModel> done) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (object instanceof RealmObject && ((RealmObject) object).realmStore == this) {
            return object;
        }
        RealmModel copied = done.get(object);
        if (copied != null) {
            return copied;
        }
        Class<?> clazz = object.getClass();
        List<RealmModel> table = tables.computeIfAbsent(clazz, c -> new ArrayList<>());
        Field primaryKey = primaryKey(clazz);
        RealmModel target = null;
        if (primaryKey != null) {
            Object value = get(primaryKey, object);
            for (RealmModel row : table) {
                if (Objects.equals(get(primaryKey, row), value)) {
                    target = row;
                    break;
                }
            }
            if (target != null && !update) {
                // Throws IllegalArgumentException here; the library throws
                // RealmPrimaryKeyConstraintException.
                throw new IllegalArgumentException("Primary key value already exists: " + value + " (" + clazz.getSimpleName() + ")");
            }
        }
        boolean isNew = target == null;
        if (isNew) {
            target = newInstance(clazz);
        }
        done.put(object, target);
        for (Field field : fields(clazz)) {
            Object value = get(field, object);
            if (value instanceof RealmModel) {
                value = copy((RealmModel) value, update, done);
            } else if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object element : (RealmList<?>) value) {
                    list.add(element instanceof RealmModel ? copy((RealmModel) element, update, done) : element);
                }
                value = list;
            }
            set(field, target, value);
        }
        if (isNew) {
            // Stored rows are plain objects, so setting a managed object's field outside a
            // transaction neither throws, as the library does, nor counts as a write for listeners
            // or live results.
            table.add(target);
            ((RealmObject) target).realmStore = this;
        }
        version++;
        return target;
    }

    /** An unmanaged deep copy of a stored object. */
    RealmModel detach(RealmModel object, Map<RealmModel, RealmModel> done) {
        RealmModel copied = done.get(object);
        if (copied != null) {
            return copied;
        }
        RealmModel copy = newInstance(object.getClass());
        done.put(object, copy);
        for (Field field : fields(object.getClass())) {
            Object value = get(field, object);
            if (value instanceof RealmModel) {
                value = detach((RealmModel) value, done);
            } else if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object element : (RealmList<?>) value) {
                    list.add(element instanceof RealmModel ? detach((RealmModel) element, done) : element);
                }
                value = list;
            }
            set(field, copy, value);
        }
        return copy;
    }

    /**
     * The deleted object keeps its field values and can still be read; in the library any access
     * to a deleted object's fields throws IllegalStateException.
     */
    synchronized void delete(RealmModel object) {
        List<RealmModel> table = tables.get(object.getClass());
        if (table != null) {
            table.removeIf(row -> row == object);
        }
        ((RealmObject) object).realmStore = null;
        version++;
    }

    synchronized void delete(Class<? extends RealmModel> clazz) {
        List<RealmModel> table = tables.get(clazz);
        if (table != null) {
            clear(table);
        }
        version++;
    }

    synchronized void deleteAll() {
        for (List<RealmModel> table : tables.values()) {
            clear(table);
        }
        version++;
    }

    /** Empties a table; its rows no longer belong to the store. */
    private static void clear(List<RealmModel> table) {
        for (RealmModel row : table) {
            ((RealmObject) row).realmStore = null;
        }
        table.clear();
    }

    // ----- change listeners -----

    private static final class Registration {
        final Realm owner;
        final RealmResults<?> results;
        final OrderedRealmCollectionChangeListener<RealmResults<?>> listener;
        final Looper looper;
        List<Object> rows;
        List<Object> prints;

        Registration(Realm owner, RealmResults<?> results, OrderedRealmCollectionChangeListener<RealmResults<?>> listener) {
            this.owner = owner;
            this.results = results;
            this.listener = listener;
            this.looper = Looper.myLooper();
            rows = new ArrayList<>(results);
            prints = prints(rows);
        }
    }

    @SuppressWarnings("unchecked")
    void addListener(Realm owner, RealmResults<?> results, OrderedRealmCollectionChangeListener<?> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        Registration registration = new Registration(owner, results, (OrderedRealmCollectionChangeListener<RealmResults<?>>) listener);
        synchronized (this) {
            registrations.add(registration);
        }
    }

    synchronized void removeListeners(Realm owner) {
        registrations.removeIf(registration -> registration.owner == owner);
    }

    /** Tells each listener whose results now hold other objects, or objects with other values. */
    private void notifyListeners() {
        List<Registration> current;
        synchronized (this) {
            current = new ArrayList<>(registrations);
        }
        for (Registration registration : current) {
            if (registration.owner.isClosed()) {
                continue;
            }
            List<Object> rows = new ArrayList<>(registration.results);
            List<Object> prints = prints(rows);
            if (prints.equals(registration.prints)) {
                continue;
            }
            OrderedCollectionChangeSet changeSet = changeSet(registration.rows, registration.prints, rows, prints);
            registration.rows = rows;
            registration.prints = prints;
            Runnable call = () -> {
                if (!registration.owner.isClosed()) {
                    registration.listener.onChange(registration.results, changeSet);
                }
            };
            // A thread without a Looper gets its call synchronously during the commit; the library
            // throws IllegalStateException when a listener is added on such a thread.
            if (registration.looper == null || registration.looper == Looper.myLooper()) {
                call.run();
            } else {
                new Handler(registration.looper).post(call);
            }
        }
    }

    private static OrderedCollectionChangeSet changeSet(List<Object> oldRows, List<Object> oldPrints, List<Object> rows, List<Object> prints) {
        List<Integer> deletions = new ArrayList<>();
        List<Integer> insertions = new ArrayList<>();
        List<Integer> changes = new ArrayList<>();
        // An object that only moved within the results gives no entry, so a pure reorder yields an
        // empty change set; the library reports a move as a deletion plus an insertion.
        for (int i = 0; i < oldRows.size(); i++) {
            if (indexOf(rows, oldRows.get(i)) < 0) {
                deletions.add(i);
            }
        }
        for (int i = 0; i < rows.size(); i++) {
            int old = indexOf(oldRows, rows.get(i));
            if (old < 0) {
                insertions.add(i);
            } else if (!Objects.equals(oldPrints.get(old), prints.get(i))) {
                changes.add(i);
            }
        }
        return new OrderedCollectionChangeSet(toArray(deletions), toArray(insertions), toArray(changes));
    }

    private static int indexOf(List<Object> rows, Object row) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) == row) {
                return i;
            }
        }
        return -1;
    }

    private static int[] toArray(List<Integer> list) {
        return list.stream().mapToInt(Integer::intValue).toArray();
    }

    private static List<Object> prints(List<?> rows) {
        List<Object> prints = new ArrayList<>();
        for (Object row : rows) {
            prints.add(print(row, new IdentityHashMap<>()));
        }
        return prints;
    }

    /** The values an object holds, following its links, so that any stored change shows. */
    private static Object print(Object value, Map<Object, Boolean> seen) {
        if (value instanceof RealmModel) {
            List<Object> print = new ArrayList<>();
            print.add(System.identityHashCode(value));
            if (seen.put(value, Boolean.TRUE) == null) {
                for (Field field : fields(value.getClass())) {
                    print.add(print(get(field, value), seen));
                }
            }
            return print;
        }
        if (value instanceof List) {
            List<Object> print = new ArrayList<>();
            for (Object element : (List<?>) value) {
                print.add(print(element, seen));
            }
            return print;
        }
        if (value instanceof byte[]) {
            return Arrays.toString((byte[]) value);
        }
        return value;
    }

    // ----- reflection over stored classes -----

    /** The stored fields of a class: those its own classes declare below RealmObject. */
    static List<Field> fields(Class<?> clazz) {
        return FIELDS.computeIfAbsent(clazz, c -> {
            List<Field> fields = new ArrayList<>();
            for (Class<?> k = c; k != null && k != RealmObject.class && k != Object.class; k = k.getSuperclass()) {
                for (Field field : k.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
            }
            return fields;
        });
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        return null;
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object[] values(RealmModel row) {
        List<Field> fields = fields(row.getClass());
        Object[] values = new Object[fields.size() * 2];
        for (int i = 0; i < fields.size(); i++) {
            Object value = get(fields.get(i), row);
            values[2 * i] = value;
            values[2 * i + 1] = value instanceof RealmList ? new ArrayList<>((RealmList<?>) value) : null;
        }
        return values;
    }

    @SuppressWarnings("unchecked")
    private static void restore(RealmModel row, Object[] values) {
        List<Field> fields = fields(row.getClass());
        for (int i = 0; i < fields.size(); i++) {
            Object value = values[2 * i];
            if (value instanceof RealmList) {
                ((RealmList<Object>) value).clear();
                ((RealmList<Object>) value).addAll((List<Object>) values[2 * i + 1]);
            }
            set(fields.get(i), row, value);
        }
    }

    private static RealmModel newInstance(Class<?> clazz) {
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return (RealmModel) constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("A stored class needs a constructor without arguments: " + clazz, e);
        }
    }
}
