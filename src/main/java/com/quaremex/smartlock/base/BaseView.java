/*
 * The contract presenters call through; the Mvp base classes give default answers to all four.
 */
package com.quaremex.smartlock.base;

/**
 * What every presenter may ask of its view: the loading spinner, a message, and an error.
 */
public interface BaseView {
    void showLoading();

    void hideLoading();

    void showMsg(String msg);

    void onError(Throwable throwable);
}
