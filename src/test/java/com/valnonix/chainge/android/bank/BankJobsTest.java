package com.valnonix.chainge.android.bank;

import static com.valnonix.chainge.android.Screens.assertOpens;
import static com.valnonix.chainge.android.Screens.await;
import static com.valnonix.chainge.android.Screens.follow;
import static com.valnonix.chainge.android.Screens.next;
import static com.valnonix.chainge.android.Screens.open;
import static com.valnonix.chainge.android.Screens.signedIn;
import static com.valnonix.chainge.android.Screens.tapRow;
import static com.valnonix.chainge.android.Screens.type;
import static com.valnonix.chainge.android.bank.BankScreens.bankTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.activity.AddEscrowContactActivity;
import com.valnonix.chainge.android.activity.ClaimActivity;
import com.valnonix.chainge.android.activity.DaoAddStakingActivity;
import com.valnonix.chainge.android.activity.DaoDashboardActivity;
import com.valnonix.chainge.android.activity.DaoParticipateActivity;
import com.valnonix.chainge.android.activity.DaoRewardsActivity;
import com.valnonix.chainge.android.activity.DaoStakingActivity;
import com.valnonix.chainge.android.activity.EarnFirstActivity;
import com.valnonix.chainge.android.activity.EarnMainActivity;
import com.valnonix.chainge.android.activity.EarnOrderPreviewActivity;
import com.valnonix.chainge.android.activity.EscrowAcceptOrCancelActivity;
import com.valnonix.chainge.android.activity.EscrowCancelActivity;
import com.valnonix.chainge.android.activity.EscrowConfirmActivity;
import com.valnonix.chainge.android.activity.EscrowCreateFirstActivity;
import com.valnonix.chainge.android.activity.EscrowCreateStep1;
import com.valnonix.chainge.android.activity.EscrowCreateStep2;
import com.valnonix.chainge.android.activity.EscrowCreateStep3;
import com.valnonix.chainge.android.activity.EscrowCreateStep4;
import com.valnonix.chainge.android.activity.EscrowReleaseFundsActivity;
import com.valnonix.chainge.android.activity.EscrowStatsActivity;
import com.valnonix.chainge.android.activity.InputPasscodeActivity;
import com.valnonix.chainge.android.activity.Web3Activity;
import com.valnonix.chainge.android.activity.Web3JsBridge;
import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.entity.UserInfoModel;
import com.valnonix.chainge.android.entity.Advertisement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.trade.BankFragment;
import app.util.JsonUtils;
import backend.BankEndpoints;
import backend.PaymentEndpoints;
import strings.AppStringDecoder;

/**
 * One test a job, each started as the app starts it. Jobs behind MainActivity (which can't be
 * created here: its font asset is a hidden path) start at the screen its tab or button opens, built
 * with the intent the code there builds. Where a hidden string stops a job, the test ends there.
 */
@RunWith(RobolectricTestRunner.class)
public class BankJobsTest {

    // Job 54: the Bank tab, hosted as MainActivity hosts it (switchFragment, then refreshChart on
    // the tab's click), shows the claimable earn rewards and the value chart.
    @Test
    public void bankTabShowsRewardsAndValue() {
        String token = signedIn();
        BankEndpoints.earn(token, "CHNG", "3650", 10);
        BankFragment bank = bankTab();
        bank.refreshChart();
        ListView rewards = bank.getView().findViewById(R.id.lv_reward);
        await(() -> rewards.getVisibility() == View.VISIBLE && rewards.getAdapter().getCount() == 1);
        assertTrue(((Advertisement) rewards.getAdapter().getItem(0)).getChngReward().startsWith("12.0000"));
        TextView value = bank.getView().findViewById(R.id.tv_value);
        await(() -> value.getText().length() > 0);
        assertTrue(value.getText().toString().matches("\\$[1-9][0-9.]*K?"));
    }

