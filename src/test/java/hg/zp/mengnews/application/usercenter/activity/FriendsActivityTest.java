package hg.zp.mengnews.application.usercenter.activity;

import static hg.zp.mengnews.application.usercenter.UserFlows.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullRefreshRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import hg.zp.mengnews.R;
import hg.zp.mengnews.utils.SPUtils;

@RunWith(RobolectricTestRunner.class)
public class FriendsActivityTest {

    @Test
    public void friendsAskAcceptTalkAndDelete() {
        String altan = newPhone();
        register(altan, "Altan", "secret1");
        String bold = loggedInUser("Bold");

        // Bold asks Altan, found by his phone
        FriendsActivity friends = Robolectric.buildActivity(FriendsActivity.class).setup().visible().get();
        friends.findViewById(R.id.tv_add).performClick();
        Activity add = Robolectric.buildActivity(AddFriendActivity.class, shadowOf(friends).getNextStartedActivity()).setup().get();
        type(add, R.id.tv_phone, altan);
        add.findViewById(R.id.btn_send).performClick();
        TextView warning = add.findViewById(R.id.warning);
        waitFor(() -> "friend request sent".contentEquals(warning.getText()));

        // Altan accepts it on the requests page
        switchTo(altan);
        FriendsActivity altans = Robolectric.buildActivity(FriendsActivity.class).setup().visible().get();
        altans.findViewById(R.id.tv_requests).performClick();
        RecyclerView requests = list(altans, 1);
        waitFor(() -> requests.getChildCount() == 1);
        requests.getChildAt(0).findViewById(R.id.rl_agree).performClick();
        waitFor(() -> altans.getString(R.string.agreed).contentEquals(
                ((TextView) requests.getChildAt(0).findViewById(R.id.tv_yes_add)).getText()));

        // Bold is on Altan's list; his page takes a message
        Friendinfo_Activity info = openFriend("Bold");
        info.findViewById(R.id.rl_message).performClick();
        waitFor(() -> info.mydialog.getView() != null);
        ((EditText) info.mydialog.getView().findViewById(R.id.inputwindow)).setText("Sain bainuu");
        info.mydialog.getView().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> info.getString(R.string.comment_success).equals(ShadowToast.getTextOfLatestToast()));

        // Bold reads it on his messages page, then deletes Altan from his page
        switchTo(bold);
        FriendsActivity bolds = Robolectric.buildActivity(FriendsActivity.class).setup().visible().get();
        bolds.findViewById(R.id.tv_messages).performClick();
        RecyclerView messages = list(bolds, 2);
        waitFor(() -> messages.getChildCount() == 1);
        assertEquals("Sain bainuu", ((TextView) messages.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        Friendinfo_Activity altanPage = openFriend("Altan");
        altanPage.findViewById(R.id.img_delete).performClick();
        PopupWindow confirm = shadowOf(app()).getLatestPopupWindow();
        confirm.getContentView().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> altanPage.getString(R.string.delete_friend_sucess).equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView left = list(Robolectric.buildActivity(FriendsActivity.class).setup().visible().get(), 0);
        waitFor(() -> left.getAdapter().getItemCount() == 0);
    }

    private static void switchTo(String phone) {
        SPUtils.clear(app());
        login(phone, "secret1");
    }

    /** Taps the only friend on the friend list (it must be the named one) and opens the page it asks for. */
    private static Friendinfo_Activity openFriend(String name) {
        FriendsActivity friends = Robolectric.buildActivity(FriendsActivity.class).setup().visible().get();
        RecyclerView list = list(friends, 0);
        waitFor(() -> list.getChildCount() == 1);
        View item = list.getChildAt(0);
        assertEquals(name, ((TextView) item.findViewById(R.id.tv_username)).getText().toString());
        item.performClick();
        return Robolectric.buildActivity(Friendinfo_Activity.class, shadowOf(friends).getNextStartedActivity()).setup().visible().get();
    }

    /** The list of a page of the friends screen (0 friends, 1 requests, 2 messages). */
    private static RecyclerView list(FriendsActivity friends, int page) {
        View root = friends.fragments[page].getView();
        return ((PullRefreshRecyclerView) root.findViewById(R.id.listview_category)).getRefreshableView();
    }
}
