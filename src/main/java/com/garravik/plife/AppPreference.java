/*
 * Keeps the signed-in user and the location info as Gson JSON in the private "plife"
 * SharedPreferences file, behind one lazily created instance. Each getter returns null when its
 * key is missing or empty. Each setter overwrites its key through apply(), which writes in the
 * background.
 */
package com.garravik.plife;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.garravik.plife.entity.User;
import com.garravik.plife.entity.city.LocationInfo;
import com.garravik.plife.util.Utils;

@SuppressLint("StaticFieldLeak")
public class AppPreference {
    private static final String PREFERENCE_NAME = "plife";
    private static final String LOCATION_INFO = "location_info";
    private static final String LOGIN_USER = "login_user";
    private static AppPreference appPreference;
    /**
     * Set when the instance is created, so Utils must already hold a context by the first
     * getInstance call.
     */
    private SharedPreferences sharedPreferences = Utils.getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    private final Gson gson = new Gson();

    private AppPreference() {
    }

    public static AppPreference getInstance() {
        // Double-checked lazy creation: the lock is taken only while no instance exists yet.
        if (null == appPreference) {
            synchronized (AppPreference.class) {
                if (null == appPreference) {
                    appPreference = new AppPreference();
                }
            }
        }
        return appPreference;
    }

    public LocationInfo getLocationInfo() {
        String locationString = sharedPreferences.getString(LOCATION_INFO, "");
        return TextUtils.isEmpty(locationString) ? null
                : gson.fromJson(locationString, LocationInfo.class);
    }

    public void setLocationInfo(LocationInfo locationInfo) {
        String locationString = gson.toJson(locationInfo);
        sharedPreferences.edit().putString(LOCATION_INFO, locationString).apply();
    }

    public void setLoginInfo(User user) {
        String userString = gson.toJson(user);
        sharedPreferences.edit().putString(LOGIN_USER, userString).apply();
    }

    public User getLoginInfo() {
        String userString = sharedPreferences.getString(LOGIN_USER, "");
        return TextUtils.isEmpty(userString) ? null
                : gson.fromJson(userString, User.class);
    }

    public void clearUserLoginInfo() {
        // After removal, getLoginInfo returns null, so a later start does not restore the user.
        sharedPreferences.edit().remove(LOGIN_USER).apply();
    }


}
