/*
 * Presenter lifecycle with a start callback and a destroy callback.
 */
package com.garravik.plife.fragmettwo;

public interface IPresenter {
    void onStart();
    void onDestroy();
}
