/*
 * Finishes a recording on the recorder's handler thread. It shuts down the muxer and writes a JPEG
 * thumbnail from the video. When save is set, it tells the callback whether both files exist.
 */
package com.tencent.rtmp.ugc.record;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.tencent.rtmp.TXLog;

import java.io.File;
import java.io.FileOutputStream;

final class StopTask implements Runnable {
    final Recorder recorder;
    final boolean save;

    StopTask(Recorder recorder, boolean save) {
        this.recorder = recorder;
        this.save = save;
    }

    @Override
    public final void run() {
        Muxer currentMuxer = this.recorder.muxer;
        if (currentMuxer != null) {
            // shutdown blocks until the muxer thread has written its queued samples and released
            // the file, so the MP4 is complete before it is read below.
            currentMuxer.shutdown();
            this.recorder.muxer = null;
        }

        // Save the first frame of the video as its thumbnail
        try {
            File file = new File(this.recorder.videoPath);
            if (!file.exists()) {
                TXLog.w("TXUGCRecord", "record: video file is not exists when record finish");
            } else {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                Bitmap frame;
                try {
                    retriever.setDataSource(this.recorder.videoPath);
                    frame = retriever.getFrameAtTime();
                } finally {
                    retriever.release();
                }
                // Any old thumbnail is removed first so that a stale file can't make the result
                // below look successful.
                file = new File(this.recorder.thumbnailPath);
                if (file.exists()) {
                    file.delete();
                }

                // getFrameAtTime gives null when no frame can be read: then no thumbnail is written.
                if (frame != null) {
                    FileOutputStream stream = new FileOutputStream(file);
                    // A failure while writing is printed and can leave the thumbnail missing,
                    // which yields -1 below.
                    frame.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    stream.flush();
                    stream.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With save false nothing is reported and the files stay on disk. The result is 0 only
        // when both files exist and -1 otherwise, and the callback runs on the handler thread.
        if (this.save && this.recorder.callback != null) {
            try {
                File videoFile = new File(this.recorder.videoPath);
                File thumbnailFile = new File(this.recorder.thumbnailPath);
                if (videoFile.exists() && thumbnailFile.exists()) {
                    this.recorder.callback.onRecordFinished(0, this.recorder.videoPath, this.recorder.thumbnailPath);
                } else {
                    this.recorder.callback.onRecordFinished(-1, this.recorder.videoPath, this.recorder.thumbnailPath);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
