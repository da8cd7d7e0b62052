// Stand-in for the maker's share service (a social sharing service, not rebuilt): its platforms
// and the results it reports.
package com.anzogame.share.interfaces;

public class ShareEnum {

    public enum PlatformType {
        WX_MOMENTS, Q_ZONE, SINA_WEIBO, MORE
    }

    public enum ActionType {
        COMPLETE, ERROR
    }
}
