// Stand-in for the maker's share service (not rebuilt): tells the user how a share ended.
package com.anzogame.share;

import android.app.Activity;

import com.anzogame.share.interfaces.ShareEnum;
import com.anzogame.support.component.util.ToastUtil;

public class ShareHelper {

    public void onPlatformAction(Activity activity, ShareEnum.ActionType actionType,
                                 ShareEnum.PlatformType platformType) {
        ToastUtil.showToast(activity, actionType == ShareEnum.ActionType.COMPLETE ? "分享成功" : "分享失败");
    }
}
