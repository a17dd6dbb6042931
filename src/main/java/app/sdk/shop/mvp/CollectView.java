/*
 * Handlers CollectListCallback and CollectDeleteCallback pass to BaseObserver for list and delete
 * results.
 */
package app.sdk.shop.mvp;

import com.talraria.testjar.model.DeleteBean;
import com.talraria.testjar.model.ListOfCollectBean;

public interface CollectView {
    void onCollectListLoaded(ListOfCollectBean bean);

    void onCollectDeleted(DeleteBean bean);
}
