/*
 * Stand-in for Realm's RealmQuery (see Realm.java): filters one class's stored objects by field
 * values.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Each equalTo narrows, at once and in place, the list Realm.where copied, so results are fixed
 * snapshots, unlike Realm's live results; a value of the wrong type matches nothing instead of
 * throwing as Realm does.
 */
public class RealmQuery<E extends RealmObject> {

    private final Class<E> clazz;
    private final List<RealmObject> rows;

    RealmQuery(Class<E> clazz, List<RealmObject> rows) {
        this.clazz = clazz;
        this.rows = rows;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return match(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return match(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return match(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Double value) {
        return match(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Float value) {
        return match(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Date value) {
        return match(fieldName, value);
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>();
        for (RealmObject row : rows) {
            results.add((E) row);
        }
        return results;
    }

    /**
     * The first match, or null where nothing matches.
     */
    @SuppressWarnings("unchecked")
    public E findFirst() {
        return rows.isEmpty() ? null : (E) rows.get(0);
    }

    private RealmQuery<E> match(String fieldName, Object value) {
        Field field;
        try {
            field = clazz.getDeclaredField(fieldName);
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException("Field '" + fieldName + "' does not exist in " + clazz.getSimpleName());
        }
        for (Iterator<RealmObject> it = rows.iterator(); it.hasNext(); ) {
            if (!Objects.equals(valueOf(field, it.next()), value)) {
                it.remove();
            }
        }
        return this;
    }

    static Object valueOf(Field field, RealmObject row) {
        try {
            field.setAccessible(true);
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
