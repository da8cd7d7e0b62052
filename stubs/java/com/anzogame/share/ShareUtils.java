// Stand-in for the maker's share service (not rebuilt): holds the listener that takes a picked
// platform instead of sharing at once.
package com.anzogame.share;

import com.anzogame.share.interfaces.ShareEnum;

public class ShareUtils {

    public interface OnShareListener {
        void onShare(ShareEnum.PlatformType platformType);
    }

    private OnShareListener onShareListener;

    public void setOnShareListener(OnShareListener listener) {
        onShareListener = listener;
    }

    OnShareListener getOnShareListener() {
        return onShareListener;
    }
}
