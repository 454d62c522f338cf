/*
 * Writes and reads DbInfoParam records in Realm through the DbInfoDao interface. The Realm comes
 * from DbManager at construction, and addDbInfo fetches it again if it is null; the other methods
 * skip their work when it is null. isContainAllDbInfo starts an asynchronous query and delivers a
 * detached copy of the results once. onStop removes any listener still waiting.
 */
package com.jf.sidemenu2.models;

import android.util.Log;

import com.jf.data.DbManager;
import com.jf.sidemenu2.interfaces.DbInfoDao;
import com.sollenex.protocol.DbInfoParam;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.LinkedList;
import java.util.List;

public class DbInfoDaoImpl implements DbInfoDao {
    private static final String TAG = "DbInfoDaoImpl";
    private Realm mRealm;
    private RealmResults<DbInfoParam> dbInfoResults;
    private RealmChangeListener findAllHistoryCallBack;

    public DbInfoDaoImpl() {
        mRealm = DbManager.getInstance().getRealm();
    }

    @Override
    public void addDbInfo(List<DbInfoParam> dbInfoParams) {
        if (mRealm == null) {
            mRealm = DbManager.getInstance().getRealm();
        }
        // executeTransaction commits all upserts together and rolls back if one throws.
        // copyToRealmOrUpdate replaces any stored record that has the same primary key.
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (int i = 0; i < dbInfoParams.size(); i++) {
                    realm.copyToRealmOrUpdate(dbInfoParams.get(i));
                }
            }
        });
    }
    
    @Override
    public synchronized void deleteAllDbInfo() {
        if (mRealm != null) {
            mRealm.beginTransaction();
            mRealm.delete(DbInfoParam.class);
            Log.i(TAG, "deleteAllDbInfo ...");
            mRealm.commitTransaction();
        }
    }

    @Override
    public void isContainAllDbInfo(List<DbInfoParam> list, final Contain contain) {
        if (mRealm != null) {
            // findAllAsync returns at once with unloaded results sorted by name descending. The
            // listener below fires when loading completes.
            dbInfoResults = mRealm.where(DbInfoParam.class).sort("name", Sort.DESCENDING).findAllAsync();
            findAllHistoryCallBack = new RealmChangeListener<RealmResults<DbInfoParam>>() {
                @Override
                public void onChange(RealmResults<DbInfoParam> element) {
                    Log.i(TAG, "onChange");

                    LinkedList<DbInfoParam> listInfo = new LinkedList<>();
                    // copyFromRealm detaches the objects, so the callback can keep them after the
                    // results change or the Realm closes.
                    listInfo.addAll(mRealm.copyFromRealm(element));

                    if (dbInfoResults != null) {
                        contain.onSuccess(listInfo);
                    }
                    // Removing the listeners after the first delivery makes the query one-shot, so
                    // later database changes do not call contain again.
                    element.removeAllChangeListeners();
                }
            };

            dbInfoResults.addChangeListener(findAllHistoryCallBack);
        }
    }

    @Override
    public void onStop() {
        if (null != dbInfoResults) {
            dbInfoResults.removeAllChangeListeners();
        }
    }
}
