// Stand-in for Realm's RealmQuery: in-memory, for running on the JVM. Conditions are added to the query itself, as in Realm.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmQuery<E extends RealmModel> {

    private interface Condition {
        boolean matches(Object value);
    }

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Condition> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, equal(value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, equal(value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(fieldName, equal(value));
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) {
        if (values == null || values.length == 0) {
            throw new IllegalArgumentException("Non-empty 'values' must be provided.");
        }
        final List<Integer> list = Arrays.asList(values);
        return add(fieldName, new Condition() {
            @Override
            public boolean matches(Object value) {
                for (Integer element : list) {
                    if (equal(element).matches(value)) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    public RealmQuery<E> lessThan(String fieldName, final int value) {
        return add(fieldName, new Condition() {
            @Override
            public boolean matches(Object fieldValue) {
                return fieldValue instanceof Number && ((Number) fieldValue).longValue() < value;
            }
        });
    }

    public long count() {
        return find().size();
    }

    public E findFirst() {
        List<E> rows = find();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, find());
    }

    /** Runs at once; the results' change listener is then called with them. */
    public RealmResults<E> findAllSortedAsync(String fieldName, final Sort sortOrder) {
        // Unlike Realm, which returns empty, not-yet-loaded results and fills them later on a
        // background thread, the rows are found and sorted before this returns; Collections.sort
        // is stable, so rows with equal values keep their store order, and DESCENDING negates the
        // comparison, putting nulls last.
        final Field field = Realm.STORE.field(clazz, fieldName);
        List<E> rows = find();
        Collections.sort(rows, new Comparator<E>() {
            @Override
            public int compare(E a, E b) {
                int result = compareValues(InMemoryStore.get(field, a), InMemoryStore.get(field, b));
                return sortOrder == Sort.ASCENDING ? result : -result;
            }
        });
        return new RealmResults<>(realm, rows);
    }

    private RealmQuery<E> add(String fieldName, Condition condition) {
        fields.add(Realm.STORE.field(clazz, fieldName));
        conditions.add(condition);
        return this;
    }

    private List<E> find() {
        realm.checkIfValid();
        List<E> found = new ArrayList<>();
        for (E row : Realm.STORE.rows(clazz)) {
            boolean matches = true;
            for (int i = 0; i < conditions.size() && matches; i++) {
                matches = conditions.get(i).matches(InMemoryStore.get(fields.get(i), row));
            }
            if (matches) {
                found.add(row);
            }
        }
        return found;
    }

    /** Null matches only null; numbers match by value whatever their boxed type. */
    private static Condition equal(final Object expected) {
        return new Condition() {
            @Override
            public boolean matches(Object value) {
                if (expected instanceof Number && value instanceof Number) {
                    return compareValues(expected, value) == 0;
                }
                return expected == null ? value == null : expected.equals(value);
            }
        };
    }

    /** Nulls first; numbers by value. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return ((Comparable) a).compareTo(b);
    }
}
