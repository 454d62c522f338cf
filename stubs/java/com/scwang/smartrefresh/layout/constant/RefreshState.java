// Stand-in for SmartRefreshLayout's RefreshState (com.scwang.smartrefresh): the states a header or
// footer is told about.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, PullUpToLoad, ReleaseToRefresh, ReleaseToLoad, Refreshing, Loading,
    RefreshFinish, LoadFinish
}
