/*
 * Robolectric tests that drive the business-handling screens against a local gateway replaying the
 * "ywbl" replies: the withdrawal forms, early repayment, repayment-account change, entrusted
 * deduction, loan application, appointments and the menus. Before each test a logged-in user is
 * written into the BaseApp singleton, which the screens read when they build requests, and after
 * each test the gateway is stopped. Each scenario types or clicks, waits with settle until the
 * asynchronous reply has been drawn, then checks the toast, the screen texts and the fields of the
 * last request recorded for a service code. Fields the app sends encrypted are decrypted before
 * they are compared.
 */
package com.melriza.hdgjj.ui.ywbl;

import static com.melriza.hdgjj.TestSupport.settle;
import static com.melriza.hdgjj.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.melriza.hdgjj.App;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.TestSupport;
import com.melriza.hdgjj.common.Base.BaseApp;
import com.melriza.hdgjj.ui.WebCommonActivity;
import com.melriza.hdgjj.ui.more.LoginActivity;
import com.melriza.hdgjj.view.EditTextLayout;
import com.melriza.hdgjj.view.TitleSpinnerLayout;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

import gateway.GatewayServer;

/** The older generation's withdrawal, repayment, appointment and menu screens, on gateway protocol 2. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = App.class)
public class YwblJobsTest {
    /**
     * Started anew for each test; it records requests by service code, so sent and last can read
     * back what a screen posted.
     */
    private GatewayServer gw;

    @Before
    public void logIn() throws Exception {
        // The screens take these session values from the singleton when building requests; for
        // example, accnum comes back, encrypted, in the A0512 bodies checked below.
        BaseApp app = BaseApp.getInstance();
        app.setUserId("130402196001011234");
        app.setCertinum("130402196001011234");
        app.setAccnum("100200300");
        app.setUserName("李明");
        app.setPhone("13800000001");
        app.setSex("1");
        app.setBirth("1960-01-01");
        app.setInstcode("00031011");
        app.setLoancontrnum("");
        gw = TestSupport.gateway("ywbl");
    }

    @After
    public void stop() {
        gw.stop();
    }

    /** The request body (ybmsg) of the last call of a service code. */
    private JSONObject sent(String code) throws Exception {
        // Splits the form body on & before decoding, so an & inside the JSON cannot cut a pair.
        // The value after the six-character ybmsg= prefix is then URL-decoded as UTF-8 and parsed.
        // A request without that parameter fails the test, and the failure message shows the
        // request.
        for (String pair : gw.last(code).json.split("&")) {
            if (pair.startsWith("ybmsg=")) return new JSONObject(URLDecoder.decode(pair.substring(6), "UTF-8"));
        }
        throw new AssertionError("no ybmsg in " + gw.last(code));
    }

    private static String shown(Activity a) {
        // Joins every text under the window's decor view into one string, so contains checks can
        // match any label, value or button on the screen.
        return texts(a.getWindow().getDecorView()).toString();
    }

    private static <T extends View> T find(View v, Class<T> type) {
        // Searches depth-first in child order, starting with v itself. It gives the first view of
        // the type, or null when there is none, so callers that need a later match use collect.
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }


    /** Waits until the list's adapter holds n rows, then gives the texts of every row as the adapter draws it. */
    private static String rows(ListView list, int n) throws Exception {
        settle(() -> list.getAdapter() != null && list.getAdapter().getCount() >= n);
        java.util.List<String> out = new java.util.ArrayList<>();
        // Each row is drawn with a null convertView, so every row is inflated fresh rather than
        // reused from another position.
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.addAll(texts(list.getAdapter().getView(i, null, list)));
        return out.toString();
    }

    private static <T extends View> void collect(View v, Class<T> type, java.util.List<T> out) {
        // Gathers every match in layout order and does not search inside a match. Callers pick
        // inputs by index, so this order is what decides which field receives which value.
        if (type.isInstance(v)) out.add(type.cast(v));
        else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, out);
        }
    }

    private static <T extends Activity> T open(Intent intent, Class<T> cls) {
        // Checks the intent's target first, so a click that opens the wrong screen fails with both
        // class names rather than a cast error. It then builds the activity with that intent and
        // runs its full setup.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static String decrypt(String s) {
        // Encrypted fields are compared after being decrypted with the app's own aes instance.
        return BaseApp.getInstance().aes.decrypt(s);
    }

    @Test
    public void withdrawalFormsCheckTheBankAccountThenSubmit() throws Exception {
        Intent ltx = new Intent(App.getInstance(), LtxTqActivity.class).putExtra("drawreason", "101");
        LtxTqActivity form = Robolectric.buildActivity(LtxTqActivity.class, ltx).setup().get();
        // The test takes the button row's visibility as the sign that the form's first reply has
        // been drawn, so the page texts are read only after it.
        settle(() -> form.findViewById(R.id.act_ltxtq_btn_layout).getVisibility() == View.VISIBLE);
        String shown = shown(form);
        assertTrue(shown, shown.contains("审批信息") && shown.contains("提取信息") && shown.contains("封存")
                && shown.contains("身份证") && shown.contains("收款人姓名") && shown.contains("中国工商银行"));

        // Two order rules are checked here: a check with an empty account is refused, and
        // submitting is refused until an account check has passed.
        form.findViewById(R.id.act_ltxtq_checkbank_btn).performClick();
        assertEquals("收款银行账号不能为空！", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.act_ltxtq_commit_btn).performClick();
        assertEquals("请先校验当前银行账户", ShadowToast.getTextOfLatestToast());

        // The first EditTextLayout in the form is the payee account input.
        find(form.findViewById(R.id.act_ltxtq_layout), EditTextLayout.class).setInfo("6222020200112233");
        form.findViewById(R.id.act_ltxtq_checkbank_btn).performClick();
        settle(() -> "银行账户校验通过".equals(ShadowToast.getTextOfLatestToast()));
        // The check sends the account number in plain text and the holder's name encrypted.
        JSONObject check = sent("A1012");
        assertEquals("6222020200112233", check.getString("bankaccnum"));
        assertEquals("李明", decrypt(check.getString("bankaccnm")));

        form.findViewById(R.id.act_ltxtq_commit_btn).performClick();
        settle(form::isFinishing);
        assertEquals("办理成功", ShadowToast.getTextOfLatestToast());
        JSONObject submit = sent("A1014");
        assertEquals("101", submit.getString("drawreason"));
        // The amount is not typed; it is the 35210.50 figure the form received, which the common
        // form below also shows.
        assertEquals("35210.50", submit.getString("drawamt"));
        assertEquals("6222020200112233", submit.getString("payeebankacc0"));
        assertEquals("邯郸市第一中学", decrypt(submit.getString("unitaccname")));

        // the free-text application form
        YdzysqActivity apply = Robolectric.buildActivity(YdzysqActivity.class).setup().get();
        settle(() -> apply.findViewById(R.id.act_sim_tq_all_layout).getVisibility() == View.VISIBLE);
        assertTrue(shown(apply), shown(apply).contains("200100") && shown(apply).contains("李明"));
        ((EditText) apply.findViewById(R.id.act_sim_tq_clx_et)).setText("转入邯郸");
        // The application goes out as A0315 with pbtype 03 and the typed text as prominfo; the
        // loan application at the end of the next test reuses the same service code.
        apply.findViewById(R.id.act_sim_tq_commit_btn).performClick();
        settle(apply::isFinishing);
        assertEquals("办理成功", ShadowToast.getTextOfLatestToast());
        assertEquals("03", sent("A0315").getString("pbtype"));
        assertEquals("转入邯郸", sent("A0315").getString("prominfo"));


        // withdrawal to repay the fund loan: the amount is fetched, the account checked, then submitted
        ChgjjdktqActivity repay = Robolectric.buildActivity(ChgjjdktqActivity.class,
                new Intent(App.getInstance(), ChgjjdktqActivity.class).putExtra("drawreason", "059")).setup().get();
        settle(() -> repay.findViewById(R.id.act_ltxtq_btn_layout).getVisibility() == View.VISIBLE);
        // Submitting before the withdrawable amount has been fetched is refused.
        repay.findViewById(R.id.act_ltxtq_commit_btn).performClick();
        assertEquals("可提取金额不满足条件，请检查后重试，谢谢！", ShadowToast.getTextOfLatestToast());
        // This button fetches the maximum amount and then shows it as its own text, which is what
        // the wait below watches.
        android.widget.Button max = repay.findViewById(R.id.item_et_btn_rlayout_btn);
        max.performClick();
        settle(() -> "12000.00".equals(max.getText().toString()));
        java.util.List<EditTextLayout> inputs = new java.util.ArrayList<>();
        collect(repay.findViewById(R.id.act_ltxtq_layout), EditTextLayout.class, inputs);
        // The payee account input is the last EditTextLayout in this form.
        inputs.get(inputs.size() - 1).setInfo("6222020200445566");
        repay.findViewById(R.id.act_ltxtq_checkbank_btn).performClick();
        // The previous form's A1012 is still the last one recorded, so the test waits for a check
        // that carries the new account before it trusts the toast.
        settle(() -> gw.last("A1012") != null && "6222020200445566".equals(sent("A1012").optString("bankaccnum")));
        settle(() -> "银行账户校验通过".equals(ShadowToast.getTextOfLatestToast()));
        repay.findViewById(R.id.act_ltxtq_commit_btn).performClick();
        settle(repay::isFinishing);
        assertEquals("办理成功", ShadowToast.getTextOfLatestToast());
        // This form submits with A1013 and its own key names: tqje for the amount and tqyy for the
        // reason.
        assertEquals("12000.00", sent("A1013").getString("tqje"));
        assertEquals("059", sent("A1013").getString("tqyy"));
        assertEquals("6222020200445566", sent("A1013").getString("payeebankacc0"));

        // the form chosen by titleid/drawreason (rent)
        Intent rent = new Intent(App.getInstance(), CommonTqActivity.class)
                .putExtra("titleid", R.string.str_func_zftq).putExtra("drawreason", "054");
        // titleid sets the page title and drawreason sets the reason that is sent.
        CommonTqActivity common = Robolectric.buildActivity(CommonTqActivity.class, rent).setup().get();
        settle(() -> common.findViewById(R.id.act_com_additem_commit_btn).getVisibility() == View.VISIBLE);
        assertTrue(shown(common), shown(common).contains("租房提取") && shown(common).contains("35210.50"));
        common.findViewById(R.id.act_com_additem_commit_btn).performClick();
        settle(common::isFinishing);
        assertEquals("办理成功", ShadowToast.getTextOfLatestToast());
        // A0512 encrypts both the reason and the account number.
        assertEquals("054", decrypt(sent("A0512").getString("drawreason")));
        assertEquals("100200300", decrypt(sent("A0512").getString("accnum")));


        // rent withdrawal (ButterKnife-bound): the card is verified, then submitted
        ZftqActivity rentForm = Robolectric.buildActivity(ZftqActivity.class).setup().get();
        settle(() -> rentForm.findViewById(R.id.background_zftq).getVisibility() == View.VISIBLE);
        // Verifying with no bank chosen is refused.
        rentForm.findViewById(R.id.btn_vetrify_zftq).performClick();
        assertEquals("请选择收款银行", ShadowToast.getTextOfLatestToast());
        ((android.widget.Spinner) rentForm.findViewById(R.id.spinner_bank_zftq)).setSelection(1, false);
        // The test waits for the caption view to show the chosen bank name; that bank is later
        // sent as payeebankcode 0001.
        settle(() -> "中国工商银行".equals(((android.widget.TextView) rentForm.findViewById(R.id.spinner_tv_zftq)).getText().toString()));
        ((EditText) rentForm.findViewById(R.id.ed_yhkh_zftq)).setText("6222020200778899");
        rentForm.findViewById(R.id.btn_vetrify_zftq).performClick();
        // Verifying fills in the amount field, and the A0622 read right after is that verify call,
        // flagged 1.
        settle(() -> "6000.00".equals(((android.widget.TextView) rentForm.findViewById(R.id.tqje_zftq)).getText().toString()));
        assertEquals("1", sent("A0622").getString("flag"));
        // Submitting reuses A0622 with flag 2, so the last recorded A0622 now holds the submit
        // fields.
        rentForm.findViewById(R.id.btn_zftq).performClick();
        settle(rentForm::isFinishing);
        assertEquals("业务办理成功", ShadowToast.getTextOfLatestToast());
        JSONObject rentSubmit = sent("A0622");
        assertEquals("2", rentSubmit.getString("flag"));
        assertEquals("054", rentSubmit.getString("drawreason"));
        assertEquals("0001", rentSubmit.getString("payeebankcode"));
        assertEquals("6000.00", rentSubmit.getString("drawamt"));


        // house-purchase withdrawal (ButterKnife-bound): the house is looked up by contract, the card verified, then submitted
        GftqActivity buy = Robolectric.buildActivity(GftqActivity.class).setup().get();
        settle(() -> buy.findViewById(R.id.background_gftq).getVisibility() == View.VISIBLE);
        // Looking up the house without a contract number is refused.
        buy.findViewById(R.id.btn_gethome_gftq).performClick();
        assertEquals("请输入购房合同号", ShadowToast.getTextOfLatestToast());
        shadowOf(android.os.Looper.getMainLooper()).idle(); // ButterKnife takes one click a frame
        ((EditText) buy.findViewById(R.id.ed_gfhth_gftq)).setText("GF2025-0520");
        buy.findViewById(R.id.btn_gethome_gftq).performClick();
        // The address comes from the A0621 reply, whose request carries the typed contract number.
        settle(() -> "邯郸市丛台区人民路88号".equals(((android.widget.TextView) buy.findViewById(R.id.fwzl_gftq)).getText().toString()));
        assertEquals("GF2025-0520", sent("A0621").getString("contractNum"));
        ((android.widget.Spinner) buy.findViewById(R.id.spinner_bank_gftq)).setSelection(2, false);
        // Index 2 picks the bank sent as payeebankcode 0002, while the rent form's index 1 gave
        // 0001.
        settle(() -> "中国建设银行".equals(((android.widget.TextView) buy.findViewById(R.id.spinner_tv_gftq)).getText().toString()));
        ((EditText) buy.findViewById(R.id.ed_yhkh_gftq)).setText("6217000010009999");
        buy.findViewById(R.id.btn_vetrify_gftq).performClick();
        settle(() -> "6000.00".equals(((android.widget.TextView) buy.findViewById(R.id.tqje_gftq)).getText().toString()));
        buy.findViewById(R.id.btn_gftq).performClick();
        settle(buy::isFinishing);
        assertEquals("业务办理成功", ShadowToast.getTextOfLatestToast());
        // The purchase form sends reason 051 through the same A0622 call that the rent form used
        // with 054.
        assertEquals("051", sent("A0622").getString("drawreason"));
        assertEquals("0002", sent("A0622").getString("payeebankcode"));

        // the death-case form: the agent's fields are required
        SwtqActivity dead = Robolectric.buildActivity(SwtqActivity.class,
                new Intent(App.getInstance(), SwtqActivity.class).putExtra("drawreason", "104")).setup().get();
        settle(() -> dead.findViewById(R.id.act_dead_tq_commit_btn).getVisibility() == View.VISIBLE);
        // Submitting with the agent fields empty is refused, and the name is the first field
        // reported.
        dead.findViewById(R.id.act_dead_tq_commit_btn).performClick();
        assertEquals("请输入代办人姓名！", ShadowToast.getTextOfLatestToast());
        java.util.List<EditTextLayout> agent = new java.util.ArrayList<>();
        collect(dead.findViewById(R.id.act_dead_tq_container_layout), EditTextLayout.class, agent);
        // The first three inputs in the container are filled in order with the agent's name, ID
        // number and phone.
        agent.get(0).setInfo("李强");
        agent.get(1).setInfo("130402198801011111");
        agent.get(2).setInfo("13900000003");
        dead.findViewById(R.id.act_dead_tq_commit_btn).performClick();
        settle(dead::isFinishing);
        assertEquals("办理成功", ShadowToast.getTextOfLatestToast());
        // The agent's name and the reason both arrive encrypted in A0512.
        assertEquals("李强", decrypt(sent("A0512").getString("proxname")));
        assertEquals("104", decrypt(sent("A0512").getString("drawreason")));
    }

    @Test
    public void earlyRepaymentStepsConfirmTheAmountThenSubmit() throws Exception {
        TqhkOneActivity one = Robolectric.buildActivity(TqhkOneActivity.class).setup().get();
        // The first step queries A0407 with the loan contract, then shows the contract, the bank
        // and the outstanding balance.
        settle(() -> one.findViewById(R.id.act_com_additem_commit_btn).getVisibility() == View.VISIBLE);
        String shown = shown(one);
        assertTrue(shown, shown.contains("HT2019001") && shown.contains("中国建设银行") && shown.contains("298750.00"));
        assertEquals("HT2019001", sent("A0407").getString("loancontrnum"));

        one.findViewById(R.id.act_com_additem_commit_btn).performClick();
        // Continuing starts the second step for a result; open checks that it targets the amount
        // screen.
        TqhkSecActivity sec = open(shadowOf(one).getNextStartedActivityForResult().intent, TqhkSecActivity.class);
        TitleSpinnerLayout type = sec.findViewById(R.id.act_tqhk_sec_tqhklx);
        type.setSelection(2); // 提前部分还款: the amount is typed
        // For a typed-amount type the input becomes enabled, and the test waits for that before
        // typing.
        settle(() -> find(sec.findViewById(R.id.act_tqhk_sec_hkje), EditText.class).isEnabled());
        sec.findViewById(R.id.act_tqhk_sec_btn_jeqr).performClick();
        assertEquals("还款总金额不能为空！", ShadowToast.getTextOfLatestToast());
        // A lone dot passes the empty check but fails the rule of a minimum with multiples of 100,
        // so it gets the range message.
        find(sec.findViewById(R.id.act_tqhk_sec_hkje), EditText.class).setText(".");
        sec.findViewById(R.id.act_tqhk_sec_btn_jeqr).performClick();
        assertEquals("还款金额最低1万，并且必须为100的整数倍", ShadowToast.getTextOfLatestToast());

        type.setSelection(0); // 偿还应还未还
        // The arrears type disables the input. Confirming then sends A0409 with HKZJE 1812.40 and
        // HKLX 1, and the reply's interest breakdown is drawn.
        settle(() -> !find(sec.findViewById(R.id.act_tqhk_sec_hkje), EditText.class).isEnabled());
        sec.findViewById(R.id.act_tqhk_sec_btn_jeqr).performClick();
        settle(() -> "金额确认成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject confirm = sent("A0409");
        assertEquals("1812.40", confirm.getString("HKZJE"));
        assertEquals("1", confirm.getString("HKLX"));
        assertTrue(shown(sec), shown(sec).contains("审核利息") && shown(sec).contains("312.40"));
        type.setSelection(1); // 提前全部还款, picked after the amount was confirmed
        // The full-repayment figure 300562.40 equals the 298750.00 balance from the first step
        // plus the 1812.40 just confirmed. Even so, the third step and A0413 keep the amount and
        // type that were confirmed.
        settle(() -> "300562.40".equals(find(sec.findViewById(R.id.act_tqhk_sec_hkje), EditText.class).getText().toString()));

        sec.findViewById(R.id.act_tqhk_sec_btn_next).performClick();
        // The third step is built from the intent the second step started for a result, and it
        // shows the confirmed figures and the borrower.
        TqhkThdActivity thd = open(shadowOf(sec).getNextStartedActivityForResult().intent, TqhkThdActivity.class);
        shown = shown(thd);
        assertTrue(shown, shown.contains("1812.40") && shown.contains("偿还应还未还") && shown.contains("李明"));
        thd.findViewById(R.id.act_tqhk_third_commit).performClick();
        settle(thd::isFinishing);
        assertEquals("提前还款已受理", ShadowToast.getTextOfLatestToast());
        // Result code 1 goes back to the second step, which started this screen for a result.
        assertEquals(1, shadowOf(thd).getResultCode());
        assertEquals("HT2019001", sent("A0413").getString("JKHTH"));
        assertEquals("1812.40", sent("A0413").getString("HKZJE"));



        // change of the repayment account: the new account is checked at the bank first
        HkzhbgActivity change = Robolectric.buildActivity(HkzhbgActivity.class).setup().get();
        settle(() -> change.findViewById(R.id.act_hkzhbg_btn_layout).getVisibility() == View.VISIBLE);
        assertTrue(shown(change), shown(change).contains("新银行还款账号") && shown(change).contains("中国建设银行"));
        // The new account must be typed and checked at the bank before commit. A0412 then carries
        // it with bank code 0002, for the bank shown on the page.
        change.findViewById(R.id.act_hkzhbg_checkbank_btn).performClick();
        assertEquals("请输入新银行还款账号", ShadowToast.getTextOfLatestToast());
        find(change.findViewById(R.id.act_hkzhbg_layout), EditTextLayout.class).setInfo("6217000010001234");
        change.findViewById(R.id.act_hkzhbg_checkbank_btn).performClick();
        settle(() -> "银行账户校验通过".equals(ShadowToast.getTextOfLatestToast()));
        change.findViewById(R.id.act_hkzhbg_commit_btn).performClick();
        settle(change::isFinishing);
        assertEquals("办理成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("6217000010001234", sent("A0412").getString("dedbankaccnum"));
        assertEquals("0002", sent("A0412").getString("accbankcode"));

        // entrusted deduction: the protocol must be agreed first
        WtkhqyActivity sign = Robolectric.buildActivity(WtkhqyActivity.class).setup().get();
        ListView signRows = sign.findViewById(R.id.main_listview);
        // Two rows are expected: the loan information and a footer that holds the protocol check
        // box and buttons.
        String loanInfo = rows(signRows, 2);
        assertTrue(loanInfo, loanInfo.contains("HT2019001"));
        // The footer is the adapter's last row, drawn here once, and every click below uses this
        // drawn instance.
        View footer = signRows.getAdapter().getView(signRows.getAdapter().getCount() - 1, null, signRows);
        footer.findViewById(R.id.footer_ywbl_btn1).performClick();
        // Submitting before the protocol box is checked is refused, and the protocol link opens
        // its own page.
        assertEquals("请您阅读并同意协议后继续办理，谢谢！", ShadowToast.getTextOfLatestToast());
        footer.findViewById(R.id.footer_ybbl_proto_info).performClick();
        assertEquals(com.melriza.hdgjj.ui.xwdt.WtkhqyProtoActivity.class.getName(),
                shadowOf(sign).getNextStartedActivity().getComponent().getClassName());
        ((android.widget.CheckBox) footer.findViewById(R.id.footer_ybbl_proto_cb)).setChecked(true);
        footer.findViewById(R.id.footer_ywbl_btn1).performClick();
        settle(sign::isFinishing);
        assertEquals("办理成功", ShadowToast.getTextOfLatestToast());
        // Signing sends useflag 1 together with the contract number.
        assertEquals("1", sent("A0408").getString("useflag"));
        assertEquals("HT2019001", sent("A0408").getString("loancontrnum"));

        // the loan application
        DkslActivity loan = Robolectric.buildActivity(DkslActivity.class).setup().get();
        settle(() -> loan.findViewById(R.id.act_dksl_all_layout).getVisibility() == View.VISIBLE);
        ((TitleSpinnerLayout) loan.findViewById(R.id.act_dksl_tsp)).setSelection(2);
        // Lets the spinner's posted selection reach its listener before the form is submitted.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        loan.findViewById(R.id.act_dksl_commit_btn).performClick();
        settle(loan::isFinishing);
        assertEquals("办理成功", ShadowToast.getTextOfLatestToast());
        // A0315 again, this time with pbtype 16 and lntype 03 for the picked loan type.
        assertEquals("16", sent("A0315").getString("pbtype"));
        assertEquals("03", sent("A0315").getString("lntype"));
    }

    @Test
    public void appointmentBookedThenLookedUpAndCancelled() throws Exception {
        GryyywActivity book = Robolectric.buildActivity(GryyywActivity.class).setup().get();
        // Opening the page queries A0610 with yytype 02 and area 29 before the slots are drawn.
        settle(() -> book.findViewById(R.id.layout_yyst).getVisibility() == View.VISIBLE);
        assertEquals("02", sent("A0610").getString("yytype"));
        assertEquals("29", sent("A0610").getString("unitareacode"));
        String shown = shown(book);
        assertTrue(shown, shown.contains("主城区") && shown.contains("约满") && shown.contains("可预约"));
        // A slot shown as full has its button disabled, while a slot that can still be booked
        // stays enabled.
        assertTrue(!book.findViewById(R.id.gj2).isEnabled() && book.findViewById(R.id.tq1).isEnabled());

        EditText phone = find(book.findViewById(R.id.sjhmedit), EditText.class);
        // An empty phone number fails the format check before anything is sent.
        phone.setText("");
        book.findViewById(R.id.tq1).performClick();
        assertEquals("手机号码格式错误", ShadowToast.getTextOfLatestToast());
        phone.setText("13900000002");
        book.findViewById(R.id.tq1).performClick();
        // A valid number opens the confirmation list, whose seven rows echo the phone, the morning
        // slot, the business type and the area.
        GryyywActivity2 confirm = open(shadowOf(book).getNextStartedActivity(), GryyywActivity2.class);
        ListView rows = confirm.findViewById(R.id.listview);
        shown = rows(rows, 7);
        assertTrue(shown, shown.contains("13900000002") && shown.contains("上午") && shown.contains("提取业务") && shown.contains("主城区"));

        // Submitting sends A0611 and, on success, shows the app's own dialog; the morning slot
        // goes out as timecode AM and the name goes out encrypted.
        confirm.findViewById(R.id.btn_tj).performClick();
        settle(() -> ShadowDialog.getLatestDialog() instanceof com.netease.nim.uikitKh.MyDialog);
        JSONObject booked = sent("A0611");
        assertEquals("02", booked.getString("ywlx"));
        assertEquals("AM", booked.getString("timecode"));
        assertEquals("李明", decrypt(booked.getString("xingming")));
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(texts(done.getWindow().getDecorView()).contains("预约成功"));
        // Confirming the dialog moves on to the appointment menu.
        done.findViewById(R.id.my_dialog_yes).performClick();
        assertEquals(YyywListActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());

        YycxActivity lookup = Robolectric.buildActivity(YycxActivity.class).setup().get();
        // The lookup page's own first A0610 uses yytype 01. Waiting for it keeps the test from
        // reading the booking page's earlier request.
        settle(() -> gw.last("A0610") != null && "01".equals(sent("A0610").optString("yytype")));
        // Querying sends yytype 03, and the cancel button appears once the list has been drawn.
        lookup.findViewById(R.id.btn_tj).performClick();
        settle(() -> lookup.findViewById(R.id.btn_cx).getVisibility() == View.VISIBLE);
        assertEquals("03", sent("A0610").getString("yytype"));
        shown = rows(lookup.findViewById(R.id.listview), 12);
        assertTrue(shown, shown.contains("YY20261218001") && shown.contains("已预约") && shown.contains("提取业务"));
        // Keeps the date that was actually queried, to compare with the cancel request.
        String queried = sent("A0610").getString("transdate");
        ((android.widget.TextView) lookup.findViewById(R.id.textStartDate)).setText("2099-01-01"); // another date picked, not queried
        lookup.findViewById(R.id.btn_cx).performClick();
        settle(lookup::isFinishing);
        assertEquals("撤销成功", ShadowToast.getTextOfLatestToast());
        // Cancelling sends A0612 with yytype 04 and the queried date, not the date the field shows
        // afterwards.
        assertEquals("04", sent("A0612").getString("yytype"));
        assertEquals(queried, sent("A0612").getString("transdate"));
    }

    @Test
    public void menusOpenThePagesTheirRowsName() throws Exception {
        TqywListActivity withdrawals = Robolectric.buildActivity(TqywListActivity.class).setup().get();
        ListView rows = withdrawals.findViewById(R.id.main_listview);
        // The withdrawal menu lists six rows; row 0 names the retirement withdrawal page and its
        // reason, 101.
        assertEquals(6, rows.getAdapter().getCount());
        shadowOf(rows).performItemClick(0);
        Intent page = shadowOf(withdrawals).getNextStartedActivity();
        assertEquals("tiqusubmit/ltxtq", page.getStringExtra("fn"));
        assertEquals("101", page.getStringExtra("drawreason"));
        WebCommonActivity web = open(page, WebCommonActivity.class);
        // The web screen loads the hybrid index page from the local gateway's port. fn is the
        // route after the hash, and drawreason is the last query parameter.
        String url = shadowOf(find(web.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://127.0.0.1:" + gw.port() + "/hybrid/index.html#/tiqusubmit/ltxtq?")
                && url.endsWith("&drawreason=101"));
        assertTrue(shown(web), shown(web).contains("离/退休提取"));

        Intent dkyw = new Intent(App.getInstance(), DkywListActivity.class).putExtra("title", "dkyw");
        // Built with title dkyw, the loan menu's row 1 names the loanSign page.
        DkywListActivity loans = Robolectric.buildActivity(DkywListActivity.class, dkyw).setup().get();
        shadowOf((ListView) loans.findViewById(R.id.main_listview)).performItemClick(1);
        assertEquals("loanSign", shadowOf(loans).getNextStartedActivity().getStringExtra("fn"));

        YyywListActivity appointments = Robolectric.buildActivity(YyywListActivity.class).setup().get();
        // Row 1 of the appointment menu names the revoke page.
        shadowOf((ListView) appointments.findViewById(R.id.main_listview)).performItemClick(1);
        assertEquals("reserveApplicationRevoke", shadowOf(appointments).getNextStartedActivity().getStringExtra("fn"));


        LoanNewsActivity news = Robolectric.buildActivity(LoanNewsActivity.class).setup().get();
        ListView newsRows = news.findViewById(R.id.fragment_news_lv);
        // The loan news list requests A0101 with 0102 in its body and shows the titles returned.
        String titles = rows(newsRows, 2);
        assertTrue(titles, titles.contains("二手房贷款办理指南"));
        assertTrue(gw.last("A0101").json.contains("0102"));
        // Row 1 opens the article screen with titleId 32.
        shadowOf(newsRows).performItemClick(1);
        Intent article = shadowOf(news).getNextStartedActivity();
        assertEquals(com.melriza.hdgjj.ui.xwdt.XwdtmxActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("32", article.getStringExtra("titleId"));

        // logged out: the rows open the login instead
        BaseApp.getInstance().setUserId("");
        // The list built while logged in is clicked again after the user id is cleared; the login
        // state is read at click time, so the row opens the login screen.
        shadowOf(rows).performItemClick(3);
        assertEquals(LoginActivity.class.getName(), shadowOf(withdrawals).getNextStartedActivity().getComponent().getClassName());
    }
}
