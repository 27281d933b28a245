/*
 * Typed wrapper around one private SharedPreferences file holding login details, profile fields, a
 * cached province list JSON and a per-version first-run marker. getInstence makes a new wrapper on
 * each call, but all of them read and write the same file. Every setter writes with commit(),
 * which saves to disk synchronously on the calling thread.
 */
package com.garravik.plife.util;

import android.content.Context;
import android.content.SharedPreferences;

public class WPreferences {
    private SharedPreferences _Preferences;
    private static String PREFER_NAME = "appuser.seeyoucourt";

    private WPreferences(SharedPreferences sharedPreferences) {
        _Preferences = sharedPreferences;
    }

    /**
     * Leaves the store null, so every accessor fails until setPreferences supplies one.
     */
    private WPreferences() {
        _Preferences = null;
    }

    public SharedPreferences getPreferences() {
        return _Preferences;
    }

    public static WPreferences getInstence(Context context) {
        return new WPreferences(context.getSharedPreferences(PREFER_NAME, Context.MODE_PRIVATE));
    }

    /**
     * Replaces the backing store, so later calls use the given SharedPreferences instead of the
     * named file.
     */
    public void setPreferences(SharedPreferences Preferences) {
        _Preferences = Preferences;
    }


    /**
     * Removes every key, the FirstRun marker included, so isTheVersionFirstRun returns true again
     * afterwards.
     */
    public void clear() {
        _Preferences.edit().clear().commit();
    }

    /**
     * Compares with the stored FirstRun value, which defaults to -1. After setVersionRun("2.1"),
     * "2.1" gives false and "2.2" gives true. Before any setVersionRun, and for a null version, it
     * gives true.
     */
    public boolean isTheVersionFirstRun(String version) {

        String lastrunv = _Preferences.getString("FirstRun", "-1");
        if (!lastrunv.equals(version)) {
            return true;
        } else {
            return false;
        }
    }

    public void setVersionRun(String version) {
        _Preferences.edit().putString("FirstRun", version).commit();
    }

    public void setUserName(String userName) {
        _Preferences.edit().putString("uname", userName).commit();
    }

    /**
     * Each getter returns null when its key was never set.
     */
    public String getUserName() {
        return _Preferences.getString("uname", null);
    }

    public void setPwd(String pwd) {
        _Preferences.edit().putString("pwd", pwd).commit();
    }

    public String getPwd() {
        return _Preferences.getString("pwd", null);
    }

    public void setPhone(String phone) {
        _Preferences.edit().putString("phone", phone).commit();
    }

    public String getPhone() {
        return _Preferences.getString("phone", null);
    }

    public void setProvinceList(String provinceJson) {
        _Preferences.edit().putString("provinceJson", provinceJson).commit();
    }

    public String getProvinceList() {
        return _Preferences.getString("provinceJson", null);
    }

    public String getUid() {
        return _Preferences.getString("uid", null);
    }

    public void setUid(String uid) {
        _Preferences.edit().putString("uid", uid).commit();
    }

    /**
     * Reads the name key written by setName.
     */
    public String getNmae() {
        return _Preferences.getString("name", null);
    }

    public void setName(String name) {
        _Preferences.edit().putString("name", name).commit();
    }


    public void setDeviceId(String deviceId) {
        _Preferences.edit().putString("deviceId", deviceId).commit();
    }

    public String getDeviceId() {
        return _Preferences.getString("deviceId", null);
    }
}
