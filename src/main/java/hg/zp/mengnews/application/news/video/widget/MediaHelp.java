/*
 * Static helpers around one MediaPlayer stored in AppApplication.mPlayer and shared by every
 * caller. getInstance creates the player lazily. pause and resume act only when it exists, and
 * they release it if the call throws. release frees the player and nulls the field, so the next
 * getInstance builds a new one, since a released MediaPlayer cannot be reused.
 */
package hg.zp.mengnews.application.news.video.widget;

import android.media.MediaPlayer;

import hg.zp.mengnews.base.AppApplication;

public class MediaHelp {
    public static MediaPlayer getInstance() {
        if (AppApplication.mPlayer == null) {
            AppApplication.mPlayer = new MediaPlayer();
        }
        return AppApplication.mPlayer;
    }

    public static void resume() {
        try {
            if (AppApplication.mPlayer != null) {
                AppApplication.mPlayer.start();
            }
        } catch (Exception ex) {
            release();
        }
    }

    public static void pause() {
        try {
            if (AppApplication.mPlayer != null) {
                AppApplication.mPlayer.pause();
            }
        } catch (Exception ex) {
            release();
        }
    }

    public static void release() {
        try {
            if (AppApplication.mPlayer != null) {
                AppApplication.mPlayer.release();
                AppApplication.mPlayer = null;
            }
        } catch (Exception ex) {
            AppApplication.mPlayer.release();
            AppApplication.mPlayer = null;
        }
    }

}
