/*
 * Callback contract whose single method, onRefresh, takes no arguments and returns nothing.
 */
package com.dorviza.risa.presenter.cards;

public interface CardRefreshListener {
    void onRefresh();
}
