package ibox.ocean.photo.frame.MitUtils.AdsGridServiceUtils;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import ibox.snowhill.photo.frame.activity.BitmapCache;
import ibox.snowhill.photo.frame.activity.NetworkImageLoader;
import ibox.snowhill.photo.frame.activity.NetworkQueue;
import ibox.snowhill.photo.frame.activity.QueueFactory;
import ibox.snowhill.photo.frame.activity.TaggedRequest;

public class AppController extends Application {

	public static final String TAG = AppController.class.getSimpleName();

	private static Context appContext;
	private NetworkQueue requestQueue;
	private NetworkImageLoader imageLoader;

	private static AppController instance;

	public static Context getAppContext() {
		return appContext;
	}

	public static synchronized AppController getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		appContext = getApplicationContext();
	}

	public NetworkQueue getRequestQueue() {
		if (requestQueue == null) {
			requestQueue = QueueFactory.newRequestQueue(getApplicationContext());
		}
		return requestQueue;
	}

	public NetworkImageLoader getImageLoader() {
		getRequestQueue();
		if (imageLoader == null) {
			imageLoader = new NetworkImageLoader(requestQueue, new BitmapCache());
		}
		return this.imageLoader;
	}

	public <T> void addToRequestQueue(TaggedRequest<T> req, String tag) {
		req.setTag((Object) (TextUtils.isEmpty(tag) ? TAG : tag));
		getRequestQueue().add(req);
	}

	public <T> void addToRequestQueue(TaggedRequest<T> req) {
		req.setTag((Object) TAG);
		getRequestQueue().add(req);
	}

	public void cancelPendingRequests(Object tag) {
		if (requestQueue != null) {
			requestQueue.cancelAll(tag);
		}
	}

}
