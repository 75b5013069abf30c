package com.valnonix.chainge.android.bank;

import static com.valnonix.chainge.android.Screens.await;
import static com.valnonix.chainge.android.Screens.follow;
import static com.valnonix.chainge.android.Screens.listRow;
import static com.valnonix.chainge.android.Screens.next;
import static com.valnonix.chainge.android.Screens.open;
import static com.valnonix.chainge.android.Screens.popup;
import static com.valnonix.chainge.android.Screens.returnResult;
import static com.valnonix.chainge.android.Screens.tap;
import static com.valnonix.chainge.android.Screens.tapRow;
import static com.valnonix.chainge.android.Screens.text;
import static com.valnonix.chainge.android.Screens.type;
import static com.valnonix.chainge.android.bank.BankScreens.BANK_TAB;
import static com.valnonix.chainge.android.bank.BankScreens.HOME_CLAIM;
import static com.valnonix.chainge.android.bank.BankScreens.HOME_DAO;
import static com.valnonix.chainge.android.bank.BankScreens.enterPasscode;
import static com.valnonix.chainge.android.bank.BankScreens.entriesAbout;
import static com.valnonix.chainge.android.bank.BankScreens.inbox;
import static com.valnonix.chainge.android.bank.BankScreens.me;
import static com.valnonix.chainge.android.bank.BankScreens.newest;
import static com.valnonix.chainge.android.bank.BankScreens.tab;
import static com.valnonix.chainge.android.bank.BankScreens.tapEntry;
import static com.valnonix.chainge.android.bank.BankScreens.withGas;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.activity.ClaimActivity;
import com.valnonix.chainge.android.activity.ClaimRewardsResultActivity;
import com.valnonix.chainge.android.activity.DaoDashboardActivity;
import com.valnonix.chainge.android.activity.DaoParticipateActivity;
import com.valnonix.chainge.android.activity.DaoRewardsActivity;
import com.valnonix.chainge.android.activity.DaoStakingActivity;
import com.valnonix.chainge.android.activity.DepositResultActivity;
import com.valnonix.chainge.android.activity.EarnFirstActivity;
import com.valnonix.chainge.android.activity.EarnMainActivity;
import com.valnonix.chainge.android.activity.EarnOrderPreviewActivity;
import com.valnonix.chainge.android.activity.EscrowCancelActivity;
import com.valnonix.chainge.android.activity.EscrowConfirmActivity;
import com.valnonix.chainge.android.activity.EscrowDetailActivity;
import com.valnonix.chainge.android.activity.EscrowMainActivity;
import com.valnonix.chainge.android.activity.EscrowResultActivity;
import com.valnonix.chainge.android.activity.EscrowStatsActivity;
import com.valnonix.chainge.android.activity.MainActivity;
import com.valnonix.chainge.android.activity.MessageActivity;
import com.valnonix.chainge.android.activity.ReleaseFundsResultActivity;
import com.valnonix.chainge.android.activity.SearchEranAssetActivity;
import com.valnonix.chainge.android.activity.Web3Activity;
import com.valnonix.chainge.android.activity.Web3JsBridge;
import com.valnonix.chainge.android.widget.lineView.ChartView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.web3j.crypto.Keys;
import org.web3j.crypto.Sign;
import org.web3j.crypto.StructuredDataEncoder;
import org.web3j.utils.Numeric;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import app.trade.BankFragment;
import app.util.AppUtils;
import backend.BankEndpoints;
import backend.PaymentEndpoints;
import strings.AppStringDecoder;

/** One test a job, each from MainActivity as a user goes, to the screen that shows the result and the stand-in's state. */
@RunWith(RobolectricTestRunner.class)
public class BankJobsTest {

