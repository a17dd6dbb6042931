package com.galrenex.leto.game.base.api;

import com.galrenex.leto.game.base.interfaces.IApiCallback;

/** A call held back until the user answers a permission request; the container runs it again. */
public class PendingApiInvocation {
    /**
     * Keeps the original event, params and callback, so the rerun answers the first caller.
     */
    public String event;
    public String params;
    public IApiCallback callback;
}
