package hg.zp.mengnews.application.usercenter.activity;

import static hg.zp.mengnews.application.usercenter.UserFlows.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.councils.activity.Activity_Department;

@RunWith(RobolectricTestRunner.class)
public class Activity_MySubscriptionTest {

    @Test
    public void subscribedDepartmentsShowAndOpen() {
        newPhone();
        app().getSharedPreferences("pre_subscription_gov", Context.MODE_PRIVATE).edit().putString("12", "12").commit();
        Activity_MySubscription subs = Robolectric.buildActivity(Activity_MySubscription.class).setup().visible().get();
        GridView grid = subs.findViewById(R.id.listview_subcategory);
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        Intent dept = shadowOf(subs).getNextStartedActivity();
        assertEquals(Activity_Department.class.getName(), dept.getComponent().getClassName());
        assertEquals("12", dept.getStringExtra("deptId"));
    }

    @Test
    public void aDepartmentGoneFromTheServerLeavesTheOthersShown() {
        newPhone();
        app().getSharedPreferences("pre_subscription_gov", Context.MODE_PRIVATE).edit()
                .putString("12", "12").putString("99999", "99999").commit();
        Activity_MySubscription subs = Robolectric.buildActivity(Activity_MySubscription.class).setup().visible().get();
        GridView grid = subs.findViewById(R.id.listview_subcategory);
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(1, grid.getAdapter().getCount());
    }
}
