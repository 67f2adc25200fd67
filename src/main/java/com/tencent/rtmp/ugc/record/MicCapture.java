/*
 * Records mono 16-bit microphone audio at 48000 Hz and announces a matching AAC track format on
 * track 1 to the base capture. start creates the recorder and the software encoder and registers
 * MicListener for recorded data. It emits the format before any frame so that the muxer can add
 * its audio track. stop tears both down and then stops the base capture.
 */
package com.tencent.rtmp.ugc.record;

import android.content.Context;
import android.media.MediaFormat;

import com.tencent.rtmp.TXLog;
import com.tencent.rtmp.audio.TXAudioRecorder;
import com.tencent.rtmp.audio.TXAudioSoftEncoder;

import java.nio.ByteBuffer;

public final class MicCapture extends Capture {
    TXAudioSoftEncoder audioEncoder;
    private TXAudioRecorder audioRecorder;
    com.tencent.rtmp.audio.a_2 audioCapture;
    private TXAudioRecorder.a_2 recordListener = new MicListener(this);

    public MicCapture(Context context, Capture.FrameSink sink) {
        super(context, sink);
    }

    @Override
    public final void start() {
        // The base capture is started before the device work, so it stays started even when the
        // recorder or encoder fails and the exception is only logged.
        super.start();

        try {
            this.audioRecorder = new TXAudioRecorder();
            this.audioRecorder.setAudioParam(48000, 1, 16);
            this.audioRecorder.setRecordListener(this.recordListener);
            this.audioRecorder.start();
            this.audioEncoder = new TXAudioSoftEncoder();
            this.audioEncoder.init(48000, 1, 16);
            // AAC codec-specific data: sample rate index and one channel
            int sampleRateIndex = getSampleRateIndex(48000);
            // Byte 0 ORs the constant 16 with the top three index bits, and byte 1 puts the lowest
            // index bit in bit 7 and the channel count 1 in bits 3-6 (the 8). For an index of 5
            // the bytes are 18 and 136.
            ByteBuffer csd = ByteBuffer.allocate(2);
            csd.put(0, (byte)(sampleRateIndex >> 1 | 16));
            csd.put(1, (byte)((sampleRateIndex & 1) << 7 | 8));
            MediaFormat format = MediaFormat.createAudioFormat("audio/mp4a-latm", 48000, 1);
            format.setInteger("channel-count", 1);
            format.setInteger("sample-rate", 48000);
            format.setByteBuffer("csd-0", csd);
            this.onFormat(1, format);
            TXLog.w("TXMicCapture", "record:capture mic start sucess");
        } catch (Exception e) {
            e.printStackTrace();
            TXLog.e("TXMicCapture", "record:capture mic start error");
        }

    }

    @Override
    public final void stop() {
        try {
            if (this.audioRecorder != null) {
                // The recorder is stopped before its listener is cleared, and super.stop runs
                // after the try so the base capture stops even when this fails.
                this.audioRecorder.stop();
                this.audioRecorder.setRecordListener(null);
                this.audioRecorder = null;
            }

            if (this.audioEncoder != null) {
                this.audioEncoder.unInit();
                this.audioEncoder = null;
            }

            TXLog.w("TXMicCapture", "record:capture mic stop sucess");
        } catch (Exception e) {
            e.printStackTrace();
            TXLog.w("TXMicCapture", "record:capture mic stop error");
        }

        super.stop();
    }
}
