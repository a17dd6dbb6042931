/*
 * Presenter typed to ToolsView; adds nothing to BasePresenter's view and service.
 */
package app.base.core.presenter;

import app.base.BasePresenter;

public class ToolsPresenter extends BasePresenter<ToolsView> {
    public ToolsPresenter(ToolsView view) {
        super(view);
    }
}
