// Stand-in for Umeng share's com.umeng.socialize.shareboard.ShareBoardConfig (not served): the
// look of Umeng's share board. The stand-in board is a plain list, so these are taken and ignored.
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {

    public void setTitleVisibility(boolean visible) {
    }

    public void setCancelButtonVisibility(boolean visible) {
    }

    public void setIndicatorVisibility(boolean visible) {
    }

    public void setMenuItemTextColor(int color) {
    }
}
