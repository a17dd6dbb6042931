/*
 * Robolectric tests of the withdrawal screens against the backend's wallet: binding and changing
 * the Alipay account, preset and typed withdrawals, the refusal rules, paged record lists that
 * fail on page 2, the account-detail tabs, and the money input filter. Before each test a fresh
 * Screens is built, the wallet for its user is fetched, and the red-packet balance is set to 1.00.
 * Every amount in the assertions is derived from that balance. openCenter reaches the withdrawal
 * center from the points mall, the way a user would.
 */
package com.talraria.testjar.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talraria.testjar.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import app.sdk.core.util.MoneyInputFilter;
import backend.BackendServer;
import testing.AppHarness;
import testing.Screens;

@RunWith(RobolectricTestRunner.class)
public class WithdrawalCenterActivityTest {
    Screens screens;
    /**
     * The same wallet object the backend serves, so tests both seed it and read back what the
     * screens changed.
     */
    BackendServer.Wallet wallet;

    @Before
    public void enter() throws Exception {
        screens = new Screens();
        wallet = screens.harness.backend.wallet(screens.userId());
        // With 1.00: a 0.30 withdrawal leaves 0.70, 0.5 leaves 0.50, and 5.00 is over the balance.
        wallet.redPacket = new BigDecimal("1.00");
    }

    @After
    public void close() {
        screens.close();
    }

    /**
     * Waits for the mall's home data before tapping withdraw, then for the four preset amounts.
     */
    WithdrawalCenterActivity openCenter() {
        PointsMallActivity mall = screens.open(PointsMallActivity.class, screen -> screen.homeData != null);
        return screens.tapTo(mall, mall.findViewById(R.id.withdraw_btn), WithdrawalCenterActivity.class,
                screen -> screen.moneyAdapter.getData().size() == 4);
    }

    @Test
    public void presetWithdrawalAfterBindingTheAccountShowsInTheRecords() {
        WithdrawalCenterActivity center = openCenter();
        assertEquals("¥1.00", center.withdrawableText.getText().toString());
        // No account is set on the wallet in this test, so the unbound layout shows.
        assertEquals(View.VISIBLE, center.unboundLayout.getVisibility());

        UpdateAliypayActivity account = screens.tapTo(center, center.findViewById(R.id.bd_text), UpdateAliypayActivity.class,
                screen -> "设置支付宝账号".equals(screen.titleText.getText().toString()));
        account.realNameEdit.setText("张三");
        // Submit stays off until both the name and the account number are filled in.
        assertFalse(account.submitEnabled);
        account.alipayNoEdit.setText("13800001234");
        assertTrue(account.submitEnabled);
        account.submitText.performClick();
        AppHarness.waitFor(account::isFinishing);
        // The number reached the backend wallet, not just the screen.
        assertEquals("13800001234", wallet.alipayNo);

        screens.back(center, () -> center.boundLayout.getVisibility() == View.VISIBLE);
        // Masking keeps only the name's last character; the number keeps its first 3 and last 4
        // digits: 13800001234 becomes 138****1234.
        assertEquals("*三", center.realNameText.getText().toString());
        assertEquals("138****1234", center.alipayNoText.getText().toString());

        // The first preset is 0.30; submitting it takes 1.00 down to 0.70.
        center.moneyRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("0.30", center.selectedMoney);
        center.submitText.performClick();
        AppHarness.waitFor(() -> center.withdrawableText.getText().toString().equals("¥0.70"));
        assertTrue(center.successDialog.isShowing());

        WithdrawalRecordActivity records = screens.tapTo(center, center.findViewById(R.id.record_text), WithdrawalRecordActivity.class,
                screen -> screen.adapter.getData().size() == 1);
        View row = records.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("0.30", ((TextView) row.findViewById(R.id.money_text)).getText().toString());
        assertEquals("提现中", ((TextView) row.findViewById(R.id.status_text)).getText().toString());

        // change_layout opens the same account page under the edit title, prefilled with the
        // current number.
        UpdateAliypayActivity change = screens.tapTo(center, center.findViewById(R.id.change_layout), UpdateAliypayActivity.class,
                screen -> "修改支付宝账号".equals(screen.titleText.getText().toString()));
        assertEquals("13800001234", change.alipayNoEdit.getText().toString());
        change.alipayNoEdit.setText("zhang@example.com");
        change.submitText.performClick();
        AppHarness.waitFor(change::isFinishing);
        screens.back(center, () -> center.alipayNoText.getText().toString().equals("z***@example.com"));
    }

