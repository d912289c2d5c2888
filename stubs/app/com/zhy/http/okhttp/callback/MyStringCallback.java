package com.zhy.http.okhttp.callback;

/**
 * The StringCallback the app imports under this name from the okhttputils replacement.
 */
public abstract class MyStringCallback extends StringCallback {
}
