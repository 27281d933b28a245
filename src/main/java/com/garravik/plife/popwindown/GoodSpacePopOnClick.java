/*
 * Receives the PopMode that addcar builds when the user confirms.
 */
package com.garravik.plife.popwindown;

public interface GoodSpacePopOnClick {
    void onClick(PopMode type);
}
