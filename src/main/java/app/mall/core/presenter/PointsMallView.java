/*
 * Callbacks of the points mall screen; the observers in this package each pass one of them to
 * BaseObserver as the handler for home data, sign, goods list or red packet results.
 */
package app.mall.core.presenter;

import com.talraria.testjar.model.DrawRedPacketBean;
import com.talraria.testjar.model.GuessLikeGoodsListBean;
import com.talraria.testjar.model.IntegralHomeDataBean;
import com.talraria.testjar.model.SignBean;

public interface PointsMallView {
    void onHomeDataLoaded(IntegralHomeDataBean result);

    void onSignResult(SignBean result);

    void onGoodsListLoaded(GuessLikeGoodsListBean result);

    void onRedPacketDrawn(DrawRedPacketBean result);
}
