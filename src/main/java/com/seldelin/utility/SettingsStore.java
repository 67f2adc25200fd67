/*
 * Reads and writes the input method's settings in the private SharedPreferences file IME_SETTING.
 * Each setter commits synchronously and swallows any exception; only setRegion reports success or
 * failure as a Boolean. Each getter supplies a default when its key was never written. The two
 * date getters also reject stored times that lie later than the current clock.
 */
package com.seldelin.utility;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

public final class SettingsStore {
    public static enum Region2 {
        Seldelin, GB
    }

    private Context context;

    public SettingsStore(Context context) {
        this.context = context;
    }

    public final SharedPreferences getPreferences() {
        return context.getSharedPreferences("IME_SETTING", Context.MODE_PRIVATE);
    }

    public final Boolean setRegion(Region2 region2) {
        try {
            // The region is stored as a boolean: true means GB and false means Seldelin.
            getPreferences().edit().putBoolean("IME_SETTING_CODE", region2 == Region2.GB).commit();
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public final void setCorrectType(int correctType) {
        try {
            getPreferences().edit().putInt("IME_SETTING_CORRECT_TYPE", correctType).commit();
        } catch (Exception e) {
        }
    }

    public final void setLastCheckUpdateDate(long lastCheckUpdateDate) {
        try {
            getPreferences().edit().putLong("IME_SETTING_LAST_CHECK_UPDATE_DATE", lastCheckUpdateDate).commit();
        } catch (Exception e) {
        }
    }

    public final void setUseVerticalCandidateView(Boolean useVerticalCandidateView) {
        try {
            getPreferences().edit().putBoolean("IME_SETTING_USE_VERTICAL_CANDIDATE_VIEW", useVerticalCandidateView).commit();
        } catch (Exception e) {
        }
    }
    public final Region2 getRegion()
    {
        // An unset key defaults to true, so settings that were never written read as GB.
        Boolean result = getPreferences().getBoolean("IME_SETTING_CODE", true);
        return (result ? Region2.GB : Region2.Seldelin);
    }

    public final void setLastUploadDate(long lastUploadDate) {
        try {
            getPreferences().edit().putLong("IME_SETTING_LAST_UPLOAD_DATE", lastUploadDate).commit();
        } catch (Exception e) {
        }
    }

    public final Date getLastCheckUpdateDate() {
        Long result = getPreferences().getLong("IME_SETTING_LAST_CHECK_UPDATE_DATE", -1);

        // The deprecated constructor takes the year minus 1900 and a zero-based month, so this
        // default is 1 February 1900 at local midnight; it is returned when nothing was stored.
        Date defaultDate = new Date(0,1,1, 0,0,0);
        if (result == -1)
            return defaultDate;
        Date d = new Date(result);
        Date now = new Date(System.currentTimeMillis());
        // A stored time later than the current clock is treated as never stored and also yields
        // the 1900 default.
        if (d.after(now))
            return defaultDate;
        return d;
    }

    public final Date getLastUploadDate() {
        Long result = getPreferences().getLong("IME_SETTING_LAST_UPLOAD_DATE", -1);

        Date defaultDate = new Date(0,1,1, 0,0,0);
        if (result == -1)
            return defaultDate;
        Date d = new Date(result);

        Date now = new Date(System.currentTimeMillis());
        // This applies the same future-time rule as getLastCheckUpdateDate.
        if (d.after(now))
            return defaultDate;

        return d;
    }

    public final int getCorrectType() {
        // Returns 0xf (15) when no correction type was ever stored.
        int result = getPreferences().getInt("IME_SETTING_CORRECT_TYPE", 0xf);
        return result;
    }

    public final Boolean getUseVerticalCandidateView() {
        final Boolean result = getPreferences().getBoolean("IME_SETTING_USE_VERTICAL_CANDIDATE_VIEW", true);
        return result;
    }
}
