/* Part of the SmartRefreshLayout 1.1 stand-in (see SmartRefreshLayout). */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing, RefreshFinish, Loading, LoadFinish
}
