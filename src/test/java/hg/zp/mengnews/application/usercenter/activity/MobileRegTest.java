package hg.zp.mengnews.application.usercenter.activity;

import static hg.zp.mengnews.application.usercenter.UserFlows.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import hg.zp.mengnews.R;

@RunWith(RobolectricTestRunner.class)
public class MobileRegTest {

    @Test
    public void registerCreatesTheUserAndRefusesItsPhoneAgain() {
        String phone = newPhone();
        register(phone, "Bayar", "secret1");

        Activity again = Robolectric.buildActivity(MobileReg.class).setup().get();
        type(again, R.id.et_num, phone);
        type(again, R.id.et_nick, "Other");
        type(again, R.id.et_password, "secret2");
        type(again, R.id.et_code, "1234");
        again.findViewById(R.id.btn_reg).performClick();
        waitFor(() -> "该手机号已经注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
        // the first password still opens the account
        assertEquals(true, login(phone, "secret1").isFinishing());
    }

    @Test
    public void registerRefusesAnEmptyNickname() {
        Activity reg = Robolectric.buildActivity(MobileReg.class).setup().get();
        type(reg, R.id.et_num, newPhone());
        type(reg, R.id.et_password, "secret1");
        type(reg, R.id.et_code, "1234");
        reg.findViewById(R.id.btn_reg).performClick();
        assertEquals(reg.getString(R.string.write_nickname), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(reg).getNextStartedActivity());
    }

    @Test
    public void nicknameComesFromTheMongolianKeyboardAndBackingOutKeepsIt() {
        PackageInfo keyboard = new PackageInfo();
        keyboard.packageName = "hg.mongol.keyboard";
        shadowOf(app().getPackageManager()).installPackage(keyboard);
        Activity reg = Robolectric.buildActivity(MobileReg.class).setup().get();
        reg.findViewById(R.id.img_input).performClick();
        Intent ime = shadowOf(reg).getNextStartedActivityForResult().intent;
        assertEquals("hg.mongol.keyboard", ime.getComponent().getPackageName());
        shadowOf(reg).receiveResult(ime, Activity.RESULT_OK, new Intent().putExtra("content", "Bayar"));
        reg.findViewById(R.id.img_input).performClick();
        shadowOf(reg).receiveResult(shadowOf(reg).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("Bayar", ((TextView) reg.findViewById(R.id.et_nick)).getText().toString());
    }
}
