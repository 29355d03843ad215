/*
 * An Application subclass that keeps static references to itself and to the app context, set in
 * onCreate. It lazily builds one Volley request queue and one image loader that the whole app
 * shares. Requests are tagged when queued so they can be cancelled as a group.
 */
package ibox.ocean.photo.frame.MitUtils.AdsGridServiceUtils;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import ibox.snowhill.photo.frame.activity.BitmapCache;

public class AppController extends Application {

	public static final String TAG = AppController.class.getSimpleName();

	private static Context appContext;
	private RequestQueue requestQueue;
	private ImageLoader imageLoader;

	private static AppController instance;

	public static Context getAppContext() {
		return appContext;
	}

	/**
	 * Returns null until onCreate has run.
	 */
	public static synchronized AppController getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		appContext = getApplicationContext();
	}

	/**
	 * Built on the first call and reused after that; no lock guards this lazy creation.
	 */
	public RequestQueue getRequestQueue() {
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(getApplicationContext());
		}
		return requestQueue;
	}

	public ImageLoader getImageLoader() {
		// Called for its side effect, so that requestQueue is non-null before the loader wraps it.
		getRequestQueue();
		if (imageLoader == null) {
			imageLoader = new ImageLoader(requestQueue, new BitmapCache());
		}
		return this.imageLoader;
	}

	public <T> void addToRequestQueue(Request<T> req, String tag) {
		// A null or empty tag falls back to TAG.
		req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
		getRequestQueue().add(req);
	}

	public <T> void addToRequestQueue(Request<T> req) {
		req.setTag(TAG);
		getRequestQueue().add(req);
	}

	public void cancelPendingRequests(Object tag) {
		// Reads the field instead of calling the getter, so cancelling never creates a queue that
		// was not yet built.
		if (requestQueue != null) {
			requestQueue.cancelAll(tag);
		}
	}

}
