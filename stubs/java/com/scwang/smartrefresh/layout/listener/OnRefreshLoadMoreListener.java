/* Part of the SmartRefreshLayout 1.1 stand-in (see SmartRefreshLayout). */
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
