// Part of the Realm stand-in: the in-memory store behind Realm handles, one per configuration name
// and application files directory. It holds the managed objects by class, indexes primary keys,
// serialises write transactions with a lock, rolls back a cancelled transaction and tells live
// results about commits.
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Everything lives in memory for the life of the process, whereas Realm keeps it in a file that
 * outlasts the process.
 */
final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();
    private static final Map<Class<?>, Field> PRIMARY_KEYS = new HashMap<>();

    final ReentrantLock writeLock = new ReentrantLock();
    final ExecutorService asyncExecutor;
    private long schemaVersion;
    private Map<Class<?>, List<Object>> tables = new HashMap<>();
    private final Map<Class<?>, Map<Object, Object>> keyIndex = new HashMap<>();
    private final Set<Object> managed = Collections.newSetFromMap(new IdentityHashMap<>());
    private final List<WeakReference<RealmResults<?>>> observed = new ArrayList<>();
    private Map<Class<?>, List<Object>> snapshot;
    private volatile long version;

    private RealmStore(String name, long schemaVersion) {
        this.schemaVersion = schemaVersion;
        asyncExecutor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "realm-async-" + name);
            t.setDaemon(true);
            return t;
        });
    }

    static synchronized RealmStore open(RealmConfiguration config) {
        String key = config.directory + "/" + config.getRealmFileName();
        RealmStore store = STORES.get(key);
        if (store == null) {
            store = new RealmStore(config.getRealmFileName(), config.getSchemaVersion());
            STORES.put(key, store);
        } else if (store.schemaVersion != config.getSchemaVersion()) {
            if (config.shouldDeleteRealmIfMigrationNeeded()) {
                synchronized (store) {
                    store.tables.clear();
                    store.keyIndex.clear();
                    store.managed.clear();
                    store.version++;
                }
            } else if (config.getSchemaVersion() < store.schemaVersion) {
                throw new IllegalArgumentException("Provided schema version " + config.getSchemaVersion()
                        + " is less than last set version " + store.schemaVersion + ".");
            }
            store.schemaVersion = config.getSchemaVersion();
        }
        return store;
    }

    long version() {
        return version;
    }

    // ---- transactions ----

    void begin() {
        writeLock.lock();
        if (writeLock.getHoldCount() > 1) {
            writeLock.unlock();
            throw new IllegalStateException("The Realm is already in a write transaction in " + Thread.currentThread());
        }
        synchronized (this) {
            snapshot = new HashMap<>();
            for (Map.Entry<Class<?>, List<Object>> e : tables.entrySet()) {
                snapshot.put(e.getKey(), new ArrayList<>(e.getValue()));
            }
        }
    }

    void commit() {
        checkInTransaction();
        synchronized (this) {
            snapshot = null;
        }
        writeLock.unlock();
        notifyObservers();
    }

    void cancel() {
        checkInTransaction();
        synchronized (this) {
            for (Object o : managed) {
                link(o, null);
            }
            tables = snapshot;
            snapshot = null;
            managed.clear();
            keyIndex.clear();
            for (Map.Entry<Class<?>, List<Object>> e : tables.entrySet()) {
                for (Object o : e.getValue()) {
                    managed.add(o);
                    link(o, this);
                    index(e.getKey(), o);
                }
            }
            version++;
        }
        writeLock.unlock();
    }

    boolean isInTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    private void checkInTransaction() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    // ---- reads ----

    synchronized List<Object> rows(Class<?> clazz) {
        List<Object> t = tables.get(clazz);
        return t == null ? new ArrayList<>() : new ArrayList<>(t);
    }

    synchronized boolean isManaged(Object o) {
        return managed.contains(o);
    }

    // ---- writes ----

    @SuppressWarnings("unchecked")
    <E> E copyToRealm(E object, boolean update) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        synchronized (this) {
            if (managed.contains(object)) {
                return object;
            }
            Class<?> clazz = object.getClass();
            Field pk = primaryKey(clazz);
            if (update && pk == null) {
                throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz);
            }
            if (pk != null) {
                Object key = get(pk, object);
                Object existing = keyIndex.computeIfAbsent(clazz, c -> new HashMap<>()).get(key);
                if (existing != null) {
                    if (!update) {
                        throw new RealmException("Primary key value already exists: " + key + " .");
                    }
                    copyFields(object, existing);
                    version++;
                    return (E) existing;
                }
            }
            Object copy = newInstance(clazz);
            copyFields(object, copy);
            tables.computeIfAbsent(clazz, c -> new ArrayList<>()).add(copy);
            index(clazz, copy);
            managed.add(copy);
            link(copy, this);
            version++;
            return (E) copy;
        }
    }

    void deleteObject(Object object) {
        checkInTransaction();
        synchronized (this) {
            if (!managed.remove(object)) {
                throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
            }
            List<Object> t = tables.get(object.getClass());
            if (t != null) {
                for (Iterator<Object> it = t.iterator(); it.hasNext(); ) {
                    if (it.next() == object) {
                        it.remove();
                        break;
                    }
                }
            }
            Field pk = primaryKey(object.getClass());
            if (pk != null) {
                Map<Object, Object> idx = keyIndex.get(object.getClass());
                if (idx != null) {
                    idx.remove(get(pk, object));
                }
            }
            link(object, null);
            version++;
        }
    }

    void deleteAll(Class<?> clazz) {
        checkInTransaction();
        synchronized (this) {
            List<Object> t = tables.remove(clazz);
            if (t != null) {
                for (Object o : t) {
                    managed.remove(o);
                    link(o, null);
                }
            }
            keyIndex.remove(clazz);
            version++;
        }
    }

    /** A detached copy of a managed object. */
    @SuppressWarnings("unchecked")
    static <E> E detach(E object) {
        Object copy = newInstance(object.getClass());
        copyFields(object, copy);
        return (E) copy;
    }

    // ---- live results ----

    synchronized void observe(RealmResults<?> results) {
        for (WeakReference<RealmResults<?>> r : observed) {
            if (r.get() == results) {
                return;
            }
        }
        observed.add(new WeakReference<>(results));
    }

    synchronized void unobserve(RealmResults<?> results) {
        observed.removeIf(r -> r.get() == null || r.get() == results);
    }

    private void notifyObservers() {
        List<RealmResults<?>> targets = new ArrayList<>();
        synchronized (this) {
            for (Iterator<WeakReference<RealmResults<?>>> it = observed.iterator(); it.hasNext(); ) {
                RealmResults<?> r = it.next().get();
                if (r == null) {
                    it.remove();
                } else {
                    targets.add(r);
                }
            }
        }
        for (RealmResults<?> r : targets) {
            r.storeChanged();
        }
    }

    // ---- reflection ----

    private void index(Class<?> clazz, Object o) {
        Field pk = primaryKey(clazz);
        if (pk != null) {
            keyIndex.computeIfAbsent(clazz, c -> new HashMap<>()).put(get(pk, o), o);
        }
    }

    private static void link(Object o, RealmStore store) {
        if (o instanceof RealmObject) {
            ((RealmObject) o).realm$store = store;
        }
    }

    static synchronized Field primaryKey(Class<?> clazz) {
        if (!PRIMARY_KEYS.containsKey(clazz)) {
            Field found = null;
            for (Field f : fields(clazz)) {
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    found = f;
                }
            }
            PRIMARY_KEYS.put(clazz, found);
        }
        return PRIMARY_KEYS.get(clazz);
    }

    /** The stored fields of a class: all but static, transient and @Ignore ones. */
    static synchronized List<Field> fields(Class<?> clazz) {
        List<Field> list = FIELDS.get(clazz);
        if (list == null) {
            list = new ArrayList<>();
            for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isAnnotationPresent(Ignore.class) || f.isSynthetic()) {
                        continue;
                    }
                    f.setAccessible(true);
                    list.add(f);
                }
            }
            FIELDS.put(clazz, list);
        }
        return list;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field f : fields(clazz)) {
            if (f.getName().equals(name)) {
                return f;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new RealmException("Cannot read " + f, e);
        }
    }

    private static void copyFields(Object from, Object to) {
        try {
            for (Field f : fields(from.getClass())) {
                Object v = f.get(from);
                if (v instanceof LinkedList) {
                    v = new LinkedList<>((LinkedList<?>) v);
                } else if (v instanceof ArrayList) {
                    v = new ArrayList<>((ArrayList<?>) v);
                }
                f.set(to, v);
            }
        } catch (IllegalAccessException e) {
            throw new RealmException("Cannot copy " + from.getClass(), e);
        }
    }

    private static Object newInstance(Class<?> clazz) {
        try {
            Constructor<?> c = clazz.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Class " + clazz.getName() + " must have a public constructor with no arguments", e);
        }
    }
}
