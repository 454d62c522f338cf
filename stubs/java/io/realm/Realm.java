// Stand-in for Realm (io.realm): an object store opened from a RealmConfiguration. Objects are kept
// in memory per configuration (RealmStore); writes run in transactions, queries filter, sort and
// de-duplicate the stored objects, asynchronous transactions run on the store's own thread and
// report back on the caller's looper.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.exceptions.RealmException;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Future;

/**
 * Handles share one in-memory store per name and directory and nothing reaches disk, unlike Realm,
 * which keeps its data in a file; getInstance also builds a new handle on every call rather than a
 * cached, reference-counted one.
 */
public class Realm implements Closeable {
    static Context applicationContext;

    final RealmStore store;
    private final RealmConfiguration configuration;
    private volatile boolean closed;

    private Realm(RealmStore store, RealmConfiguration configuration) {
        this.store = store;
        this.configuration = configuration;
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        return new Realm(RealmStore.open(configuration), configuration);
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    /**
     * Only the closed flag is checked, unlike Realm, which also throws when a handle is used on a
     * thread other than the one that opened it.
     */
    void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        closed = true;
    }

    private boolean isInTransaction() {
        return !closed && store.isInTransaction();
    }

    public void beginTransaction() {
        checkIfValid();
        store.begin();
    }

    public void commitTransaction() {
        checkIfValid();
        store.commit();
    }

    private void cancelTransaction() {
        checkIfValid();
        store.cancel();
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        return executeTransactionAsync(transaction, onSuccess, null);
    }

    /** Runs the transaction on the store's thread; onSuccess/onError come on this thread's looper. */
    public RealmAsyncTask executeTransactionAsync(final Transaction transaction, final Transaction.OnSuccess onSuccess,
                                                  final Transaction.OnError onError) {
        checkIfValid();
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        if ((onSuccess != null || onError != null) && Looper.myLooper() == null) {
            throw new IllegalStateException("Callback cannot be delivered on current thread.");
        }
        final Handler handler = Looper.myLooper() != null ? new Handler(Looper.myLooper()) : null;
        final AsyncTask task = new AsyncTask();
        task.future = store.asyncExecutor.submit(() -> {
            if (task.cancelled) {
                return;
            }
            Realm bgRealm = new Realm(store, configuration);
            Throwable error = null;
            bgRealm.beginTransaction();
            try {
                transaction.execute(bgRealm);
                if (task.cancelled) {
                    bgRealm.cancelTransaction();
                    return;
                }
                bgRealm.commitTransaction();
            } catch (Throwable e) {
                error = e;
                if (bgRealm.isInTransaction()) {
                    bgRealm.cancelTransaction();
                }
            } finally {
                bgRealm.close();
            }
            final Throwable failure = error;
            if (handler == null) {
                return;
            }
            handler.post(() -> {
                if (failure == null) {
                    if (onSuccess != null) {
                        onSuccess.onSuccess();
                    }
                } else if (onError != null) {
                    onError.onError(failure);
                } else {
                    throw new RealmException("Async transaction failed", failure);
                }
            });
        });
        return task;
    }

    private static final class AsyncTask implements RealmAsyncTask {
        volatile boolean cancelled;
        Future<?> future;

        @Override
        public void cancel() {
            cancelled = true;
            if (future != null) {
                future.cancel(false);
            }
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    /**
     * Linked objects in the fields are not added to the store, and any class is accepted, unlike
     * Realm, which copies linked objects in too and takes only RealmModel types.
     */
    public <E> E copyToRealm(E object) {
        checkIfValid();
        return store.copyToRealm(object, false);
    }

    public <E> E copyToRealmOrUpdate(E object) {
        checkIfValid();
        return store.copyToRealm(object, true);
    }

    public <E> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        checkIfValid();
        List<E> out = new ArrayList<>();
        for (E e : objects) {
            out.add(store.copyToRealm(e, true));
        }
        return out;
    }

    public void insertOrUpdate(Collection<?> objects) {
        checkIfValid();
        for (Object o : objects) {
            store.copyToRealm(o, true);
        }
    }

    /**
     * Fields are copied shallowly, so linked objects, also those in list fields, stay the managed
     * instances, unlike Realm's copyFromRealm, which copies the linked objects as well.
     */
    public <E> List<E> copyFromRealm(Iterable<E> objects) {
        checkIfValid();
        List<E> out = new ArrayList<>();
        for (E e : objects) {
            out.add(detach(e));
        }
        return out;
    }

    private <E> E detach(E object) {
        checkIfValid();
        if (!store.isManaged(object)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        return RealmStore.detach(object);
    }

    public void delete(Class<?> clazz) {
        checkIfValid();
        store.deleteAll(clazz);
    }
}
