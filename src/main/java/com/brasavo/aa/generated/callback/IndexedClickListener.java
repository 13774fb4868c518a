package com.brasavo.aa.generated.callback;

import android.view.View;

/**
 * Forwards a click to a callback together with the index this listener was created for.
 */
public final class IndexedClickListener implements android.view.View.OnClickListener {
    /**
     * The index is fixed when the listener is built, so each item needs its own instance to report
     * its own position.
     */
    final IndexedClickListener.IndexedClickCallback callback;
    final int index;

    public IndexedClickListener(IndexedClickCallback callback, int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void onClick(android.view.View view) {
        callback.onIndexedClick(index, view);
    }

    public interface IndexedClickCallback {

        void onIndexedClick(int sourceId, android.view.View view);
    }
}
