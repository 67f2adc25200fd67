package hg.zp.mengnews.application.usercenter.activity;

import static hg.zp.mengnews.application.usercenter.UserFlows.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hg.zp.mengnews.R;
import hg.zp.mengnews.utils.SPUtils;

@RunWith(RobolectricTestRunner.class)
public class ChangePwdTest {

    @Test
    public void changePasswordThenLogInWithTheNewOne() {
        String phone = loggedInUser("Tana");
        Activity change = Robolectric.buildActivity(ChangePwd.class).setup().get();
        assertEquals(phone, ((TextView) change.findViewById(R.id.et_num)).getText().toString());
        type(change, R.id.et_password, "newpass1");
        type(change, R.id.et_code, "5678");
        change.findViewById(R.id.btn_reg).performClick();
        waitFor(change::isFinishing);

        assertEquals(Login.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", SPUtils.getString(app(), "loginid", ""));
        assertFalse(login(phone, "secret1").isFinishing());
        assertTrue(login(phone, "newpass1").isFinishing());
    }
}
