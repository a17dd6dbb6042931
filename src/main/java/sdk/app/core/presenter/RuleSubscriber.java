/*
 * Feeds the loaded rule description to the presenter's view; the view is bound when the subscriber
 * is built.
 */
package sdk.app.core.presenter;

import app.base.BaseObserver;
import com.talraria.testjar.model.IntegralDescriptionBean;

public class RuleSubscriber extends BaseObserver<IntegralDescriptionBean> {
    public RuleSubscriber(IntegralRulePresenter presenter) {
        super(presenter, presenter.view::showDescription);
    }
}
