// Stand-in for Umeng share's com.umeng.socialize.bean.SHARE_MEDIA (not served): the platforms the
// app offers, with the label the stand-in share board shows.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("WeChat"), WEIXIN_CIRCLE("WeChat Moments"), QQ("QQ"), QZONE("Qzone");

    private final String label;

    SHARE_MEDIA(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
