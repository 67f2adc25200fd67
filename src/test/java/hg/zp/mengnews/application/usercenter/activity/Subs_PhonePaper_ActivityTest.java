package hg.zp.mengnews.application.usercenter.activity;

import static hg.zp.mengnews.application.usercenter.UserFlows.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hg.zp.mengnews.R;

@RunWith(RobolectricTestRunner.class)
public class Subs_PhonePaper_ActivityTest {

    @Test
    public void phonePaperCheckLooksUpTheNumberAndOrdersBySms() {
        loggedInUser("Gerel");   // 138…: a number of the provider that sells the phone paper
        Subs_PhonePaper_Activity paper = Robolectric.buildActivity(Subs_PhonePaper_Activity.class).setup().get();
        TextView warning = paper.findViewById(R.id.warning);
        waitFor(() -> paper.getString(R.string.subs_can_yes).contentEquals(warning.getText()));
        assertTrue(paper.findViewById(R.id.btn_login).isClickable());

        paper.findViewById(R.id.btn_login).performClick();
        PopupWindow confirm = shadowOf(app()).getLatestPopupWindow();
        confirm.getContentView().findViewById(R.id.tv_confirm).performClick();
        Intent sms = shadowOf(paper).getNextStartedActivity();
        assertEquals("smsto:10086", sms.getDataString());
        assertEquals("201", sms.getStringExtra("sms_body"));

        type(paper, R.id.tv_user, "1380000000"); // one digit short
        assertFalse(paper.findViewById(R.id.btn_login).isClickable());
        assertFalse(paper.findViewById(R.id.btn_cancel).isClickable());

        type(paper, R.id.tv_user, "17012345678");
        waitFor(() -> paper.getString(R.string.subs_can_no).contentEquals(warning.getText()));
        assertFalse(paper.findViewById(R.id.btn_login).isClickable());
    }
}
