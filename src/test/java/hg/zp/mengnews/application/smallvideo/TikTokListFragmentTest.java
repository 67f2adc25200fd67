package hg.zp.mengnews.application.smallvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.MediaWait;
import hg.zp.mengnews.application.smallvideo.utils.ProxyVideoCacheManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TikTokListFragmentTest {

    /** The ShortVideo channel's grid shows the seeded videos, preloads them, and loads the next page at its end. */
    @Test
    public void smallVideoChannelGridPagesAndPreloads() {
        StubServer.ensureStarted();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, TikTokListFragment.newInstance("5")).commitNow();
        RecyclerView rv = activity.findViewById(R.id.rv_tiktok);
        MediaWait.until("the first page", () -> rv.getAdapter().getItemCount() == 20);

        // the 20 cards of page 1: the next page (5 more of the 25 seeded) comes at the end of the grid
        rv.scrollToPosition(19);
        MediaWait.until("the grid at its end", () -> rv.getChildCount() > 0);
        rv.smoothScrollBy(0, 1);
        rv.stopScroll();
        // reached again before the page comes: it is asked for once
        rv.smoothScrollBy(0, 1);
        rv.stopScroll();
        MediaWait.until("the second page", () -> rv.getAdapter().getItemCount() == 25);

        // each card's video was preloaded into the cache the player reads (the player names another file host)
        String first = "http://files.example/ufile/app/srv/fileext/sv1.mp4";
        MediaWait.until("the preload", () -> ProxyVideoCacheManager.getProxy(activity).isCached(first));
        assertTrue(ProxyVideoCacheManager.getProxy(activity).getProxyUrl(first).startsWith("file:"));
        TikTokListAdapter adapter = (TikTokListAdapter) rv.getAdapter();
        assertEquals("Small video 1", adapter.data.get(0).getMainTitle());
        assertEquals("Small video 21", adapter.data.get(20).getMainTitle());
        assertEquals(25, adapter.getItemCount());
    }

    /** A pull to refresh empties the grid until page 1 comes again, and a refresh that fails stops its spinner. */
    @Test
    public void pullToRefreshReloadsTheFirstPage() {
        StubServer.ensureStarted();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TikTokListFragment fragment = TikTokListFragment.newInstance("5");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView rv = activity.findViewById(R.id.rv_tiktok);
        MediaWait.until("the first page", () -> rv.getAdapter().getItemCount() == 20 && rv.getChildCount() > 0);

        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe);
        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(swipe, "mListener");
        swipe.setRefreshing(true);
        refresh.onRefresh();
        rv.scrollBy(0, 2000);
        MediaWait.until("page 1 again", () -> rv.getAdapter().getItemCount() == 20 && !swipe.isRefreshing());

        swipe.setRefreshing(true);
        fragment.onFail(0, "500");
        MediaWait.until("the spinner stopped", () -> !swipe.isRefreshing());
    }
}
