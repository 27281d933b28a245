/*
 * Single string callback, used both by the slot adapter and by HarvestTimePop's own listener.
 */
package com.garravik.plife.popwindown;

public interface HarvestTimePopOnClick {
    void onClick(String time);
}
