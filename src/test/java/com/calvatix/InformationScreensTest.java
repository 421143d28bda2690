/*
 * Checks the read-only information screens against the lookup lists and data that AppHost loads
 * before each test. These are the subsidy calculator, dealer search, machine prices, physical
 * targets, important notices, and the schemes, terms and contact texts. Most tests first trigger a
 * validation alert by searching too early. They then pick spinner values with AppHost.pick,
 * search, wait for the recycler to fill, and read its rows through AppHost's row and text helpers.
 */
package com.calvatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;

import com.data.preference.SettingPreferences;
import com.ui.activity.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InformationScreensTest {

    @Before
    public void setUp() {
        AppHost.boot();
        AppHost.loadLists();
    }

    @Test
    public void subsidyCalculatorListsEachSchemesAmount() {
        SubsidyCalculatorActivity calculator = AppHost.start(SubsidyCalculatorActivity.class);
        AppHost.click(calculator.findViewById(R.id.btn_show));
        // With nothing chosen, the department is the first thing the calculator asks for.
        assertEquals("कृपया विभाग का चयन करें।", AppHost.alert());
        AppHost.pick(calculator, R.id.spinner_department, "कृषि अभियांत्रिकी");
        AppHost.pick(calculator, R.id.spinner_farming_class, "सामान्य");
        AppHost.pick(calculator, R.id.spinner_holding_range, "लघु/सीमांत कृषक");
        AppHost.pick(calculator, R.id.spinner_machinery, "रोटावेटर");
        AppHost.click(calculator.findViewById(R.id.btn_show));
        // Once every spinner is set, the price is checked, first for being present.
        assertEquals("कृपया मूल्य डाले।", AppHost.alert());

        ((EditText) calculator.findViewById(R.id.et_price)).setText(".");
        // A lone dot is text but not a number, so it is refused as an invalid price.
        AppHost.click(calculator.findViewById(R.id.btn_show));
        assertEquals("कृपया मान्य मूल्य डाले।", AppHost.alert());

        ((EditText) calculator.findViewById(R.id.et_price)).setText("80000");
        AppHost.click(calculator.findViewById(R.id.btn_show));
        // Results arrive asynchronously, so the test waits for any rows before checking there is
        // exactly one.
        AppHost.await(() -> AppHost.rows(calculator, R.id.recycler) > 0);
        assertEquals(1, AppHost.rows(calculator, R.id.recycler));
        View row = AppHost.row(calculator, R.id.recycler, 0);
        assertEquals("राष्ट्रीय कृषि विकास योजना", AppHost.text(row, R.id.tv_plan));
        // 48,000 is 60 percent of the 80000 typed, shown with the rupee sign, digit grouping and
        // two decimals.
        assertEquals("₹ 48,000.00", AppHost.text(row, R.id.tv_subsidy_amount));
        assertTrue(AppHost.alert().startsWith("सब्सिडी कैलकुलेटर"));

        // Another department's subsidy needs its own category, sub-category and machinery.
        AppHost.pick(calculator, R.id.spinner_department, "उद्यानिकी (सूक्ष्म सिंचाई)");
        // Changing department resets the category to its first position and leaves a single
        // machinery entry, so showing now stops at the category check.
        assertEquals(0, ((Spinner) calculator.findViewById(R.id.spinner_farming_class)).getSelectedItemPosition());
        assertEquals(1, ((Spinner) calculator.findViewById(R.id.spinner_machinery)).getCount());
        AppHost.click(calculator.findViewById(R.id.btn_show));
        assertEquals("कृपया श्रेणी का चयन करें।", AppHost.alert());
    }

    @Test
    public void dealerSearchPreselectsTheCityAndListsItsDealers() {
        DealerActivity dealers = AppHost.start(DealerActivity.class);
        AppHost.click(dealers.findViewById(R.id.btn_search));
        // No city is stored yet, so no district is preselected and the search asks for one.
        assertEquals("कृपया जिला का चयन करें।", AppHost.alert());

        new SettingPreferences(RuntimeEnvironment.getApplication()).setCityName("Jaipur");
        DealerActivity search = AppHost.start(DealerActivity.class);
        // Once a city is stored, a newly started screen preselects it as the district.
        assertEquals("Jaipur", ((Spinner) search.findViewById(R.id.spinner_district)).getSelectedItem().toString().trim());
        AppHost.pick(search, R.id.spinner_machinery, "रोटावेटर");
        AppHost.click(search.findViewById(R.id.btn_search));
        AppHost.await(() -> AppHost.rows(search, R.id.recycler) > 0);
        assertEquals(2, AppHost.rows(search, R.id.recycler));
        assertEquals("गणेश ट्रैक्टर्स", AppHost.text(AppHost.row(search, R.id.recycler, 0), R.id.tv_dealer_name));
    }

    @Test
    public void machinePricesListTheRatesThenTheNote() {
        YantraPriceActivity prices = AppHost.start(YantraPriceActivity.class);
        AppHost.pick(prices, R.id.spinner_machinery, "रोटावेटर");
        AppHost.click(prices.findViewById(R.id.btn_search));
        AppHost.await(() -> AppHost.rows(prices, R.id.recycler) > 0);
        assertEquals(2, AppHost.rows(prices, R.id.recycler));
        assertEquals("शक्तिमान", AppHost.text(AppHost.row(prices, R.id.recycler, 0), R.id.tv_brand));
        // After the rows, the screen shows its note as an alert.
        assertTrue(AppHost.alert().startsWith("यंत्रों की जो दरें"));
    }

    @Test
    public void physicalTargetsShowOnlyTheLastSearchsTotals() {
        MaterialsGoalsActivity goals = AppHost.start(MaterialsGoalsActivity.class);
        AppHost.click(goals.findViewById(R.id.btn_search));
        assertEquals("कृपया विभाग का चयन करें।", AppHost.alert());
        AppHost.pick(goals, R.id.spinner_department, "कृषि अभियांत्रिकी");
        AppHost.pick(goals, R.id.spinner_financial_year, "2026-27");
        AppHost.pick(goals, R.id.spinner_plan, "राष्ट्रीय कृषि विकास योजना");
        AppHost.pick(goals, R.id.spinner_district, "Jaipur");
        AppHost.pick(goals, R.id.spinner_machinery, "रोटावेटर");
        // Searching twice with the same choices must still show 18, not 36, so totals are
        // recomputed on each search rather than added to.
        for (int search = 0; search < 2; search++) {
            AppHost.click(goals.findViewById(R.id.btn_search));
            AppHost.await(() -> AppHost.rows(goals, R.id.recycler) > 0);
            assertEquals("18", AppHost.text(goals.getWindow().getDecorView(), R.id.tv_total_all_physical));
        }
        assertEquals("10", AppHost.text(goals.getWindow().getDecorView(), R.id.tv_total_gen_laghu_physical));
        assertEquals("भौतिक वित्तीय लक्ष्य ( रोटावेटर ), वर्ष ( 2026-27 )", AppHost.text(goals.getWindow().getDecorView(), R.id.tv_title));
    }

    @Test
    public void importantNoticesShowEachDepartmentsNotice() {
        ImportantNotsActivity notices = AppHost.start(ImportantNotsActivity.class);
        // The notice is loaded into a WebView as HTML, so the test reads the last data handed to
        // it, where characters such as &lt; stay escaped.
        AppHost.await(() -> lastHtml(notices) != null);
        assertTrue(lastHtml(notices).contains("<h3>कृषि विभाग</h3>"));
        assertTrue(lastHtml(notices).contains("(&lt;20 HP)"));
        TabLayout tabs = notices.findViewById(R.id.tabLayout);
        // Selecting the second tab loads another department's notice into the same WebView.
        tabs.getTabAt(1).select();
        AppHost.await(() -> lastHtml(notices) != null && lastHtml(notices).contains("कृषि अभियांत्रिकी"));
    }

    /**
     * Returns null when the screen has no WebView or nothing has been loaded yet, so it works
     * directly as a wait condition.
     */
    private static String lastHtml(Activity activity) {
        WebView web = activity.findViewById(R.id.webView);
        return web == null || shadowOf(web).getLastLoadData() == null ? null : shadowOf(web).getLastLoadData().data;
    }

    @Test
    public void schemesTermsAndContactShowTheirTextAndGoBack() {
        String schemes = AppHost.screen(AppHost.start(YojnaActivity.class));
        // The schemes text lists its items with bullets and must not include the spinner
        // placeholder.
        assertTrue(schemes.contains("• कृषि यंत्रीकरण उप-मिशन") && !schemes.contains("Select"));
        assertTrue(AppHost.screen(AppHost.start(TurmsOfGrantActivity.class)).contains("अनुदान केवल पंजीकृत विक्रेता"));
        ContactUsActivity contact = AppHost.start(ContactUsActivity.class);
        assertTrue(AppHost.screen(contact).contains("हेल्पलाइन"));
        // The toolbar's home item finishes the contact screen.
        shadowOf(contact).clickMenuItem(android.R.id.home);
        assertTrue(contact.isFinishing());
    }
}
