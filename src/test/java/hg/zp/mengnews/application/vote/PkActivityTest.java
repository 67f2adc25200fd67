package hg.zp.mengnews.application.vote;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.MediaWait;
import hg.zp.mengnews.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PkActivityTest {

    /** The two-sided PK poll; a vote (read as isSuccess) is counted once per user. */
    @Test
    public void pkVoteIsCountedOncePerUser() {
        StubServer.ensureStarted();
        SPUtils.setString(RuntimeEnvironment.getApplication(), "loginid", "pk-tester");
        Pk_Activity activity = Robolectric.buildActivity(Pk_Activity.class, new Intent().putExtra("voteId", "3")).setup().get();
        TextView red = activity.findViewById(R.id.vote_count1);
        MediaWait.until("the poll", () -> "Poll 3".equals(((TextView) activity.findViewById(R.id.tv_title)).getText().toString()));
        assertEquals("Choice 1 of poll 3", ((TextView) activity.findViewById(R.id.tv_title1)).getText().toString());
        assertEquals("0", red.getText().toString());

        activity.findViewById(R.id.rl_red).performClick();
        MediaWait.until("the counted vote", () -> "1".equals(red.getText().toString()));

        activity.findViewById(R.id.rl_red).performClick();
        MediaWait.until("the refusal", () -> "您已经投过票了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", red.getText().toString());
    }
}
