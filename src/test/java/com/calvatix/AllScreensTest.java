package com.calvatix;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.data.preference.Session;
import com.model.CameraDataList_NewList;
import com.ui.activity.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** Every activity of the manifest opens with the extras its callers send. */
@RunWith(RobolectricTestRunner.class)
public class AllScreensTest {

    @Before
    public void setUp() {
        AppHost.boot();
        new Session(RuntimeEnvironment.getApplication()).storeUserData("officer1", "501", "रमेश कुमार", "2", "101");
    }

    @Test
    public void everyScreenOpens() throws Exception {
        ArrayList<CameraDataList_NewList> photos = new ArrayList<>();
        CameraDataList_NewList photo = new CameraDataList_NewList();
        photo.setCapture_image(Base64.encodeToString(new byte[]{1, 2, 3}, Base64.DEFAULT));
        photos.add(photo);
        Class<?>[] plain = {RegistrationActivity.class, HomeActivity.class, SubsidyCalculatorActivity.class,
                DealerActivity.class, DealerListActivity.class, YantraPriceActivity.class, YojnaActivity.class,
                TurmsOfGrantActivity.class, MaterialsGoalsActivity.class, ImportantNotsActivity.class,
                ApplicationStatusActivity.class, ApplicationForGrantActivity.class, ContactUsActivity.class,
                SignInActivity.class, PhysicalVerificationActivity.class, TermsDialogActivity.class, OTPDialogActivity.class,
                SplashActivity.class};
        for (Class<?> type : plain) {
            open(new Intent().setClassName(RuntimeEnvironment.getApplication(), type.getName()).putExtra("dep_id", "2"));
        }
        open(intent(ApplicationActivity.class).putExtra("dep_id", "2"));
        open(intent(NewApplicationActivity.class).putExtra("dep_id", "2"));
        open(intent(TermsOfGrantDialogActivity.class).putExtra("dep_id", "2"));
        open(intent(OTPActivity.class).putExtra("OTP", "123456").putExtra("MobileNo", "9829000009"));
        open(intent(ApplicationDetailActivity.class).putExtra("FarmerRequestPrint", "AE/2026-27/1001"));
        open(intent(LotteryApplicationDetailActivity.class).putExtra("FarmerRequestPrint", "1001"));
        open(intent(PVDetailListActivity.class).putExtra("APP_Request_ID", "1001"));
        open(intent(MapsLocationActivity.class).putExtra("App_request_id", "1001").putExtra("cameraDataLists", photos));
        open(intent(PhotoDetailsPageActivity.class).putExtra("bitmap", photo.capture_image));
    }

    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    private static void open(Intent intent) throws Exception {
        Activity activity = AppHost.start(intent);
        AppHost.await(() -> true);
        assertNotNull(activity.getWindow().getDecorView());
    }
}
