package hg.zp.mengnews.application.usercenter.activity;

import static hg.zp.mengnews.application.usercenter.UserFlows.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import hg.zp.mengnews.utils.SPUtils;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void loginSavesTheUser() {
        String phone = newPhone();
        register(phone, "Saran", "secret1");
        Activity login = login(phone, "secret1");
        assertTrue(login.isFinishing());
        assertEquals("Saran", SPUtils.getString(app(), "sNickName", ""));
        assertEquals(phone, SPUtils.getString(app(), "sUserName", ""));
        assertFalse(SPUtils.getString(app(), "loginid", "").isEmpty());
        assertFalse(SPUtils.getString(app(), "token", "").isEmpty());
    }

    @Test
    public void loginRefusesAWrongPassword() {
        String phone = newPhone();
        register(phone, "Saran", "secret1");
        Activity login = login(phone, "wrong-one");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(login.isFinishing());
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", SPUtils.getString(app(), "loginid", ""));
    }
}
