package hg.zp.mengnews.application.news.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.MediaWait;
import hg.zp.mengnews.application.tieba.activity.WriteTie_Activity_Mongol;
import hg.zp.mengnews.application.usercenter.activity.Login;
import hg.zp.mengnews.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BaoliaoActivityTest {

    /** Issue 9 job 8: the news tips the server holds, newest first; writing one needs a login. */
    @Test
    public void newsTipsListAndWrite() {
        StubServer.ensureStarted();
        BaoliaoActivity activity = Robolectric.buildActivity(BaoliaoActivity.class).setup().visible().get();
        RecyclerView rcv = activity.findViewById(R.id.rcv);
        MediaWait.until("the tips", () -> rcv.getAdapter().getItemCount() >= 3 && rcv.getChildCount() > 0);
        assertEquals("Tip 3", ((TextView) rcv.getChildAt(0).findViewById(R.id.name)).getText().toString());

        activity.findViewById(R.id.iv_write).performClick();
        assertEquals(Login.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        SPUtils.setString(activity, "loginid", "tipster");
        activity.findViewById(R.id.iv_write).performClick();
        Intent write = shadowOf(activity).getNextStartedActivity();
        assertEquals(WriteTie_Activity_Mongol.class.getName(), write.getComponent().getClassName());
        assertEquals("baoliao", write.getStringExtra("forwhat"));
    }
}
