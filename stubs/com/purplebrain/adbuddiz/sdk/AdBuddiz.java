// Stand-in for the AdBuddiz ad SDK, which no registry serves: it shows no ad and reaches no
// server; it logs each cache, show and tear-down call at the level set.
package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;
import android.util.Log;

public final class AdBuddiz {

	private static final String TAG = "AdBuddiz";
	private static AdBuddizLogLevel logLevel = AdBuddizLogLevel.Info;
	private static String publisherKey;

	private AdBuddiz() {
	}

	public static void setLogLevel(AdBuddizLogLevel level) {
		logLevel = level;
	}

	public static void setPublisherKey(String key) {
		publisherKey = key;
	}

	public static void cacheAds(Activity activity) {
		log("cacheAds for " + activity.getLocalClassName() + " with key " + publisherKey);
	}

	public static void showAd(Activity activity) {
		log("showAd on " + activity.getLocalClassName());
	}

	public static void onDestroy() {
		log("onDestroy");
	}

	private static void log(String message) {
		Log.println(logLevel.priority, TAG, message);
	}
}
