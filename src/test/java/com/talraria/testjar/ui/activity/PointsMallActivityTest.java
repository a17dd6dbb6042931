/*
 * Robolectric tests of the points mall and the screens it links to: the points log, the points
 * rules, the red-packet money log and withdrawal. Screens opens them and holds the harness and the
 * logged-in user. Tests change the user's BackendServer.Wallet (points, sign-in count, last sign
 * day, logs) before opening a screen, so the screen loads the adjusted values. openMall waits
 * until the sign-in label shows the expected text and the recommended goods have loaded.
 */
package com.talraria.testjar.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonObject;
import com.talraria.testjar.R;
import com.talraria.testjar.model.IntegralHomeDataBean.DataBean.SignRecordsBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

import backend.BackendServer;
import testing.AppHarness;
import testing.Screens;

@RunWith(RobolectricTestRunner.class)
public class PointsMallActivityTest {
    Screens screens;
    BackendServer.Wallet wallet;

    @Before
    public void enter() throws Exception {
        screens = new Screens();
        // The current user's wallet on the backend; tests edit its fields directly.
        wallet = screens.harness.backend.wallet(screens.userId());
    }

    @After
    public void close() {
        screens.close();
    }

    /**
     * signed is the full expected label text, compared with equals.
     */
    PointsMallActivity openMall(String signed) {
        return screens.open(PointsMallActivity.class, mall -> signed.equals(mall.signDayText.getText().toString())
                && mall.likeAdapter.getData().size() > 0);
    }

    @Test
    public void mallSignsInExchangesAndItsLogsShowBoth() {
        // A fresh wallet signs in when the mall opens: the label shows day 1 and the sign dialog
        // appears.
        PointsMallActivity mall = openMall("已签到1天");
        assertEquals("积分商城", mall.titleText.getText().toString());
        assertEquals("205", mall.integralText.getText().toString());
        assertEquals("0.00", mall.moneyText.getText().toString());
        assertTrue(mall.signDialog.isShowing());
        assertEquals(10, mall.likeAdapter.getData().size());
        assertEquals("纯棉短袖T恤", mall.likeAdapter.getData().get(0).getGoodsName());
        assertTrue(mall.ruleDialog.contentText.getText().toString().contains("积分可兑换现金红包"));
        mall.headerView.findViewById(R.id.rule_layout).performClick();
        assertTrue(mall.ruleDialog.isShowing());

        // The second exchange option costs 100 points. Points go from 205 to 105, money goes from
        // 0.00 to 1.00, and the red-packet dialog shows the amount.
        mall.changeMoneyRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppHarness.waitFor(() -> mall.moneyText.getText().toString().equals("1.00"));
        assertEquals("105", mall.integralText.getText().toString());
        assertTrue(mall.redPkgDialog.isShowing());
        assertEquals("¥1.00", mall.redPkgCountText.getText().toString());

        // The points log then holds the exchange and the sign-in, in that order.
        MyIntegralActivity points = screens.tapTo(mall, mall.headerView.findViewById(R.id.my_integral_text),
                MyIntegralActivity.class, screen -> screen.adapter.getData().size() == 2);
        assertEquals("我的积分", points.titleText.getText().toString());
        assertEquals("兑换红包", points.adapter.getData().get(0).getTypeName());
        assertEquals("-100", points.adapter.getData().get(0).getIntegralStr());
        assertEquals("+5", points.adapter.getData().get(1).getIntegralStr());

        IntegralRuleActivity rules = screens.tapTo(points, points.ruleText, IntegralRuleActivity.class,
                screen -> shadowOf(screen.webView).getLastLoadDataWithBaseURL() != null);
        assertEquals("积分规则", rules.titleText.getText().toString());
        assertTrue(shadowOf(rules.webView).getLastLoadDataWithBaseURL().data.contains("积分可在积分商城兑换现金红包"));

        RedPkgMoneyActivity money = screens.tapTo(mall, mall.headerView.findViewById(R.id.red_pkg_money_text),
                RedPkgMoneyActivity.class, screen -> screen.adapter.getData().size() == 1);
        assertEquals("积分兑换", money.adapter.getData().get(0).getTypeName());
        assertEquals("+1.00", money.adapter.getData().get(0).getAmountStr());

        screens.tapTo(mall, mall.findViewById(R.id.withdraw_btn), WithdrawalCenterActivity.class, screen -> true);
        // Opening withdrawal from the mall sets returnFromWithdraw on the mall.
        assertTrue(mall.returnFromWithdraw);
    }

