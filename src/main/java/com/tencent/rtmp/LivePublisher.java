/*
 * Runs one live push session on top of the native TXRtmpApi layer. It applies and compares push
 * configurations, picks a capture mode (camera preview with software encoding, preview surface
 * with hardware encoding, screen capture, or none when the app supplies its own video), and starts
 * or stops audio capture along either the recorder path or the AEC path. The methods share mutable
 * state: config, captureMode, encoder, beautyRenderer and the lastConfig snapshot. They expect
 * setConfig or setPreviewView first, then startPublish, optional pausePublish and resumePublish
 * pairs, and finally stopPublish. Native push events and network status are posted to the main
 * thread before they reach the app's listener.
 */
package com.tencent.rtmp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import com.tencent.rtmp.audio.TXAudioPlayer;
import com.tencent.rtmp.audio.TXAudioRecorder;
import com.tencent.rtmp.net.NetConfigManager;
import com.tencent.rtmp.stats.FrameStats;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.rtmp.video.BeautyRenderer;
import com.tencent.rtmp.video.EncodeSettings;
import com.tencent.rtmp.video.SurfaceEncoder;
import com.tencent.rtmp.video.ScreenCaptureManager;
import com.tencent.rtmp.video.TXScreenCapture;
import com.tencent.rtmp.video.VideoEncoder;
import com.tencent.rtmp.video.VideoSurfaceManager;

/**
 * Receives four kinds of callbacks: push events and network status from the native layer, PCM data
 * for registered sources, RGBA frames from the background publisher while paused, and
 * surface-ready notices.
 */
