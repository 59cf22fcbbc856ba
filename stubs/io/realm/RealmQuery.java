// Stands for io.realm.RealmQuery (realm-android-library): conditions on the stored objects of one
// class, by field name (a dotted name follows a link), and their order.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmModel> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();
    private Comparator<Object> order;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return where(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return where(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return where(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) {
        return where(fieldName, v -> {
            for (Integer value : values) {
                if (same(v, value)) {
                    return true;
                }
            }
            return false;
        });
    }

    /** Both ends included. */
    public RealmQuery<E> between(String fieldName, long from, long to) {
        return where(fieldName, v -> v instanceof Number && ((Number) v).doubleValue() >= from && ((Number) v).doubleValue() <= to);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        order = comparator(fieldName, sortOrder);
        return this;
    }

    public RealmQuery<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        order = comparator(fieldName1, sortOrder1).thenComparing(comparator(fieldName2, sortOrder2));
        return this;
    }

    /** A live result: it follows later writes to the Realm. */
    public RealmResults<E> findAll() {
        realm.checkIfValid();
        return new RealmResults<>(realm, copy());
    }

    public E findFirst() {
        List<E> rows = evaluate();
        return rows.isEmpty() ? null : rows.get(0);
    }

    RealmQuery<E> copy() {
        RealmQuery<E> copy = new RealmQuery<>(realm, clazz);
        copy.conditions.addAll(conditions);
        copy.order = order;
        return copy;
    }

    @SuppressWarnings("unchecked")
    List<E> evaluate() {
        realm.checkIfValid();
        List<E> rows = new ArrayList<>();
        for (RealmModel row : realm.store.rows(clazz)) {
            if (conditions.stream().allMatch(condition -> condition.test(row))) {
                rows.add((E) row);
            }
        }
        if (order != null) {
            rows.sort(order);
        }
        return rows;
    }

    /**
     * Conditions never check the field's type against the value, so a mismatch just matches
     * nothing, where the library throws IllegalArgumentException.
     */
    private RealmQuery<E> where(String fieldName, Predicate<Object> test) {
        List<Field> path = path(fieldName);
        conditions.add(row -> test.test(value(path, row)));
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Comparator<Object> comparator(String fieldName, Sort sortOrder) {
        List<Field> path = path(fieldName);
        Comparator<Object> comparator = (a, b) -> {
            Object x = value(path, a);
            Object y = value(path, b);
            if (x == null || y == null) {
                return x == null ? (y == null ? 0 : -1) : 1;
            }
            if (x instanceof Number && y instanceof Number) {
                return Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
            }
            return ((Comparable) x).compareTo(y);
        };
        return sortOrder == Sort.DESCENDING ? comparator.reversed() : comparator;
    }

    /** The fields a (dotted) field name passes through. */
    private List<Field> path(String fieldName) {
        List<Field> path = new ArrayList<>();
        Class<?> owner = clazz;
        for (String name : fieldName.split("\\.")) {
            Field field = owner == null ? null : RealmStore.field(owner, name);
            if (field == null) {
                throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '" + clazz.getSimpleName() + "'.");
            }
            path.add(field);
            // A RealmList field ends the path, so a dotted name through a list field is rejected;
            // the library's link queries also pass through list fields.
            owner = RealmModel.class.isAssignableFrom(field.getType()) ? field.getType() : null;
        }
        return path;
    }

    private static Object value(List<Field> path, Object row) {
        Object value = row;
        for (Field field : path) {
            if (value == null) {
                return null;
            }
            value = RealmStore.get(field, value);
        }
        return value;
    }

    private static boolean same(Object stored, Number value) {
        if (stored instanceof Number && value != null) {
            return ((Number) stored).longValue() == value.longValue()
                    && ((Number) stored).doubleValue() == value.doubleValue();
        }
        return stored == null && value == null;
    }
}
