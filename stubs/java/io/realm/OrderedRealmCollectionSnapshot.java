// Stand-in for Realm's OrderedRealmCollectionSnapshot: a fixed copy of query results that later
// changes do not alter.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * A plain copied list, without Realm's closed-instance checks.
 */
public class OrderedRealmCollectionSnapshot<E> extends AbstractList<E> {
    private final List<E> items;

    OrderedRealmCollectionSnapshot(List<E> items) {
        this.items = new ArrayList<>(items);
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
