package com.salesforce.android.knowledge.ui.internal.navigation;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.salesforce.android.knowledge.ui.Scene;

import java.util.Iterator;
import java.util.concurrent.LinkedBlockingDeque;

import presenter.Presenter;

/**
 * Head of the deque is the top of the stack, so peek() is the current scene. Only push, pop and
 * removeScene call presenter lifecycle methods. Other removals such as poll or clear skip
 * onDestroy.
 */
class SceneStack extends LinkedBlockingDeque<SceneStack.Entry> {
    Scene getCurrentScene() {
        return isEmpty() ? Scene.SCENE_NONE : peek().getScene();
    }

    /**
     * Returns the previous entry on the back stack.
     */
    @Nullable
    Entry getPreviousEntry() {
        // The first element is the current entry, the second is the one beneath it. Returns null
        // with fewer than two entries.
        Iterator<Entry> i = super.iterator();
        if (i.hasNext()) {
            i.next();
            if (i.hasNext()) {
                return i.next();
            }
        }
        return null;
    }

    /**
     * Removes and returns the entry at the head of this stack.
     *
     * <p>This method differs from {@link #pollFirst pollFirst} only in that it
     * throws an exception if this deque is empty.
     *
     * @return the head of the stack represented by this deque
     * @throws java.util.NoSuchElementException if this deque is empty
     */
    @Override
    public Entry pop() {
        // Inform the presenter that it's being destroyed
        Entry entry = super.pop();
        // onDestroy runs only after the entry is off the stack.
        entry.getPresenter().onDestroy();
        return entry;
    }

    /**
     * Pushes an entry onto the head of this stack.
     * This method is equivalent to {@link #addFirst addFirst}.
     *
     * @param entry the entry to push
     */
    @Override
    public void push(Entry entry) {
        super.push(entry);
        // onCreate runs after the entry is on the stack, so peek() already returns it.
        entry.getPresenter().onCreate();
    }

    /**
     * Walks from the bottom, so only the oldest entry for the scene is destroyed and removed.
     */
    void removeScene(Scene scene) {
        Iterator<Entry> iterator = descendingIterator();
        Entry entry;
        while (iterator.hasNext()) {
            entry = iterator.next();
            if (entry.getScene() == scene) {
                entry.getPresenter().onDestroy();
                iterator.remove();
                break;
            }
        }
    }

    static class Entry {
        private final Scene scene;
        private final Presenter<?> presenter;
        private final Bundle extras = new Bundle();

        Entry(Scene scene, Presenter<?> presenter) {
            this.scene = scene;
            this.presenter = presenter;
        }

        Presenter<?> getPresenter() {
            return presenter;
        }

        @Nullable
        Bundle getExtras() {
            // Never null. The same Bundle lives as long as the entry, so state put here survives
            // recreating the view.
            return extras;
        }

        Scene getScene() {
            return scene;
        }
    }
}
