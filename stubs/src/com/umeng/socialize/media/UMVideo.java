// Stand-in for Umeng share's com.umeng.socialize.media.UMVideo (not served): a shared video link;
// its H5 page URL (the page that plays it), when set, is the link that is shared.
package com.umeng.socialize.media;

public class UMVideo extends BaseMediaObject {

    private String h5Url;

    public UMVideo(String url) {
        super(url);
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    @Override
    public String toUrl() {
        return h5Url != null ? h5Url : url;
    }
}
