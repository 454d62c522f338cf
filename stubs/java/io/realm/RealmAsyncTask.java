// Stand-in for Realm's RealmAsyncTask: a pending asynchronous transaction that can be cancelled
// before it commits.
package io.realm;

public interface RealmAsyncTask {
    void cancel();

    boolean isCancelled();
}
