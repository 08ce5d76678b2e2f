/*
 * Failure callbacks a model calls on its presenter; both carry only text, so the presenter decides
 * how to show it.
 */
package com.quaremex.smartlock.base;

/**
 * Presenters that receive request failures from their model: the server's refusal message
 * (backFail) or a network error text (netFail).
 */
public interface BaseNetPresenter {
    void backFail(String msg);

    void netFail(String msg);
}
