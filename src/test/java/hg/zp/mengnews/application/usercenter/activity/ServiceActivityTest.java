package hg.zp.mengnews.application.usercenter.activity;

import static hg.zp.mengnews.application.usercenter.UserFlows.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hg.zp.mengnews.R;

@RunWith(RobolectricTestRunner.class)
public class ServiceActivityTest {

    @Test
    public void serviceLinksOpenTheirPage() {
        newPhone();
        ServiceActivity service = Robolectric.buildActivity(ServiceActivity.class).setup().visible().get();
        ListView list = service.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        View first = list.getAdapter().getView(0, null, list);
        GridView links = first.findViewById(R.id.listview_item_gridview);
        links.getAdapter().getView(1, null, links).findViewById(R.id.rl_parent).performClick();
        Intent page = shadowOf(service).getNextStartedActivity();
        assertEquals(LoadingUrl2.class.getName(), page.getComponent().getClassName());
        assertEquals("http://www.news.example/service/express.html", page.getStringExtra("link_url"));
    }
}
