/*
 * History storage: add, update by keyword with a long date, delete one or all, and asynchronous
 * contains and find-all queries answered through the nested Contain and FindHistoryResult
 * callbacks.
 */
package com.jf.sidemenu2.interfaces;

import com.jf.dream.SearchHistory;

import java.util.LinkedList;

public interface SearchHistoryDao {

    interface Contain {
        void isContain(boolean contain);
    }

    interface FindHistoryResult {
        void onSuccess(LinkedList<SearchHistory> histories);
    }

    void onStop();

    void addHistory(SearchHistory h);

    void isContainSearchHistory(String keyword, Contain callBack);

    void deleteHistory(String id, Contain callBack);

    void updateHistory(String keyword, long date);

    void findAllHistory(FindHistoryResult callback);

    void deleteAllHistory();
}