    @Test
    public void aFailedRecordPageLoadsOnRetry() {
        // Twelve records at 10 per page put 2 records on page 2, the page set to fail.
        for (int i = 1; i <= 12; i++) {
            JsonObject record = new JsonObject();
            record.addProperty("remark", "");
            record.addProperty("amountStr", i + ".00");
            record.addProperty("createDate", "2026-12-01 09:00:00");
            record.addProperty("status", 2);
            wallet.withdrawals.add(record);
        }
        screens.harness.backend.failPage.put("getWithdrawRecords", "2");
        WithdrawalRecordActivity records = screens.open(WithdrawalRecordActivity.class, screen -> screen.adapter.getData().size() == 10);
        // The harness re-requests the failed page on this list once the condition holds.
        screens.harness.retryFailedPage(records.recyclerView, () -> !records.loadingDialog.isShowing());
        AppHarness.waitFor(() -> records.adapter.getData().size() == 12);
        // Index 11 is the twelfth record, so both pages arrive in order.
        assertEquals("12.00", records.adapter.getData().get(11).getAmountStr());

        // The account details' withdrawal tab pages the same records.
        screens.harness.backend.failPage.put("getWithdrawList", "2");
        // The "index" extra of 1 opens account details on its withdrawal tab.
        MyDetailActivity details = screens.open(MyDetailActivity.class,
                new android.content.Intent(records, MyDetailActivity.class).putExtra("index", 1), screen -> true);
        // Item 1 of the pager adapter is the withdrawal tab's fragment, the one that pages
        // getWithdrawList.
        app.ui.list.SecondTabFragment tab = (app.ui.list.SecondTabFragment) ((lib.common.core.adapter.TabPagerAdapter) details.viewPager.getAdapter()).getItem(1);
        AppHarness.waitFor(() -> tab.adapter.getData().size() == 10);
        screens.harness.retryFailedPage((androidx.recyclerview.widget.RecyclerView) tab.getView(), () -> tab.pageNum == 1);
        AppHarness.waitFor(() -> tab.adapter.getData().size() == 12);
    }

    @Test
    public void withdrawalsAreRefusedWithoutAccountUnderTheMinimumAndOverTheBalance() {
        WithdrawalCenterActivity center = openCenter();
        // Refusals are checked in order: account first, then minimum, then balance.
        center.selectMoney("0.30");
        center.submitText.performClick();
        AppHarness.waitFor(() -> "请先绑定支付宝账号".equals(ShadowToast.getTextOfLatestToast()));

        // The account is set on the wallet directly, with no trip through the account page.
        wallet.realName = "张三";
        wallet.alipayNo = "13800001234";
        // 0.10 is below the 0.30 minimum.
        center.selectMoney("0.10");
        center.submitText.performClick();
        AppHarness.waitFor(() -> "最低提现金额0.30元".equals(ShadowToast.getTextOfLatestToast()));

        // 5.00 exceeds the 1.00 balance.
        center.selectMoney("5.00");
        center.submitText.performClick();
        AppHarness.waitFor(() -> "可提现金额不足".equals(ShadowToast.getTextOfLatestToast()));
        // Neither the balance nor the record list changed after the three refusals.
        assertEquals(new BigDecimal("1.00"), wallet.redPacket);
        assertTrue(wallet.withdrawals.isEmpty());
    }

