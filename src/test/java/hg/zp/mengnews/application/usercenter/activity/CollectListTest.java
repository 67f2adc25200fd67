package hg.zp.mengnews.application.usercenter.activity;

import static hg.zp.mengnews.application.usercenter.UserFlows.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.activity.PicActivity;
import hg.zp.mengnews.application.news.activity.WebArticle;

@RunWith(RobolectricTestRunner.class)
public class CollectListTest {

    @Test
    public void favouritesOpenEachKindAndRemove() {
        // what WebArticle and PicActivity write: id -> "title;image;tag"
        SharedPreferences col = app().getSharedPreferences("collect", Context.MODE_PRIVATE);
        col.edit().putString("21", "Pictures;;2").putString("31", "A tip;;7").commit();

        CollectList list = Robolectric.buildActivity(CollectList.class).setup().visible().get();
        GridView grid = list.findViewById(R.id.gv_collects);
        assertEquals(2, grid.getAdapter().getCount());
        Intent opened = open(list, grid, "31");
        assertEquals(WebArticle.class.getName(), opened.getComponent().getClassName());
        assertEquals("baoliao", opened.getStringExtra("sFrom"));

        list = Robolectric.buildActivity(CollectList.class).setup().visible().get();
        grid = list.findViewById(R.id.gv_collects);
        assertEquals(PicActivity.class.getName(), open(list, grid, "21").getComponent().getClassName());

        list = Robolectric.buildActivity(CollectList.class).setup().visible().get();
        grid = list.findViewById(R.id.gv_collects);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_del).performClick();
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(1, col.getAll().size());
    }

    private static Intent open(CollectList list, GridView grid, String id) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (id.equals(((hg.zp.mengnews.application.usercenter.bean.ColBean) grid.getAdapter().getItem(i)).sID)) {
                grid.performItemClick(null, i, i);
            }
        }
        assertTrue(list.isFinishing());
        return shadowOf(list).getNextStartedActivity();
    }
}
