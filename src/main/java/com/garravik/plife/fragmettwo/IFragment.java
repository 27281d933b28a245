/*
 * Contract for fragments built in steps: create the view, initialize its data, and take pushed
 * data through setData.
 */
package com.garravik.plife.fragmettwo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface IFragment {
    View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
    void initData(Bundle savedInstanceState);
    void setData(Object data);
}
