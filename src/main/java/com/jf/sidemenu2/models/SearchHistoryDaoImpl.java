/*
 * Stores and queries search history records in a Realm obtained from DbManager at construction.
 * addHistory and deleteHistory write through asynchronous transactions whose tasks are kept in
 * fields, while updateHistory and deleteAllHistory write on the calling thread. findAllHistory and
 * isContainSearchHistory start asynchronous queries and answer once through a change listener that
 * removes itself after its first call. onStop cancels pending async writes and detaches the
 * listener last registered. Every method does nothing when the Realm is null.
 */
package com.jf.sidemenu2.models;

import android.util.Log;

import com.jf.data.DbManager;
import com.jf.dream.SearchHistory;
import com.jf.sidemenu2.interfaces.SearchHistoryDao;

import io.realm.OrderedRealmCollectionSnapshot;
import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.LinkedList;

public class SearchHistoryDaoImpl implements SearchHistoryDao {
    private static final String TAG = "SearchHistoryDaoImpl";
    private Realm mRealm ;
    /**
     * Only the query and listener from the latest find or contain call are kept here, for onStop
     * to detach.
     */
    private RealmResults<SearchHistory> findAllHistory;
    private RealmChangeListener findAllHistoryCallBack;
    private RealmAsyncTask deleteTask;
    private RealmAsyncTask insertTask;
    /**
     * The Realm is fetched once, so every later call runs on this Realm and on the thread it
     * belongs to.
     */
    public SearchHistoryDaoImpl() {
       mRealm = DbManager.getInstance().getRealm();
    }

    @Override
    public synchronized void addHistory(final SearchHistory searchHistory) {
        if (mRealm != null) {
            // The write runs on a background Realm; the task is stored so onStop can cancel it,
            // and the caller gets no notice of success or failure.
            insertTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    Log.i(TAG, "addHistory");
                    realm.copyToRealm(searchHistory);
                }
            }, new Realm.Transaction.OnSuccess() {
                @Override
                public void onSuccess() {
                    Log.i(TAG, "addHistory  onSuccess");
                }
            }, new Realm.Transaction.OnError() {
                @Override
                public void onError(Throwable error) {

                }
            });
        }
    }

    @Override
    public synchronized void updateHistory(String history, long createTime) {
        Log.i(TAG, "updateHistory");
        if (mRealm != null) {
            // Runs on the calling thread and needs an existing record whose history text equals
            // the argument; for example, a record with count 3 ends with count 4 and the new
            // createTime.
            SearchHistory searchHistory = mRealm.where(SearchHistory.class)
                    .equalTo("history", history)
                    .findFirst();
            mRealm.beginTransaction();
            searchHistory.setCreateTime(createTime);
            searchHistory.setSearchCount(searchHistory.getSearchCount() + 1);
            //将数据复制到数据库中
            mRealm.copyToRealmOrUpdate(searchHistory);
            //事务提交
            mRealm.commitTransaction();
        }
    }
    @Override
    public synchronized void deleteAllHistory() {
        if (mRealm != null) {
            mRealm.beginTransaction();
            // Removes every SearchHistory record in one synchronous transaction.
            mRealm.delete(SearchHistory.class);
            mRealm.commitTransaction();
        }
    }

    @Override
    public void deleteHistory(final String history, final Contain contain) {

        if (mRealm != null) {
            deleteTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.where(SearchHistory.class)
                            .equalTo("history", history)
                            .findAll().deleteAllFromRealm();
                }
            }, new Realm.Transaction.OnSuccess() {
                @Override
                public void onSuccess() {
                    contain.isContain(true);
                }
            }, new Realm.Transaction.OnError() {
                @Override
                public void onError(Throwable error) {
                    contain.isContain(false);
                }
            });
        }
    }

    @Override
    public synchronized void findAllHistory(final FindHistoryResult findHistoryResult) {
        if (mRealm != null) {
            // Newest first by createTime; findAllAsync returns at once, and the records arrive
            // through the listener below.
            final RealmResults<SearchHistory> results = mRealm.where(SearchHistory.class)
                    .sort("createTime", Sort.DESCENDING)
                    .findAllAsync();
            findAllHistory = results;
            findAllHistoryCallBack = new RealmChangeListener<RealmResults<SearchHistory>>() {
                @Override
                public void onChange(RealmResults<SearchHistory> searchHistories) {
                    Log.i(TAG, "findAllHistory onChange");
                    LinkedList<SearchHistory> searchHistoryList = new LinkedList<>();
                    if (searchHistories != null) {
                        // A snapshot fixes the list while it is copied into the LinkedList handed
                        // to the caller; when the results are null, onSuccess is not called.
                        OrderedRealmCollectionSnapshot<SearchHistory> histories = searchHistories.createSnapshot();
                        for (int i = 0; i < histories.size(); i++) {
                            searchHistoryList.add(histories.get(i));
                        }
                        findHistoryResult.onSuccess(searchHistoryList);
                    }
                    // Removing the listeners after the first delivery makes each call answer only
                    // once.
                    results.removeAllChangeListeners();
                }
            };
            findAllHistory.addChangeListener(findAllHistoryCallBack);
        }
    }

    @Override
    public synchronized void isContainSearchHistory(final String history, final Contain contain) {
        if (mRealm != null) {
            // The ascending sort does not change the answer, since the scan below looks at every
            // record.
            final RealmResults<SearchHistory> results = mRealm.where(SearchHistory.class)
                    .sort("createTime", Sort.ASCENDING)
                    .findAllAsync();
            findAllHistory = results;

            findAllHistoryCallBack = new RealmChangeListener<RealmResults<SearchHistory>>() {
                @Override
                public void onChange(RealmResults<SearchHistory> searchHistories) {
                    Log.i(TAG, "isContainSearchHistory onChange");
                    if (searchHistories != null) {
                        OrderedRealmCollectionSnapshot<SearchHistory> histories = searchHistories.createSnapshot();
                        for (int i = 0; i < histories.size(); i++) {
                            // Exact, case-sensitive match: with "abc" stored, a query for "ABC"
                            // reports false.
                            if (history.equals(histories.get(i).getHistory())) {
                                contain.isContain(true);

                                results.removeAllChangeListeners();
                                return;
                            }
                        }
                        contain.isContain(false);
                    } else {
                        contain.isContain(false);
                    }
                    results.removeAllChangeListeners();
                }
            };
            findAllHistory.addChangeListener(findAllHistoryCallBack);
        }
    }

    @Override
    public synchronized void onStop() {
        if (insertTask != null && !insertTask.isCancelled()) {
            insertTask.cancel();
        }
        if (deleteTask != null && !deleteTask.isCancelled()) {
            deleteTask.cancel();
        }
        // findAllHistory is set only when mRealm is non-null, so isClosed is never called on null;
        // the check keeps listeners from being removed on a closed Realm.
        if (findAllHistory != null && !mRealm.isClosed()) {
            findAllHistory.removeAllChangeListeners();
        }

    }
}
