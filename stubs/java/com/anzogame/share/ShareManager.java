// Stand-in for the maker's share service (a social sharing service, not rebuilt): show() offers the
// platforms in a plain chooser; share() builds the content through the ShareContentListener and
// reports the result through the PlatformCallBack. Nothing is sent anywhere.
package com.anzogame.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.anzogame.model.ShareContentModel;
import com.anzogame.share.interfaces.PlatformCallBack;
import com.anzogame.share.interfaces.ShareContentListener;
import com.anzogame.share.interfaces.ShareEnum;

public class ShareManager {
    private final Activity activity;
    private final ShareUtils shareUtils = new ShareUtils();
    private PlatformCallBack platformCallBack;
    private ShareContentListener shareContentListener;

    /**
     * An activity that implements either interface is used for it; the two setters replace what
     * was taken here.
     */
    public ShareManager(Activity activity) {
        this.activity = activity;
        if (activity instanceof PlatformCallBack) {
            platformCallBack = (PlatformCallBack) activity;
        }
        if (activity instanceof ShareContentListener) {
            shareContentListener = (ShareContentListener) activity;
        }
    }

    public void setPlatformCallBack(PlatformCallBack callBack) {
        platformCallBack = callBack;
    }

    public void setShareContentListener(ShareContentListener listener) {
        shareContentListener = listener;
    }

    public ShareUtils getShareUtils() {
        return shareUtils;
    }

    public void show() {
        final ShareEnum.PlatformType[] platforms = ShareEnum.PlatformType.values();
        String[] names = new String[platforms.length];
        for (int i = 0; i < platforms.length; i++) {
            names[i] = platforms[i].name();
        }
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ShareUtils.OnShareListener listener = shareUtils.getOnShareListener();
                        if (listener != null) {
                            listener.onShare(platforms[which]);
                        } else {
                            share(platforms[which]);
                        }
                    }
                })
                .show();
    }

    /**
     * ERROR is reported when no ShareContentListener is set or it returns null, else COMPLETE; the
     * content goes nowhere else, and with no PlatformCallBack nothing is reported.
     */
    public void share(ShareEnum.PlatformType platformType) {
        ShareContentModel content =
                shareContentListener == null ? null : shareContentListener.getShareContent(platformType);
        if (platformCallBack != null) {
            platformCallBack.onPlatformAction(
                    content == null ? ShareEnum.ActionType.ERROR : ShareEnum.ActionType.COMPLETE, platformType);
        }
    }
}
