/*
 * What the integral rule screen implements to receive the rule description.
 */
package sdk.app.core.presenter;

import com.talraria.testjar.model.IntegralDescriptionBean;

public interface IntegralRuleView {
    void showDescription(IntegralDescriptionBean result);
}
