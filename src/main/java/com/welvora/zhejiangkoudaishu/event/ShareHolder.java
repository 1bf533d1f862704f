/*
 * Wraps one ShareBean given to the constructor and returned by its getter; no setter replaces it.
 */
package com.welvora.zhejiangkoudaishu.event;

import com.welvora.zhejiangkoudaishu.beans.practice.ShareBean;

public class ShareHolder {
    private ShareBean share;

    public ShareBean getShare() {
        return share;
    }

    public ShareHolder(ShareBean share) {
        this.share = share;
    }
}
