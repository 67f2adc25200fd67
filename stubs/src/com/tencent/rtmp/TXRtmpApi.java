// Stand-in for Tencent's native live SDK (com.tencent.rtmp.TXRtmpApi): the JNI engine that pushes
// RTMP. Nothing is sent; it keeps what it is given (config, URL, whether publishing, listeners,
// audio state, frame and packet counts) so a caller can see what reached the engine.
package com.tencent.rtmp;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public final class TXRtmpApi {
    public static TXLivePushConfig publishConfig;
    public static String publishUrl;
    public static String tempPath;
    public static ITXLivePushListener pushListener;
    public static TXLivePusher.OnBGMNotify bgmNotify;
    public static final Map<String, RtmpDataListener> dataListeners = new HashMap<>();
    public static boolean traeRecording;
    public static boolean traeMute;
    public static boolean linkMic;
    public static int videoFrames;
    public static int backgroundFrames;
    public static int audioPackets;
    public static int lastAudioControl;
    private static boolean publishing;

    private TXRtmpApi() {
    }

    /** Receives the streams the engine demuxes or mixes, keyed by source name. */
    public interface RtmpDataListener {
        void onVideoData(String source, byte[] data, int width, int height, int bufLen, int rotation, long timeStamp);

        void onAacData(String source, byte[] aac, int sampleRate, int channels, long timeStamp);

        void onPcmData(String source, byte[] pcm, int sampleRate, int channels, long timeStamp);
    }

    /** Encoder output: a track's format, then its encoded samples. */
    public interface c {
        void a(int track, MediaFormat format);

        void a(int track, ByteBuffer buffer, MediaCodec.BufferInfo info);
    }

    /** Camera events of the capture view. */
    public interface e {
    }

    public static void initAudioEngine(Context context) {
    }

    public static void initCrashReport(Context context) {
    }

    public static void setTempPath(String path) {
        tempPath = path;
    }

    public static void setDeviceInfo(String url, Context context) {
    }

    public static void setPublishConfig(TXLivePushConfig config) {
        publishConfig = config;
    }

    public static void setPushListener(ITXLivePushListener listener) {
        pushListener = listener;
    }

    public static void startPublishRtmp(String url) {
        publishUrl = url;
        publishing = true;
    }

    public static void stopPublishRtmp() {
        publishing = false;
    }

    public static boolean isPublishing() {
        return publishing;
    }

    /** An event raised from the Java side goes to the push listener, as the engine's own do. */
    public static void onPushEvent(String source, boolean fromJava, int event, Bundle param) {
        if (pushListener != null) {
            pushListener.onPushEvent(event, param);
        }
    }

    public static int sendVideoWithYUV(byte[] data, int format, int width, int height, boolean copy) {
        videoFrames++;
        return 0;
    }

    public static void sendVideoBackgroudWithRBGA(byte[] rgba, int width, int height) {
        backgroundFrames++;
    }

    public static void sendAudioWithPCM(byte[] pcm, boolean silent, boolean copy) {
        audioPackets++;
    }

    public static void startTraeAudioRecord() {
        traeRecording = true;
    }

    public static void stopTraeAudioRecord(boolean removeListener) {
        traeRecording = false;
    }

    public static void setTraeMute(boolean mute) {
        traeMute = mute;
    }

    public static void OnAudioControl(int type, int value) {
        lastAudioControl = value;
    }

    public static void setBGMNotify(TXLivePusher.OnBGMNotify notify) {
        bgmNotify = notify;
    }

    /** The size of the stream being pushed; none is known without the engine. */
    public static int[] getVideoSize() {
        return null;
    }

    public static void enableLinkMicState(boolean enable, String session, boolean reConfig) {
        linkMic = enable;
    }

    public static void addRtmpDataListener(String source, RtmpDataListener listener) {
        dataListeners.put(source, listener);
    }

    public static void delRtmpDataListener(String source) {
        dataListeners.remove(source);
    }
}
