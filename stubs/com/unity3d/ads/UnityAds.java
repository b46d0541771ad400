// Stand-in for the Unity Ads SDK: initialize has one video ready, show plays it to the end.
package com.unity3d.ads;

import android.app.Activity;
import android.util.Log;

public class UnityAds {
	public enum FinishState { COMPLETED }
	public enum UnityAdsError { SHOW_ERROR }

	private static IUnityAdsListener listener;
	private static boolean ready;

	public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener) {
		listener = adsListener;
		ready = true;
	}

	public static boolean isReady(String placementId) {
		return ready;
	}

	public static void show(Activity activity, String placementId) {
		if (!ready) {
			listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "no video ready");
			return;
		}
		ready = false;
		Log.i("UnityAds", "showing video " + placementId);
		listener.onUnityAdsStart(placementId);
		listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
	}
}
