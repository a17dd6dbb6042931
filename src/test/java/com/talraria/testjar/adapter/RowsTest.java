/*
 * Binds each list adapter to model rows built by the helpers at the bottom and checks the views of
 * the laid-out children. ShareSupport.show puts an adapter into a RecyclerView on a bare activity
 * made in setUp, and the tests then read text, visibility, clicks and started intents from the
 * children it returns. Drawables are identified by the resource they were created from, read
 * through Robolectric shadows, and native graphics mode lets images be written and decoded as real
 * pixels. Static switches such as AppConfig.integralSwitch are set just around the binding that
 * reads them.
 */
package com.talraria.testjar.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talraria.testjar.R;
import com.talraria.testjar.model.CommodityDetails290;
import com.talraria.testjar.model.GuessLikeGoodsListBean;
import com.talraria.testjar.model.NewsOneData;
import com.talraria.testjar.model.PagingOrderListBean;
import com.talraria.testjar.model.PagingUserMessageBean;
import com.talraria.testjar.ui.activity.CommodityActivity290;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.base.core.entity.ShareItem;
import app.config.AppConfig;
import testing.ShareSupport;

/** Each row without a screen of its own, bound in a list, and the share pickers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RowsTest {
    /**
     * A plain Activity host, made fresh before each test.
     */
    Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void messagesGroupedByDay() {
        NewsOneData day = new NewsOneData();
        day.time = "2026-12-01";
        // Two messages for one day, of types 1 and 2; the second has a date and no time part.
        day.newsList = Arrays.asList(message(1, "提现到账", "2026-12-01 10:30"), message(2, "积分变动", "2026-12-01"));
        NewsAdapter adapter = new NewsAdapter();
        // The day list is wrapped in an ArrayList, so the adapter gets a modifiable list and not
        // the fixed one from List.of.
        adapter.setNewData(new ArrayList<>(List.of(day)));
        View row = ShareSupport.show(activity, adapter).getChildAt(0);
        assertEquals("2026-12-01", text(row, R.id.date_text));
        RecyclerView inner = row.findViewById(R.id.list_item);
        // The nested list lays out both messages of the day as its children.
        assertEquals(2, inner.getChildCount());
        View first = inner.getChildAt(0);
        assertEquals("提现到账", text(first, R.id.title_text));
        assertEquals("内容", text(first, R.id.content_text));
        // A time of "2026-12-01 10:30" shows only the part after the date, "10:30".
        assertEquals("10:30", text(first, R.id.time_text));
        // Message type 1 gets the first icon as its background and type 2 gets the second.
        assertEquals(R.drawable.ymsh_2021_msg_icon1, shadowOf(first.findViewById(R.id.icon_img).getBackground()).getCreatedFromResId());
        View second = inner.getChildAt(1);
        assertEquals(R.drawable.ymsh_2021_msg_icon2, shadowOf(second.findViewById(R.id.icon_img).getBackground()).getCreatedFromResId());
        // A time with no time part shows as empty text.
        assertEquals("", text(second, R.id.time_text));
    }

    @Test
    public void ordersShowStatusAwardCopyAndOpenTheGoods() {
        OrderAdapter adapter = new OrderAdapter(activity, 0, false, false);
        adapter.setNewData(new ArrayList<>(List.of(order("已结算", "3.50"), order("已失效", "0"))));
        RecyclerView list = ShareSupport.show(activity, adapter);
        View settled = list.getChildAt(0);
        // The creation time is shown after a label and two spaces.
        assertEquals("创建时间:  2026-12-01 09:00:00", text(settled, R.id.adapter_order_creation_time));
        // goodsNum 2 is shown in the goods count text.
        assertEquals("共2件商品", text(settled, R.id.goods_sum_text));
        assertEquals(View.VISIBLE, settled.findViewById(R.id.my_award_layout).getVisibility());
        // The settled order, with commission 3.50, shows the award layout on a yellow status
        // background; the invalid one, with commission 0, hides it on a gray background.
        assertEquals(R.drawable.ymsh_2021_order_status_background_style_yellow,
                shadowOf(settled.findViewById(R.id.adapter_order_status).getBackground()).getCreatedFromResId());
        View invalid = list.getChildAt(1);
        assertTrue(invalid.findViewById(R.id.my_award_layout).getVisibility() != View.VISIBLE);
        assertEquals(R.drawable.ymsh_2021_order_status_background_style_gray,
                shadowOf(invalid.findViewById(R.id.adapter_order_status).getBackground()).getCreatedFromResId());

        // Clicking the order number copies orderNo, built from the status, to the clipboard.
        settled.findViewById(R.id.adapter_ordernum_layout).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("NO-已结算", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Clicking the whole row opens the goods screen with the order's goodsId and third source.
        settled.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommodityActivity290.class.getName(), opened.getComponent().getClassName());
        assertEquals("g-已结算", opened.getStringExtra("goodsId"));
        assertEquals("tb", opened.getStringExtra("thirdSource"));
    }

    @Test
    public void goodsCardWithoutPointsCountIsFilledAndOpensItsGoods() {
        // The switch is a static shared by all tests, so it is turned on only while show binds the
        // card and is reset right after.
        AppConfig.integralSwitch = 1;
        GuessLikeGoodsListBean.DataBean.RecordsBean goods = new GuessLikeGoodsListBean.DataBean.RecordsBean();
        goods.goodsId = "g-1";
        goods.goodsName = "保温杯";
        CommodityAdapter290 adapter = new CommodityAdapter290();
        adapter.setNewData(new ArrayList<>(List.of(goods)));
        View card = ShareSupport.show(activity, adapter).getChildAt(0);
        AppConfig.integralSwitch = 0;
        // The title is bound with six leading spaces.
        assertEquals("      保温杯", text(card, R.id.adapter_commodity_title));
        // With no points count set, the points layout is not shown.
        assertTrue(card.findViewById(R.id.jifen_layout).getVisibility() != View.VISIBLE);
        card.performClick();
        assertEquals("g-1", shadowOf(activity).getNextStartedActivity().getStringExtra("goodsId"));
    }

    @Test
    public void footprintRowsShowTheDayOnceAndTheirImage() throws Exception {
        // A real image file is written, so the row's image load has something on disk to decode.
        String image = ShareSupport.goodsImage("foot", Color.BLUE).getPath();
        FootPrintOtherAdapter370 adapter = new FootPrintOtherAdapter370();
        adapter.setNewData(new ArrayList<>(List.of(footprint("12-01", image), footprint("12-01", image), footprint("11-30", image))));
        RecyclerView list = ShareSupport.show(activity, adapter);
        // The date header shows only on the first row of each date: rows of 12-01, 12-01 and 11-30
        // give visible, invisible and visible.
        int[] shown = {View.VISIBLE, View.INVISIBLE, View.VISIBLE};
        for (int i = 0; i < 3; i++) {
            assertEquals(shown[i], list.getChildAt(i).findViewById(R.id.date_select_layout).getVisibility());
        }
        assertEquals("11-30", text(list.getChildAt(2), R.id.date_text));
        ImageView picture = list.getChildAt(0).findViewById(R.id.adapter_collection_image);
        // The image loads asynchronously, so the test waits until a drawable is set.
        ShareSupport.waitUntil(() -> picture.getDrawable() != null);
    }

    @Test
    public void sharePickerKeepsItsCountAndTheQrImage() {
        ShareAdapter330 adapter = new ShareAdapter330(activity);
        // count keeps the last value the listener received, and -1 means it was never called.
        int[] count = {-1};
        adapter.listener = c -> count[0] = c;
        adapter.setNewData(new ArrayList<>(List.of(item("0"), item("0"), item("1"))));
        RecyclerView list = ShareSupport.show(activity, adapter);
        // The first row starts checked, and the third, with qrFlag "1", shows its QR layout.
        assertEquals(R.drawable.ymsh_2021_share_check_selected, checkIcon(list.getChildAt(0), R.id.adapter_share_check));
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.share_qr_layout).getVisibility());

        // Starting from one checked row, clicking row 1 raises the count to 2 and clicking row 0
        // brings it back to 1.
        list.getChildAt(1).findViewById(R.id.adapter_share_image_layout).performClick();
        assertEquals(2, count[0]);
        list.getChildAt(0).findViewById(R.id.adapter_share_image_layout).performClick();
        assertEquals(1, count[0]);
        // The click on row 2 leaves the count at 1, a single item remains selected and a toast has
        // been shown.
        list.getChildAt(2).findViewById(R.id.adapter_share_image_layout).performClick();
        assertEquals(1, count[0]);
        assertEquals(1, adapter.selectedItems.size());
        assertNotNull(ShadowToast.getLatestToast());

        // The main adapter reads mainSelected and mainQrFlag, not the picker's own fields.
        ShareMainAdapter main = new ShareMainAdapter(activity);
        ShareItem chosen = item("0");
        chosen.mainSelected = 1;
        chosen.mainQrFlag = "1";
        main.setNewData(new ArrayList<>(List.of(chosen)));
        View row = ShareSupport.show(activity, main).getChildAt(0);
        assertEquals(R.drawable.ymsh_2021_share_check_selected, checkIcon(row, R.id.adapter_share_main_check));
        assertEquals(View.VISIBLE, row.findViewById(R.id.share_mainqr_layout).getVisibility());
    }

    /**
     * Reads the resource that the image's own drawable was created from, not its background.
     */
    private static int checkIcon(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static PagingUserMessageBean.DataBean.RecordsBean message(int type, String title, String time) {
        PagingUserMessageBean.DataBean.RecordsBean message = new PagingUserMessageBean.DataBean.RecordsBean();
        message.messageType = type;
        message.messageTitle = title;
        message.messageContent = "内容";
        message.messageTime = time;
        return message;
    }

    /**
     * orderNo and goodsId are built from the status, so the copy and open checks can tell the rows
     * apart.
     */
    private static PagingOrderListBean.DataBean.RecordsBean order(String status, String commission) {
        PagingOrderListBean.DataBean.RecordsBean order = new PagingOrderListBean.DataBean.RecordsBean();
        order.orderTime = "2026-12-01 09:00:00";
        order.orderStatusStr = status;
        order.orderNo = "NO-" + status;
        order.userCommission = commission;
        order.goodsNum = 2;
        order.orderAmount = "79.80";
        order.goodsId = "g-" + status;
        order.goodsThirdSource = "tb";
        return order;
    }

    private static CommodityDetails290 footprint(String date, String image) {
        CommodityDetails290 goods = new CommodityDetails290();
        goods.dateTime = date;
        goods.imageUrl = image;
        return goods;
    }

    /**
     * Every item has an empty imageUrl and mainQrFlag "0", and only qrFlag varies.
     */
    private static ShareItem item(String qrFlag) {
        ShareItem item = new ShareItem();
        item.imageUrl = "";
        item.qrFlag = qrFlag;
        item.mainQrFlag = "0";
        return item;
    }
}
