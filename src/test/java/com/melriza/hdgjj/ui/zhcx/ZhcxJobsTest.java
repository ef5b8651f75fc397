/*
 * Robolectric tests that drive the account and loan queries, the loan progress pages, the yearly
 * interest statement and the repayment calculator against a local gateway replaying recorded
 * replies. The session is written into the BaseApp singleton before each test, but each test
 * starts its own gateway. This lets a test choose the reply set, including one whose replies
 * report an expired login. Checks read the texts the screens draw and the last request for each
 * service code. That request is taken as one decoded form body and searched for quoted JSON pairs.
 */
package com.melriza.hdgjj.ui.zhcx;

import static com.melriza.hdgjj.TestSupport.settle;
import static com.melriza.hdgjj.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melriza.hdgjj.App;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.TestSupport;
import com.melriza.hdgjj.common.Base.BaseApp;
import com.melriza.hdgjj.ui.more.LoginActivity;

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
import java.util.List;

import gateway.GatewayServer;

/** The older generation's account and loan queries and the repayment calculator, on gateway protocol 2. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = App.class)
public class ZhcxJobsTest {
    /**
     * Null until a test body starts it with its chosen reply set; stop checks for this.
     */
    private GatewayServer gw;

    @Before
    public void logIn() {
        BaseApp app = BaseApp.getInstance();
        app.setUserId("130402199001011234");
        app.setCertinum("130402199001011234");
        app.setAccnum("100200300");
        app.setUserName("李明");
        app.setLoancontrnum("");
    }

    @After
    public void stop() {
        if (gw != null) gw.stop();
    }

    /** The decoded form body of the last request for a service code. */
    private String sent(String code) throws Exception {
        // Decodes the whole body into one string, so checks must match exact quoted pairs such as
        // "accnum":"100200300".
        return URLDecoder.decode(gw.last(code).json, "UTF-8");
    }

    private static String shown(Activity a) {
        // Joins every text under the window into one string for contains checks.
        return texts(a.getWindow().getDecorView()).toString();
    }


    /** Waits until the list's adapter holds n rows, then gives the texts of every row as the adapter draws it. */
    private static String rows(ListView list, int n) throws Exception {
        settle(() -> list.getAdapter() != null && list.getAdapter().getCount() >= n);
        List<String> out = new java.util.ArrayList<>();
        // Rows are drawn with a null convertView, so each one is inflated fresh.
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.addAll(texts(list.getAdapter().getView(i, null, list)));
        return out.toString();
    }

    private static <T extends Activity> T open(Intent intent, Class<T> cls) {
        // Fails with both class names when the screen opened is not the expected one, then builds
        // it with full setup.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void fundAccountThenDetailsByDateRangeWithRefresh() throws Exception {
        gw = TestSupport.gateway("zhcx");
        GjjzhActivity account = Robolectric.buildActivity(GjjzhActivity.class).setup().get();
        ListView sections = account.findViewById(R.id.main_listview);
        // The account page draws three sections from A0301, which is queried with the session's
        // account number.
        String shown = rows(sections, 3);
        assertTrue(shown, shown.contains("基本信息") && shown.contains("账户信息") && shown.contains("身份证"));
        assertTrue(shown, shown.contains("正常") && shown.contains("部分冻结") && shown.contains("35210.50"));
        // a row recycled from section 0 (2 items) for section 1 (4 items) shows all four
        android.view.View recycled = sections.getAdapter().getView(0, null, sections);
        // Passing that two-item row as convertView for section 1 checks that the adapter rebuilds
        // it to show the section's later items.
        assertTrue(texts(sections.getAdapter().getView(1, recycled, sections)).contains("35210.50"));
        assertTrue(sent("A0301"), sent("A0301").contains("\"accnum\":\"100200300\""));

        account.findViewById(R.id.footer_btn).performClick();
        // The footer button opens the details list.
        GjjMxActivity details = open(shadowOf(account).getNextStartedActivity(), GjjMxActivity.class);
        ListView rows = details.findViewById(R.id.act_gjjmx_list);
        shown = rows(rows, 2);
        assertTrue(shown, shown.contains("1200.00") && shown.contains("汇缴") && shown.contains("结息"));

        // a start date picked in the date dialog, then the query
        details.findViewById(R.id.startPickDate).performClick();
        // The date dialog is the most recent one. A date one month back is set and confirmed, and
        // the start field then shows it in ISO form.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        java.time.LocalDate from = java.time.LocalDate.now().minusMonths(1);
        picker.updateDate(from.getYear(), from.getMonthValue() - 1, from.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(() -> from.toString().equals(((TextView) details.findViewById(R.id.textStartDate)).getText().toString()));
        // Counting the requests received before the click separates the new query from the one
        // made when the list opened.
        int before = gw.received().size();
        details.findViewById(R.id.act_gjjmx_cx).performClick();
        settle(() -> gw.received().size() > before);
        // The query restarts paging at currseq 0 with the picked begin date.
        assertTrue(sent("A0302"), sent("A0302").contains("\"begdate\":\"" + from + "\"")
                && sent("A0302").contains("\"currseq\":\"0\"") && sent("A0302").contains("\"accnum1\":\"100200300\""));

        // a pull past the threshold: the pull-to-refresh frame asks its handler (its header animation never settles here)
        int again = gw.received().size();
        in.srain.cube.views.ptr.PtrFrameLayout ptr = details.findViewById(R.id.activity_gjjmx_store_ptr_frame);
        // The handler the activity registered is read from the frame's private mPtrHandler field
        // and driven directly. It must allow a refresh with the list as content, and
        // onRefreshBegin must send a new A0302 that starts from currseq 0.
        java.lang.reflect.Field handler = in.srain.cube.views.ptr.PtrFrameLayout.class.getDeclaredField("mPtrHandler");
        handler.setAccessible(true);
        in.srain.cube.views.ptr.PtrHandler pull = (in.srain.cube.views.ptr.PtrHandler) handler.get(ptr);
        assertTrue(pull.checkCanDoRefresh(ptr, rows, null));
        pull.onRefreshBegin(ptr);
        settle(() -> gw.received().size() > again);
        assertTrue(sent("A0302"), sent("A0302").contains("\"currseq\":\"0\""));
    }

    @Test
    public void loanAccountThenDetailsTwelveAPage() throws Exception {
        gw = TestSupport.gateway("zhcx");
        DkzhActivity account = Robolectric.buildActivity(DkzhActivity.class).setup().get();
        ListView sections = account.findViewById(R.id.main_listview);
        String shown = rows(sections, 3);
        assertTrue(shown, shown.contains("HT2019001") && shown.contains("321000.00") && shown.contains("账户信息"));
        // A0401 carries the contract number that the page then shows.
        assertTrue(sent("A0401"), sent("A0401").contains("\"loancontrnum\":\"HT2019001\""));

        account.findViewById(R.id.footer_btn).performClick();
        DkmxActivity details = open(shadowOf(account).getNextStartedActivity(), DkmxActivity.class);
        ListView rows = details.findViewById(R.id.act_dkmxcx_list);
        shown = rows(rows, 2);
        assertTrue(shown, shown.contains("2650.12") && shown.contains("2026-11-20"));
        String q = sent("A0402");
        // The details ask for 12 rows a page, starting at currseq 0.
        assertTrue(q, q.contains("\"pagenum\":\"12\"") && q.contains("\"currseq\":\"0\"") && q.contains("HT2019001"));
    }

    @Test
    public void loanProgressStagesInBothScreens() throws Exception {
        gw = TestSupport.gateway("zhcx");
        DkjdActivity stages = Robolectric.buildActivity(DkjdActivity.class).setup().get();
        ListView list = stages.findViewById(R.id.activity_dkjdcx_lv);
        // code 08: stages up to 放款通知 reached, 放款 and 合同终止 not
        assertEquals("[申请, √, 审批, √, 合同签订, √, 贷款担保, √, 放款通知, √, 放款, 合同终止]", rows(list, 7));
        // The progress query sends the session's ID number as zjhm.
        assertTrue(sent("A04031").contains("\"zjhm\":\"130402199001011234\""));

        DkjdNewActivity steps = Robolectric.buildActivity(DkjdNewActivity.class).setup().get();
        // The newer screen adds children to this layout, and the test waits for all eight before
        // reading dates and pass marks.
        settle(() -> ((android.view.ViewGroup) steps.findViewById(R.id.activity_dkjdcx_layout)).getChildCount() == 8);
        String s = texts(steps.findViewById(R.id.activity_dkjdcx_layout)).toString();
        assertTrue(s, s.contains("2019-03-09") && s.contains("已通过") && s.contains("未通过"));
    }

    @Test
    public void interestStatementForAPickedYear() throws Exception {
        gw = TestSupport.gateway("zhcx");
        // Robolectric's clock starts in 1970; the statement's year list is read from it (Time.setToNow)
        SystemClock.setCurrentTimeMillis(java.time.Instant.parse("2026-08-01T02:00:00Z").toEpochMilli());
        JxdzdActivity statement = Robolectric.buildActivity(JxdzdActivity.class).setup().get();
        ListView rows = statement.findViewById(R.id.lv_jxdzd);
        String shown = rows(rows, 2);
        // The statement opens on the clock's year Y and queries from the start of the seventh
        // month of Y-1 to the end of the sixth month of Y.
        assertEquals("2026", ((TextView) statement.findViewById(R.id.jxdzd_time_info)).getText().toString());
        assertTrue(sent("A0302"), sent("A0302").contains("\"begdate\":\"2025-07-01\"") && sent("A0302").contains("\"enddate\":\"2026-06-30\""));
        assertTrue(shown, shown.contains("结息") && shown.contains("86.40"));

        statement.findViewById(R.id.jxdzd_select_year_layout).performClick();
        ListView years = ShadowDialog.getLatestDialog().findViewById(R.id.lv_year);
        // The year dialog lists years from the current one downward, and its last item is checked
        // as well.
        assertEquals("2026", years.getAdapter().getItem(0));
        assertEquals("1997", years.getAdapter().getItem(years.getAdapter().getCount() - 1));
        // Index 2 is two years before the current year, so both the shown year and the query's
        // begin year move back by two.
        shadowOf(years).performItemClick(2);
        settle(() -> sent("A0302").contains("\"begdate\":\"2023-07-01\""));
        assertEquals("2024", ((TextView) statement.findViewById(R.id.jxdzd_time_info)).getText().toString());
    }

    @Test
    public void loginExpiredReplyOpensTheLoginForResult() throws Exception {
        // These replies make the statement's first query come back as an expired login.
        gw = TestSupport.gateway("zhcx/expired");
        SystemClock.setCurrentTimeMillis(java.time.Instant.parse("2026-08-01T02:00:00Z").toEpochMilli());
        JxdzdActivity statement = Robolectric.buildActivity(JxdzdActivity.class).setup().get();
        // The screen starts the login for a result and also shows the network failure toast.
        settle(() -> shadowOf(statement).peekNextStartedActivityForResult() != null);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(statement).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertEquals("网络请求失败！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void calculatorBothRepaymentTypesThenScheduleAndComparison() throws Exception {
        gw = TestSupport.gateway("zhcx");
        HkssActivity input = Robolectric.buildActivity(HkssActivity.class).setup().get();
        EditText rate = input.findViewById(R.id.activity_dkhkss_dkll);
        // The rate field is filled from the A0601 reply, which was requested for a 20-year term.
        settle(() -> "2.85".equals(rate.getText().toString()));
        assertTrue(sent("A0601"), sent("A0601").contains("\"loanDuration\":\"20\""));

        // refused: no amount
        input.findViewById(R.id.activity_dkhkss_js_btn).performClick();
        assertEquals("公积金贷款金额不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.activity_dkhkss_dkje)).setText(".");
        input.findViewById(R.id.activity_dkhkss_js_btn).performClick();
        // A lone dot passes the empty check but is rejected as a malformed amount, and no result
        // page starts.
        assertEquals("贷款金额格式不正确！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(input).getNextStartedActivity());

        // equal principal (default), fund loan only
        ((EditText) input.findViewById(R.id.activity_dkhkss_dkje)).setText("30");
        // The amount is typed in units of ten thousand, so 30 goes out as surplusLoanAmount
        // 300000.0. The default type is sent as repaymentType 20, with a commercial amount of 0.
        input.findViewById(R.id.activity_dkhkss_js_btn).performClick();
        HkssresultActivity result = open(shadowOf(input).getNextStartedActivity(), HkssresultActivity.class);
        settle(() -> "1665.28元".equals(((TextView) result.findViewById(R.id.tv_gdyhke)).getText().toString()));
        String q = sent("A0602");
        assertTrue(q, q.contains("\"surplusLoanAmount\":\"300000.0\"") && q.contains("\"repaymentType\":\"20\"")
                && q.contains("\"commercialLoanAmount\":\"0\"") && q.contains("\"surplusLoanInterestRate\":\"2.85\""));
        String shown = shown(result);
        assertTrue(shown, shown.contains("等额本金") && shown.contains("300000.0元") && shown.contains("20年")
                && shown.contains("99668.40元") && shown.contains("等额本金还款较等额本息少 7263.10元 利息"));
        // The monthly figure from the later combined calculation must not appear on a fund-only
        // result.
        assertTrue(shown, !shown.contains("1208.01元"));
        System.out.println("calculator result texts: " + shown);

        result.findViewById(R.id.btn_dkss_hkjh).performClick();
        // The schedule page sends A0604 with the same type and term, and its rows show period
        // labels, due dates and amounts.
        HksshkjhActivity plan = open(shadowOf(result).getNextStartedActivity(), HksshkjhActivity.class);
        ListView months = plan.findViewById(R.id.lv_hkjh_list);
        String schedule = rows(months, 2);
        System.out.println("repayment schedule texts: " + schedule);
        assertTrue(schedule, schedule.contains("期数：") && schedule.contains("2027-02-20") && schedule.contains("297500.00"));
        assertTrue(sent("A0604"), sent("A0604").contains("\"repaymentType\":\"20\"") && sent("A0604").contains("\"loanDuration\":\"20\""));

        // equal instalments, combined with a commercial loan
        input.findViewById(R.id.activity_dkhkss_debx_rb).performClick();
        input.findViewById(R.id.activity_dkhkss_zhdk_rb).performClick();
        ((EditText) input.findViewById(R.id.activity_dkhkss_sydkje)).setText("20");
        input.findViewById(R.id.activity_dkhkss_js_btn).performClick();
        HkssresultActivity combined = open(shadowOf(input).getNextStartedActivity(), HkssresultActivity.class);
        settle(() -> "1208.01元".equals(((TextView) combined.findViewById(R.id.tv_sdyhke)).getText().toString()));
        q = sent("A0602");
        assertTrue(q, q.contains("\"repaymentType\":\"10\"") && q.contains("\"commercialLoanAmount\":\"200000.0\"")
                && q.contains("\"commercialLoanInterestRate\":\"3.95\""));
        assertTrue(shown(combined), shown(combined).contains("等额本息") && shown(combined).contains("200000.0元"));

        combined.findViewById(R.id.btn_dkss_ysdbj).performClick();
        // The comparison page sends A0603 with the 1665.28 monthly figure that the fund-only
        // result showed, then draws the differences between the two methods.
        HksssdbjActivity compare = open(shadowOf(combined).getNextStartedActivity(), HksssdbjActivity.class);
        settle(() -> "142.60元".equals(((TextView) compare.findViewById(R.id.tv_yhke_ce)).getText().toString()));
        assertTrue(sent("A0603"), sent("A0603").contains("\"monthRepaymentAmount\":\"1665.28\""));
        assertEquals("34222.80元", ((TextView) compare.findViewById(R.id.tv_hkze_ce)).getText().toString());
    }
}
