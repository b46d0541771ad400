// Stand-in for AdMob's ad callbacks; each does nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {}
	public void onAdLoaded() {}
	public void onAdOpened() {}
	public void onAdFailedToLoad(int errorCode) {}
}
