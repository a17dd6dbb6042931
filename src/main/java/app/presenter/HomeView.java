/*
 * Handlers of the home screen; RegisterOrLoginObserver, AppSetObserver and NavTemplateObserver
 * each pass one of them to BaseObserver.
 */
package app.presenter;

import com.talraria.testjar.model.AppSetBean;
import com.talraria.testjar.model.NavTemplateBean;
import com.talraria.testjar.model.RegisterOrLoginBean;

public interface HomeView {
    void handleRegisterOrLogin(RegisterOrLoginBean bean);

    void handleAppSet(AppSetBean bean);

    void handleNavTemplate(NavTemplateBean bean);
}
