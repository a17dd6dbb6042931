/*
 * Lets pages pass a RefreshListener instead of the library's PtrHandler. The wrapper forwards both
 * of its questions along with this frame, and addUiHandler and finishRefresh expose the library's
 * UI handlers and header closing under the page's own names.
 */
package pulldown.ptr.core.view.frame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrUIHandler;
import refresh.ptr.core.view.handler.RefreshListener;

/** Pull-to-refresh frame (Ultra-Pull-To-Refresh's PtrFrameLayout) that reports to a RefreshListener. */
public class PtrFrame extends PtrFrameLayout {
    public PtrFrame(Context context) {
        super(context);
    }

    public PtrFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPtrHandler(RefreshListener listener) {
        // The adapter hands the listener this PtrFrame, so the page never needs to cast the
        // library's frame type.
        setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return listener.checkCanDoRefresh(PtrFrame.this, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                listener.onRefreshBegin(PtrFrame.this);
            }
        });
    }

    public void addUiHandler(PtrUIHandler handler) {
        // UI handlers are told each stage of the pull, while the PtrHandler decides on and starts
        // the refresh.
        addPtrUIHandler(handler);
    }

    /** Closes the header once the refresh's data has come. */
    public void finishRefresh() {
        refreshComplete();
    }
}
