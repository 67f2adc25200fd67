package hg.zp.mengnews.application.usercenter.activity;

import static hg.zp.mengnews.application.usercenter.UserFlows.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;

import hg.zp.mengnews.R;
import hg.zp.mengnews.utils.SPUtils;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    @Test
    public void profileShowsPointsAndChangesTheNickname() {
        String phone = loggedInUser("Oyun");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        TextView point = info.findViewById(R.id.tv_point);
        assertEquals(phone, ((TextView) info.findViewById(R.id.tv_username)).getText().toString());
        waitFor(() -> point.getText().length() > 0);
        assertEquals("0", point.getText().toString());

        info.findViewById(R.id.ll_nickname).performClick();
        waitFor(() -> info.mydialog.getView() != null);
        ((EditText) info.mydialog.getView().findViewById(R.id.inputwindow)).setText("Oyuna");
        info.mydialog.getView().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "Oyuna".equals(SPUtils.getString(app(), "sNickName", "")));
        assertEquals("Oyuna", UserInfoActivity.tv_nickname.getText().toString());
        // the server keeps the new nickname: the next login brings it back
        SPUtils.clear(app());
        login(phone, "secret1");
        assertEquals("Oyuna", SPUtils.getString(app(), "sNickName", ""));
    }

    @Test
    public void nicknameDialogSurvivesRotation() {
        loggedInUser("Oyun");
        ActivityController<UserInfoActivity> controller = Robolectric.buildActivity(UserInfoActivity.class).setup();
        controller.get().findViewById(R.id.ll_nickname).performClick();
        waitFor(() -> controller.get().mydialog.getView() != null);
        controller.recreate();
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag("tag"));
    }

    @Test
    public void logoutClearsTheUser() {
        loggedInUser("Oyun");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        info.findViewById(R.id.ll_logout).performClick();
        assertTrue(info.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        assertEquals("", SPUtils.getString(app(), "sNickName", ""));
        assertEquals("", SPUtils.getString(app(), "loginid", ""));
    }
}
