package refresh.ptr.core.view.handler;

import android.view.View;

import pulldown.ptr.core.view.frame.PtrFrame;

/** What a page does when its content is pulled down: may it refresh, and the refresh itself. */
public interface RefreshListener {
    /**
     * Returning false leaves the pull without a refresh.
     */
    boolean checkCanDoRefresh(PtrFrame frame, View content, View header);

    void onRefreshBegin(PtrFrame frame);
}
