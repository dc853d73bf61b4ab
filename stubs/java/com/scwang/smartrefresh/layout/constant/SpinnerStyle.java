/* Part of the SmartRefreshLayout 1.1 stand-in (see SmartRefreshLayout): how a header moves while pulled. */
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