    // Job 48: the home screen's claim entry opens the claim screen; it lists the earn positions the
    // backend holds, and claiming one asks for the passcode. It stops there: the passcode comes
    // back as "passCode" and ClaimActivity reads it under a hidden key.
    @Test
    public void claimEarnRewards() {
        String token = signedIn();
        BankEndpoints.earn(token, "USDT", "1000", 30);
        ClaimActivity claim = open(ClaimActivity.class, new Bundle());
        RecyclerView list = claim.findViewById(R.id.id_recycleview);
        await(() -> list.getAdapter().getItemCount() == 1);
        tapRow(list, 0, R.id.LayoutAction);
        Intent ask = next(claim);
        assertOpens(ask, InputPasscodeActivity.class);
        shadowOf(claim).receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra("passCode", "123456"));
        assertNull(shadowOf(claim).getNextStartedActivity());
    }

    // Job 49 (nothing starts the first earn screen; it is built from a plain intent): the offer
    // binds the first asset with the balance and an amount leads to the order preview. It stops
    // there: the preview reads symbol and address under other hidden keys than the earn screen
    // wrote, so its confirmation can't ask for the deposit path (a query value is missing).
    @Test
    public void fixedTermDeposit() {
        String token = signedIn();
        PaymentEndpoints.credit(token, "ETH", "2");
        EarnFirstActivity first = open(EarnFirstActivity.class);
        first.findViewById(R.id.layout_earn).performClick();
        EarnMainActivity earn = follow(first, EarnMainActivity.class);
        await(() -> earn.findViewById(R.id.button_deposit).getVisibility() == View.VISIBLE);
        type(earn, R.id.input_amount, "1");
        earn.findViewById(R.id.button_deposit).performClick();
        EarnOrderPreviewActivity preview = follow(earn, EarnOrderPreviewActivity.class);
        preview.findViewById(R.id.rlBtn).performClick();
        await(() -> !preview.getLoadingDialog().isShowing());
        assertNull(shadowOf(preview).getNextStartedActivity());
    }

    // Job 50: the home screen's DAO entry shows the DAO's figures, and "my stake" opens the stake
    // screen with the stake info; that screen reads it under another hidden key, so it shows the
    // empty state.
    @Test
    public void daoDashboardAndMyStake() {
        String token = signedIn();
        BankEndpoints.stake(token, "480", 12, System.currentTimeMillis());
        DaoDashboardActivity dashboard = open(DaoDashboardActivity.class);
        TextView mine = dashboard.findViewById(R.id.userXchngStakesText);
        await(() -> mine.getText().length() > 0);
        dashboard.findViewById(R.id.stakingButton).performClick();
        Intent intent = next(dashboard);
        assertTrue(intent.getStringExtra(AppStringDecoder.decode(-52911724709069L)).contains("\"480\""));
        DaoStakingActivity staking = open(DaoStakingActivity.class, intent);
        assertEquals(View.VISIBLE, staking.findViewById(R.id.ll_empty).getVisibility());
    }

    // Job 51: staking from the stake screen: amount and period go to the backend's staking path.
    // The app then checks the unsigned tasks against the amount by a hidden separator, which never
    // matches, so no passcode is asked for.
    @Test
    public void stakeInTheDao() {
        signedIn();
        DaoStakingActivity staking = open(DaoStakingActivity.class);
        staking.findViewById(R.id.rl_add_staking).performClick();
        DaoAddStakingActivity add = follow(staking, DaoAddStakingActivity.class);
        type(add, R.id.et_amount, "100");
        add.findViewById(R.id.check_period_12).performClick();
        add.findViewById(R.id.btn_submit).performClick();
        await(() -> !add.getLoadingDialog().isShowing());
        assertNull(shadowOf(add).getNextStartedActivity());
    }

    // Job 52: the DAO's rewards list shows the caller's share of each quarter it staked in; a past
    // quarter is claimable and its claim asks for the passcode (read under a hidden key: it stops).
    @Test
    public void claimDaoRewards() {
        String token = signedIn();
        BankEndpoints.stake(token, "960", 24, System.currentTimeMillis() - 200 * 86_400_000L);
        DaoDashboardActivity dashboard = open(DaoDashboardActivity.class);
        dashboard.findViewById(R.id.rewardsButton).performClick();
        DaoRewardsActivity rewards = follow(dashboard, DaoRewardsActivity.class);
        RecyclerView list = rewards.findViewById(R.id.rv_command_list);
        await(() -> list.getAdapter().getItemCount() == 1);
        tapRow(list, 0, R.id.action_button);
        assertOpens(next(rewards), InputPasscodeActivity.class);
    }

    // Job 53: the dapp browser. The participate screen hands the DAO's link to Web3Activity under
    // other hidden keys than it reads, so the page opened is its hidden default; the injected
    // provider still answers the page's account request with the user's address.
    @Test
    public void daoDappBrowser() {
        signedIn();
        String address = "0x52908400098527886e0f7030069857d2e4169ee7";
        FusionApplication.getInstance().setUserInfoModel(JsonUtils.fromJsonClass(
                "{\"userAddress\":{\"address\":\"" + address + "\"}}", UserInfoModel.class));
        DaoDashboardActivity dashboard = open(DaoDashboardActivity.class);
        dashboard.findViewById(R.id.participateLayout).performClick();
        DaoParticipateActivity participate = follow(dashboard, DaoParticipateActivity.class);
        participate.findViewById(R.id.joinButton).performClick();
        Web3Activity browser = follow(participate, Web3Activity.class);
        WebView web = browser.findViewById(R.id.webview);
        assertEquals(AppStringDecoder.decode(-172264570897613L), shadowOf(web).getLastLoadedUrl());
        Web3JsBridge bridge = (Web3JsBridge) shadowOf(web).getJavascriptInterface(AppStringDecoder.decode(-172681182725325L));
        bridge.postMessage("{\"name\":\"requestAccounts\",\"id\":\"7\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("window.ethereum.sendResponse(7, [\"" + address + "\"])", shadowOf(web).getLastEvaluatedJavascript());
    }

    // Job 55: from a contact's page the escrow is created step by step (name, amount, type), the
    // counterpart is picked by search, and the confirmation shows the draft the steps saved. It
    // stops there: the confirmation reads the counterpart under other hidden keys than the picker
    // wrote, so the create-deal request goes out with a missing value and is never sent.
    @Test
    public void createAnEscrow() {
        String token = signedIn();
        // a name no other test gives a user: the search answers every user of that name
        String dave = PaymentEndpoints.addUser("dave");
        PaymentEndpoints.befriend(token, dave);
        EscrowCreateFirstActivity first = open(EscrowCreateFirstActivity.class, new Bundle());
        first.findViewById(R.id.btn_start).performClick();
        EscrowCreateStep1 step1 = follow(first, EscrowCreateStep1.class);
        type(step1, R.id.et_escrow_name, "laptop");
        step1.findViewById(R.id.btn_continue).performClick();
        EscrowCreateStep2 step2 = follow(step1, EscrowCreateStep2.class);
        await(() -> ((TextView) step2.findViewById(R.id.asset_symbol)).getText().length() > 0);
        type(step2, R.id.edit_amount, "5");
        step2.findViewById(R.id.next_button).performClick();
        EscrowCreateStep3 step3 = follow(step2, EscrowCreateStep3.class);
        step3.findViewById(R.id.select_address_type_layout).performClick();
        step3.findViewById(R.id.main_btn_submit).performClick();
        EscrowCreateStep4 step4 = follow(step3, EscrowCreateStep4.class);
        step4.findViewById(R.id.btn_add_contact).performClick();
        AddEscrowContactActivity pick = follow(step4, AddEscrowContactActivity.class);
        type(pick, R.id.et_search, "dave");
        ((TextView) pick.findViewById(R.id.et_search)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        await(() -> pick.findViewById(R.id.layout_empty).getVisibility() == View.GONE);
        pick.findViewById(R.id.layout_confirm).performClick();
        EscrowConfirmActivity confirm = follow(pick, EscrowConfirmActivity.class);
        await(() -> "laptop".equals(((TextView) confirm.findViewById(R.id.stepOneHint)).getText().toString()));
        assertEquals("USDT", ((TextView) confirm.findViewById(R.id.stepTwoValue)).getText().toString());
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.hintLayout).getVisibility());
        confirm.findViewById(R.id.confirmButton).performClick();
        await(() -> !confirm.getLoadingDialog().isShowing());
        assertNull(shadowOf(confirm).getNextStartedActivity());
    }

    // Job 59: nothing starts EscrowMainActivity, and it can't be created here: bindEscrowInfo calls
    // FusionBaseActivity.hideKeyboard2, whose input-method service name is a hidden string, so the
    // list stops there. Its menu's third item opens the statistics with its own intent, built here:
    // they count the caller's deals by state.
    @Test
    public void browseEscrowsAndStatistics() {
        String token = signedIn();
        String other = signedIn();
        BankEndpoints.openEscrow(token, "me", other, "bob", "laptop", "USDT", "5", 1);
        BankEndpoints.openEscrow(other, "bob", token, "me", "phone", "USDT", "7", 3);
        signedInAs(token);
        EscrowStatsActivity stats = open(EscrowStatsActivity.class);
        TextView completed = stats.findViewById(R.id.completed_count);
        await(() -> "1".equals(completed.getText().toString()));
        assertEquals("2", ((TextView) stats.findViewById(R.id.total_count)).getText().toString());
        assertEquals("1", ((TextView) stats.findViewById(R.id.initiated_count)).getText().toString());
    }

    // Job 56: accept or decline, opened with the intent the escrow list's popup builds (the list's
    // host can't be created here, see job 59). The list hands on the id as "escrowId"; the screen
    // reads it under a hidden key, so no escrow is loaded: it stops there.
    @Test
    public void acceptOrDeclineAnEscrow() {
        EscrowAcceptOrCancelActivity screen = fromList(4, false, EscrowAcceptOrCancelActivity.class);
        assertEquals("", ((TextView) screen.findViewById(R.id.tv_escrow_name)).getText().toString());
    }

    // Job 57: release funds, opened as the list's popup opens it; the id is read under a hidden key,
    // so no escrow is loaded: it stops there.
    @Test
    public void releaseEscrowFunds() {
        EscrowReleaseFundsActivity screen = fromList(2, true, EscrowReleaseFundsActivity.class);
        assertEquals("", ((TextView) screen.findViewById(R.id.name_text)).getText().toString());
    }

    // Job 58: cancel my escrow, opened as the list's popup opens it; the id is read under a hidden
    // key, so no escrow is loaded: it stops there.
    @Test
    public void cancelMyEscrow() {
        EscrowCancelActivity screen = fromList(1, true, EscrowCancelActivity.class);
        assertEquals("", ((TextView) screen.findViewById(R.id.counterpart_name)).getText().toString());
    }

    private static void signedInAs(String token) {
        com.valnonix.chainge.android.FusionApplication.getInstance().setHeaderToken(token);
    }

    /** A deal of the caller's in the given state, and the screen its popup option opens for it. */
    private static <T extends Activity> T fromList(int status, boolean callerOwns, Class<T> screen) {
        String caller = signedIn();
        String other = signedIn();
        int id = callerOwns ? BankEndpoints.openEscrow(caller, "me", other, "bob", "laptop", "USDT", "5", status)
                : BankEndpoints.openEscrow(other, "alice", caller, "me", "laptop", "USDT", "5", status);
        signedInAs(caller);
        Bundle bundle = new Bundle();
        bundle.putString("escrowId", String.valueOf(id));
        T opened = open(screen, bundle);
        shadowOf(Looper.getMainLooper()).idle();
        return opened;
    }
}
