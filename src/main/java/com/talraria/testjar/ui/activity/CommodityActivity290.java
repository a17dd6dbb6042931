/*
 * Builds the goods detail page in code as a scroll view over one vertical column. It then fetches
 * the goods by the three intent extras and fills the views in showGoods once the reply arrives.
 * The page is registered with EventBus from onCreate to onDestroy. While registered, a "main" or
 * "disable_finish" string closes it and a DisableData event shows the disable dialog. Reply codes
 * 121 to 123 are posted as DisableData, which this same page then receives.
 */
package com.talraria.testjar.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talraria.testjar.R;
import com.talraria.testjar.adapter.CommodityRecommendAdapter;
import com.talraria.testjar.adapter.ImageAdapter;
import com.talraria.testjar.model.CommodityDetails290;
import com.talraria.testjar.model.DisableData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.base.BaseActivity;
import app.base.BaseObserver;
import app.base.BasePresenter;
import app.config.AppConfig;
import app.util.CommonUtils;

/**
 * Goods detail, opened by every goods card with the extras goodsId, tbGoodsId and thirdSource:
 * its pictures, name, prices and similar goods; "更多推荐" opens RecommendActivity for it.
 */
public class CommodityActivity290 extends BaseActivity {
    public ImageAdapter imageAdapter;
    public CommodityRecommendAdapter similarAdapter;
    public TextView nameText;
    public TextView priceText;
    public TextView couponText;
    public TextView shopText;
    public TextView recommendText;
    /**
     * Null until a reply with code 101 and data arrives; only showGoods sets it.
     */
    public CommodityDetails290.DataBean goods;

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter<>(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        TextView back = text("返回", 15);
        back.setOnClickListener(v -> finish());
        page.addView(back);
        RecyclerView images = new RecyclerView(this);
        images.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        imageAdapter = new ImageAdapter(R.layout.ymsh_2021_adapter_image, null);
        images.setAdapter(imageAdapter);
        page.addView(images);
        nameText = text("", 16);
        priceText = text("", 18);
        priceText.setTextColor(getResources().getColor(R.color.ymsh_2021_color_FF353B));
        couponText = text("", 13);
        shopText = text("", 13);
        page.addView(nameText);
        page.addView(priceText);
        page.addView(couponText);
        page.addView(shopText);
        page.addView(text("相似商品", 15));
        RecyclerView similar = new RecyclerView(this);
        similar.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        similarAdapter = new CommodityRecommendAdapter(this);
        similar.setAdapter(similarAdapter);
        page.addView(similar);
        recommendText = text("更多推荐", 15);
        recommendText.setOnClickListener(v -> startActivity(new Intent(this, RecommendActivity.class)
                .putExtra("tbGoodsId", getIntent().getStringExtra("tbGoodsId"))));
        page.addView(recommendText);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(page);
        setContentView(scroll);
        // Registered before the request goes out, so a DisableData that showGoods posts for this
        // reply reaches event(DisableData) below.
        EventBus.getDefault().register(this);

        showLoading();
        // Clearing the inherited params first keeps keys left from an earlier request out of this
        // one.
        params.clear();
        // The empty-string prefix turns a missing extra into the text "null" rather than a null
        // value, so all three keys are always sent.
        params.put("goodsId", "" + getIntent().getStringExtra("goodsId"));
        params.put("tbGoodsId", "" + getIntent().getStringExtra("tbGoodsId"));
        params.put("thirdSource", "" + getIntent().getStringExtra("thirdSource"));
        addCommonParams();
        // showGoods hides the loading shown just above, whatever the reply code.
        presenter.apiService.getGoodsDetail(params).subscribe(new BaseObserver<>(presenter, this::showGoods));
    }

    private TextView text(String value, int size) {
        TextView view = new TextView(this);
        view.setText(value);
        view.setTextSize(size);
        view.setPadding(24, 12, 24, 12);
        return view;
    }

    public void showGoods(CommodityDetails290 bean) {
        hideLoading();
        // A reply with code 101 but no data falls through to the last branch and only toasts its
        // message.
        if (bean.getCode() == 101 && bean.getData() != null) {
            goods = bean.getData();
            imageAdapter.setNewData(goods.getImages());
            nameText.setText(goods.getGoodsName());
            priceText.setText("¥" + goods.getActualPrice() + "  原价¥" + goods.getPrice());
            // The coupon line is filled only for goodsType 1, for example a couponPrice of 5 reads
            // "5元券"; other types get an empty line.
            couponText.setText(goods.getGoodsType() == 1 ? goods.getCouponPrice() + "元券" : "");
            // The reward part is added only when AppConfig.integralSwitch is 1, for example
            // integralNum 20 gives "  奖20" followed by the integral name after the sales count.
            shopText.setText(goods.getShopName() + "  已售" + CommonUtils.formatSales(goods.getSalesNum())
                    + (AppConfig.integralSwitch == 1 ? "  奖" + goods.getIntegralNum() + AppConfig.integralName : ""));
            similarAdapter.setNewData(goods.getSimilarGoods());
        } else if (bean.getCode() == 121 || bean.getCode() == 122 || bean.getCode() == 123) {
            EventBus.getDefault().post(new DisableData(bean.getMsg()));
        } else {
            showToast("" + bean.getMsg());
        }
    }

    /**
     * Any screen can close this page by posting "main" or "disable_finish"; other strings are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String event) {
        if ("main".equals(event) || "disable_finish".equals(event)) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(DisableData data) {
        showDisableDialog(data.getErrorMsg());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
