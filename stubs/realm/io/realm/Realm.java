/*
 * Stand-in for the Realm database library (io.realm), which no registry here serves and whose
 * native core would not load on the JVM. It keeps each configuration's objects in memory, one
 * store per configuration name, with only the members the app calls.
 */
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Realm {

    private static final Map<String, Realm> STORES = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;

    private final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
    private long schemaVersion;
    private boolean inTransaction;
    private int references;

    private Realm(long schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /**
     * The store of the default configuration. A store kept at a lower schema version is migrated
     * first.
     */
    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call Realm.setDefaultConfiguration() first");
        }
        RealmConfiguration configuration = defaultConfiguration;
        Realm realm = STORES.get(configuration.name);
        if (realm == null) {
            realm = new Realm(configuration.schemaVersion);
            STORES.put(configuration.name, realm);
        } else if (realm.schemaVersion < configuration.schemaVersion) {
            if (configuration.migration == null) {
                throw new IllegalStateException("A migration is needed to reach schema version " + configuration.schemaVersion);
            }
            configuration.migration.migrate(new DynamicRealm(), realm.schemaVersion, configuration.schemaVersion);
            realm.schemaVersion = configuration.schemaVersion;
        }
        realm.references++;
        return realm;
    }

    /**
     * Releases one reference taken by getDefaultInstance. The in-memory store keeps its objects.
     */
    public synchronized void close() {
        if (references > 0) {
            references--;
        }
    }

    public synchronized boolean isClosed() {
        return references == 0;
    }

    public synchronized void beginTransaction() {
        inTransaction = true;
    }

    public synchronized void commitTransaction() {
        inTransaction = false;
    }

    /**
     * Stores a copy of the object, in place of a stored one with the same primary key value, and
     * returns that copy.
     */
    public synchronized <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        Field key = null;
        for (Field field : object.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                key = field;
            }
        }
        if (key == null) {
            throw new IllegalArgumentException(object.getClass().getSimpleName() + " has no primary key defined");
        }
        E copy = copy(object);
        List<RealmObject> rows = table(object.getClass());
        Object value = RealmQuery.valueOf(key, copy);
        for (int i = 0; i < rows.size(); i++) {
            if (Objects.equals(RealmQuery.valueOf(key, rows.get(i)), value)) {
                rows.set(i, copy);
                return copy;
            }
        }
        rows.add(copy);
        return copy;
    }

    public synchronized <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz, new ArrayList<>(table(clazz)));
    }

    private List<RealmObject> table(Class<?> clazz) {
        List<RealmObject> rows = tables.get(clazz);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(clazz, rows);
        }
        return rows;
    }

    @SuppressWarnings("unchecked")
    private static <E extends RealmObject> E copy(E object) {
        try {
            E copy = (E) object.getClass().getDeclaredConstructor().newInstance();
            for (Field field : object.getClass().getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(copy, field.get(object));
                }
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot copy " + object.getClass().getName(), e);
        }
    }
}
