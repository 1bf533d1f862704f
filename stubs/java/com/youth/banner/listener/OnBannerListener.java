// Stand-in for Banner 1.4 (com.youth.banner:banner, JitPack only): click on a banner page.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
