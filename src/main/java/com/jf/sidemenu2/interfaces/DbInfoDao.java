/*
 * Stores DbInfoParam lists: add, delete all, and a containment check whose list result arrives
 * through Contain.onSuccess.
 */
package com.jf.sidemenu2.interfaces;

import com.sollenex.protocol.DbInfoParam;

import java.util.List;

public interface DbInfoDao {

    interface Contain {
        void onSuccess(List<DbInfoParam> contain);
    }

    void onStop();

    void addDbInfo(List<DbInfoParam> info);

    void isContainAllDbInfo(List<DbInfoParam> h, Contain callBack);

    void deleteAllDbInfo();
}
