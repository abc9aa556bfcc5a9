/*
 * Callback that receives the script's init data string from InjectedObject.
 */
package com.cyratra.androidinternal.js;

public interface JsInitDataObserver {
    void onData(String initData);
}
