/*
 * Gives empty bodies for all four xUtils CommonCallback methods, so a subclass overrides only the
 * ones it needs.
 */
package com.norberen.financeteam.utils;

import org.xutils.common.Callback;

/**
 * Xutils3.0返回值
 * @param <T> 泛型
 */

public abstract class SimpleCallback<T> implements Callback.CommonCallback<T> {

    @Override
    public void onSuccess(T result) {

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
    }

    @Override
    public void onCancelled(CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
