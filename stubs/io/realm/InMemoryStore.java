// Stand-in for Realm's database file: the one in-memory store every Realm instance shares, for running on the JVM.
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One table a model class, rows in insertion order and keyed by the @PrimaryKey value (a class
 * without one gets a new row each time). Linked objects and list elements are rows of their own
 * tables, so a row saved through one parent is seen through every other.
 */
final class InMemoryStore {

    private final Map<Class<?>, Map<Object, RealmModel>> tables = new HashMap<>();
    private final Map<Class<?>, List<Field>> fieldsByClass = new HashMap<>();

    synchronized void clear() {
        tables.clear();
    }

    synchronized <E extends RealmModel> List<E> rows(Class<E> clazz) {
        List<E> rows = new ArrayList<>();
        for (RealmModel row : table(clazz).values()) {
            rows.add(clazz.cast(row));
        }
        return rows;
    }

    synchronized boolean contains(RealmModel object) {
        return object != null && table(object.getClass()).containsValue(object);
    }

    synchronized void delete(RealmModel row) {
        table(row.getClass()).values().remove(row);
    }

    synchronized void deleteAll(String className) {
        for (Map.Entry<Class<?>, Map<Object, RealmModel>> table : tables.entrySet()) {
            if (table.getKey().getSimpleName().equals(className)) {
                table.getValue().clear();
            }
        }
    }

    /** Inserts the object or updates the row with its key, cascading into links and lists. */
    synchronized <E extends RealmModel> E upsert(E object, Map<RealmModel, RealmModel> done) {
        if (object == null) {
            return null;
        }
        RealmModel stored = done.get(object);
        if (stored == null) {
            Map<Object, RealmModel> table = table(object.getClass());
            Field key = primaryKey(object.getClass());
            // A class without a @PrimaryKey gets a fresh key, so each upsert adds a row, whereas
            // Realm's copyToRealmOrUpdate refuses a class without a primary key.
            Object keyValue = key != null ? get(key, object) : new Object();
            stored = table.get(keyValue);
            if (stored == null) {
                stored = newInstance(object.getClass());
                table.put(keyValue, stored);
            }
            done.put(object, stored);
            for (Field field : fields(object.getClass())) {
                Object value = get(field, object);
                if (value instanceof RealmModel) {
                    value = upsert((RealmModel) value, done);
                } else if (RealmList.class.isAssignableFrom(field.getType())) {
                    RealmList<RealmModel> list = new RealmList<>();
                    if (value != null) {
                        for (Object element : (List<?>) value) {
                            list.add(upsert((RealmModel) element, done));
                        }
                    }
                    value = list;
                }
                set(field, stored, value);
            }
        }
        @SuppressWarnings("unchecked")
        E result = (E) stored;
        return result;
    }

    /** A deep copy that shares nothing with the store; lists are never null. */
    synchronized <E extends RealmModel> E detach(E row, Map<RealmModel, RealmModel> done) {
        if (row == null) {
            return null;
        }
        RealmModel copy = done.get(row);
        if (copy == null) {
            copy = newInstance(row.getClass());
            done.put(row, copy);
            for (Field field : fields(row.getClass())) {
                Object value = get(field, row);
                if (value instanceof RealmModel) {
                    value = detach((RealmModel) value, done);
                } else if (RealmList.class.isAssignableFrom(field.getType())) {
                    RealmList<RealmModel> list = new RealmList<>();
                    if (value != null) {
                        for (Object element : (List<?>) value) {
                            list.add(detach((RealmModel) element, done));
                        }
                    }
                    value = list;
                }
                set(field, copy, value);
            }
        }
        @SuppressWarnings("unchecked")
        E result = (E) copy;
        return result;
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private Map<Object, RealmModel> table(Class<?> clazz) {
        Map<Object, RealmModel> table = tables.get(clazz);
        if (table == null) {
            table = new LinkedHashMap<>();
            tables.put(clazz, table);
        }
        return table;
    }

    /** The persisted fields: not static, transient or @Ignore, up to RealmObject. */
    synchronized List<Field> fields(Class<?> clazz) {
        List<Field> fields = fieldsByClass.get(clazz);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)
                            && !field.isAnnotationPresent(Ignore.class)) {
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
            }
            fieldsByClass.put(clazz, fields);
        }
        return fields;
    }

    Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
    }

    private Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static RealmModel newInstance(Class<?> clazz) {
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return (RealmModel) constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz.getName() + " needs a no-argument constructor", e);
        }
    }
}
