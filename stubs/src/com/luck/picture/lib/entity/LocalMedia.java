// Stand-in for PictureSelector v2's com.luck.picture.lib.entity.LocalMedia (not served): one picked
// file, its local path and (for a video) its length in milliseconds.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;
    private final long duration;

    public LocalMedia(String path, long duration) {
        this.path = path;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public long getDuration() {
        return duration;
    }
}
