// Stand-in for Umeng share's com.umeng.socialize.media.UMusic (not served): a shared audio link;
// its target URL (the page to open), when set, is the link that is shared.
package com.umeng.socialize.media;

public class UMusic extends BaseMediaObject {

    private String targetUrl;

    public UMusic(String musicUrl) {
        super(musicUrl);
    }

    public void setmTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    @Override
    public String toUrl() {
        return targetUrl != null ? targetUrl : url;
    }
}
