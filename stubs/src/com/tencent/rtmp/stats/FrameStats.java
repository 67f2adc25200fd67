// Stand-in for Tencent's native live SDK (com.tencent.rtmp.stats.FrameStats): frame statistics
// of a push; only created.
package com.tencent.rtmp.stats;

public final class FrameStats {
}
