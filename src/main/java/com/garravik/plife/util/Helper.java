/*
 * Central access to shared app services: a Retrofit client for the HTTP API, an Otto event bus, a
 * Gson instance, a WeChat API handle, and Picasso image loading. Each shared object sits in a
 * static field, is built on the first call to its getter and then reused for the life of the
 * process, with no locking. Network calls go through Gi() for the service, then GiWarp() to move
 * the work off the main thread and deliver results back onto it.
 */
package com.garravik.plife.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Helper {
    private static HS hs;
    private static Bus bus;
    private static Gson gson;
    private static IWXAPI wxapi;


    /**
     * Base URL of the API. Every API host the app names serves the same paths, so the system
     * property plife.api points all of them at one server; without it, the production host.
     */
    public static String Api() {
        return System.getProperty("plife.api", "http://api.recipes.example/");
    }

    /**
     * Built once. The base URL and the logging level are read at that moment, so setting plife.api
     * after the first call leaves the cached service unchanged.
     */
    public static HS Gi() {
        if (hs == null) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            // Bodies carry passwords, tokens and personal data: logged only by a debuggable build.
            httpLoggingInterceptor.setLevel((Utils.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                    ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
            OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor).build();
            // Converter order matters: Retrofit tries the scalars converter first, so String and
            // primitive bodies arrive as raw text, and every other type falls to Gson JSON
            // parsing.
            Retrofit retrofit = new Retrofit.Builder().client(okHttpClient)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .baseUrl(Api()).build();
            hs = retrofit.create(HS.class);
        }
        return hs;
    }

    /**
     * Subscribes on the IO scheduler and delivers onNext and onError on the Android main thread,
     * so observers can touch views directly.
     */
    public static <R> Observable<R> GiWarp(Observable<R> result) {
        return result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A default Otto Bus, which rejects posts and registrations made off the main thread.
     */
    public static Bus Gb() {
        if (bus == null) {
            bus = new Bus();
        }
        return bus;
    }

    private static RequestCreator LoadImageUrl(String url, ImageView img) {
        return Picasso.with(img.getContext()).load(url);
    }

    public static RequestCreator LoadImageRes(int res, ImageView img) {
        return Picasso.with(img.getContext()).load(res);
    }

    private static RequestCreator LoadImageFile(String file, ImageView img) {
        return Picasso.with(img.getContext()).load(new File(file));
    }

    /**
     * A null URL leaves the view untouched. Strings starting with http, which also covers https,
     * are fetched from the network; anything else is treated as a local file path. fit() waits for
     * the view to be measured and resizes the image to it before centerCrop.
     */
    public static void LoadImage(String url, ImageView img) {
        if (url == null)
            return;
        RequestCreator r;
        if (url.startsWith("http")) {
            r = LoadImageUrl(url, img);
        } else {
            r = LoadImageFile(url, img);
        }
        r.fit().centerCrop().into(img);
    }

    /**
     * Picks the source the same way as LoadImage, but without fit or centerCrop: the image keeps
     * its own size and goes through CircleImageTransformation.
     */
    public static void LoadImageCircle(String url, ImageView img) {
        if (url == null)
            return;
        RequestCreator r;
        if (url.startsWith("http")) {
            r = LoadImageUrl(url, img);
        } else {
            r = LoadImageFile(url, img);
        }
        r.transform(new CircleImageTransformation()).into(img);
    }

    public static Gson Gs() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    /**
     * Only the first call's context creates the handle; later calls return that instance whatever
     * context they pass.
     */
    public static IWXAPI WeixinPay(Context context) {
        if (wxapi == null)
            wxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        return wxapi;
    }
}
