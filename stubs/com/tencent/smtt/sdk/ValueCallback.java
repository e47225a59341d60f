// Stand-in for Tencent X5's com.tencent.smtt.sdk.ValueCallback (a value handed back to the page later, e.g. the file
// a file chooser picked); the same shape as android.webkit.ValueCallback, which it extends.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
