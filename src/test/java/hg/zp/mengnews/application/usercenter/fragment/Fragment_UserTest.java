package hg.zp.mengnews.application.usercenter.fragment;

import static hg.zp.mengnews.application.usercenter.UserFlows.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.activity.MainActivity;
import hg.zp.mengnews.application.usercenter.activity.LoadingUrl2;
import hg.zp.mengnews.utils.SPUtils;

@RunWith(RobolectricTestRunner.class)
public class Fragment_UserTest {

    @Test
    public void userTabShowsTheUserSharesTheAppAndTakesAnInviteCode() {
        loggedInUser("Nomin");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.rl_user).performClick();
        waitFor(() -> main.findViewById(R.id.tv_nickName) != null);
        assertEquals("Nomin", ((TextView) main.findViewById(R.id.tv_nickName)).getText().toString());

        main.findViewById(R.id.rl_msg).performClick();
        Intent sms = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertTrue(sms.getStringExtra("sms_body").contains("http://www.news.example/down.html"));

        main.findViewById(R.id.rl_erweima).performClick();
        Intent invite = shadowOf(main).getNextStartedActivity();
        assertEquals(LoadingUrl2.class.getName(), invite.getComponent().getClassName());
        assertTrue(invite.getStringExtra("link_url").contains("token=" + SPUtils.getString(app(), "token", "")));

        main.findViewById(R.id.rl_yao).performClick();
        Fragment_User user = (Fragment_User) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof Fragment_User).findFirst().get();
        waitFor(() -> user.mydialog.getView() != null);
        ((EditText) user.mydialog.getView().findViewById(R.id.et_code)).setText("HG2024");
        user.mydialog.getView().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "HG2024".equals(SPUtils.getString(app(), "myInputInviteCode", "")));
    }
}
