/*
 * Shows a full-screen banner of four fixed image addresses in an UltraViewPager that scrolls
 * horizontally and loops forever, with neighbouring pages partly visible and a stacking page
 * transform. Each page is built by BannerAdapter from the image list, one generated QR bitmap and
 * a fixed code string, and the back button closes the screen.
 */
package com.talraria.testjar.ui.activity;

import app.mall.core.adapter.BannerAdapter;
import app.base.BaseActivity;
import app.base.BasePresenter;
import lib.common.core.presenter.ActivityPresenter;
import lib.common.core.presenter.ActivityView;
import app.util.CommonUtils;
import app.pager.transform.effect.ActivityStack;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.talraria.testjar.R;
import com.tmall.ultraviewpager.UltraViewPager;

import java.util.ArrayList;

//N图Banner
public class PosterActivity extends BaseActivity implements ActivityView, View.OnClickListener {

  public UltraViewPager viewPager; 
  @Override
  public BasePresenter createPresenter () {
    return new ActivityPresenter(this);
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.back) {
      finish();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ymsh_2021_activity_poster);

    viewPager=findViewById(R.id.poster_pager_ultra);
    findViewById(R.id.back).setOnClickListener(this);

    final String[] imgUrls = {
      "https://pic.rmb.bdstatic.com/2813e7d4557faffc58ec9ee11e94175b.jpeg",
      "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fpic21.nipic.com%2F20120512%2F7336507_153003095000_2.jpg&refer=http%3A%2F%2Fpic21.nipic.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1627624031&t=df7736752cba4846809ed417050c5027",
      "https://img1.baidu.com/it/u=2421475302,416602915&fm=26&fmt=auto&gp=0.jpg",
      "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fup.enterdesk.com%2Fedpic_source%2F5c%2F96%2F46%2F5c964664854771a694dbf2ad208a176d.jpg&refer=http%3A%2F%2Fup.enterdesk.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1627624102&t=f9a83d4059dc3704235b974b63199281"

    };

    // BannerAdapter takes an ArrayList, so the array is copied into one.
    ArrayList<String> list = new ArrayList<>();
    for(String imgUrl : imgUrls) {


      list.add(imgUrl);
    }


    viewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);    // 设置滚动方向为水平

    // One 300 by 300 QR bitmap for a fixed address is built once and shared with every page
    // through the adapter.
    Bitmap bitmap=CommonUtils.createQrCode("https://www.baidu.com/",300,300); //生成二维码图片

    BannerAdapter adapter = new BannerAdapter(this, list,bitmap,"HQRH45");
    viewPager.setAdapter(adapter);
    // A ratio of 0.8 makes each page take 80% of the pager width, so the edges of neighbouring
    // pages show.
    viewPager.setMultiScreen(0.8f);

    // The stacking transform is set on the inner ViewPager, with normal drawing order.
    viewPager.getViewPager().setPageTransformer(false,new ActivityStack());

    //设置循环滚动
    viewPager.setInfiniteLoop(true);

  }
}
