/** Stand-in for the youth Banner library (not served by any registry): told which banner page was clicked. */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
