// Stand-in for Realm's RealmQuery, written for this project: filters, sorts and limits the
// stored objects of one model class, reading the fields the conditions name.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

public class RealmQuery<E> {
    final Realm realm;
    final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();
    private Comparator<Object> order;
    private long limit = -1;

    /** What realm.where(clazz) makes; the app's code also builds it itself, after realm.checkIfValid(). */
    public RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, Object value) {
        return where(fieldName, stored -> same(stored, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Object value) {
        return where(fieldName, stored -> !same(stored, value));
    }

    public RealmQuery<E> greaterThan(String fieldName, Number value) {
        return where(fieldName, stored -> compare(stored, value) > 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, Number value) {
        return where(fieldName, stored -> compare(stored, value) >= 0);
    }

    public RealmQuery<E> lessThan(String fieldName, Number value) {
        return where(fieldName, stored -> compare(stored, value) < 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, Number value) {
        return where(fieldName, stored -> compare(stored, value) <= 0);
    }

    public RealmQuery<E> between(String fieldName, Number from, Number to) {
        return where(fieldName, stored -> compare(stored, from) >= 0 && compare(stored, to) <= 0);
    }

    public RealmQuery<E> isNull(String fieldName) {
        return where(fieldName, stored -> stored == null);
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    @SuppressWarnings("unchecked")
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Field field = Realm.field(clazz, fieldName);
        Comparator<Object> byField = Comparator.comparing(object -> (Comparable<Object>) Realm.get(object, field),
                Comparator.nullsFirst(Comparator.naturalOrder()));
        order = sortOrder == Sort.ASCENDING ? byField : byField.reversed();
        return this;
    }

    /**
     * Any negative limit here means no limit and 0 gives an empty answer, with no check, unlike
     * Realm, whose limit throws IllegalArgumentException for a limit below 1.
     */
    public RealmQuery<E> limit(long limit) {
        this.limit = limit;
        return this;
    }

    public E findFirst() {
        List<E> found = find();
        return found.isEmpty() ? null : found.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this);
    }

    public long count() {
        return find().size();
    }

    /** The stored objects that meet every condition, in the query's order. */
    @SuppressWarnings("unchecked")
    List<E> find() {
        List<E> found = new ArrayList<>();
        synchronized (realm.store) {
            for (Object object : realm.table(clazz)) {
                if (conditions.stream().allMatch(condition -> condition.test(object))) found.add((E) object);
            }
        }
        if (order != null) found.sort((Comparator<? super E>) order);
        return limit >= 0 && found.size() > limit ? new ArrayList<>(found.subList(0, (int) limit)) : found;
    }

    private RealmQuery<E> where(String fieldName, Predicate<Object> test) {
        Field field = Realm.field(clazz, fieldName);
        conditions.add(object -> test.test(Realm.get(object, field)));
        return this;
    }

    private static boolean same(Object stored, Object value) {
        if (stored instanceof Number && value instanceof Number) return compare(stored, (Number) value) == 0;
        return stored == null ? value == null : stored.equals(value);
    }

    private static int compare(Object stored, Number value) {
        // A stored value that is not a number, null included, throws here only when the query runs
        // in find, unlike Realm, which rejects a field of the wrong type as soon as the condition
        // is added.
        if (!(stored instanceof Number)) {
            throw new IllegalArgumentException("Not a number field: " + stored);
        }
        Number number = (Number) stored;
        if (number instanceof Float || number instanceof Double || value instanceof Float || value instanceof Double) {
            return Double.compare(number.doubleValue(), value.doubleValue());
        }
        return Long.compare(number.longValue(), value.longValue());
    }
}
