/*
 * Single callback telling a listener that a resource action finished.
 */
package com.dorviza.risa.presenter.resources;

public interface ResourceActionListener {
    void onActionCompleted();
}
