// Stand-in for the Chartboost SDK: one rewarded video can be cached per location and shown once.
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {
	private static final Set<String> cached = new HashSet<>();
	private static ChartboostDelegate delegate = new ChartboostDelegate() {};

	public static void startWithAppId(Activity activity, String appId, String appSignature) {}
	public static void onCreate(Activity activity) {}
	public static void onStart(Activity activity) {}
	public static void onPause(Activity activity) {}
	public static void onResume(Activity activity) {}
	public static void onStop(Activity activity) {}
	public static void onDestroy(Activity activity) {}

	public static void setDelegate(ChartboostDelegate chartboostDelegate) {
		delegate = chartboostDelegate;
	}

	/**
	 * Caching succeeds at once and calls back synchronously in this stub, unlike the Chartboost
	 * SDK, which downloads the video and reports later.
	 */
	public static void cacheRewardedVideo(String location) {
		cached.add(location);
		delegate.didCacheRewardedVideo(location);
	}

	public static boolean hasRewardedVideo(String location) {
		return cached.contains(location);
	}

	public static void showRewardedVideo(String location) {
		if (!cached.remove(location)) {
			delegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.NO_AD_FOUND);
			return;
		}
		Log.i("Chartboost", "showing rewarded video at " + location);
		delegate.didCompleteRewardedVideo(location, 1);
		delegate.didCloseRewardedVideo(location);
		delegate.didDismissRewardedVideo(location);
	}
}
