// Stand-in for SmartRefreshLayout's SpinnerStyle: how a header/footer moves while dragged.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