    // The Bank tab lists the claimable earn rewards, each in its own asset with the pair
    // and type of the stand-in's pool it is earned on (ETH's: the F-ETH / ETH futures pool), and
    // their total worth in CHNG; it shows the value locked over the day, the week and the month,
    // each window as the stand-in computes it. A reward claimed on Home is gone from the tab
    // when it is shown again.
    @Test
    public void bankTabShowsRewardsAndValue() {
        MainActivity main = com.valnonix.chainge.android.Screens.main();
        BankEndpoints.earn(me(), "ETH", "0.46", 3);
        BankEndpoints.earn(me(), "USDT", "0.052", 4010);
        BankFragment bank = tab(main, BANK_TAB, BankFragment.class);
        ListView rewards = bank.getView().findViewById(R.id.lv_reward);
        await(() -> rewards.getVisibility() == View.VISIBLE && rewards.getAdapter().getCount() == 2);
        View reward = listRow(rewards, 0);
        assertEquals(bank.getString(R.string.text_pair, bank.getString(R.string.text_clp_with_symbol, "F-ETH") + " / ETH"),
                ((TextView) reward.findViewById(R.id.item_advertisement_pair_text)).getText().toString());
        assertEquals(bank.getString(R.string.text_reward_with_symbol, "0.000189", "ETH"),
                ((TextView) reward.findViewById(R.id.item_advertisement_reward_text)).getText().toString());
        assertEquals(bank.getString(R.string.text_reward_with_symbol, "0.045703", "USDT"),
                ((TextView) listRow(rewards, 1).findViewById(R.id.item_advertisement_reward_text)).getText().toString());
        // the rows' worth at ETH 2000, USDT 1 and CHNG 0.1 (4.23703), short by no more than what
        // the ETH row's hidden digits are worth
        assertTotal(bank, "4.23703");
        ChartView chart = bank.getView().findViewById(R.id.cv_chart);
        TextView value = bank.getView().findViewById(R.id.tv_value);
        int[] tabs = {R.id.ctv_onday, R.id.ctv_week, R.id.ctv_month};
        long[] windows = {86400, 86400 * 7, 86400 * 30};
        List<List<Long>> shown = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            if (i > 0) tap(bank.getView().findViewById(tabs[i]));
            Map<String, Object> window = BankEndpoints.valueOver(windows[i]);
            List<Long> points = new ArrayList<>();
            for (Object point : (List<?>) window.get("tvlList")) points.add((Long) ((Map<?, ?>) point).get("value"));
            await(() -> points.equals(pointsOf(chart)) && ("$" + AppUtils.abbreviateAmount((String) window.get("currentTVL"))).equals(value.getText().toString()));
            shown.add(points);
        }
        assertNotEquals(shown.get(0), shown.get(1));

