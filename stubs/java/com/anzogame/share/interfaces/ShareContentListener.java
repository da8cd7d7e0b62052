// Stand-in for the maker's share service (not rebuilt): builds what is shared to a platform.
package com.anzogame.share.interfaces;

import com.anzogame.model.ShareContentModel;

public interface ShareContentListener {
    ShareContentModel getShareContent(ShareEnum.PlatformType platformType);
}