    @Test
    public void typedWithdrawalShowsInTheAccountDetailsTabs() {
        wallet.realName = "张三";
        wallet.alipayNo = "13800001234";
        WithdrawalActivity withdrawal = screens.open(WithdrawalActivity.class, screen -> screen.withdrawData != null);
        assertEquals("¥1.00", withdrawal.withdrawableText.getText().toString());
        assertEquals("最低提现金额0.30元", withdrawal.minMoneyText.getText().toString());
        assertEquals(View.VISIBLE, withdrawal.boundLayout.getVisibility());

        // 1.50 is over the 1.00 balance, so submit is off and the warning text shows.
        withdrawal.moneyEdit.setText("1.50");
        assertFalse(withdrawal.submitEnabled);
        assertEquals(View.VISIBLE, withdrawal.toastText.getVisibility());
        // all_in_text fills in the whole balance.
        withdrawal.findViewById(R.id.all_in_text).performClick();
        assertEquals("1.00", withdrawal.moneyEdit.getText().toString());
        withdrawal.moneyEdit.setText("0.5");
        assertTrue(withdrawal.submitEnabled);
        withdrawal.submitText.performClick();
        // 1.00 minus the typed 0.5 leaves ¥0.50; the box is cleared after success.
        AppHarness.waitFor(() -> withdrawal.withdrawableText.getText().toString().equals("¥0.50"));
        assertTrue(withdrawal.successDialog.isShowing());
        assertEquals("", withdrawal.moneyEdit.getText().toString());

        MyDetailActivity details = screens.tapTo(withdrawal, withdrawal.findViewById(R.id.record_layout), MyDetailActivity.class,
                screen -> screen.viewPager.getCurrentItem() == 1);
        // The selected tab's text turns white and the other tab's text is 0xff666666.
        assertEquals(0xffffffff, details.tab2Text.getCurrentTextColor());
        assertEquals(0xff666666, details.tab1Text.getCurrentTextColor());
        app.ui.list.SecondTabFragment withdrawals = (app.ui.list.SecondTabFragment) ((lib.common.core.adapter.TabPagerAdapter) details.viewPager.getAdapter()).getItem(1);
        AppHarness.waitFor(() -> withdrawals.adapter.getData().size() == 1);
        // The record shows "0.50" even though "0.5" was typed.
        assertEquals("0.50", withdrawals.adapter.getData().get(0).getAmountStr());

        details.tab1Text.performClick();
        assertEquals(0, details.viewPager.getCurrentItem());
        assertEquals(0xffffffff, details.tab1Text.getCurrentTextColor());
        app.ui.list.FirstTabFragment movements = (app.ui.list.FirstTabFragment) ((lib.common.core.adapter.TabPagerAdapter) details.viewPager.getAdapter()).getItem(0);
        AppHarness.waitFor(() -> movements.adapter.getData().size() == 1);
        View row = ((androidx.recyclerview.widget.RecyclerView) movements.getView()).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("提现", ((TextView) row.findViewById(R.id.bt_1)).getText().toString());
        // A withdrawal appears among the movements with its amount negated.
        assertEquals("-0.50", ((TextView) row.findViewById(R.id.money_text)).getText().toString());
    }

    @Test
    public void moneyFilterKeepsAmountsWellFormed() {
        // Follows the InputFilter contract: null keeps the typed text, "" rejects it, and any
        // other result replaces it.
        MoneyInputFilter filter = new MoneyInputFilter();
        android.text.SpannableStringBuilder typed = new android.text.SpannableStringBuilder();
        // A leading dot typed into empty text becomes "0.".
        assertEquals("0.", filter.filter(".", 0, 1, typed, 0, 0).toString());
        typed.append("12.3");
        // A second decimal digit is accepted.
        assertNull(filter.filter("4", 0, 1, typed, 4, 4));
        typed.append("4");
        // A third decimal digit is rejected.
        assertEquals("", filter.filter("5", 0, 1, typed, 5, 5).toString());
        typed.clear();
        typed.append("0");
        // A digit after a lone leading zero is rejected, as is a non-digit.
        assertEquals("", filter.filter("5", 0, 1, typed, 1, 1).toString());
        assertEquals("", filter.filter("a", 0, 1, typed, 1, 1).toString());
    }

    // --- The Alipay account page (UpdateAliypayActivity) ---

    @Test
    public void accountPageStartsEmptyWhenTheServerHasNoAccount() {
        // With no account on the server, the page opens under the set-up title with empty fields.
        wallet.realName = null;
        wallet.alipayNo = null;
        UpdateAliypayActivity account = screens.open(UpdateAliypayActivity.class,
                screen -> "设置支付宝账号".equals(screen.titleText.getText().toString()));
        assertEquals("", account.realNameEdit.getText().toString());
        assertEquals("", account.alipayNoEdit.getText().toString());
        assertFalse(account.submitEnabled);
    }
}
