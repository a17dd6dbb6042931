/*
 * Sends a PersonalCenterTemplateBean to showTools on the view bound at construction; later view
 * changes aren't followed.
 */
package app.base.core.presenter;

import com.talraria.testjar.model.PersonalCenterTemplateBean;

import app.base.BaseObserver;

public class ToolsPresenterCallback extends BaseObserver<PersonalCenterTemplateBean> {
    public ToolsPresenterCallback(ToolsPresenter presenter) {
        super(presenter, presenter.view::showTools);
    }
}
