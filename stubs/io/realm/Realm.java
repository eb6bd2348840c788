// Stand-in for Realm (io.realm.Realm), written for this project: no Realm artifact is served.
// An in-memory object store: the default Realm holds, per model class, the very objects the app
// stored; queries read their declared fields by reflection.
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm extends BaseRealm implements Closeable {
    private static final Store defaultStore = new Store();
    private static final Map<Class<?>, List<Field>> fieldsByClass = new HashMap<>();
    private static boolean initialized;
    private static RealmConfiguration defaultConfiguration;

    final Store store;
    private boolean closed;
    private int references; // the getDefaultInstance() calls not yet closed
    private static final ThreadLocal<Realm> threadInstance = new ThreadLocal<>(); // one instance per thread, as Realm's cache

    /** The stored objects, per model class. */
    static final class Store {
        final Map<Class<?>, List<Object>> tables = new HashMap<>();
        long version; // counts the changes, so results know when to read again
        Thread writer; // the thread in a write transaction, if any
    }

    private Realm(Store store) {
        this.store = store;
    }

    private static Object application;

    /** The store lives as long as the app's process: a new application (a new process) starts it empty. */
    public static synchronized void init(Context context) {
        initialized = true;
        // Accepts a null context, which real Realm.init rejects.
        Object app = context == null ? null : context.getApplicationContext();
        if (application != app) {
            application = app;
            defaultStore.tables.clear();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        // Kept but unused: all instances share the in-memory store, where real Realm opens the
        // Realm configured.
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (!initialized) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        Realm realm = threadInstance.get();
        if (realm == null) {
            realm = new Realm(defaultStore);
            threadInstance.set(realm);
        }
        realm.references++;
        return realm;
    }

    public void beginTransaction() {
        checkOpen();
        synchronized (store) {
            if (store.writer == Thread.currentThread()) {
                throw new IllegalStateException("The Realm is already in a write transaction.");
            }
            while (store.writer != null) {
                try {
                    store.wait(); // one writer at a time, as Realm's write lock
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
            store.writer = Thread.currentThread();
        }
    }

    public void commitTransaction() {
        synchronized (store) {
            checkInTransaction();
            store.writer = null;
            store.version++;
            store.notifyAll();
        }
    }

    public boolean isInTransaction() {
        synchronized (store) {
            return store.writer == Thread.currentThread();
        }
    }

    /** Ends the write transaction as a commit does: the store holds the objects themselves, so what was written in it stays. */
    public void cancelTransaction() {
        commitTransaction();
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    /** Stores the object itself; a second object under a stored primary key is refused. */
    public <E> E copyToRealm(E object) {
        add(object, false);
        // The argument itself, where real Realm returns a managed copy.
        return object;
    }

    public void insert(Object object) {
        add(object, false);
    }

    public void insertOrUpdate(Object object) {
        add(object, true);
    }

    public void refresh() {
        // Only checks for close; real Realm moves the instance to the newest version, which the
        // shared store makes needless here.
        checkOpen();
    }

    /** As Realm's cache: a thread's instance closes once each getDefaultInstance() that returned it is closed. */
    public void close() {
        if (closed || --references > 0) return;
        closed = true;
        if (threadInstance.get() == this) threadInstance.remove();
    }

    public boolean isClosed() {
        return closed;
    }

    private void add(Object object, boolean update) {
        checkOpen();
        synchronized (store) {
            checkInTransaction();
            List<Object> table = table(object.getClass());
            for (Object stored : table) {
                if (stored == object) return;
            }
            Field key = primaryKey(object.getClass());
            if (key != null) {
                Object value = get(object, key);
                for (Object stored : table) {
                    if (!java.util.Objects.equals(get(stored, key), value)) continue;
                    if (!update) {
                        throw new io.realm.exceptions.RealmPrimaryKeyConstraintException(
                                "Primary key value already exists: " + value);
                    }
                    for (Field field : fields(object.getClass())) set(stored, field, get(object, field));
                    store.version++;
                    return;
                }
            }
            table.add(object);
            attach(object);
            store.version++;
        }
    }

    void remove(Object object) {
        synchronized (store) {
            checkInTransaction();
            table(object.getClass()).removeIf(stored -> stored == object);
            detach(object);
            store.version++;
        }
    }

    List<Object> table(Class<?> clazz) {
        List<Object> table = store.tables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            store.tables.put(clazz, table);
        }
        return table;
    }

    private void attach(Object object) {
        if (object instanceof RealmObject) ((RealmObject) object).realm = this;
    }

    private static void detach(Object object) {
        if (object instanceof RealmObject) ((RealmObject) object).realm = null;
    }

    /** Realm's check that this instance is still open (called by the app before building a query itself). */
    public void checkIfValid() {
        checkOpen();
    }

    private void checkOpen() {
        // Checks closing only; real Realm also throws when an instance is used off the thread that
        // opened it.
        if (closed) throw new IllegalStateException("This Realm instance has already been closed.");
    }

    private void checkInTransaction() {
        if (store.writer != Thread.currentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    /** The stored fields of a model: its declared fields and its superclasses', less @Ignore, static and transient. */
    static synchronized List<Field> fields(Class<?> clazz) {
        List<Field> fields = fieldsByClass.get(clazz);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                            || field.isAnnotationPresent(io.realm.annotations.Ignore.class)) continue;
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
            fieldsByClass.put(clazz, fields);
        }
        return fields;
    }

    /** A model's field by its Java name or its Realm name (@RealmField), as Realm resolves it. */
    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            io.realm.annotations.RealmField realmName = field.getAnnotation(io.realm.annotations.RealmField.class);
            if (field.getName().equals(name) || realmName != null && realmName.value().equals(name)) return field;
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(io.realm.annotations.PrimaryKey.class)) return field;
        }
        return null;
    }

    static Object get(Object object, Field field) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Object object, Field field, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
