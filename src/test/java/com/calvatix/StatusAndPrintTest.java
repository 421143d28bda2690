/*
 * Checks the application status search and the two print screens. For a known number it checks the
 * status card and step list. For a blank or unknown number it checks the messages. It also checks
 * the printed application with its images, declaration, schemes and dealer list, and the lottery
 * print opened by request ID. search types a number and clicks without waiting, so each test
 * awaits the card or alert itself. glideShows counts an image as loaded once its drawable is a
 * GlideDrawable.
 */
package com.calvatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.ui.activity.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatusAndPrintTest {

    @Before
    public void setUp() {
        AppHost.boot();
    }

    private static String text(Activity activity, int id) {
        return AppHost.text(activity.getWindow().getDecorView(), id);
    }

    private static ApplicationStatusActivity search(String number) {
        ApplicationStatusActivity status = AppHost.start(ApplicationStatusActivity.class);
        ((EditText) status.findViewById(R.id.et_application_no)).setText(number);
        AppHost.click(status.findViewById(R.id.btn_search));
        return status;
    }

    private static boolean glideShows(Activity activity, int id) {
        return ((ImageView) activity.findViewById(id)).getDrawable() instanceof GlideDrawable;
    }

    @Test
    public void statusShowsTheCardAndItsSteps() {
        ApplicationStatusActivity status = search("AE/2026-27/1001");
        AppHost.await(() -> status.findViewById(R.id.c_view).getVisibility() == View.VISIBLE);
        assertEquals("मोहन लाल", text(status, R.id.tv_farmer_name));
        assertEquals("जयपुर", text(status, R.id.tv_distric));
        AppHost.click(status.findViewById(R.id.btn_view));
        assertEquals(View.VISIBLE, status.findViewById(R.id.lay_view).getVisibility());
        assertEquals("आवेदन प्राप्त हुआ", AppHost.text(AppHost.row(status, R.id.recycler, 0), R.id.tv_status));
    }

    @Test
    public void emptyOrUnknownNumbersShowAMessage() {
        // A number of only spaces must give the same alert as an empty field.
        search("  ");
        assertEquals("कृपया आवेदन संख्या डाले।", AppHost.alert());
        ApplicationStatusActivity unknown = search("AE/2026-27/9999");
        AppHost.await(() -> "कोई रिकॉर्ड नहीं मिला।".equals(AppHost.alert()));
        // An unknown number shows the server message and keeps the card GONE, not merely
        // INVISIBLE.
        assertEquals(View.GONE, unknown.findViewById(R.id.c_view).getVisibility());
    }

    @Test
    public void printShowsTheApplicationImagesSchemesAndDealers() {
        ApplicationStatusActivity status = search("AE/2026-27/1001");
        AppHost.await(() -> status.findViewById(R.id.c_view).getVisibility() == View.VISIBLE);
        AppHost.click(status.findViewById(R.id.btn_view_detail));
        ApplicationDetailActivity print = AppHost.next(status);
        // The text fields are read only after both the farmer photo and the logo have loaded
        // through Glide.
        AppHost.await(() -> glideShows(print, R.id.img_farmer) && glideShows(print, R.id.img_logo));
        assertEquals("मोहन लाल", text(print, R.id.tv_farmer_name));
        assertEquals("AE/2026-27/1001", text(print, R.id.tv_application_no));
        // The declaration must carry the 30-day period and the yantra name in brackets.
        assertTrue(text(print, R.id.tv_ghosna).contains("विगत (30) दिन") && text(print, R.id.tv_ghosna).contains("(रोटावेटर)"));
        assertTrue(text(print, R.id.tv_last_date).contains("02/12/2026"));
        LinearLayout schemes = print.findViewById(R.id.lay_yojna);
        // Exactly one scheme row is added for this application. Its text is trimmed, which allows
        // padding around the name.
        assertEquals(1, schemes.getChildCount());
        assertEquals("राष्ट्रीय कृषि विकास योजना", AppHost.text(schemes.getChildAt(0), R.id.tv_yojna).trim());

        AppHost.click(print.findViewById(R.id.btn_dealer));
        DealerListActivity dealers = AppHost.next(print);
        // Two dealers are listed, and the first row shows SRT-6.
        assertEquals(2, AppHost.rows(dealers, R.id.recycler));
        assertEquals("SRT-6", AppHost.text(AppHost.row(dealers, R.id.recycler, 0), R.id.tv_co_name));
    }

    @Test
    public void lotteryPrintShowsTheFarmerAndTheDeclaration() {
        // Opened directly with the FarmerRequestPrint extra, not from the status screen.
        LotteryApplicationDetailActivity print = AppHost.start(new Intent(RuntimeEnvironment.getApplication(),
                LotteryApplicationDetailActivity.class).putExtra("FarmerRequestPrint", "1002"));
        // Waits for the photo and a non-empty declaration, since both arrive after loading.
        AppHost.await(() -> glideShows(print, R.id.img_farmer) && text(print, R.id.tv_ghosna).length() > 0);
        assertEquals("गीता बैरवा", text(print, R.id.tv_farmer_name));
        assertEquals("आमेर", text(print, R.id.tv_block));
        assertTrue(text(print, R.id.tv_ghosna).contains("स्वीकृति के 30 दिनों के भीतर मैं पंजीकृत विक्रेता से सीड ड्रिल क्रय कर"));
    }
}
