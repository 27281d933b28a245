/*
 * Loads the full province list from the bundled AllCityList.txt asset. It parses the JSON into a
 * CityHelper instance and returns that instance's data list.
 */
package com.garravik.plife.entity;

import android.content.Context;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.stream.JsonReader;
import com.garravik.plife.util.Helper;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class CityHelper {
    /**
     * Target of the JSON read: the asset's data array fills this list.
     */
    ArrayList<Province> data = new ArrayList<>();

    public static ArrayList<Province> LoadAllCity(Context c){
        InputStream instream = null;
        try {
            // A missing asset is only logged; instream then stays null, nothing is parsed and the
            // method returns null.
            instream = c.getAssets().open("AllCityList.txt");
        } catch (IOException e) {
            LogUtils.e("tag", e.getMessage());
        }
        CityHelper lst = null;
        if (instream != null) {
            JsonReader jr = new JsonReader(new InputStreamReader(instream));
            lst = Helper.Gs().fromJson(jr, CityHelper.class);
            try {
                // Closes the reader and with it the asset stream.
                jr.close();
            } catch (IOException e) {
                LogUtils.e("tag", e.getMessage());
            }
        }

        // Null when the asset could not be opened or the read produced no object.
        return lst != null ? lst.data : null;
    }
}
