package hg.zp.mengnews.application.news.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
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

    /** The news tips the server holds, newest first; writing one needs a login. */
    @Test
    public void newsTipsListAndWrite() {
        StubServer.ensureStarted();
        BaoliaoActivity activity = Robolectric.buildActivity(BaoliaoActivity.class).setup().visible().get();
        RecyclerView rcv = activity.findViewById(R.id.rcv);
        MediaWait.until("the tips", () -> rcv.getAdapter().getItemCount() >= 3 && rcv.getChildCount() > 0);
        assertEquals("Tip 3", ((TextView) rcv.getChildAt(0).findViewById(R.id.name)).getText().toString());

        activity.findViewById(R.id.iv_write).performClick();
        assertEquals(Login.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        SPUtils.setString(activity, "loginid", "9001");
        activity.findViewById(R.id.iv_write).performClick();
        Intent write = shadowOf(activity).getNextStartedActivity();
        assertEquals(WriteTie_Activity_Mongol.class.getName(), write.getComponent().getClassName());
        assertEquals("baoliao", write.getStringExtra("forwhat"));

        // the tip sent is listed first, under its sender's nickname (the seeded account 9001 is ᠪᠠᠲᠤ)
        WriteTie_Activity_Mongol writer = Robolectric.buildActivity(WriteTie_Activity_Mongol.class, write).setup().get();
        ((EditText) writer.findViewById(R.id.et_m_title)).setText("Tip of Batu");
        ((EditText) writer.findViewById(R.id.et_m_info)).setText("What Batu saw.");
        writer.findViewById(R.id.tv_confirm).performClick();
        MediaWait.until("the tip sent", writer::isFinishing);
        BaoliaoActivity again = Robolectric.buildActivity(BaoliaoActivity.class).setup().visible().get();
        RecyclerView list = again.findViewById(R.id.rcv);
        MediaWait.until("the tip listed first", () -> list.getChildCount() > 0
                && "Tip of Batu".equals(((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString()));
        assertEquals("ᠪᠠᠲᠤ", ((TextView) list.getChildAt(0).findViewById(R.id.tv_author)).getText().toString());
    }
}
