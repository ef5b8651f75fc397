/*
 * Adapts an RxJava2 Observer to two callbacks: each reply goes to onSuccess, and any error reaches
 * onFail as an ApiException.
 */
package com.melriza.hdgjj.utils.selfnet;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of an upload call: onSuccess with the reply, onFail with an ApiException for any error.
 */
public abstract class RxSubscriber<T> implements Observer<T> {

    /**
     * Empty hook; override it to keep the Disposable for later disposal.
     */
    protected void addDisposable(Disposable d) {
    }

    protected abstract void onFail(ApiException e);

    protected abstract void onSuccess(T data);

    @Override
    public void onSubscribe(Disposable d) {
        addDisposable(d);
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiException) {
            onFail((ApiException) e);
        } else {
            // Transport and parsing errors get the code 999999 and the throwable's message.
            onFail(new ApiException("999999", "网络请求失败：" + e.getMessage()));
        }
    }

    @Override
    public void onComplete() {
    }
}
