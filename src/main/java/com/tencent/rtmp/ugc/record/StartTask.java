/*
 * Prepares a recording on the recorder's handler thread. It derives timestamped MP4 and JPEG paths
 * in the app's movies directory and starts a Muxer thread that writes to the MP4.
 */
package com.tencent.rtmp.ugc.record;

import android.os.Environment;

import com.tencent.rtmp.TXLog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

final class StartTask implements Runnable {
    final Recorder recorder;

    StartTask(Recorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public final void run() {
        // Build timestamped output paths
        try {
            String seconds = String.valueOf(System.currentTimeMillis() / 1000L);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
            // The time is cut to whole seconds by dividing and then appending three zeros, so
            // 12345 ms becomes "12" and then 12000, and two starts within the same second get the
            // same paths.
            String timestamp = dateFormat.format(new Date(Long.valueOf(seconds + "000")));
            String dir;
            // App external movies dir when storage is mounted or built in and the dir is
            // available, otherwise internal files dir.
            if ("mounted".equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
                File externalDir = this.recorder.context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
                dir = externalDir != null ? externalDir.getPath() : this.recorder.context.getFilesDir().getPath();
            } else {
                dir = this.recorder.context.getFilesDir().getPath();
            }

            String videoName = String.format("TXUGC_%s.mp4", timestamp);
            this.recorder.videoPath = (new File(dir, videoName)).getAbsolutePath();
            String thumbnailName = String.format("TXUGC_%s.jpg", timestamp);
            this.recorder.thumbnailPath = (new File(dir, thumbnailName)).getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // StopTask sets muxer to null, so each start after a stop builds a new Muxer, and
            // starting a Muxer thread that has already run throws and is only logged here.
            if (this.recorder.muxer == null) {
                this.recorder.muxer = new Muxer(this.recorder.videoPath);
            }

            this.recorder.muxer.start();
            // Resets the progress throttle so that the first report of the new recording comes
            // once 200 ms of video is reached.
            this.recorder.lastVideoTimeUs = 0L;
        } catch (Exception e) {
            e.printStackTrace();
            TXLog.e("TXUGCRecord", "record: start muxier error");
        }

    }
}
