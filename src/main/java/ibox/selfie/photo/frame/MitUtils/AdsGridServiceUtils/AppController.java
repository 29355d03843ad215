package ibox.selfie.photo.frame.MitUtils.AdsGridServiceUtils;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import ibox.snowhill.photo.frame.activity.LruImageCache;
import ibox.snowhill.photo.frame.activity.tq;
import ibox.snowhill.photo.frame.activity.tr;
import ibox.snowhill.photo.frame.activity.uj;
import ibox.snowhill.photo.frame.activity.us;

public class AppController extends Application {
    public static final String TAG = AppController.class.getSimpleName();
    private static Context appContext;
    private tr requestQueue;
    private uj imageLoader;
    private static AppController instance;

    public static Context getAppContext() {
        return AppController.appContext;
    }

    public static synchronized AppController getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppController.appContext = this.getApplicationContext();
    }

    public tr getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = us.a(getApplicationContext());
        }
        return requestQueue;
    }

    public uj getImageLoader() {
        getRequestQueue();
        if (imageLoader == null) {
            imageLoader = new uj(requestQueue, new LruImageCache());
        }
        return imageLoader;
    }

    public <T> void addToRequestQueue(tq<T> req, String tag) {
        req.a(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().a(req);
    }

    public <T> void addToRequestQueue(tq<T> req) {
        req.a(TAG);
        getRequestQueue().a(req);
    }

    public void cancelPendingRequests(Object tag) {
        if (requestQueue != null) {
            requestQueue.a(tag);
        }
    }
}
