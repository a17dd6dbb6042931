package com.talraria.testjar.ui.activity;

import app.base.BaseActivity;
import app.base.BasePresenter;

/**
 * Goods detail, opened by every goods card with the extras goodsId, tbGoodsId and thirdSource.
 */
public class CommodityActivity290 extends BaseActivity {

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
