/*
 * Stand-in for the uni-app (DCloud) native plugin bridge's callback, which no registry here serves: a
 * native module answers the page's script through it. Only the member the app calls.
 */
package io.dcloud.feature.uniapp.bridge;

public interface UniJSCallback {
    void invoke(Object data);
}
