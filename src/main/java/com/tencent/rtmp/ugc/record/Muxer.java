/*
 * Writes audio and video samples into an MP4 file on its own thread. Producers call setTrackFormat
 * for each track and addSample for each encoded sample. Once a video track and an audio track have
 * both been added, the MediaMuxer starts and the run loop drains the sample queue in arrival
 * order. The lock object guards track setup and wakes the loop, and the samples vector guards the
 * queue. shutdown sets the stop flag, wakes the loop and joins it, so the file is stopped and
 * released before it returns.
 */
package com.tencent.rtmp.ugc.record;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.tencent.rtmp.TXLog;

import java.nio.ByteBuffer;
import java.util.Vector;

public final class Muxer extends Thread {
    private final Object lock = new Object();
    /**
     * This stays null if construction failed, and then no track is ever added and the muxer never
     * starts, although samples still queue.
     */
    private MediaMuxer mediaMuxer;
    private MediaFormat videoFormat;
    private MediaFormat audioFormat;
    private int videoTrack = -1;
    private int audioTrack = -1;
    private volatile boolean stopRequested = false;
    /**
     * Set by the first video key frame, and until then every audio sample and every video sample
     * that isn't a key frame is dropped.
     */
    private volatile boolean firstVideoAdded = false;
    private boolean muxerStarted = false;
    private boolean audioEnabled = false;
    private Vector<Muxer.MuxerSample> samples = new Vector<>();

    /**
     * A failure to create the MediaMuxer is only printed, which leaves mediaMuxer null.
     */
    public Muxer(String outputFile) {
        super("TXMediaMuxer");

        try {
            this.mediaMuxer = new MediaMuxer(outputFile, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            TXLog.w("TXMediaMuxer", "record:muxer init muxer sucess " + this.mediaMuxer);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void shutdown() {
        this.stopRequested = true;
        synchronized(this.lock) {
            this.lock.notify();
        }

        try {
            // Waits for run to finish draining and releasing, and an interrupt during the join is
            // ignored.
            this.join();
        } catch (Exception e) {
        }

    }

    public final void addSample(Muxer.MuxerSample sample) {
        synchronized(this.samples) {
            if (this.samples == null) {
                return;
            }

            // Samples are queued only once a video key frame has arrived
            if (!this.firstVideoAdded) {
                // Track 0 is video and must begin with flags equal to exactly 1,
                // MediaCodec.BUFFER_FLAG_KEY_FRAME, so a key frame that carries any other flag as
                // well is also dropped.
                if (sample.trackIndex == 0) {
                    if (sample.info.flags != 1) {
                        TXLog.w("TXMediaMuxer", "record:muxer add video frame not start from iframe : " + sample.info.flags);
                        return;
                    }

                    TXLog.w("TXMediaMuxer", "record:muxer add first video frame ");
                    this.firstVideoAdded = true;
                }

                if (sample.trackIndex == 1) {
                    TXLog.w("TXMediaMuxer", "record:muxer add audio frame when video not add ");
                    return;
                }
            }

            // The sample is stored without copying, so its buffer must stay untouched until run
            // writes it.
            this.samples.add(sample);
        }

        synchronized(this.lock) {
            this.lock.notify();
        }
    }

    @Override
    public final void run() {
        // When stop is requested, samples still in the queue are written before the loop ends.
        while(!this.stopRequested || (this.muxerStarted && !this.samples.isEmpty())) {
            if (this.muxerStarted) {
                if (!this.samples.isEmpty()) {
                    Muxer.MuxerSample sample = null;
                    synchronized(this.samples) {
                        // remove(0) keeps arrival order, interleaving audio and video as they were
                        // added.
                        sample = this.samples.remove(0);
                    }

                    if (sample != null) {
                        int track;
                        if (sample.trackIndex == 0) {
                            track = this.videoTrack;
                        } else {
                            track = this.audioTrack;
                        }

                        try {
                            // A failed write is printed and that sample is lost, and the loop goes
                            // on with the next one.
                            this.mediaMuxer.writeSampleData(track, sample.buffer, sample.info);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    continue;
                }

                synchronized(this.lock) {
                    try {
                        // The stop flag is checked again under the lock, so a shutdown notify sent
                        // just before this point can't leave the thread waiting.
                        if (!this.stopRequested) this.lock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    continue;
                }
            }

            synchronized(this.lock) {
                try {
                    if (!this.stopRequested) this.lock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        TXLog.w("TXMediaMuxer", "record:muxer stop muxer " + this.mediaMuxer + "when muxer has started " + this.muxerStarted);
        if (this.mediaMuxer != null) {
            // stop is called only if start succeeded, and release runs either way.
            if (this.muxerStarted) try {
                this.mediaMuxer.stop();
                TXLog.w("TXMediaMuxer", "record:muxer stop muxer sucess");
            } catch (Exception e) {
                e.printStackTrace();
                TXLog.w("TXMediaMuxer", "record:muxer stop fail");
            }

            try {
                this.mediaMuxer.release();
                TXLog.w("TXMediaMuxer", "record:muxer release muxer sucess");
            } catch (Exception e) {
                TXLog.w("TXMediaMuxer", "record:muxer release muxer fail");
                e.printStackTrace();
            }
        }

        // State is reset here, but a Thread can be started only once, so the next recording needs
        // a new Muxer.
        this.muxerStarted = false;
        this.mediaMuxer = null;
        this.audioTrack = this.videoTrack = -1;
        this.firstVideoAdded = false;
    }

    public final void setTrackFormat(int track, MediaFormat format) {
        // Track 0 is video and any other value is audio, and only the first format for each track
        // is kept while later ones are ignored.
        if (track == 0) {
            if (this.videoFormat == null) {
                this.videoFormat = format;
                synchronized(this.lock) {
                    if (this.mediaMuxer != null) {
                        this.videoTrack = this.mediaMuxer.addTrack(format);
                        TXLog.w("TXMediaMuxer", "record:muxer set video mediaformat : " + this.videoTrack);
                    }
                }
            }
        } else if (this.audioFormat == null) {
            this.audioFormat = format;
            synchronized(this.lock) {
                if (this.mediaMuxer != null) {
                    this.audioTrack = this.mediaMuxer.addTrack(format);
                    TXLog.w("TXMediaMuxer", "record:muxer set audio mediaformat : " + this.audioTrack);
                }
            }
        }

        // Start muxing once both tracks are added
        synchronized(this.lock) {
            if (this.muxerStarted) {
                return;
            }

            try {
                boolean ready = false;
                // Example: after the video format videoTrack may be 0 while audioTrack is still
                // -1, so nothing starts, and the audio format then makes both non-negative and the
                // muxer starts.
                if (this.videoTrack >= 0 && this.audioTrack >= 0) {
                    ready = true;
                }

                if (ready) {
                    this.mediaMuxer.start();
                    this.muxerStarted = true;
                    TXLog.w("TXMediaMuxer", "record:muxer start muxer sucess " + this.mediaMuxer);
                    // Wakes the run loop, which until now only waited, so that it starts draining
                    // the samples queued since the first key frame.
                    this.lock.notify();
                }
            } catch (Exception e) {
                TXLog.w("TXMediaMuxer", "record:muxer start muxer fail " + e.toString());
                e.printStackTrace();
            }

        }
    }

    public static final class MuxerSample {
        int trackIndex;
        ByteBuffer buffer;
        MediaCodec.BufferInfo info;

        public MuxerSample(int trackIndex, ByteBuffer buffer, MediaCodec.BufferInfo info) {
            this.trackIndex = trackIndex;
            this.buffer = buffer;
            this.info = info;
        }
    }
}
