package hg.zp.mengnews.application.usercenter.activity;

import static hg.zp.mengnews.application.usercenter.UserFlows.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullRefreshRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import hg.zp.mengnews.R;
import hg.zp.mengnews.utils.SPUtils;

@RunWith(RobolectricTestRunner.class)
public class FriendsActivityTest {

    @Test
    public void friendsAskAcceptTalkAndDelete() throws Exception {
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
        waitFor(() -> "好友请求已发送".contentEquals(warning.getText()));

        // Bold has an album of two photos (kept by the album screens' paths)
        String boldId = SPUtils.getString(app(), "loginid", "");
        String album = JSON.parseObject(post("http://news-api.example/hgmncms/v4/myPhoto/saveCategory",
                "{\"userId\":\"" + boldId + "\",\"tag\":\"trip\",\"mainTitle\":\"Naadam\"}")).getJSONObject("data").getString("id");
        post("http://news-api.example/hgmncms/v4/myPhoto/savePhoto", "{\"userId\":\"" + boldId + "\",\"iPhotoCategoryId\":\""
                + album + "\",\"lists\":[{\"listImage\":\"p1\"},{\"listImage\":\"p2\"}]}");

        // Altan accepts it on the requests page
        switchTo(altan);
        FriendsActivity altans = Robolectric.buildActivity(FriendsActivity.class).setup().visible().get();
        altans.findViewById(R.id.tv_requests).performClick();
        RecyclerView requests = list(altans, 1);
        waitFor(() -> requests.getChildCount() == 1);
        requests.getChildAt(0).findViewById(R.id.rl_agree).performClick();
        waitFor(() -> altans.getString(R.string.agreed).contentEquals(
                ((TextView) requests.getChildAt(0).findViewById(R.id.tv_yes_add)).getText()));
        assertEquals(View.GONE, requests.getChildAt(0).findViewById(R.id.tv_yes_no).getVisibility());
        altans.findViewById(R.id.tv_friends).performClick();
        waitFor(() -> list(altans, 0).getChildCount() == 1);

        // Bold is on Altan's list; his page shows his album and takes a message
        Friendinfo_Activity info = openFriend("Bold");
        RecyclerView albums = info.findViewById(R.id.recycle);
        waitFor(() -> albums.getChildCount() == 1);
        albums.getChildAt(0).performClick();
        Intent photos = shadowOf(info).getNextStartedActivity();
        assertEquals(FriendPhotoDetail.class.getName(), photos.getComponent().getClassName());
        assertEquals(2, ((List<?>) photos.getSerializableExtra("serinfo")).size());
        info.findViewById(R.id.rl_message).performClick();
        waitFor(() -> info.mydialog.getView() != null);
        ((EditText) info.mydialog.getView().findViewById(R.id.inputwindow)).setText("Sain bainuu");
        info.mydialog.getView().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> info.getString(R.string.comment_success).equals(ShadowToast.getTextOfLatestToast()));

        // Bold reads it on his messages page (of the screen he opened first), sees Altan on his friends page, then deletes Altan from his page
        switchTo(bold);
        friends.findViewById(R.id.tv_messages).performClick();
        RecyclerView messages = list(friends, 2);
        waitFor(() -> messages.getChildCount() == 1);
        assertEquals("Sain bainuu", ((TextView) messages.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        friends.findViewById(R.id.tv_friends).performClick();
        waitFor(() -> list(friends, 0).getChildCount() == 1);
        Friendinfo_Activity altanPage = openFriend("Altan");
        altanPage.findViewById(R.id.img_delete).performClick();
        PopupWindow confirm = shadowOf(app()).getLatestPopupWindow();
        confirm.getContentView().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> altanPage.getString(R.string.delete_friend_sucess).equals(ShadowToast.getTextOfLatestToast()));
        friends.findViewById(R.id.tv_messages).performClick();
        friends.findViewById(R.id.tv_friends).performClick();
        waitFor(() -> list(friends, 0).getChildCount() == 0);
    }

    @Test
    public void twoRequestsShowAsTwoRows() {
        String altan = newPhone();
        register(altan, "Altan", "secret1");
        for (String nick : new String[]{"Bold", "Dorj"}) {
            loggedInUser(nick);
            FriendsActivity friends = Robolectric.buildActivity(FriendsActivity.class).setup().visible().get();
            friends.findViewById(R.id.tv_add).performClick();
            Activity add = Robolectric.buildActivity(AddFriendActivity.class, shadowOf(friends).getNextStartedActivity()).setup().get();
            type(add, R.id.tv_phone, altan);
            add.findViewById(R.id.btn_send).performClick();
            waitFor(() -> "好友请求已发送".contentEquals(((TextView) add.findViewById(R.id.warning)).getText()));
        }
        switchTo(altan);
        FriendsActivity altans = Robolectric.buildActivity(FriendsActivity.class).setup().visible().get();
        altans.findViewById(R.id.tv_requests).performClick();
        RecyclerView requests = list(altans, 1);
        waitFor(() -> requests.getChildCount() == 2);
    }

    /** Posts JSON to the stub server; returns its answer. */
    private static String post(String url, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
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
