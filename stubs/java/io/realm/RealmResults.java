// Stand-in for Realm's RealmResults: the live result of a query. It follows commits to its store
// (re-running the query when the store changed), an async result loads on the next turn of the
// looper, and change listeners are told when it loads or its rows change.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {
    private final Realm realm;
    private final RealmQuery<E> query;
    private final Handler handler;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new ArrayList<>();
    private List<E> rows = new ArrayList<>();
    private long version = -1;
    private boolean loaded;

    RealmResults(Realm realm, RealmQuery<E> query, boolean loadNow) {
        this.realm = realm;
        this.query = query;
        Looper looper = Looper.myLooper();
        handler = looper != null ? new Handler(looper) : null;
        if (loadNow) {
            reload();
            loaded = true;
        } else {
            realm.store.observe(this);
            handler.post(() -> {
                reload();
                loaded = true;
                notifyListeners();
            });
        }
    }

    private boolean reload() {
        long v = realm.store.version();
        List<E> fresh = query.evaluate();
        boolean changed = fresh.size() != rows.size();
        for (int i = 0; !changed && i < fresh.size(); i++) {
            changed = fresh.get(i) != rows.get(i);
        }
        rows = fresh;
        version = v;
        return changed;
    }

    /**
     * Rows are re-read on any access after a commit, on any thread, unlike Realm, whose results on
     * a thread without a Looper change only when the Realm is refreshed.
     */
    private List<E> current() {
        if (loaded && version != realm.store.version() && !realm.isClosed()) {
            reload();
        }
        return rows;
    }

    /** Called by the store after a commit. */
    void storeChanged() {
        if (handler == null) {
            return;
        }
        handler.post(() -> {
            if (loaded && !realm.isClosed() && reload()) {
                notifyListeners();
            }
        });
    }

    private void notifyListeners() {
        for (RealmChangeListener<RealmResults<E>> l : new ArrayList<>(listeners)) {
            if (listeners.contains(l)) {
                l.onChange(this);
            }
        }
    }

    @Override
    public E get(int location) {
        return current().get(location);
    }

    @Override
    public int size() {
        return current().size();
    }

    /** Iterates over the rows as they are when iteration starts. */
    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(current()).iterator();
    }

    public OrderedRealmCollectionSnapshot<E> createSnapshot() {
        return new OrderedRealmCollectionSnapshot<>(current());
    }

    public boolean deleteAllFromRealm() {
        realm.checkIfValid();
        List<E> all = new ArrayList<>(current());
        for (E e : all) {
            realm.store.deleteObject(e);
        }
        rows = new ArrayList<>();
        version = realm.store.version();
        return !all.isEmpty();
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        if (handler == null) {
            throw new IllegalStateException("You can't register a listener from a non-Looper thread.");
        }
        realm.checkIfValid();
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        realm.store.observe(this);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        listeners.remove(listener);
    }

    public void removeAllChangeListeners() {
        listeners.clear();
        realm.store.unobserve(this);
    }
}