        // the USDT reward claimed from Home's shortcut; the Bank tab, shown again, lists the ETH
        // row alone, and the total is its worth (3.78)
        withGas();
        tap(main, BankScreens.HOME_TAB);
        ClaimActivity claim = claimFromHome(main, 2, 1);
        tap(follow(claim, ClaimRewardsResultActivity.class).findViewById(R.id.layout_close));
        tap(claim.findViewById(R.id.end2));
        tab(main, BANK_TAB, BankFragment.class);
        await(() -> rewards.getAdapter().getCount() == 1);
        assertEquals(bank.getString(R.string.text_reward_with_symbol, "0.000189", "ETH"),
                ((TextView) listRow(rewards, 0).findViewById(R.id.item_advertisement_reward_text)).getText().toString());
        assertTotal(bank, "3.78");
        assertEquals(0, new BigDecimal("0.045703").compareTo(BankEndpoints.claimedOf(me(), "USDT").setScale(6, java.math.RoundingMode.DOWN)));
    }

    // The chart's tabs: the volume tab shows what went in over the day (a stake made
    // today), not the value locked, which also holds one made three days ago.
    @Test
    public void bankVolumeTabShowsTheVolume() {
        MainActivity main = com.valnonix.chainge.android.Screens.main();
        BankEndpoints.earn(me(), "ETH", "0.46", 3);
        BankEndpoints.earn(me(), "USDT", "52.37", 0);
        BankFragment bank = tab(main, BANK_TAB, BankFragment.class);
        TextView value = bank.getView().findViewById(R.id.tv_value);
        Map<String, Object> day = BankEndpoints.valueOver(86400);
        await(() -> ("$" + AppUtils.abbreviateAmount((String) day.get("currentTVL"))).equals(value.getText().toString()));
        tap(bank.getView().findViewById(R.id.ll_tab_volume));
        assertEquals("$" + AppUtils.abbreviateAmount((String) day.get("totalVolume")), value.getText().toString());
    }

    /** The tab's total is the worth, short by no more than what the ETH row's hidden digits are worth. */
    private static void assertTotal(BankFragment bank, String worth) {
        String total = ((TextView) bank.getView().findViewById(R.id.tv_total_reward)).getText().toString();
        BigDecimal over = new BigDecimal(total.substring(bank.getString(R.string.chng_reward, "").length())).subtract(new BigDecimal(worth));
        assertTrue(total, over.signum() >= 0 && over.compareTo(new BigDecimal("0.02")) < 0);
    }

    /** Home's claim shortcut: once the positions are listed, the row's claim is signed behind the passcode. */
    private static ClaimActivity claimFromHome(MainActivity main, int positions, int row) {
        tap(main, HOME_CLAIM);
        ClaimActivity claim = follow(main, ClaimActivity.class);
        RecyclerView list = claim.findViewById(R.id.id_recycleview);
        await(() -> list.getAdapter().getItemCount() == positions);
        tapRow(list, row, R.id.LayoutAction);
        enterPasscode(claim);
        return claim;
    }

    private static List<Long> pointsOf(ChartView chart) {
        List<Long> points = new ArrayList<>();
        for (int i = 1; chart.getValue() != null && chart.getValue().containsKey(String.valueOf(i)); i++) points.add(chart.getValue().get(String.valueOf(i)));
        return points;
    }

    // Home's claim shortcut lists the earn positions; claiming one signs the claim, the
    // result screen is handed the amount and asset, and the stand-in moved the amount from the
    // position's rewards to the wallet.
    @Test
    public void claimStakingRewards() {
        MainActivity main = com.valnonix.chainge.android.Screens.main();
        withGas();
        BankEndpoints.earn(me(), "USDT", "1000", 30);
        ClaimRewardsResultActivity result = follow(claimFromHome(main, 1, 0), ClaimRewardsResultActivity.class);
        Bundle shown = result.getIntent().getBundleExtra(AppStringDecoder.decode(-116996931732685L));
        BigDecimal amount = new BigDecimal(shown.getString(AppStringDecoder.decode(-38953080997069L)));
        assertEquals("USDT", shown.getString(AppStringDecoder.decode(-39043275310285L)));
        assertTrue(amount.compareTo(new BigDecimal("6.5")) > 0);
        assertEquals(0, amount.compareTo(BankEndpoints.claimedOf(me(), "USDT")));
        assertEquals(0, amount.compareTo(PaymentEndpoints.balanceOf(me(), "USDT")));
    }

    // Nothing in the app opens the first earn screen (it is built from a plain intent):
    // the first asset is shown; another one picked in the asset picker takes its place, and an
    // amount of it is previewed, confirmed and signed; the deposit result opens and the stand-in
    // holds the new position, paid from the wallet.
    @Test
    public void fixedTermDeposit() {
        com.valnonix.chainge.android.Screens.main();
        PaymentEndpoints.credit(me(), "ETH", "2");
        PaymentEndpoints.credit(me(), "USDT", "40.58");
        EarnFirstActivity first = open(EarnFirstActivity.class);
        tap(first.findViewById(R.id.layout_earn));
        EarnMainActivity earn = follow(first, EarnMainActivity.class);
        await(() -> "ETH".equals(text(earn, R.id.tv_asset_name)) && earn.findViewById(R.id.button_deposit).getVisibility() == View.VISIBLE);
        tap(earn.findViewById(R.id.layout_transfer));
        Intent pick = next(earn);
        SearchEranAssetActivity picker = open(SearchEranAssetActivity.class, pick);
        tapRow(picker.findViewById(R.id.result_list), 1);
        returnResult(earn, pick, picker);
        assertEquals("USDT", text(earn, R.id.tv_asset_name));
        assertTrue(text(earn, R.id.tv_asset_balance).contains("40.58 USDT"));
        type(earn, R.id.input_amount, "12.37");
        tap(earn.findViewById(R.id.button_deposit));
        EarnOrderPreviewActivity preview = follow(earn, EarnOrderPreviewActivity.class);
        assertEquals("USDT", preview.getIntent().getBundleExtra(AppStringDecoder.decode(-116996931732685L)).getString(AppStringDecoder.decode(-60462277215437L)));
        tap(preview.findViewById(R.id.rlBtn));
        enterPasscode(preview);
        follow(preview, DepositResultActivity.class);
        assertEquals(0, new BigDecimal("12.37").compareTo(BankEndpoints.depositedOf(me(), "USDT")));
        assertEquals(0, new BigDecimal("28.21").compareTo(PaymentEndpoints.balanceOf(me(), "USDT")));
    }

    // Home's DAO shortcut opens the dashboard, whose staking entry lists my stakes.
    @Test
    public void daoDashboardShowsMyStakes() {
        MainActivity main = com.valnonix.chainge.android.Screens.main();
        BankEndpoints.stake(me(), "480", 12, System.currentTimeMillis());
        BankEndpoints.stake(me(), "100", 6, System.currentTimeMillis());
        tap(main, HOME_DAO);
        DaoDashboardActivity dashboard = follow(main, DaoDashboardActivity.class);
        // the staking entry hands on the stake figures the dashboard loaded
        com.valnonix.chainge.android.Screens.settle();
        tap(dashboard.findViewById(R.id.stakingButton));
        DaoStakingActivity staking = follow(dashboard, DaoStakingActivity.class);
        RecyclerView list = staking.findViewById(R.id.rv_staking_list);
        assertEquals(View.VISIBLE, staking.findViewById(R.id.ll_content).getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
    }

    // From the staking list the user stakes XCHNG for a year: the balance of the staking
    // asset is shown, the stake call is checked against the choice, signed and submitted; the
    // stand-in holds the stake, paid from the wallet, and the staking list, opened again, shows
    // the stake's votes (amount x months / 48: 30.005, shown to two decimals).
    @Test
    public void stakeXchng() {
        MainActivity main = com.valnonix.chainge.android.Screens.main();
        withGas();
        PaymentEndpoints.credit(me(), AppStringDecoder.decode(-51769263408333L), "500");
        BankScreens.stake(main, "120.02");
        Object[] stake = BankEndpoints.stakesOf(me()).get(0);
        assertEquals(0, new BigDecimal("120.02").compareTo((BigDecimal) stake[0]));
        assertEquals(12, stake[1]);
        assertEquals(0, new BigDecimal("379.98").compareTo(PaymentEndpoints.balanceOf(me(), AppStringDecoder.decode(-51769263408333L))));
        tap(main, HOME_DAO);
        DaoDashboardActivity again = follow(main, DaoDashboardActivity.class);
        com.valnonix.chainge.android.Screens.settle();
        tap(again.findViewById(R.id.stakingButton));
        RecyclerView list = follow(again, DaoStakingActivity.class).findViewById(R.id.rv_staking_list);
        assertEquals(again.getString(R.string.vxchng_v1, "30.01", "vXCHNG"),
                ((TextView) com.valnonix.chainge.android.Screens.row(list, 0).findViewById(R.id.stats_volume_text)).getText().toString());
    }

    // The rewards list shows the share of each quarter I staked in, the running one not
    // yet available; a past quarter's share is claimed, signed and submitted, and the list shows
    // it claimed.
    @Test
    public void claimAQuartersRewards() {
        MainActivity main = com.valnonix.chainge.android.Screens.main();
        withGas();
        long before = System.currentTimeMillis() - 200 * 86_400_000L;
        BankEndpoints.stake(me(), "963.5", 24, before);
        BankEndpoints.stake(me(), "120", 6, System.currentTimeMillis());
        Calendar at = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        at.setTimeInMillis(before);
        String quarter = String.format("%04d%02d", at.get(Calendar.YEAR), at.get(Calendar.MONTH) / 3 + 1);
        tap(main, HOME_DAO);
        DaoDashboardActivity dashboard = follow(main, DaoDashboardActivity.class);
        tap(dashboard.findViewById(R.id.rewardsButton));
        DaoRewardsActivity rewards = follow(dashboard, DaoRewardsActivity.class);
        RecyclerView list = rewards.findViewById(R.id.rv_command_list);
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(rewards.getString(R.string.notAvailableYet), label(list, 0));
        assertEquals(rewards.getString(R.string.pendingClaiming), label(list, 1));
        String shown = ((TextView) com.valnonix.chainge.android.Screens.row(list, 1).findViewById(R.id.xchng_value)).getText().toString();
        tapRow(list, 1, R.id.action_button);
        enterPasscode(rewards);
        await(() -> rewards.getString(R.string.labelClaimed).equals(label(list, 1)));
        assertEquals(View.GONE, com.valnonix.chainge.android.Screens.row(list, 1).findViewById(R.id.action_button).getVisibility());
        assertTrue(shown.contains(AppUtils.formatSmallPrice(PaymentEndpoints.balanceOf(me(), AppStringDecoder.decode(-51769263408333L)).toPlainString()) + " XCHNG"));
        assertTrue(BankEndpoints.claimedQuarter(me(), quarter));
    }

    private static String label(RecyclerView list, int row) {
        return ((TextView) com.valnonix.chainge.android.Screens.row(list, row).findViewById(R.id.status_label)).getText().toString();
    }

    // The DAO page opens in the dapp browser: the page the backend names, the provider
    // answering with the user's address; a typed message the page asks to sign is signed with
    // the user's key after the passcode.
    @Test
    public void daoPageInTheDappBrowser() throws Exception {
        MainActivity main = com.valnonix.chainge.android.Screens.main();
        tap(main, HOME_DAO);
        DaoDashboardActivity dashboard = follow(main, DaoDashboardActivity.class);
        tap(dashboard.findViewById(R.id.participateLayout));
        DaoParticipateActivity participate = follow(dashboard, DaoParticipateActivity.class);
        com.valnonix.chainge.android.Screens.settle();
        assertEquals("labelParticipate", text(participate, R.id.joinButton));
        tap(participate.findViewById(R.id.joinButton));
        Web3Activity browser = follow(participate, Web3Activity.class);
        WebView web = browser.findViewById(R.id.webview);
        assertEquals("https://api2.service.example/dao/", shadowOf(web).getLastLoadedUrl());
        Web3JsBridge bridge = (Web3JsBridge) shadowOf(web).getJavascriptInterface(AppStringDecoder.decode(-172681182725325L));
        String address = FusionApplication.getInstance().getUserInfoModel().getUserAddress().getAddress();
        bridge.postMessage("{\"name\":\"requestAccounts\",\"id\":\"7\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains(address));
        String typed = "{\"types\":{\"EIP712Domain\":[{\"name\":\"name\",\"type\":\"string\"}],\"Vote\":[{\"name\":\"choice\",\"type\":\"uint256\"}]},"
                + "\"primaryType\":\"Vote\",\"domain\":{\"name\":\"DAO\"},\"message\":{\"choice\":1}}";
        byte[] digest = new StructuredDataEncoder(typed).hashStructuredData();
        bridge.postMessage("{\"name\":\"signTypedMessage\",\"id\":\"8\",\"object\":{\"data\":\"" + Numeric.toHexString(digest)
                + "\",\"raw\":" + org.json.JSONObject.quote(typed) + "}}");
        enterPasscode(browser);
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("window.ethereum.sendResponse(8, \"0x"));
        byte[] signature = Numeric.hexStringToByteArray(js.substring(js.indexOf("0x"), js.lastIndexOf('"')));
        Sign.SignatureData data = new Sign.SignatureData(signature[64], Arrays.copyOfRange(signature, 0, 32), Arrays.copyOfRange(signature, 32, 64));
        assertEquals(address.toLowerCase(), "0x" + Keys.getAddress(Sign.signedMessageHashToKey(digest, data)));
    }

    // From a friend's page in Contacts the user creates an escrow: name, amount, type; the
    // confirmation shows the draft with the friend, and the deal is signed and created. The
    // stand-in holds it, funded from the wallet, and the friend's inbox tells of it.
    @Test
    public void createAnEscrowWithAFriend() {
        MainActivity main = com.valnonix.chainge.android.Screens.main();
        withGas();
        String dave = PaymentEndpoints.addUser("dave");
        PaymentEndpoints.befriend(me(), dave);
        PaymentEndpoints.credit(me(), "USDT", "20");
        EscrowConfirmActivity confirm = BankScreens.escrowDraft(main, "laptop", "5");
        assertEquals("dave", text(confirm, R.id.userNameView));
        assertTrue(confirm.findViewById(R.id.confirmButton).isClickable());
        tap(confirm.findViewById(R.id.confirmButton));
        enterPasscode(confirm);
        follow(confirm, EscrowResultActivity.class);
        Map<String, Object> deal = newest(BankEndpoints.escrowsOf(me()));
        assertEquals(Arrays.asList("laptop", dave, "5", 1), Arrays.asList(deal.get("name"), deal.get("counterpart"), deal.get("dealAmount"), deal.get("status")));
        assertEquals(0, new BigDecimal("15").compareTo(PaymentEndpoints.balanceOf(me(), "USDT")));
    }

    // The other side, told in its inbox, accepts a funded escrow by depositing; the deal
    // runs and its owner is told.
    @Test
    public void acceptAnEscrow() {
        MainActivity main = com.valnonix.chainge.android.Screens.main();
        withGas();
        String owner = com.valnonix.chainge.android.Screens.otherDevice();
        int id = BankEndpoints.openEscrow(owner, PaymentEndpoints.uuidOf(me()), "bike", "USDT", "4.35", 1);
        assertEquals(Arrays.asList("bike", main.getString(2131886851, main.getString(2131886845, "4.35"), "USDT")),
                BankScreens.accept(main, id));
        assertEquals(Integer.valueOf(2), BankEndpoints.escrowStatus(id));
        assertEquals(1, entriesAbout(owner, id, 7));
    }

    // The owner, told that the other side deposited, releases the funds from the deal's
    // page; the deal completes and the other side is paid.
    @Test
    public void releaseEscrowFunds() {
        MainActivity main = com.valnonix.chainge.android.Screens.main();
        withGas();
        String other = com.valnonix.chainge.android.Screens.otherDevice();
        int id = BankEndpoints.openEscrow(me(), PaymentEndpoints.uuidOf(other), "desk", "USDT", "6.45", 1);
        BankEndpoints.accept(id);
        // the result screen in its success state, with the deal
        assertEquals(Arrays.asList("desk", main.getString(2131886851, "6.45", "USDT")), BankScreens.release(main, id));
        assertEquals(Integer.valueOf(8), BankEndpoints.escrowStatus(id));
        assertEquals(0, new BigDecimal("6.45").compareTo(PaymentEndpoints.balanceOf(other, "USDT")));
    }

    // The owner cancels a running deal from its page; the deal waits for the other side
    // to agree, and the other side is told.
    @Test
    public void cancelMyEscrow() {
        MainActivity main = com.valnonix.chainge.android.Screens.main();
        withGas();
        String other = com.valnonix.chainge.android.Screens.otherDevice();
        int id = BankEndpoints.openEscrow(me(), PaymentEndpoints.uuidOf(other), "sofa", "USDT", "2.75", 1);
        BankEndpoints.accept(id);
        MessageActivity inbox = inbox(main, id);
        tapEntry(inbox, id);
        EscrowDetailActivity detail = follow(inbox, EscrowDetailActivity.class);
        await(() -> detail.findViewById(2131363315).getVisibility() == View.VISIBLE);
        tap(detail.findViewById(2131363315));
        EscrowCancelActivity cancel = follow(detail, EscrowCancelActivity.class);
        await(() -> text(cancel, R.id.counterpart_name).length() > 0);
        assertEquals(cancel.getString(R.string.performance_bond_counterparty), text(cancel, R.id.token_b_title));
        tap(cancel.findViewById(R.id.cancel_button));
        enterPasscode(cancel);
        // the result screen in its success state, with the deal
        ReleaseFundsResultActivity result = follow(cancel, ReleaseFundsResultActivity.class);
        assertTrue(BankScreens.succeeded(result));
        assertEquals(result.getString(2131886851, "2.75", "USDT"), text(result, R.id.tvELSERESultHiou));
        assertEquals(Integer.valueOf(4), BankEndpoints.escrowStatus(id));
        assertEquals(1, entriesAbout(other, id, 8));
    }

    // Nothing in the app opens the escrow list (it is built from a plain intent): the list
    // shows my deals newest first, each with its tokens' count; a completed one's row opens its
    // deal, and the menu's statistics count them by state.
    @Test
    public void browseEscrowsAndStatistics() {
        com.valnonix.chainge.android.Screens.main();
        String other = com.valnonix.chainge.android.Screens.otherDevice();
        String them = PaymentEndpoints.uuidOf(other);
        BankEndpoints.openEscrow(me(), them, "one", "USDT", "1", 1);
        BankEndpoints.openEscrow(me(), them, "two", "USDT", "2.45", 8);
        BankEndpoints.openEscrow(me(), them, "three", "USDT", "3", 6);
        EscrowMainActivity escrows = open(EscrowMainActivity.class);
        RecyclerView list = escrows.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        View completed = com.valnonix.chainge.android.Screens.row(list, 1);
        assertEquals(escrows.getString(R.string.label_completed), ((TextView) completed.findViewById(R.id.statusText)).getText().toString());
        assertEquals(escrows.getString(R.string.token_number, "1"), ((TextView) completed.findViewById(R.id.tokenCountText)).getText().toString());
        tapRow(list, 1, R.id.action1View);
        EscrowDetailActivity detail = follow(escrows, EscrowDetailActivity.class);
        await(() -> "two".equals(text(detail, 2131363910)));
        assertEquals(escrows.getString(R.string.label_completed), text(detail, 2131364370));
        assertTrue(text(detail, 2131363791).contains("2.45 USDT"));
        tap(detail.findViewById(2131362777));
        assertTrue(detail.isFinishing());
        tap(escrows.findViewById(R.id.tabSellerOnly));
        tap(popup().findViewById(R.id.option_three));
        EscrowStatsActivity stats = follow(escrows, EscrowStatsActivity.class);
        await(() -> "3".equals(text(stats, R.id.total_count)));
        assertEquals(Arrays.asList("1", "1", "1", "0"), Arrays.asList(text(stats, R.id.initiated_count),
                text(stats, R.id.completed_count), text(stats, R.id.cancelled_count), text(stats, R.id.in_progress_count)));
        assertFalse(text(stats, R.id.total_amount).isEmpty());
    }

    // Scrolled to its bottom, a full page of deals says that more follow and brings the next
    // page; after the last page it says that there are no more.
    @Test
    public void escrowListBringsTheNextPageAtItsBottom() {
        com.valnonix.chainge.android.Screens.main();
        String them = PaymentEndpoints.uuidOf(com.valnonix.chainge.android.Screens.otherDevice());
        for (int i = 1; i <= 11; i++) BankEndpoints.openEscrow(me(), them, "deal " + i, "USDT", "1", 1);
        EscrowMainActivity escrows = open(EscrowMainActivity.class);
        RecyclerView list = escrows.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        scrollToBottom(escrows.findViewById(R.id.wholeScrollView));
        assertEquals(escrows.getString(R.string.loadMore_has_more), ShadowToast.getTextOfLatestToast());
        await(() -> list.getAdapter().getItemCount() == 11);
        scrollToBottom(escrows.findViewById(R.id.wholeScrollView));
        assertEquals(escrows.getString(R.string.loadMore_no_more), ShadowToast.getTextOfLatestToast());
        assertEquals(11, list.getAdapter().getItemCount());
    }

    /** Drags the scrolling view up with a finger, past its end. */
    private static void scrollToBottom(View scroll) {
        assertTrue(scroll.isShown() && scroll.getHeight() > 0);
        long now = SystemClock.uptimeMillis();
        scroll.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, scroll.getHeight() - 10, 0));
        scroll.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, scroll.getHeight() - 60, 0));
        scroll.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, -20000, 0));
        scroll.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, -20000, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