    @Test
    public void signInMarksTheDaySignedAndTheNextOne() {
        // Two days signed and the last sign-in yesterday, so opening the mall signs the third day.
        wallet.signNum = 2;
        wallet.lastSignDay = LocalDate.now().minusDays(1);
        PointsMallActivity mall = openMall("已签到3天");
        List<SignRecordsBean> days = mall.signAdapter.getData();
        // Index 2 is the day just signed, and index 3 is the next day, marked as not yet open.
        // Only that next day carries the mark, so index 4 does not.
        assertEquals(1, days.get(2).getIsSigned());
        assertEquals(0, days.get(3).getIsSigned());
        assertTrue(days.get(3).isNextNotOpen());
        assertFalse(days.get(4).isNextNotOpen());
        assertEquals("215", mall.integralText.getText().toString());
        // day 7 ends the week: all signed, no next day to mark
        wallet.signNum = 6;
        wallet.lastSignDay = LocalDate.now().minusDays(1);
        // A pull-to-refresh reloads the mall; with six days signed before yesterday's, this signs
        // day 7.
        mall.onRefreshBegin(mall.refreshLayout);
        AppHarness.waitFor(() -> mall.signDayText.getText().toString().equals("已签到7天"));
        for (SignRecordsBean day : mall.signAdapter.getData()) {
            assertEquals(1, day.getIsSigned());
            assertFalse(day.isNextNotOpen());
        }
    }

    @Test
    public void exchangeWithTooFewPointsIsRefused() {
        // Today is already signed, so opening adds no points, and 20 points is too few for the
        // first option.
        wallet.integral = 20;
        wallet.lastSignDay = LocalDate.now();
        wallet.signNum = 1;
        PointsMallActivity mall = openMall("已签到1天");
        mall.changeMoneyRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppHarness.waitFor(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal, points, money and the red-packet dialog are all unchanged.
        assertEquals("20", mall.integralText.getText().toString());
        assertEquals("0.00", mall.moneyText.getText().toString());
        assertFalse(mall.redPkgDialog.isShowing());
    }

    @Test
    public void aFailedLogPageLoadsOnRetry() {
        // Twelve entries in each log give a first page of 10 and a second page of 2.
        for (int i = 1; i <= 12; i++) {
            JsonObject entry = new JsonObject();
            entry.addProperty("typeName", "签到第" + i + "天");
            entry.addProperty("integralStr", "+5");
            entry.addProperty("amountStr", "+1.00");
            wallet.integralLog.add(entry);
            wallet.redPacketLog.add(entry);
        }
        // Page 2 of the points log fails once and loads after the retry, bringing the list to 12.
        screens.harness.backend.failPage.put("getIntegralRecords", "2");
        MyIntegralActivity points = screens.open(MyIntegralActivity.class, screen -> screen.adapter.getData().size() == 10);
        screens.harness.retryFailedPage(points.recyclerView, () -> !points.loadingDialog.isShowing());
        AppHarness.waitFor(() -> points.adapter.getData().size() == 12);

        // The same failure and retry on the money log. Index 11 is the last entry, which only page
        // 2 delivers.
        screens.harness.backend.failPage.put("getRedPacketRecords", "2");
        RedPkgMoneyActivity money = screens.open(RedPkgMoneyActivity.class, screen -> screen.adapter.getData().size() == 10);
        screens.harness.retryFailedPage(money.recyclerView, () -> !money.loadingDialog.isShowing());
        AppHarness.waitFor(() -> money.adapter.getData().size() == 12);
        assertEquals("签到第12天", money.adapter.getData().get(11).getTypeName());
    }

    @Test
    public void goodsPagingEndsOnAnEmptyPage() {
        PointsMallActivity mall = openMall("已签到1天");
        // Scrolling and idling the main looper lays out position 1 so that it has a holder to
        // click.
        mall.likeRecyclerView.scrollToPosition(1);
        shadowOf(mall.getMainLooper()).idle();
        mall.likeRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The click starts the detail screen with both ids of the goods as extras.
        android.content.Intent goods = shadowOf(mall).getNextStartedActivity();
        assertEquals(CommodityActivity290.class.getName(), goods.getComponent().getClassName());
        assertEquals("3001", goods.getStringExtra("goodsId"));
        assertEquals("600100", goods.getStringExtra("tbGoodsId"));
        // Reaching the end loads page 2, which brings the list to 12 and page to 2.
        mall.likeRecyclerView.scrollToPosition(mall.likeAdapter.getItemCount() - 1);
        AppHarness.waitFor(() -> mall.likeAdapter.getData().size() == 12);
        assertEquals(2, mall.page);
        mall.likeRecyclerView.scrollToPosition(mall.likeAdapter.getItemCount() - 1);
        // The next request returns an empty page. page still advances to 3, and the list stays at
        // 12.
        AppHarness.waitFor(() -> mall.page == 3 && !mall.loadingDialog.isShowing());
        assertEquals(12, mall.likeAdapter.getData().size());
        // Scrolling to the top and back to the end again requests nothing more, so page stays at
        // 3.
        mall.likeRecyclerView.scrollToPosition(0);
        mall.likeRecyclerView.scrollToPosition(mall.likeAdapter.getItemCount() - 1);
        shadowOf(mall.getMainLooper()).idle();
        assertEquals(3, mall.page);
    }
}
