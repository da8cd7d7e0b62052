// Stand-in for the maker's share service (not rebuilt): told the result of a share.
package com.anzogame.share.interfaces;

public interface PlatformCallBack {
    void onPlatformAction(ShareEnum.ActionType actionType, ShareEnum.PlatformType platformType);
}
