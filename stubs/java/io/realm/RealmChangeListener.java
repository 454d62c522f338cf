// Stand-in for Realm's RealmChangeListener: told when query results are loaded or change.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
