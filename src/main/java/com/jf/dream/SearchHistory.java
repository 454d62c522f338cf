/*
 * Realm model whose primary key is the search text, so one text maps to at most one stored record.
 * On that record the count and the time are changed through the setters.
 */
package com.jf.dream;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One library search the user made, stored with Realm: the text, when it was last searched and
 * how many times.
 */
public class SearchHistory extends RealmObject {
    @PrimaryKey
    private String history;
    private long createTime;
    private int searchCount;

    /**
     * Realm needs this no-argument constructor to build instances when it reads records.
     */
    public SearchHistory() {
    }

    public SearchHistory(String history, long createTime, int searchCount) {
        this.history = history;
        this.createTime = createTime;
        this.searchCount = searchCount;
    }

    public String getHistory() {
        return history;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getSearchCount() {
        return searchCount;
    }

    public void setSearchCount(int searchCount) {
        this.searchCount = searchCount;
    }
}
