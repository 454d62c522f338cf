// Stand-in for SmartRefreshLayout's RefreshKernel: the layout handle given to a header/footer.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
    RefreshLayout getRefreshLayout();
}
