package lib.common.core.presenter;

import app.base.BasePresenter;

/** The presenter of a screen that makes no requests of its own. */
public class ActivityPresenter extends BasePresenter<ActivityView> {
    /**
     * Adds nothing to the base presenter but its view type.
     */
    public ActivityPresenter(ActivityView view) {
        super(view);
    }
}
