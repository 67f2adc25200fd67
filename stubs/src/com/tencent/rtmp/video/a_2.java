// Stand-in for Tencent's native live SDK (com.tencent.rtmp.video.a_2): the camera view behind
// TXCloudVideoView, as the recorder drives it (short obfuscated names). It opens no camera and
// encodes nothing; it keeps the params, encoder listener and state it is given.
package com.tencent.rtmp.video;

import android.graphics.Bitmap;

import com.tencent.rtmp.TXRtmpApi;

public class a_2 {
    public ae.b params;
    public TXRtmpApi.c encoderListener;
    public Bitmap watermark;
    public float beautyLevel;
    public int offsetX;
    public int offsetY;
    public boolean flashOn;
    public String filterPath;
    public boolean previewing;
    public boolean capturing;

    /** Starts the preview with these params. */
    public void a(ae.b params) {
        this.params = params;
        previewing = true;
    }

    public void a(TXRtmpApi.c listener) {
        encoderListener = listener;
    }

    /** Starts capture into the encoder listener. */
    public void a() {
        capturing = true;
    }

    /** Stops capture. */
    public void f() {
        capturing = false;
    }

    /** Switches camera: capture restarts on the other one. */
    public void e() {
        capturing = false;
    }

    /** Stops the preview. */
    public void d() {
        previewing = false;
        capturing = false;
    }

    public void a(Bitmap watermark) {
        this.watermark = watermark;
    }

    public void b(float beautyLevel) {
        this.beautyLevel = beautyLevel;
    }

    public void c(int offsetX) {
        this.offsetX = offsetX;
    }

    public void d(int offsetY) {
        this.offsetY = offsetY;
    }

    public void a(boolean flashOn) {
        this.flashOn = flashOn;
    }

    public void a(String filterPath) {
        this.filterPath = filterPath;
    }
}
