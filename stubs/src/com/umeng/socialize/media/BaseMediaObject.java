// Stand-in for Umeng share's com.umeng.socialize.media.BaseMediaObject (not served): what a shared
// item carries (link, title, description), read by ShareAction.
package com.umeng.socialize.media;

public abstract class BaseMediaObject {

    protected String url;
    private String title;
    private String description;

    protected BaseMediaObject(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** The system share sheet takes no thumbnail: ignored. */
    public void setThumb(UMImage thumb) {
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    /** The link shared with the item, or null. */
    public String toUrl() {
        return url;
    }
}
