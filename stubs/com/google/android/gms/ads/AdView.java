// Stand-in for AdMob's banner: a plain View that logs the banner it shows.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	private String adUnitId;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {}

	public void setAdUnitId(String unitId) {
		adUnitId = unitId;
	}

	public void loadAd(AdRequest request) {
		Log.i("AdMob", "showing banner " + adUnitId);
	}
}
