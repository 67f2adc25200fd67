// Stand-in for Tencent's native live SDK (com.tencent.rtmp.video.SurfaceEncoder): the input
// surface of the hardware encoder. It encodes nothing; it counts the frames and keeps the last
// frame's size.
package com.tencent.rtmp.video;

public class SurfaceEncoder {
    public int frames;
    public int lastWidth;
    public int lastHeight;

    private void take(int width, int height) {
        frames++;
        lastWidth = width;
        lastHeight = height;
    }

    public void sendRgbaFrame(byte[] data, int width, int height) {
        take(width, height);
    }

    public void sendYuv420SpFrame(byte[] data, int width, int height) {
        take(width, height);
    }

    public void sendYuv420YpCbCrFrame(byte[] data, int width, int height) {
        take(width, height);
    }

    public void sendYuv420PFrame(byte[] data, int width, int height) {
        take(width, height);
    }
}
