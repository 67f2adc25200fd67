package com.seldelin.softkeyboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.seldelin.ime.SeldelinIME;
import com.seldelin.softkeyboard.R;
import com.seldelin.utility.SettingsStore;
import com.seldelin.utility.pairs.MappingEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The keyboard's own screens, each started by itself. */
@RunWith(RobolectricTestRunner.class)
public class ImeActivitiesTest {

    @Test
    public void settingActivitySwitchesTheCode() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(((android.widget.RadioButton) activity.findViewById(R.id.setting_radio_code_gbk)).isChecked());

        activity.findViewById(R.id.setting_radio_code_menk).performClick();
        assertEquals(SettingsStore.Region2.Seldelin, new SettingsStore(activity).getRegion());
        assertEquals(activity.getString(R.string.settings_input_code_name) + activity.getString(R.string.settings_input_code_seldelin),
                ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.settings_about_tv).performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutShowsTheVersionAndOpensALink() throws Exception {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        String version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        assertEquals(version + "", ((TextView) activity.findViewById(R.id.about_view_tv_description)).getText().toString());

        activity.findViewById(R.id.vt_link_ime).performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://ime.vendor.example", link.getDataString());
    }

    @Test
    public void manageOovListsTwoUserWordsAndDeletesOne() {
        SeldelinIME ime = new SeldelinIME(RuntimeEnvironment.getApplication(), true, 0, null, 0);
        ime.saveOOV("tala");
        ime.saveOOV("nuur");

        ManageOOVActivity activity = Robolectric.buildActivity(ManageOOVActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.lv_oov);
        shadowOf(list).populateItems();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("nuur", ((TextView) list.getChildAt(0).findViewById(R.id.tv_oov_srm)).getText().toString());
        assertEquals("\u1832\u1820\u182f\u1820", ((MappingEntry) list.getAdapter().getItem(1)).value);

        list.getChildAt(1).findViewById(R.id.cb_oov_item).performClick();
        activity.findViewById(R.id.delete_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        list = (ListView) activity.findViewById(R.id.lv_oov);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("nuur", ((MappingEntry) list.getAdapter().getItem(0)).key);
    }

    /** A word checked for deletion stays checked when its row is reused for another word as the list scrolls. */
    @Test
    public void aCheckedWordIsDeletedAfterTheListScrolls() {
        SeldelinIME ime = new SeldelinIME(RuntimeEnvironment.getApplication(), true, 0, null, 0);
        for (int i = 0; i < 40; i++) ime.saveOOV("tala" + (char) ('a' + i % 26) + (char) ('a' + i / 26));

        ManageOOVActivity activity = Robolectric.buildActivity(ManageOOVActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.lv_oov);
        shadowOf(Looper.getMainLooper()).idle();
        MappingEntry first = (MappingEntry) list.getAdapter().getItem(0);
        list.getChildAt(0).findViewById(R.id.cb_oov_item).performClick();
        list.scrollListBy(list.getHeight());
        assertTrue(list.getFirstVisiblePosition() > 0);

        activity.findViewById(R.id.delete_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        list = (ListView) activity.findViewById(R.id.lv_oov);
        assertEquals(39, list.getAdapter().getCount());
        for (int i = 0; i < 39; i++) assertTrue(!first.key.equals(((MappingEntry) list.getAdapter().getItem(i)).key));
    }
}
