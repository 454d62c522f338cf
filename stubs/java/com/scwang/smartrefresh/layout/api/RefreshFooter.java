// Stand-in for SmartRefreshLayout's RefreshFooter: the view shown below the content on load more.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /** @return true when the footer shows the no-more-data state itself */
    boolean setNoMoreData(boolean noMoreData);
}
