/*
 * Runs one push event against a LivePublisher and applies any reconfiguration it asks for before
 * passing the event to the publisher's listener. Event 1005 changes the resolution and bitrate of
 * the first active video sink. Event 1006 changes the bitrate of every active sink. Event -1310
 * stops screen capture. Event 1103 turns off hardware acceleration and reapplies the config. Event
 * -1307 also restarts the publisher just before the listener hears about it.
 */
package com.tencent.rtmp;

import android.os.Bundle;

import com.tencent.rtmp.video.EncodeSettings;

final class PushEventTask implements Runnable {

    final LivePublisher publisher;
    final int           eventCode;
    final Bundle        params;

    PushEventTask(final LivePublisher publisher, final int errorCode, final Bundle params){
        this.publisher   = publisher;
        this.eventCode   = errorCode;
        this.params      = params;
    }

    @Override
    public void run() {
        // Bitrate and resolution changes apply only while publishing; in other cases the event is
        // only forwarded.
        if (this.eventCode == 1005 && publisher.publishing) {
            // 切换分辨率和码率
            int videoBitrate = params.getInt("EVT_PARAM1", 0);
            int videoResolution = params.getInt("EVT_PARAM2", -1);

            // A missing EVT_PARAM2 returns from the task early, so the listener is not told about
            // this event.
            if (videoResolution < 0) {
                return;
            }

            if (publisher.config != null) {
                publisher.config.mVideoResolution = videoResolution;
            }

            if (publisher.config != null) {
                publisher.config.mVideoBitrate = videoBitrate;
            }

            // Only one sink is reconfigured, checked in this order: screen capture, then beauty
            // renderer, then raw encoder.
            if (publisher.screenCapture != null) {
                EncodeSettings.EncodeParams params = publisher.buildEncodeParams(false, false);
                publisher.screenCapture.setEncodeParams(params);
                TXLog.w("TXLivePublisher", "switch mScreenCapture resolution to " + videoResolution + ",bitrate to " + videoBitrate);
            } else if (publisher.beautyRenderer != null && publisher.config != null) {
                // The beauty view is released, taken again from the preview view if the field is
                // now null, and switched back on.
                publisher.releaseBeautyView();
                if(publisher.beautyRenderer == null){
                    publisher.beautyRenderer = publisher.previewView.getBeautySurfaceView();
                }
                publisher.previewView.setUseBeautyView(true);
                // The preview mode is posted to mainHandler, while the beauty and whitening levels
                // below are set at once on this thread.
                publisher.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(publisher.beautyRenderer != null){
                            publisher.beautyRenderer.setPreviewMode(publisher.config.mPreviewMode);
                        }
                    }
                });

                publisher.beautyRenderer.setBeautyLevel(publisher.config.mBeautyLevel);
                publisher.beautyRenderer.setWhiteningLevel(publisher.config.mWhiteningLevel);

                TXLog.w("TXLivePublisher", "switch mBeautySurface resolution to " + videoResolution + ",bitrate to " + videoBitrate);
            } else if (publisher.encoder != null) {
                // The second flag is true unless captureMode is 3.
                EncodeSettings.EncodeParams params = publisher.buildEncodeParams(true, publisher.captureMode != 3);
                publisher.encoder.setEncodeParams(params);

                TXLog.w("TXLivePublisher", "switch mRawBufferPublisher resolution to " + videoResolution + ",bitrate to " + videoBitrate);
            }
        } else if (this.eventCode == 1006 && publisher.publishing) {
            // 动态码率调整
            int videoBitrate = params.getInt("EVT_PARAM1", 0);

            if (publisher.config != null) {
                publisher.config.mVideoBitrate = videoBitrate;
            }

            // Unlike 1005, every non-null sink receives the new bitrate.
            if (publisher.screenCapture != null) {
                publisher.screenCapture.setVideoBitrate(videoBitrate);

                TXLog.w("TXLivePublisher", "change mScreenCapture bitrate to " + videoBitrate);
            }

            if (publisher.beautyRenderer != null) {
                publisher.beautyRenderer.setVideoBitrate(videoBitrate);
                TXLog.w("TXLivePublisher", "change mBeautySurface bitrate to " + videoBitrate);
            }

            if (publisher.encoder != null) {
                publisher.encoder.setVideoBitrate(videoBitrate);

                TXLog.w("TXLivePublisher", "change mRawBufferPublisher bitrate to " + videoBitrate);
            }
        } else if (this.eventCode == -1310) {
            // Stops screen capture whether or not the publisher is publishing.
            publisher.stopScreenCapture();
        } else if (this.eventCode == 1103) {
            // 关闭硬件加速后重新应用配置
            publisher.config.setHardwareAcceleration(false);
            // Reapplies the whole config so that the hardware-acceleration change takes effect.
            publisher.setConfig(publisher.config);
        }

        // With no listener set, the -1307 restart does not happen either.
        if (publisher.listener != null) {
            if (this.eventCode == -1307) {
                // The restart runs before the listener is told about the -1307 event.
                LivePublisher.restartOnError(publisher);
            }

            publisher.listener.onPushEvent(this.eventCode, params);
        }
    }
}
