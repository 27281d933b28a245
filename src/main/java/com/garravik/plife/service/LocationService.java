/*
 * Singleton that fills the stored city only once. refreshLocation returns at once when
 * AppPreference already holds a LocationInfo; otherwise it asks fromDevice and falls back to a
 * fixed area code and city. fromDevice needs a location permission, takes the newest last-known
 * fix across the enabled providers, reverse-geocodes it to a locality and looks that name up in
 * the bundled city list to get its code.
 */
package com.garravik.plife.service;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;

import com.garravik.plife.AppPreference;
import com.garravik.plife.entity.ChinaCityResponse;
import com.garravik.plife.entity.city.LocationInfo;
import com.garravik.plife.util.ContentHelper;
import com.garravik.plife.util.Helper;

import java.util.List;
import java.util.Locale;

/**
 * No location SDK here. When no city is stored yet, it stores the city of the device's last known
 * position (Geocoder locality matched against asset AllCityList.json), else a default city.
 * A stored city (e.g. picked in the shop) is never overwritten.
 */
public class LocationService {
    private static LocationService instance;
    private final Context context;

    private LocationService(Context context) {
        // Keeps the application context, so the singleton does not hold on to an activity that is
        // passed in.
        this.context = context.getApplicationContext();
    }

    public static synchronized LocationService getInstance(Context context) {
        // The first caller's context builds the instance; contexts passed by later callers are
        // ignored.
        if (instance == null) instance = new LocationService(context);
        return instance;
    }

    public void refreshLocation() {
        if (AppPreference.getInstance().getLocationInfo() != null) return;
        LocationInfo info = fromDevice();
        if (info == null) {
            info = new LocationInfo();
            // Used when fromDevice returns null (no permission, no fix, no geocoder, no locality
            // or no matching city); it is stored just the same, so every later call returns early.
            info.setAdCode("110105");
            info.setCity("北京市");
        }
        AppPreference.getInstance().setLocationInfo(info);
    }

    private LocationInfo fromDevice() {
        // Either permission is enough; it gives up only when both are missing.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location best = null;
            for (String p : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(p);
                // Keeps the newest fix by timestamp and skips providers with no cached fix; no new
                // location request is made.
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            }
            if (best == null || !Geocoder.isPresent()) return null;
            // Asks for one address; the locale sets the language of the returned locality, and
            // that name must equal a name in the list exactly.
            List<Address> found = new Geocoder(context, Locale.CHINA).getFromLocation(best.getLatitude(), best.getLongitude(), 1);
            if (found == null || found.isEmpty() || found.get(0).getLocality() == null) return null;
            String city = found.get(0).getLocality();
            // Parsed on every call. If the asset cannot be read, the helper returns an empty
            // string, Gson turns that into null, and getData throws; the catch below then turns
            // this into a null result.
            ChinaCityResponse all = Helper.Gs().fromJson(ContentHelper.readAssertResource(context, "AllCityList.json"), ChinaCityResponse.class);
            for (ChinaCityResponse.DataBean p : all.getData()) {
                for (ChinaCityResponse.DataBean.SubBean c : p.getSub()) {
                    // Exact string match against city names only; the first province that holds
                    // the name wins.
                    if (city.equals(c.getName())) {
                        LocationInfo info = new LocationInfo();
                        info.setAdCode(c.getCode());
                        info.setCity(city);
                        return info;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
