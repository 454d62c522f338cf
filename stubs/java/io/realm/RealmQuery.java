// Stand-in for Realm's RealmQuery: conditions on named fields (joined by AND; or() starts another
// alternative), then sort and distinct steps in the order given; findAll / findFirst / findAllAsync.
package io.realm;

import android.os.Looper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<List<Predicate<Object>>> alternatives = new ArrayList<>();
    private final List<UnaryOperator<List<E>>> steps = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        alternatives.add(new ArrayList<>());
    }

    private RealmQuery<E> where(String fieldName, Predicate<Object> valueTest) {
        Field f = RealmStore.field(clazz, fieldName);
        alternatives.get(alternatives.size() - 1).add(o -> valueTest.test(RealmStore.get(f, o)));
        return this;
    }

    /**
     * A String value against a number or other non-string field simply fails to match, unlike
     * Realm, which throws for a field of another type.
     */
    private static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return Objects.equals(a, b);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return where(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return where(fieldName, v -> !same(v, value));
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        if (value == null) {
            throw new IllegalArgumentException("Non-null 'value' required.");
        }
        // Any field type is matched through toString here, while Realm throws when the field is
        // not a string.
        return where(fieldName, v -> v != null && v.toString().contains(value));
    }

    public RealmQuery<E> or() {
        if (alternatives.get(alternatives.size() - 1).isEmpty()) {
            throw new UnsupportedOperationException("Missing left-hand side of OR");
        }
        alternatives.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Field f = RealmStore.field(clazz, fieldName);
        Comparator<Object> byValue = (a, b) -> {
            Object x = RealmStore.get(f, a), y = RealmStore.get(f, b);
            if (x == null || y == null) {
                return x == y ? 0 : x == null ? -1 : 1;
            }
            return ((Comparable) x).compareTo(y);
        };
        Comparator<Object> c = sortOrder == Sort.DESCENDING ? byValue.reversed() : byValue;
        steps.add(list -> {
            List<E> sorted = new ArrayList<>(list);
            sorted.sort((Comparator<? super E>) c);
            return sorted;
        });
        return this;
    }

    public RealmQuery<E> distinct(String fieldName) {
        Field f = RealmStore.field(clazz, fieldName);
        steps.add(list -> {
            List<E> out = new ArrayList<>();
            Set<Object> seen = new HashSet<>();
            for (E e : list) {
                if (seen.add(RealmStore.get(f, e))) {
                    out.add(e);
                }
            }
            return out;
        });
        return this;
    }

    @SuppressWarnings("unchecked")
    List<E> evaluate() {
        realm.checkIfValid();
        List<E> out = new ArrayList<>();
        for (Object o : realm.store.rows(clazz)) {
            for (List<Predicate<Object>> all : alternatives) {
                if (all.stream().allMatch(p -> p.test(o))) {
                    out.add((E) o);
                    break;
                }
            }
        }
        for (UnaryOperator<List<E>> step : steps) {
            out = step.apply(out);
        }
        return out;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, this, true);
    }

    public RealmResults<E> findAllAsync() {
        realm.checkIfValid();
        if (Looper.myLooper() == null) {
            throw new IllegalStateException("Async queries need a Looper thread.");
        }
        return new RealmResults<>(realm, this, false);
    }

    public E findFirst() {
        List<E> all = evaluate();
        return all.isEmpty() ? null : all.get(0);
    }
}
