package com.pririren.tgwy.base;

/**
 * What every screen's contract view answers besides its own results.
 */
public interface BaseView {
    void onEmpty();

    void onError();
}
