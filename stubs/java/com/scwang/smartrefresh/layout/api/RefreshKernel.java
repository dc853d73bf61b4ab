/* Part of the SmartRefreshLayout 1.1 stand-in (see SmartRefreshLayout): the layout's side handed to a header. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
    RefreshLayout getRefreshLayout();
}
