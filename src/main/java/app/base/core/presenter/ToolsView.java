/*
 * The screen side that receives a PersonalCenterTemplateBean reply.
 */
package app.base.core.presenter;

import com.talraria.testjar.model.PersonalCenterTemplateBean;

public interface ToolsView {
    void showTools(PersonalCenterTemplateBean bean);
}