final public class LivePublisher implements ITXLivePushListener,TXRtmpApi.RtmpDataListener, BackgroundPublisher.FrameListener,
        VideoSurfaceManager.SurfaceReadyListener {
    private static final String TAG = "TXLivePublisher";
    /**
     * Source key used twice: it registers this object as a data listener in startPublish, and
     * onPcmData plays only PCM whose source matches it, ignoring case.
     */
    private static final String TXRTMPSDK_AUDIO_PCMSOURCE_LOCALMERGER = "TXRTMPSDK_AUDIO_PCMSOURCE_LOCALMERGER";
    /**
     * Source tag passed to TXRtmpApi.onPushEvent when this class raises its own error events
     * (hardware fallback, screen capture not supported).
     */
    private static final String TXRTMPSDK_PUSHEVENT_SOURCE_OPENCAMERA = "TXRTMPSDK_PUSHEVENT_SOURCE_OPENCAMERA";
    /**
     * Bundle key that carries the human-readable text of an error event.
     */
    private static final String EVT_DESCRIPTION = "EVT_DESCRIPTION";

    // 采集模式
    private static final int CAPTURE_MODE_NONE = 0;
    // 美颜预览 + 硬件编码
    private static final int CAPTURE_MODE_SURFACE = 1;
    // 美颜预览 + 软件编码
    private static final int CAPTURE_MODE_CAMERA = 2;
    /**
     * Set only by startScreenCapture. That method forces mHardwareAccel on, so this mode always
     * works with the hardware path.
     */
    private static final int CAPTURE_MODE_SCREEN = 3;

    /**
     * Bit flags tested against mCustomModeType. With bit 1 set, the internal audio recorder is
     * neither started nor stopped. With bit 2 set, the app feeds video through sendCustomYuvData,
     * and no beauty preview is attached or released.
     */
    private static final int CUSTOM_MODE_AUDIO_CAPTURE = 1;
    private static final int CUSTOM_MODE_VIDEO_CAPTURE = 2;

    /**
     * Bit flags tested against mPauseFlag. They decide whether pausePublish and resumePublish
     * touch the video pipeline, the audio pipeline, or both.
     */
    private static final int PAUSE_FLAG_PAUSE_VIDEO = 1;
    private static final int PAUSE_FLAG_PAUSE_AUDIO = 2;

    /**
     * Codes passed in pairs to TXRtmpApi.OnAudioControl: (1, 2) when audio is paused and (1, 3)
     * when it is resumed.
     */
    private static final int TXRTMPSDK_AUDIO_MUTE_TYPE_PUSH = 1;
    private static final int TXRTMPSDK_AUDIO_PAUSE_PUSH_AUDIO_PCMSOURCE_LOCALRECORD = 2;
    private static final int TXRTMPSDK_AUDIO_UNMUTE_S32S16_PUSH = 3;

    /**
     * Preset codes accepted by setVideoQuality. Code 4 resolves to different settings depending on
     * the preset chosen last time.
     */
    private static final int VIDEO_QUALITY_STANDARD_DEFINITION = 1;
    private static final int VIDEO_QUALITY_HIGH_DEFINITION = 2;
    private static final int VIDEO_QUALITY_SUPER_DEFINITION = 3;
    private static final int VIDEO_QUALITY_REALTIME_VIDEOCHAT = 4;
    private static final int VIDEO_QUALITY_LOW_RES_VIDEOCHAT = 5;

    /**
     * Event code raised by startScreenCapture on systems below API 21.
     */
    private static final int PUSH_ERR_SCREEN_NOT_SUPPORT = -1309;

    /**
     * Application context. It stays null when the constructor gets a null context, and then
     * mainHandler is null as well.
     */
    private Context appContext;
    TXCloudVideoView   previewView;
    /**
     * Created lazily by the first pausePublish and reused afterwards. Its frames come back through
     * onFrame.
     */
    private BackgroundPublisher pauseController;
    /**
     * Local half of the publishing state. isPublishing also requires the native layer to report an
     * active push.
     */
    boolean     publishing;

    /**
     * Cleared by onSurfaceReady, under this object's monitor, before it calls notify().
     */
    private boolean waiting = true;
    /**
     * Keeps serverConfigReceiver from being registered twice across startPublish calls, or
     * unregistered when it was never registered.
     */
    private boolean receiverRegistered;
    FrameStats frameStats = new FrameStats();

    /**
     * Current push configuration, shared with the native layer through setPublishConfig. It may be
     * null until setConfig, setVideoQuality, startScreenCapture, setPreviewView or startPublish
     * creates or installs one.
     */
    TXLivePushConfig config;
    private TXAudioRecorder         audioRecorder;
    private TXAudioPlayer           audioPlayer;
    TXScreenCapture screenCapture;
    /**
     * App listener. It is written on the main thread when a handler exists, the same thread that
     * PushEventTask and NetStatusTask run on.
     */
    ITXLivePushListener             listener;
    Handler                         mainHandler;
    /**
     * Last accepted setVideoQuality preset, or -1. stopPublish resets it to -1. The
     * realtime-videochat preset reads it to choose resolution and encoder.
     */
    private int qualityLevel = -1;

    /**
     * Kept here so that a renderer fetched later still gets the listener in attachBeautyView.
     */
    private TXLivePusher.VideoCustomProcessListener customProcessListener;

    /**
     * Holds the resolution and bitrate recorded by setConfig and startPublish. stopPublish copies
     * them back into config.
     */
    private TXLivePushConfig    backupConfig;

    Bitmap watermark = null;
    // 上一次设置的推流参数，用于判断是否需要重新启动预览或编码器
    private PushConfigSnapshot  lastConfig;
    // 用户设置的美颜等级
    float beautyIntensity = 0.5f;
    // 用户设置的画面分辨率
    int                         videoResolution = VIDEO_RESOLUTION_TYPE_360_640;

    /**
     * Renderer taken from previewView.getBeautySurfaceView(). It is set to null on release, so the
     * next attach fetches it from the view again.
     */
    BeautyRenderer       beautyRenderer;
    // 采集模式，默认为没有视频采集
    int captureMode = CAPTURE_MODE_NONE;

    /**
     * Hardware encoder that exists only on some paths: pausing surface or screen capture, custom
     * video with hardware acceleration, or background frames with hardware acceleration. Access
     * goes through the synchronized startEncoder and stopEncoder.
     */
    VideoEncoder encoder = null;

    /**
     * Event code raised by checkHardwareSupport when it turns hardware acceleration off.
     */
    private static final int HARDWARE_ERROR = 1103;

    /**
     * Stored so that a preview view attached later gets the same rotation in setPreviewView.
     */
    private int renderRotation = 0;

    // 当前推流地址，推流出错 (-1307) 时用它重新推流
    private String publishUrl;

    /**
     * Registered in startPublish for the server-config action and unregistered in stopPublish.
     */
    private BroadcastReceiver serverConfigReceiver = new ServerConfigReceiver(this);

    /**
     * Values from the last applied config. Changing any of the first five restarts the preview and
     * relaunches or reconfigures the encoders; a change to enableAec only restarts audio capture
     * while publishing.
     */
    private final class PushConfigSnapshot {
        int homeOrientation;
        int videoResolution;
        boolean touchFocus;
        int videoFps;
        boolean hardwareAccel;
        boolean enableAec;
    }

    /**
     * With a null context, no handler or audio engine is set up. Listener assignment and event
     * delivery then happen on the caller's thread.
     */
    public LivePublisher(Context context) {
        if (context != null) {
            this.appContext = context.getApplicationContext();
            mainHandler = new Handler(appContext.getMainLooper());
            TXRtmpApi.initAudioEngine(appContext);
        }
        listener = null;
        publishing = false;
        // The temp path is set here and again in startPublish. Both calls use the root of external
        // storage.
        TXRtmpApi.setTempPath(Environment.getExternalStorageDirectory().getAbsolutePath());
        NetConfigManager.getInstance().init(context);
        NetConfigManager.getInstance().refresh();
    }


    /**
     * Applies a new config. It first restarts audio if the AEC switch flips mid-push, then
     * installs the config and forwards it to the native layer. It restarts the preview and
     * relaunches capture or reconfigures the encoder only when a snapshot field changed; otherwise
     * it pushes just bitrate, bitrate range and fps to the live components. Last, it refreshes the
     * snapshot.
     */
    public final void setConfig(TXLivePushConfig cfg) {
        if (cfg != null) {
            TXLog.i(TAG, "config.mVideoResolution=" + cfg.mVideoResolution);
            this.videoResolution = cfg.mVideoResolution;
        }
        // AEC always runs at 48000 Hz, whatever sample rate the caller set.
        if (cfg.mEnableAec) {
            cfg.mAudioSample = 48000;
        }

        if (publishing) {
            boolean lastEnableAec = lastConfig != null && lastConfig.enableAec;

            boolean newConfigEnableAec = cfg != null && cfg.mEnableAec;

            // AEC 开关变化时，需要重新启动音频采集
            if (lastEnableAec != newConfigEnableAec) {
                // Puts the old AEC value back on the current config so that stopAudioCapture takes
                // the branch matching what is really running. This works even when cfg is the
                // object already installed, because the new value is restored right after.
                this.config.mEnableAec = lastEnableAec;
                stopAudioCapture(true);
                this.config = cfg;
                this.config.mEnableAec = newConfigEnableAec;
                // startAudioCapture now reads the new config and starts the recorder or the AEC
                // recording to match.
                startAudioCapture();
            }
        }

        boolean shouldReInitPreview = false, needLaunchEncoder = false;
        this.config = cfg;
        if (backupConfig == null) {
            backupConfig = new TXLivePushConfig();
        }

        // Records the caller's resolution and bitrate so that stopPublish can restore them later.
        backupConfig.mVideoResolution = this.config.mVideoResolution;
        backupConfig.mVideoBitrate = this.config.mVideoBitrate;

        // A sample rate of 0 means unset and defaults to 48000.
        if (config != null && config.mAudioSample == 0){
            config.mAudioSample = 48000;
        }

        if (publishing) {
            // Runs before the comparison below, so a device that is not whitelisted sees
            // mHardwareAccel as false. That can count as a hardwareAccel change against the
            // snapshot.
            checkHardwareSupport();
        }

        // 需要重新配置的参数会重新启动预览或者编码器
        if (lastConfig != null && (
                lastConfig.homeOrientation != cfg.mHomeOrientation ||
                lastConfig.videoResolution != cfg.mVideoResolution ||
                lastConfig.touchFocus != cfg.mTouchFocus ||
                lastConfig.videoFps != cfg.mVideoFPS || lastConfig.hardwareAccel != cfg.mHardwareAccel)) {
            // A relaunch needs a previous snapshot, so the first setConfig call never relaunches.
            // For example, changing mVideoFPS from 15 to 20 takes this path; changing only the
            // bitrate takes the lighter path below.
            needLaunchEncoder = true;
        }

        if (needLaunchEncoder && previewView != null) {
            // The preview is rebuilt only when a view is attached.
            shouldReInitPreview = true;
        }

        if (shouldReInitPreview) {
            TXCloudVideoView view = previewView;
            // Detaching and then setting the same view posts a detach task and an attach task in
            // that order, and recomputes captureMode from the new mHardwareAccel.
            detachPreview();
            setPreviewView(view);
        }

        if (needLaunchEncoder) {
            if (screenCapture != null) {
                // createScreenCapture keeps the existing capture object and calls start with
                // parameters built from the new config.
                createScreenCapture();
            }

            if (encoder != null) {
                // After a switch to software encoding the hardware encoder is stopped. Otherwise
                // it is reconfigured: custom video gets normal fps with no orientation swap, and
                // other modes get pause fps, because outside custom capture the encoder only runs
                // during pause. Orientation is applied unless in screen mode.
                if (!config.mHardwareAccel) {
                    stopEncoder();
                } else {
                    if (config != null && (config.mCustomModeType & CUSTOM_MODE_VIDEO_CAPTURE) == CUSTOM_MODE_VIDEO_CAPTURE) {
                        encoder.configure(buildEncodeParams(false, false));
                    } else {
                        encoder.configure(buildEncodeParams(true, captureMode != CAPTURE_MODE_SCREEN));
                    }
                }
            }
        } else {
            // No relaunch: only bitrate and fps go to the live components. With auto-adjust off,
            // the range is pinned to the single bitrate, for example 1000..1000.
            if (config != null && screenCapture != null) {
                screenCapture.setBitrate(config.mVideoBitrate);
                if (config.mAutoAdjustBitrate) {
                    screenCapture.setBitrateRange(config.mMinVideoBitrate, config.mMaxVideoBitrate);
                } else {
                    screenCapture.setBitrateRange(config.mVideoBitrate, config.mVideoBitrate);
                }

                screenCapture.setFps(config.mVideoFPS);
            }

            if (beautyRenderer != null) {
                beautyRenderer.setBitrate(config.mVideoBitrate);
                if (config.mAutoAdjustBitrate) {
                    beautyRenderer.setBitrateRange(config.mMinVideoBitrate, config.mMaxVideoBitrate);
                } else {
                    beautyRenderer.setBitrateRange(config.mVideoBitrate, config.mVideoBitrate);
                }
                beautyRenderer.setFps(config.mVideoFPS);
            }

            if (encoder != null) {
                encoder.setBitrate(config.mVideoBitrate);
                if (config.mAutoAdjustBitrate) {
                    encoder.setBitrateRange(config.mMinVideoBitrate, config.mMaxVideoBitrate);
                } else {
                    encoder.setBitrateRange(config.mVideoBitrate, config.mVideoBitrate);
                }
                encoder.setFps(config.mVideoFPS);
            }
        }


        // Sent to the native layer on every call, whichever path ran above.
        TXRtmpApi.setPublishConfig(this.config);

        // 重新记录以上参数，用于下次比较
        if (lastConfig == null) {
            lastConfig = new PushConfigSnapshot();
        }
        // Taken from config after checkHardwareSupport, so hardwareAccel records the value
        // actually in use.
        lastConfig.homeOrientation = config.mHomeOrientation;
        lastConfig.touchFocus = config.mTouchFocus;
        lastConfig.videoFps = config.mVideoFPS;
        lastConfig.videoResolution = config.mVideoResolution;
        lastConfig.hardwareAccel = config.mHardwareAccel;
        lastConfig.enableAec = config.mEnableAec;
    }

    public final TXLivePushConfig getConfig() {
        return config;
    }

    /**
     * With a handler, the assignment is posted to the main thread, so it lands after any events
     * already queued there. The native layer gets this object as its listener only while an app
     * listener is set.
     */
    public final void setPushListener(ITXLivePushListener listener) {
        if (mainHandler != null) {
            mainHandler.post(new SetListenerTask(this, listener));
        } else { this.listener = listener; }

        if (listener != null) {
            TXRtmpApi.setPushListener(this);
        } else { TXRtmpApi.setPushListener(null); }
    }

    /**
     * Returns -1 for a null or empty URL and leaves publishing false; otherwise returns 0 once the
     * native push has been started. Audio capture starts before the native push.
     */
    public final int startPublish(String rtmpUrl) {
        TXRtmpApi.initCrashReport(appContext);
        NetConfigManager.getInstance().refresh();
        publishing = true;
        if (TextUtils.isEmpty(rtmpUrl)) {
            publishing = false;
            return -1;
        }

        // Makes sure a config exists and clears hardware acceleration on devices that are not
        // whitelisted, before anything reads config below.
        ensureConfig();

        TXLivePushConfig cfg = config;
        if(cfg != null)
        {
            TXLog.e(TAG,  "*********************************************************************************************" );
            TXLog.e(TAG,  "***************************                  TXLivePushConfig        ************************" );
            TXLog.e(TAG,  "*********************************************************************************************" );
            TXLog.e(TAG,  "***************************           customModeType : " + cfg.mCustomModeType );
            TXLog.e(TAG,  "***************************              beautyLevel : " + cfg.mBeautyLevel);
            TXLog.e(TAG,  "***************************           whiteningLevel : " + cfg.mWhiteningLevel);
            TXLog.e(TAG,  "***************************          homeOrientation : " + cfg.mHomeOrientation  );
            TXLog.e(TAG,  "***************************                 videoFPS : " +  cfg.mVideoFPS);
            TXLog.e(TAG,  "***************************          videoResolution : " + cfg.mVideoResolution );
            TXLog.e(TAG,  "***************************          videoBitrateMax : " + cfg.mMaxVideoBitrate);
            TXLog.e(TAG,  "***************************          videoBitrateMin : " + cfg.mMinVideoBitrate);
            TXLog.e(TAG,  "***************************             videoBitrate : " + cfg.mVideoBitrate);
            TXLog.e(TAG,  "***************************           videoEncodeGop : " + cfg.mVideoEncodeGop);
            TXLog.e(TAG,  "***************************          audioSampleRate : " + cfg.mAudioSample);
            TXLog.e(TAG,  "***************************           mAudioChannels : " + cfg.mAudioChannels);
            TXLog.e(TAG,  "***************************              frontCamera : " + cfg.mFrontCamera);
            TXLog.e(TAG,  "***************************        connectRetryCount : " + cfg.mConnectRetryCount);
            TXLog.e(TAG,  "***************************     connectRetryInterval : " + cfg.mConnectRetryInterval);
            TXLog.e(TAG,  "***************************                enableANS : " + cfg.mEnableANS);
            TXLog.e(TAG,  "***************************                pauseTime : " + cfg.mPauseTime);
            TXLog.e(TAG,  "***************************                 pauseFps : " + cfg.mPauseFps);
            TXLog.e(TAG,  "***************************            hardwareAccel : " + cfg.mHardwareAccel);
            TXLog.e(TAG,  "***************************        enableAutoBitrate : " + cfg.mAutoAdjustBitrate);
            TXLog.e(TAG,  "***************************       autoAdjustStrategy : " + cfg.mAutoAdjustStrategy );
            TXLog.e(TAG,  "***************************               touchFocus : " + cfg.mTouchFocus );
            TXLog.e(TAG,  "*********************************************************************************************" );
        }

        // The trimmed URL is kept so that restartOnError can publish to it again and stopPublish
        // can remove its data listener.
        String _url = rtmpUrl.trim();
        publishUrl = _url;

        TXRtmpApi.setPublishConfig(config);
        TXRtmpApi.setTempPath(Environment.getExternalStorageDirectory().getAbsolutePath());
        TXRtmpApi.setDeviceInfo(_url, appContext);
        // Two data listeners are registered: the local merger source, whose PCM onPcmData plays
        // back, and the push URL itself.
        TXRtmpApi.addRtmpDataListener(TXRTMPSDK_AUDIO_PCMSOURCE_LOCALMERGER, this);
        startAudioCapture();

        TXLog.d(TAG, "===========================================================================================================================================================");
        TXLog.d(TAG, "===========================================================================================================================================================");
        TXLog.d(TAG, "=====  StartPublish url = " + _url + "    ======");
        TXLog.d(TAG, "===========================================================================================================================================================");
        TXLog.d(TAG, "===========================================================================================================================================================");
        TXRtmpApi.addRtmpDataListener(_url, this);

        TXRtmpApi.startPublishRtmp(_url);

        // Stops a background publisher still running from an earlier pause, so normal capture
        // takes over.
        if (pauseController != null) {
            pauseController.stop();
        }

        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction("com.tencent.rtmp.net.serverconfig.get");

        // The receiver is registered only once, so repeated startPublish calls do not register it
        // again.
        if (!receiverRegistered) {
            appContext.registerReceiver(serverConfigReceiver, intentFilter);
            receiverRegistered = true;
        }

        if (backupConfig == null) {
            backupConfig = new TXLivePushConfig();
        }

        // Overwrites the backup with the values in config at start time. stopPublish restores
        // these.
        backupConfig.mVideoResolution = config.mVideoResolution;
        backupConfig.mVideoBitrate = config.mVideoBitrate;


        return 0;
    }

    /**
     * Tears down in a fixed order: native push, data listeners, audio capture (keeping the AEC
     * listener), pause controller, screen capture, encoder, audio player, receiver and BGM
     * callback. It then restores resolution and bitrate from the backup and forgets the quality
     * preset. Always returns 0.
     */
    public final int stopPublish() {
        TXRtmpApi.stopPublishRtmp();
        TXRtmpApi.delRtmpDataListener(TXRTMPSDK_AUDIO_PCMSOURCE_LOCALMERGER);
        if (publishUrl != null) TXRtmpApi.delRtmpDataListener(publishUrl);
        stopAudioCapture(false);

        publishing = false;
        // An exception from the pause controller is printed and swallowed, so the remaining
        // teardown still runs.
        try {
            if (pauseController != null) {
                pauseController.stop();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        stopScreenCapture();
        stopEncoder();
        stopAudioPlayer();

        if (receiverRegistered) {
            receiverRegistered = false;
            appContext.unregisterReceiver(serverConfigReceiver);
        }
        TXRtmpApi.setBGMNotify(null);
        if (backupConfig != null && config != null) {
            // Resolution and bitrate return to the values recorded at the last startPublish or
            // setConfig.
            config.mVideoResolution = backupConfig.mVideoResolution;
            config.mVideoBitrate = backupConfig.mVideoBitrate;
        }

        qualityLevel = -1;
        return 0;
    }

    /**
     * Push error -1307: the publish is stopped and started again on the same URL.
     */
    static void restartOnError(LivePublisher publisher) {
        // The URL is read before stopPublish. If none was ever recorded, startPublish gets null,
        // returns -1, and the push stays stopped.
        String url = publisher.publishUrl;
        publisher.stopPublish();
        publisher.startPublish(url);
    }

    /**
     * After this, the next merger PCM chunk in onPcmData creates a new player.
     */
    public final void stopAudioPlayer() {
        if (audioPlayer != null) {
            audioPlayer.stop();
            audioPlayer = null;
        }
    }

    public static void setBGMNotify(TXLivePusher.OnBGMNotify notify) {
        TXRtmpApi.setBGMNotify(notify);
    }

    /**
     * Does nothing unless both the local and the native state report publishing. The background
     * publisher starts with the current config and feeds frames to onFrame. The pause-audio flag
     * stops audio input and mutes the push. The pause-video flag tears down capture according to
     * captureMode.
     */
    public final void pausePublish() {
        if (!isPublishing()) {
            TXLog.w(TAG, "pausePublish when is not publishing");
            return;
        }

        if (pauseController == null) {
            pauseController = new BackgroundPublisher(appContext);
            pauseController.setFrameListener(this);
        }

        // Always true here, because the block above creates the controller when it is missing.
        if (pauseController != null) {
            pauseController.setConfig(config);
            pauseController.start(new PauseCallback(this));
        }


        // 开启后台推流时，需要暂停采集音频
        if (config != null && (config.mPauseFlag & PAUSE_FLAG_PAUSE_AUDIO) == PAUSE_FLAG_PAUSE_AUDIO) {
            // The recorder is stopped but kept, so resumePublish can restart the same instance.
            // The AEC path stops native recording and passes false, which keeps its listener.
            if (!config.mEnableAec) {
                if (audioRecorder != null) {
                    audioRecorder.stop();
                }
            } else {
                // AEC 回调数据处理
                TXRtmpApi.stopTraeAudioRecord(false);
            }

            TXRtmpApi.OnAudioControl(TXRTMPSDK_AUDIO_MUTE_TYPE_PUSH, TXRTMPSDK_AUDIO_PAUSE_PUSH_AUDIO_PCMSOURCE_LOCALRECORD);
            // Drops the local playback player. A later merger PCM chunk recreates it.
            stopAudioPlayer();
        }

        boolean needPauseCamera = false;
        if (config != null && (config.mPauseFlag & PAUSE_FLAG_PAUSE_VIDEO) == PAUSE_FLAG_PAUSE_VIDEO) {
            needPauseCamera = true;
        }

        if (needPauseCamera) {
            // Camera mode only drops the preview. onFrame then sends the background frames as RGBA
            // through the native layer, or through an encoder that onFrame creates if hardware
            // acceleration is on.
            if (captureMode == CAPTURE_MODE_CAMERA) {
                releaseBeautyView();
            }

            if (captureMode == CAPTURE_MODE_SURFACE) {
                releaseBeautyView();
                // Surface mode hands encoding to a new hardware encoder that uses pause fps and
                // applies orientation to the frame shape. startEncoder does nothing if an encoder
                // already exists.
                startEncoder(true, true);
            }

            if (captureMode == CAPTURE_MODE_SCREEN) {
                // Screen capture is marked active in the manager before the capture stops, and the
                // encoder is built without the orientation swap.
                ScreenCaptureManager.getInstance().setActive(true, this);
                releaseScreenCapture();
                startEncoder(true, false);
            }
        }
    }

    /**
     * Undoes pausePublish for whichever parts mPauseFlag selects. It stops the background
     * publisher, restarts audio input and unmutes the push, then drops the pause encoder and
     * rebuilds camera, surface or screen capture according to captureMode. It returns early unless
     * publishing.
     */
    public final void resumePublish() {
        if (!isPublishing()) {
            TXLog.w(TAG, "resumePublish when is not publishing");
            return;
        }

        if (pauseController != null) {
            pauseController.stop();
        }

        // 还原暂停时的音频推流
        if (config != null && (config.mPauseFlag & PAUSE_FLAG_PAUSE_AUDIO) == PAUSE_FLAG_PAUSE_AUDIO) {
            if (!config.mEnableAec) {
                if (audioRecorder != null) {
                    // Restarts the recorder kept by pausePublish. Nothing happens if no recorder
                    // was ever created.
                    audioRecorder.start();
                }
            } else {
                // AEC 回调数据处理
                TXRtmpApi.startTraeAudioRecord();
            }
            TXRtmpApi.OnAudioControl(TXRTMPSDK_AUDIO_MUTE_TYPE_PUSH, TXRTMPSDK_AUDIO_UNMUTE_S32S16_PUSH);
        }

        boolean needRestartCamera = false;
        if (config != null && (config.mPauseFlag & PAUSE_FLAG_PAUSE_VIDEO) == PAUSE_FLAG_PAUSE_VIDEO) {
            needRestartCamera = true;
        }

        if (needRestartCamera) {
            // The encoder is stopped before capture is rebuilt, so the pause encoder never runs
            // alongside the live pipeline.
            stopEncoder();

            if (captureMode == CAPTURE_MODE_CAMERA) {
                // The mode returned by attachBeautyView is ignored, so captureMode keeps the value
                // it had before the pause.
                attachBeautyView();
            }

            if (captureMode == CAPTURE_MODE_SURFACE) {
                attachBeautyView();
            }

            if (captureMode == CAPTURE_MODE_SCREEN) {
                // A fresh screen capture is created, and only then is the manager told that
                // capture is no longer paused.
                createScreenCapture();
                ScreenCaptureManager.getInstance().setActive(false, this);
            }
        }
    }

    /**
     * Both the local flag and the native layer must report an active push.
     */
    final public boolean isPublishing() {
        return publishing && TXRtmpApi.isPublishing();
    }

    private void ensureConfig() {
        if (config == null) {
            config = new TXLivePushConfig();
        }

        checkHardwareSupport();
    }

    /**
     * Attaches a preview and recomputes captureMode from the current config. The renderer is
     * fetched from the view only if none is held. A null view clears the preview and leaves the
     * mode at none unless custom video is set; that case also returns none.
     */
    public final void setPreviewView(TXCloudVideoView view) {
        ensureConfig();
        previewView = view;
        if (previewView != null) {
            if (beautyRenderer == null) {
                beautyRenderer = previewView.getBeautySurfaceView();
            }

            beautyRenderer.setVideoResolution(videoResolution);
            previewView.setRenderRotation(renderRotation);
        }

        captureMode = attachBeautyView();
    }

    /**
     * Returns the capture mode that the attachment implies. Custom video capture and a missing
     * config or view return none. Otherwise the actual attach is posted to the main thread, and
     * the mode follows mHardwareAccel.
     */
    private int attachBeautyView() {
        if (config != null && (config.mCustomModeType & CUSTOM_MODE_VIDEO_CAPTURE) == CUSTOM_MODE_VIDEO_CAPTURE) {
            return CAPTURE_MODE_NONE;
        }

        if (config != null && previewView != null) {
            if (beautyRenderer == null) {
                beautyRenderer = previewView.getBeautySurfaceView();
            }

            beautyRenderer.setCustomProcessListener(customProcessListener);
            BeautyRenderer glView = beautyRenderer;
            previewView.setUseBeautyView(true);
            mainHandler.post(new AttachBeautyViewTask(this, glView));
            // For example, when checkHardwareSupport has cleared mHardwareAccel on a device that
            // is not whitelisted, the preview runs in camera mode with software encoding.
            return config.mHardwareAccel ? CAPTURE_MODE_SURFACE : CAPTURE_MODE_CAMERA;
        }
        return CAPTURE_MODE_NONE;
    }

    /**
     * Releases the renderer and drops the view. Screen capture mode is left as it is, since it
     * does not depend on the preview. Returns the result of releaseBeautyView, which is always 0.
     */
    public final int detachPreview() {
        int ret = releaseBeautyView();
        previewView = null;
        if (captureMode == CAPTURE_MODE_SURFACE || captureMode == CAPTURE_MODE_CAMERA) {
            captureMode = CAPTURE_MODE_NONE;
        }
        return ret;
    }

    /**
     * Skipped entirely under custom video capture, so the renderer is kept in that mode. Otherwise
     * the detach is posted to the main thread and the field is cleared. Always returns 0.
     */
    final int releaseBeautyView() {
        if (config == null || (config.mCustomModeType & CUSTOM_MODE_VIDEO_CAPTURE) != CUSTOM_MODE_VIDEO_CAPTURE) {
            if (beautyRenderer != null) {
                mainHandler.post(new DetachBeautyViewTask(this, beautyRenderer));
            }

            beautyRenderer = null;
        }
        return 0;
    }

    /**
     * The config's front-camera flag is flipped even when no renderer exists, so a later preview
     * starts with the other camera.
     */
    public final void switchCamera() {
        if (beautyRenderer != null) {
            beautyRenderer.switchCamera();
        }

        if (config != null) {
            config.setFrontCamera(!config.mFrontCamera);
        }
    }

    /**
     * Returns false when no renderer is attached; otherwise returns the renderer's result.
     */
    public final boolean enableFlash(boolean enabled) {
        return beautyRenderer != null && beautyRenderer.enableFlash(enabled);
    }

    /**
     * Returns 0 when there is no renderer or it reports no zoom support.
     */
    final public int getZoomLevel() {
        if (beautyRenderer != null && beautyRenderer.isZoomSupported()) {
            return beautyRenderer.getZoomLevel();
        }

        return 0;
    }

    final public boolean setZoomLevel(int level) {
        if (beautyRenderer != null && beautyRenderer.isZoomSupported()) {
            return beautyRenderer.setZoomLevel(level);
        }

        return false;
    }

    /**
     * Returns true whenever a config exists, even with no renderer. The mirror setting is stored
     * in the config for the encoder and applied to the renderer only if one is present.
     */
    final public boolean setVideoMirror(boolean isMirror) {
        if (config != null) {
            config.setVideoEncoderXMirror(isMirror);

            if (beautyRenderer != null) {
                beautyRenderer.setMirror(isMirror);
            }
            return true;
        }
        return false;
    }

    final public void setSmoothness(float smoothness) {
        if (beautyRenderer != null) {
            beautyRenderer.setSmoothness(smoothness);
        }
    }

    /**
     * Mute goes to both audio paths: the recorder, if one exists, and the native AEC recording.
     */
    final public void setMute(boolean bMute) {
        if (audioRecorder != null) {
            audioRecorder.setMute(bMute);
        }

        TXRtmpApi.setTraeMute(bMute);
    }

    /**
     * Stored in the config so that it survives a renderer swap, and applied at once if a renderer
     * is attached.
     */
    final public void setBeautyFilter(int beautyStyle, int beautyLevel) {
        if (config != null) {
            config.setBeautyFilter(beautyStyle, beautyLevel);
        }

        if (beautyRenderer != null) {
            beautyRenderer.setBeautyStyle(beautyStyle);
            beautyRenderer.setBeautyLevel(beautyLevel);
        }
    }

    /**
     * With a handler, events are posted to the main thread through PushEventTask. Without one,
     * which happens only after a null constructor context, they run on the calling thread.
     */
    @Override
    final public void onPushEvent(int event, Bundle param) {
        if (mainHandler != null) {
            mainHandler.post(new PushEventTask(this, event, param));
        } else { new PushEventTask(this, event, param).run(); }
    }

    /**
     * Same threading as onPushEvent: posted to the main thread when possible, otherwise run in
     * place.
     */
    @Override
    final public void onNetStatus(Bundle param) {
        if (mainHandler != null) {
            mainHandler.post(new NetStatusTask(this, param));
        } else { new NetStatusTask(this, param).run(); }
    }

    /**
     * AAC callbacks are accepted and ignored.
     */
    @Override
    final public void onAacData(String source, byte[] aac, int sampleRate, int channels, long timeStamp) {}

    @Override
    final public void onPcmData(String source, byte[] pcm, int sampleRate, int channels, long timeStamp) {
        if (source.equalsIgnoreCase(TXRTMPSDK_AUDIO_PCMSOURCE_LOCALMERGER)) {
            TXAudioPlayer player = audioPlayer;
            if (player == null) {
                player = new TXAudioPlayer();
                player.setAudioParam(sampleRate, channels, 16);
                player.start(TXRTMPSDK_AUDIO_PCMSOURCE_LOCALMERGER);
                audioPlayer = player;
            }
            if (player != null) {
                player.play(pcm, timeStamp);
            }
        }
    }

    /**
     * Handles background frames during pause. With hardware acceleration and no encoder, it
     * creates one with pause parameters, but with width and height taken from the frame itself.
     * Without an encoder, the frame goes to the native layer as RGBA.
     */
    @Override
    final public void onFrame(final byte[] rgba, final int width, final int height) {
        if (config != null && config.mHardwareAccel && encoder == null) {
            encoder = new VideoEncoder();
            EncodeSettings.EncodeParams params = buildEncodeParams(true, false);
            params.width = width;
            params.height = height;
            encoder.configure(params);
        }

        if (encoder != null) {
            SurfaceEncoder enc = (SurfaceEncoder) encoder.getSurfaceEncoder();
            if (enc != null) {
                enc.sendRgbaFrame(rgba, width, height);
            }
        } else {
            TXRtmpApi.sendVideoBackgroudWithRBGA(rgba, width, height);
        }
    }

    /**
     * The surface type is ignored. Any ready notice clears waiting and wakes one thread waiting on
     * this object.
     */
    @Override
    final public void onSurfaceReady(int type) {
        synchronized (this) {
            waiting = false;
            notify();
        }
    }

    /**
     * Stored even with no renderer attached, and applied to the renderer only if one is present.
     */
    final public void setWatermark(Bitmap bmp) {
        watermark = bmp;
        if (beautyRenderer != null) {
            beautyRenderer.setWatermark(watermark);
        }
    }

    final public void setMotionPath(String folderPath) {
        if (beautyRenderer != null) {
            beautyRenderer.setMotionPath(folderPath);
        }
    }

    final public void setBeautyIntensity(float intensity) {
        beautyIntensity = intensity;
        if (beautyRenderer != null) {
            beautyRenderer.setBeautyIntensity(intensity);
        }
    }

    /**
     * Resolution codes stored in mVideoResolution. Codes 0 to 2 are portrait and 3 to 5 are
     * landscape. Code 6 is handled by buildEncodeParams but rejected by sendCustomYuvData.
     */
    private static final int VIDEO_RESOLUTION_TYPE_360_640 = 0;

    private static final int VIDEO_RESOLUTION_TYPE_540_960 = 1;
    private static final int VIDEO_RESOLUTION_TYPE_720_1280 = 2;
    private static final int VIDEO_RESOLUTION_TYPE_360_640_L = 3;
    private static final int VIDEO_RESOLUTION_TYPE_540_960_L = 4;
    private static final int VIDEO_RESOLUTION_TYPE_720_1280_L = 5;
    private static final int VIDEO_RESOLUTION_TYPE_320_480 = 6;

    /**
     * Pushes one app-supplied frame. Return codes: -5 no config, -1 unsupported resolution code
     * (including 6), -4 frame smaller than the target size, 0 when a hardware encoder took the
     * frame, -2 buffer shorter than 4:2:0 size, -3 unknown format, and otherwise the native
     * layer's result.
     */
    final public int sendCustomYuvData(byte[] yuvBuffer, int pixelFormat, int width, int height) {
        if (config == null) {
            return -5;
        }

        int nWidth, nHeight;

        switch (config.mVideoResolution) {
            case VIDEO_RESOLUTION_TYPE_360_640:
                nWidth = 360;
                nHeight = 640;
                break;
            case VIDEO_RESOLUTION_TYPE_540_960:
                nWidth = 540;
                nHeight = 960;
                break;
            case VIDEO_RESOLUTION_TYPE_720_1280:
                nWidth = 720;
                nHeight = 1280;
                break;
            case VIDEO_RESOLUTION_TYPE_360_640_L:
                nWidth = 640;
                nHeight = 360;
                break;
            case VIDEO_RESOLUTION_TYPE_540_960_L:
                nWidth = 960;
                nHeight = 540;
                break;
            case VIDEO_RESOLUTION_TYPE_720_1280_L:
                nWidth = 1280;
                nHeight = 720;
                break;
            default:
                TXLog.e(TAG, "sendCustomYUVData: invalid video_resolution");
                return -1;
        }
        // The frame must cover the target in both dimensions. For example, code 3 (target 640x360)
        // with a 360x640 frame returns -4, because 640 > 360.
        if (nWidth > width || nHeight > height) {
            return -4;
        }

        // Custom video with hardware acceleration creates the encoder on the first frame. Later
        // calls find it already present, and startEncoder returns at once.
        if (config != null && config.mHardwareAccel) {
            if ((config.mCustomModeType & CUSTOM_MODE_VIDEO_CAPTURE) == CUSTOM_MODE_VIDEO_CAPTURE) {
                startEncoder(false, false);
            }
        }

        // 硬件编码器已启动时，由编码器直接处理这几种格式
        if (pixelFormat == 5 || pixelFormat == 1 || pixelFormat == 2 || pixelFormat == 3) {
            // Formats 5, 1, 2 and 3 go to the surface encoder when an encoder exists, and the call
            // returns 0 whether or not a surface encoder was available. Format 4 always goes to
            // the native layer.
            VideoEncoder videoEncoder = encoder;
            if (videoEncoder != null) {
                SurfaceEncoder enc = (SurfaceEncoder) videoEncoder.getSurfaceEncoder();
                if (enc != null) {
                    if (pixelFormat == 5) {
                        enc.sendRgbaFrame(yuvBuffer, width, height);
                    }
                    if (pixelFormat == 1) {
                        enc.sendYuv420SpFrame(yuvBuffer, width, height);
                    }
                    if (pixelFormat == 2) {
                        enc.sendYuv420YpCbCrFrame(yuvBuffer, width, height);
                    }
                    if (pixelFormat == 3) {
                        enc.sendYuv420PFrame(yuvBuffer, width, height);
                    }
                }
                return 0;
            }
        }

        // Applied to every format on this path, using 4:2:0 size. For example, 360x640 needs at
        // least 360*640*3/2 = 345600 bytes.
        if (yuvBuffer.length < width * height * 3 / 2 ) {
            TXLog.e(TAG, "sendCustomYUVData: invalid yuvBuffer");
            return -2;
        }

        // Only format codes 1 to 5 reach the native layer.
        if (pixelFormat <= 0 || pixelFormat > 5) {
            TXLog.e(TAG, "Unkown video format :" + pixelFormat);
            return -3;
        }

        boolean copy = true;
        // Passes true as the copy argument.
        return TXRtmpApi.sendVideoWithYUV(yuvBuffer, pixelFormat, width, height, copy);
    }

    /**
     * Forwards app PCM straight to the native layer with fixed flags (false, true). It is static,
     * so it needs no instance or config.
     */
    public static void sendCustomPcm(byte[] data){
        TXRtmpApi.sendAudioWithPCM(data, false, true);
    }

    /**
     * Below API 21, it raises error event -1309 through the native layer and changes nothing.
     * Otherwise it turns hardware acceleration on in the config, creating one if needed, and
     * starts screen capture.
     */
    public final void startScreenCapture() {
        if (Build.VERSION.SDK_INT < 21) {
            //版本太低不支持录屏，抛出消息给上层，不向后执行
            Bundle param = new Bundle();
            param.putString(EVT_DESCRIPTION, "录屏失败,不支持的Android系统版本,需要5.0以上的系统");
            TXRtmpApi.onPushEvent(TXRTMPSDK_PUSHEVENT_SOURCE_OPENCAMERA, true, PUSH_ERR_SCREEN_NOT_SUPPORT, param);
            TXLog.e(TAG, "Screen capture need running on Android Lollipop or higher version, current:" + Build.VERSION.SDK_INT);
            return;
        }

        // 设置硬编
        if (config == null) config = new TXLivePushConfig();
        config.mHardwareAccel = true;
        createScreenCapture();
        captureMode = CAPTURE_MODE_SCREEN;
    }

    /**
     * Reuses the existing capture object. Each call starts it again with normal fps and no
     * orientation swap, built from the current config.
     */
    private void createScreenCapture() {
        if (screenCapture == null) {
            screenCapture = new TXScreenCapture(appContext);
        }

        EncodeSettings.EncodeParams params = buildEncodeParams(false, false);
        screenCapture.start(params);
    }

    /**
     * captureMode leaves screen mode and the manager is told capture is inactive only when screen
     * mode was current; the capture object is released either way.
     */
    public final void stopScreenCapture() {
        releaseScreenCapture();
        if (captureMode == CAPTURE_MODE_SCREEN) {
            captureMode = CAPTURE_MODE_NONE;
            ScreenCaptureManager.getInstance().setActive(false, this);
        }
    }

    /**
     * Stops the capture and drops it, so the next createScreenCapture builds a new one.
     */
    private void releaseScreenCapture() {
        if (screenCapture != null) {
            screenCapture.stop();
            screenCapture = null;
        }
    }

    /**
     * Builds encoder settings. The width is rounded up to a multiple of 16, and the height is
     * derived from that width and the aspect ratio. For example, code 1 (540x960, 9:16): 540+15 =
     * 555 gives width 544, then (544+8)/9 = 61 and 61*16 = 976, so 544x976. pause picks the pause
     * fps; enableLandscape lets mHomeOrientation set the frame shape.
     */
    EncodeSettings.EncodeParams buildEncodeParams(boolean pause, boolean enableLandscape) {
        EncodeSettings.EncodeParams params = null;
        if (config != null) {
            params = new EncodeSettings.EncodeParams();

            int resolution_w = 0, resolution_h = 0, screen_w = 0, screen_h = 0;

            switch (config.mVideoResolution) {
                case VIDEO_RESOLUTION_TYPE_540_960:
                    resolution_w = 540;
                    resolution_h = 960;
                    screen_w = 9;
                    screen_h = 16;
                    break;
                case VIDEO_RESOLUTION_TYPE_720_1280:
                    resolution_w = 720;
                    resolution_h = 1280;
                    screen_w = 9;
                    screen_h = 16;
                    break;
                case VIDEO_RESOLUTION_TYPE_320_480:
                    resolution_w = 320;
                    resolution_h = 480;
                    screen_w = 16;
                    screen_h = 9;
                    break;
                case VIDEO_RESOLUTION_TYPE_360_640_L:
                    resolution_w = 640;
                    resolution_h = 360;
                    screen_w = 16;
                    screen_h = 9;
                    break;
                case VIDEO_RESOLUTION_TYPE_540_960_L:
                    resolution_w = 960;
                    resolution_h = 540;
                    screen_w = 16;
                    screen_h = 9;
                    break;
                case VIDEO_RESOLUTION_TYPE_720_1280_L:
                    resolution_w = 1280;
                    resolution_h = 720;
                    screen_w = 16;
                    screen_h = 9;
                    break;
                case VIDEO_RESOLUTION_TYPE_360_640:
                default:
                    resolution_w = 360;
                    resolution_h = 640;
                    screen_w = 9;
                    screen_h = 16;
                    break;
            }

            // Orientations 0 and 2 force 16:9 and a wide frame, 1 and 3 force 9:16 and a tall one,
            // and other values keep the preset. For example, code 2 with orientation 0 becomes
            // 1280x720 before alignment.
            if (enableLandscape) {
                switch (config.mHomeOrientation) {
                    case 0:
                    case 2:
                        screen_w = 16;
                        screen_h = 9;
                        if (resolution_w < resolution_h) {
                            int tmp = resolution_w;
                            resolution_w = resolution_h;
                            resolution_h = tmp;
                        }
                        break;
                    case 1:
                    case 3:
                        screen_w = 9;
                        screen_h = 16;
                        if (resolution_w > resolution_h) {
                            int tmp = resolution_w;
                            resolution_w = resolution_h;
                            resolution_h = tmp;
                        }
                        break;
                }
            }

            final int divider = 16;

            // 宽度按 16 对齐，高度按画面比例计算
            resolution_w = 15 + resolution_w;
            resolution_w = divider * (resolution_w / divider);

            // Ceiling division gives the number of aspect units. The height is that count times
            // the ratio's height. For example, width 368 at 9:16 gives (368+8)/9 = 41, then 41*16
            // = 656; width 720 gives exactly 1280.
            int resolution_h_tmp = (resolution_w + screen_w - 1) / screen_w;
            resolution_h = screen_h * resolution_h_tmp;

            // Code 6 bypasses the aligned size for orientations 0 to 3. Any other orientation
            // keeps the computed 16:9 size: 320 stays 320, (320+15)/16 = 20, and the height is
            // 180, so 320x180.
            if (config.mVideoResolution == VIDEO_RESOLUTION_TYPE_320_480) {
                switch (config.mHomeOrientation) {
                    case 0:
                    case 2:
                        resolution_w = 480;
                        resolution_h = 320;
                        break;
                    case 1:
                    case 3:
                        resolution_w = 320;
                        resolution_h = 480;
                        break;
                }
            }

            params.width = resolution_w;
            params.height = resolution_h;

            params.bitrate = config.mVideoBitrate;

            // With auto-adjust off, the range collapses to the single bitrate.
            if (config.mAutoAdjustBitrate) {
                params.maxBitrate = config.mMaxVideoBitrate;
                params.minBitrate = config.mMinVideoBitrate;
            } else {
                params.maxBitrate = config.mVideoBitrate;
                params.minBitrate = config.mVideoBitrate;
            }
            params.gop = config.mVideoEncodeGop;

            // During pause the encoder runs at mPauseFps instead of mVideoFPS.
            params.fps = pause ? config.mPauseFps : config.mVideoFPS;

            params.resolutionPreset = config.mVideoResolution;
            params.videoResolution = videoResolution;
            params.watermarkX = config.mWatermarkX;
            params.watermarkY = config.mWatermarkY;
            params.reserved1 = 0;
            params.reserved2 = 0;
            params.watermark = config.mWatermark;
            params.autoRotate = config.mEnableScreenCaptureAutoRotate;
        } else {
            // Defaults used when no config exists. 368x656 is the same size the formula yields for
            // code 0 in portrait.
            params = new EncodeSettings.EncodeParams();

            params.width = 368;
            params.height = 656;

            params.bitrate = 700;
            params.maxBitrate = 700;
            params.minBitrate = 700;
            params.gop = 3;

            params.fps = pause ? 10 : 25;
            params.resolutionPreset = VIDEO_RESOLUTION_TYPE_360_640;

            params.videoResolution = 0;
            params.watermarkX = 0;
            params.watermarkY = 0;
            params.reserved1 = 0;
            params.reserved2 = 0;
            params.watermark = null;
            params.autoRotate = true;
        }
        return params;
    }

    /**
     * Does nothing if an encoder already exists, so the parameters of a running encoder are not
     * updated here. It is synchronized together with stopEncoder on this object.
     */
    private synchronized void startEncoder(boolean pause, boolean enableLandscape) {
        if (encoder != null) {
            return;
        }

        encoder = new VideoEncoder();
        encoder.configure(buildEncodeParams(pause, enableLandscape));
    }

    /**
     * Safe to call repeatedly: it does nothing when there is no encoder.
     */
    final synchronized void stopEncoder() {
        if (encoder == null) {
            return;
        }

        encoder.stop();
        encoder = null;
    }

    /**
     * Turns hardware acceleration off and raises event 1103 when the device is not whitelisted. It
     * does nothing when acceleration is already off or there is no config.
     */
    final void checkHardwareSupport() {
        if (config != null && config.mHardwareAccel) {
            NetConfigManager.getInstance();
            if (!NetConfigManager.isWhitelisted()) {
                config.mHardwareAccel = false;
                TXLog.w(TAG, "该机型不在白名单中，自动切换视频软编码");
                Bundle param = new Bundle();
                param.putString(EVT_DESCRIPTION, "硬件加速失败");
                TXRtmpApi.onPushEvent(TXRTMPSDK_PUSHEVENT_SOURCE_OPENCAMERA, true, HARDWARE_ERROR, param);
            }
        }
    }

    /**
     * Stored so that setPreviewView can apply it to a view attached later.
     */
    final public void setRenderRotation(int rotation) {
        this.renderRotation = rotation;
        if (previewView != null) {
            previewView.setRenderRotation(rotation);
        }
    }

    /**
     * Stored so that attachBeautyView applies it to a renderer fetched later, and applied now if a
     * renderer is present.
     */
    final public void setCustomProcessListener(TXLivePusher.VideoCustomProcessListener listener) {
        customProcessListener = listener;
        if (beautyRenderer != null) {
            beautyRenderer.setCustomProcessListener(customProcessListener);
        }
    }

    /**
     * Without AEC, it starts the recorder only when the app is not supplying audio and the
     * permission check for the configured sample rate passes, delayed 500 ms on the main thread
     * when a handler exists. With AEC, after the same permission check, native recording starts at
     * once. Nothing happens without a config.
     */
    private void startAudioCapture() {
        if (config == null) return;

        if (!config.mEnableAec) {
            if ((config.mCustomModeType & CUSTOM_MODE_AUDIO_CAPTURE) != CUSTOM_MODE_AUDIO_CAPTURE) {
                if (TXAudioRecorder.checkPermission(config.mAudioSample)) {
                    if (mainHandler != null) {
                        mainHandler.postDelayed(new StartAudioRecorderTask(this), 500);
                    } else {
                        startAudioRecorder();
                    }
                }
            }
        } else {
            // AEC 回调数据处理
            if (TXAudioRecorder.checkPermission(config.mAudioSample)) {
                TXRtmpApi.startTraeAudioRecord();
            }
        }
    }

    /**
     * removeListener matters only on the AEC path. Without AEC, the recorder is released (unless
     * the app supplies audio) and the local playback player is stopped.
     */
    private void stopAudioCapture(boolean removeListener) {
        if (config == null) return;

        if (!config.mEnableAec) {
            if ((config.mCustomModeType & CUSTOM_MODE_AUDIO_CAPTURE) != CUSTOM_MODE_AUDIO_CAPTURE) {
                if (audioRecorder != null) {
                    audioRecorder.stop();
                    audioRecorder = null;
                }
            }

            if (audioPlayer != null) {
                audioPlayer.stop();
                audioPlayer = null;
            }
        } else {
            // AEC 回调数据处理
            TXRtmpApi.stopTraeAudioRecord(removeListener);
        }
    }

    /**
     * Records mono 16-bit audio at the configured sample rate, reusing an existing recorder. It
     * reads config directly, so config must be non-null.
     */
    final void startAudioRecorder() {
        if (audioRecorder == null) {
            audioRecorder = new TXAudioRecorder();
            audioRecorder.setAudioParam(config.mAudioSample, 1, 16);
        }

        if (audioRecorder != null) {
            audioRecorder.start();
        }
    }

    /**
     * Maps a preset code onto the config and then applies it through setConfig. Below API 18,
     * presets 2 and 3 fall back to 1. Presets 4 and 5 enable AEC and set reConfig for the native
     * link-mic call. An unknown code is logged and returns early, but only after the fps has been
     * set to 15.
     */
    final public void setVideoQuality(int quality) {
        boolean reConfig = false;
        if (Build.VERSION.SDK_INT < 18) {
            if (quality == VIDEO_QUALITY_HIGH_DEFINITION || quality == VIDEO_QUALITY_SUPER_DEFINITION) {
                quality = VIDEO_QUALITY_STANDARD_DEFINITION;// android 4.3 以下的系统，高清和超清模式统一降级为流畅模式
            }
        }
        if (config == null) {
            config = new TXLivePushConfig();
        }

        // Base fps for every preset. Presets 1 and 5 override it, so 2, 3 and 4 push at 15 fps.
        config.setVideoFPS(15);
        switch (quality) {
            case VIDEO_QUALITY_STANDARD_DEFINITION:
                config.enableAEC(false);
                config.setHardwareAcceleration(false);
                config.setVideoResolution(VIDEO_RESOLUTION_TYPE_360_640);
                config.setAutoAdjustBitrate(true);
                config.setAutoAdjustStrategy(0);
                config.setMinVideoBitrate(400);
                config.setMaxVideoBitrate(800);
                config.setVideoFPS(20);

                break;
            case VIDEO_QUALITY_HIGH_DEFINITION:
                config.enableAEC(false);
                config.setHardwareAcceleration(false);
                config.setVideoResolution(VIDEO_RESOLUTION_TYPE_540_960);
                config.setAutoAdjustBitrate(false);
                config.setVideoBitrate(1000);
                break;
            case VIDEO_QUALITY_SUPER_DEFINITION:
                config.enableAEC(false);
                config.setHardwareAcceleration(true);
                config.setVideoResolution(VIDEO_RESOLUTION_TYPE_720_1280);
                config.setAutoAdjustBitrate(false);
                config.setVideoBitrate(1500);
                break;
            case VIDEO_QUALITY_LOW_RES_VIDEOCHAT:
                config.enableAEC(true);
                config.setHardwareAcceleration(true);
                config.setVideoResolution(VIDEO_RESOLUTION_TYPE_320_480);
                config.setAutoAdjustBitrate(false);
                config.setVideoBitrate(350);
                config.setVideoFPS(15);
                reConfig = true;
                break;
            case VIDEO_QUALITY_REALTIME_VIDEOCHAT:
                // Below API 18, realtime videochat uses a 360x640 software encode with adaptive
                // bitrate, regardless of the previous preset.
                if (Build.VERSION.SDK_INT < 18) {
                    config.enableAEC(true);
                    config.setHardwareAcceleration(false);
                    config.setVideoResolution(VIDEO_RESOLUTION_TYPE_360_640);
                    config.setAutoAdjustBitrate(true);
                    config.setAutoAdjustStrategy(2);
                    config.setMinVideoBitrate(400);
                    config.setMaxVideoBitrate(800);
                    reConfig = true;
                } else {
                    // Resolved from the previous preset. After 1 it uses 360x640 software with a
                    // 400..800 range; after 3 it uses 720x1280 hardware at 1500; otherwise,
                    // including -1, it uses 540x960 hardware at 1000.
                    switch (qualityLevel) {
                        case VIDEO_QUALITY_STANDARD_DEFINITION:
                            config.enableAEC(true);
                            config.setHardwareAcceleration(false);
                            config.setVideoResolution(VIDEO_RESOLUTION_TYPE_360_640);
                            config.setAutoAdjustBitrate(true);
                            config.setAutoAdjustStrategy(2);
                            config.setMinVideoBitrate(400);
                            config.setMaxVideoBitrate(800);
                            break;
                        case VIDEO_QUALITY_SUPER_DEFINITION:
                            config.enableAEC(true);
                            config.setHardwareAcceleration(true);
                            config.setVideoResolution(VIDEO_RESOLUTION_TYPE_720_1280);
                            config.setAutoAdjustBitrate(false);
                            config.setVideoBitrate(1500);
                            break;
                        default:
                            config.enableAEC(true);
                            config.setHardwareAcceleration(true);
                            config.setVideoResolution(VIDEO_RESOLUTION_TYPE_540_960);
                            config.setAutoAdjustBitrate(false);
                            config.setVideoBitrate(1000);
                            break;
                    }
                    reConfig = true;
                }
                break;
            default:
                TXLog.e(TAG, "setVideoPushQuality: invalid quality " + quality);
                return;
        }
        // Recorded only for accepted presets, so a later realtime-videochat call can build on it.
        qualityLevel = quality;
        // Link-mic state is enabled for every accepted preset. reConfig is true only for presets 4
        // and 5.
        TXRtmpApi.enableLinkMicState(true, null, reConfig);
        setConfig(config);
    }

    /**
     * Video data callbacks are accepted and ignored.
     */
    @Override
    final public void onVideoData(String source, byte[] data, int width, int height, int bufLen, int rotation, long timeStamp) {}
}
