/*
 * Binds a DrawRedPacketBean observer to a PointsMallPresenter, passing the view's onRedPacketDrawn
 * to BaseObserver as its handler.
 */
package app.mall.core.presenter;

import app.base.BaseObserver;
import com.talraria.testjar.model.DrawRedPacketBean;

public class RedPacketSubscriber extends BaseObserver<DrawRedPacketBean> {
    public RedPacketSubscriber(PointsMallPresenter presenter) {
        super(presenter, presenter.view::onRedPacketDrawn);
    }
}
