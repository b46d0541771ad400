/*
 * Connects a Cocos2d-x game to AdMob banner and interstitial ads, Chartboost and Unity Ads
 * rewarded videos, Umeng online configuration and a Google Play Games leaderboard. onCreate stores
 * the activity and the Google API client in static fields, starts each ad library and loads the
 * banner and the first interstitial. The static entry points that show ads or the leaderboard post
 * a message to mHandler, which then calls the matching handle method on the thread the handler is
 * bound to. All static methods read the static fields, so onCreate must run before any of them is
 * called. When a rewarded video ends, the game's native code is told through closeVideo.
 */
package com.veldatix.kaixindiandianxiao;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.chartboost.sdk.CBLocation;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.plus.Plus;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import org.cocos2dx.lib.Cocos2dxActivity;

import lemo.games.kaixindiandianxiao.R;

public class AppActivity extends Cocos2dxActivity {
	/**
	 * Implemented in the game's native code; called when a Unity Ads video finishes, whatever its
	 * finish state, and when a Chartboost rewarded video is dismissed.
	 */
	public static native void closeVideo();
	
	//------------------------------google play account
    private static final int RC_SIGN_IN = 9001;
    private final static int REQUEST_LEADERBOARD = 1000;
    /**
     * Created in onCreate; every static Play Games method here dereferences it, so none of them
     * may run before onCreate.
     */
    private static GoogleApiClient mGoogleApiClient;
    private static final String LEADERBOARD_ID = "CgkItZm_6rgHEAIQAA";
    
    //------------------------------admob
    private static InterstitialAd interstitial = null; 
	private static String interstitialPlacementId = null;
	
	/**
	 * Message codes sent to mHandler; only the self-ad, interstitial, leaderboard and video codes
	 * have a case there, and any other code falls to the default and does nothing.
	 */
	private static final int MSG_SHOW_ADMOB_INTERS_AD = 0x0071;
	private static final int MSG_SHOW_VIDEO_AD = 0x0072;
	private static final int MSG_SHOW_LEADER = 0x0073;
	private static final int MSG_UNUSED = 0x0074;
	private static final int MSG_SIGN_IN = 0x0075;
	private static final int MSG_SHARE_TO_WX = 0x0076;
	private static final int MSG_SHOW_ADMOB_SELF_AD = 0x0077;
	
	static Activity activity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); 
        // Static methods cast this to AppActivity or pass it to ad libraries, so it must be set
        // before any of them runs.
        activity = this;
        
        //友盟在线配置
        OnlineConfigAgent.getInstance().updateOnlineConfig(this);
        //unity视频
        UnityAds.initialize(this, getString(R.string.UnityAds_id),new UnityAdsListener());
        //Chartboost视频
        Chartboost.startWithAppId(this, getString(R.string.appId), getString(R.string.appSignature));
        Chartboost.setDelegate(chartboost_delegate);
        Chartboost.onCreate(this);
       	// Pre-caches a rewarded video at the main-menu location so that hasRewardedVideo can later
       	// return true; the delegate only logs whether caching worked.
       	Chartboost.cacheRewardedVideo(CBLocation.LOCATION_MAIN_MENU);
        
        //google play 登录
        mGoogleApiClient = new GoogleApiClient.Builder(this)
        	.addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
        		@Override
        		public void onConnected(Bundle connectionHint) {
        			OnConnected();
        		}
        		@Override
        		public void onConnectionSuspended(int cause) {
        			// Reconnects right away whenever the connection is suspended.
        			mGoogleApiClient.connect();
        		}
        	})
        	.addApi(Games.API).addApi(Plus.API)
        	.build();
        
        //------------------admob banner广告
        AdView adview=new AdView(this);
        adview.setAdSize(AdSize.SMART_BANNER);
        adview.setAdUnitId(getString(R.string.banner_ad_id));
        
        FrameLayout.LayoutParams adParams=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        // Pins the smart banner to the bottom of the screen across its full width, above the
        // Cocos2d-x view.
        adParams.gravity=Gravity.BOTTOM|Gravity.CENTER;
        addContentView(adview,adParams);
        AdRequest adRequest=new AdRequest.Builder().build();
        adview.loadAd(adRequest);
        
        //admob聚合广告
        interstitial = requestNewInterstitial(2); 
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            	// After each close a new interstitial is requested and this same listener is
            	// attached to it, so every later close loads the next ad in turn.
            	interstitial = requestNewInterstitial(2); 
            	interstitial.setAdListener(this);
            	Log.e("InterAd", "next InterAd");
            }
            @Override
            public void onAdLoaded() {
            	Log.e("InterAd", "Loaded");
            }
            
            public void onAdOpened() {
            	
            }
            
            @Override
            public void onAdFailedToLoad(int errorCode) {
            	Log.e("InterAd", "Loaded fail");
            }
        });
		
    }
    
  //平台登录
    public static void login(){
    	Log.i("leader", "login");
    	// When already connected this runs the score lookup at once; otherwise connect() is
    	// started and the connection callback runs OnConnected when it succeeds.
    	if(mGoogleApiClient.isConnected())
    	   OnConnected();//登录后直接查询分数
    	else {
            mGoogleApiClient.connect();
    	}
    }
    
    //登录调用回调
    public static void OnConnected(){
        // Logs the account name, then loads the player's all-time public score; the result is only
        // logged, and only when a score exists, and nothing is passed back to the game.
        String mAccountName = Plus.AccountApi.getAccountName(mGoogleApiClient);
    	Log.i("leader", "onConnected: " + mAccountName);
    	
        //查询最高分
        Games.Leaderboards.loadCurrentPlayerLeaderboardScore(mGoogleApiClient, LEADERBOARD_ID, LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC)
        .setResultCallback(new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {
            public void onResult(final Leaderboards.LoadPlayerScoreResult scoreResult) {
                LeaderboardScore score = scoreResult.getScore();
                if(score != null)
                {
                	Log.i("leader", "onResult " + score.getDisplayScore()+" rawScore:"+score.getRawScore());
                }
            }
        });	
    }
    
    //显示排行榜
    public static void showLeader(int type){
    	Log.e("leader", String.format("show leader %d", type));
    	// The type is only logged; every value opens the same leaderboard.
    	showLeaderBoards(); 
    }
    
    public static void showLeaderBoards(){
    	// Posting to the handler moves the activity launch off the calling thread onto the
    	// handler's thread.
    	Message msg = Message.obtain();
		msg.what = MSG_SHOW_LEADER;
		mHandler.sendMessage(msg);
    }
       
    //处理排行榜
    public static void handleShowLeader(){
    	Log.i("leader", "showLeaderboards");
    	// When disconnected this only starts connecting; OnConnected does not open the board, so
    	// the game must request it again once connected.
    	if(mGoogleApiClient.isConnected())
    	   activity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mGoogleApiClient, LEADERBOARD_ID),REQUEST_LEADERBOARD);
    	else
    	    mGoogleApiClient.connect();
    }
    
    //提交分数
    public static void submitScore(int score){
    	Log.i("leader", "start commit "+score);
        // When disconnected this call only starts connecting, and the score is sent only by a
        // later call made while connected.
        if(!mGoogleApiClient.isConnected())
        	mGoogleApiClient.connect();
        
        else{
        	Log.i("leader", "commit "+score);
            Games.Leaderboards.submitScore(mGoogleApiClient, LEADERBOARD_ID, score);
        }
    }
    
	
	//----------------------------自广告
	public static void showSelfAd(){
		showAdmobSelfAd();//交插
	}

	public static void showAdmobSelfAd(){	
		Message msg = Message.obtain();
		msg.what = MSG_SHOW_ADMOB_SELF_AD;
		mHandler.sendMessage(msg);
	}
	
	//admob自广告窗口
	public static void handleShowAdmobSelfAd(){
		// Each call requests a new type-1 interstitial and shows it as soon as it loads, so it
		// appears later, asynchronously; no reference to it is kept.
		final InterstitialAd selfAd = ((AppActivity) activity).requestNewInterstitial(1);
		selfAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				Log.e("InterAd", "self ad Loaded");
				selfAd.show();
			}
		});
	}
	
	//-----------------------------admob聚合插屏广告
	public static void showInterAd(){
		showAdmobIntersAd();//交插
	}
	
	public static void showAdmobIntersAd(){
		Message msg = Message.obtain();
		msg.what = MSG_SHOW_ADMOB_INTERS_AD;
		mHandler.sendMessage(msg);
	}
	
	//admob插屏窗口
	public static void handleShowAdmobIntersAd(){
		Log.i("InterAd", "start showInterAd");
    	// Shows only an already loaded ad; otherwise it just logs, and no new request is made
    	// here.
    	if(interstitial.isLoaded()) {
    		Log.e("InterAd", "showInterAd true!");
    		interstitial.show();
    	}else{
    		Log.e("InterAd", "showInterAd false!");
    	}	
	}
	
	public static void reLoadInters(){	
		Log.e("InterAd", "reload inters");
		// Keeps the current listener so that close handling still reloads once this replacement
		// has been shown.
		AdListener listener = interstitial.getAdListener();
		interstitial = ((AppActivity) activity).requestNewInterstitial(2);
		interstitial.setAdListener(listener);
	}
	
	public InterstitialAd requestNewInterstitial(int adType){
		InterstitialAd inters = new InterstitialAd(this);
		// Any adType other than 1 or 2 leaves the ad unit id unset before the request.
		if(adType == 1)
			inters.setAdUnitId(getString(R.string.self_ad_id));//自有
		else if(adType == 2)
			inters.setAdUnitId(getString(R.string.inters_ad_id));//聚合
		
		AdRequest adRequest=new AdRequest.Builder().build();
		inters.loadAd(adRequest); 
		return inters;
	}
	
	//------------------page call 视频播放
	public static void playVideoAd(){
		showVideoAd();
	}
	
	public static void showVideoAd(){
		Message msg = Message.obtain();
		msg.what = MSG_SHOW_VIDEO_AD;
		mHandler.sendMessage(msg);
	}
	
	public static void handleShowVideoAd(){
		Log.e("video", "play video!");

		//---------------------------动态配置
		String video_key = "video_config";
		// The online config value decides which video provider plays.
		String value = OnlineConfigAgent.getInstance().getConfigParams(activity,video_key);
		Log.i("UM","UMOnlineConfig: "+value);
		// A provider is chosen only when both have a video ready: "chartboost" or "unity" forces
		// one, while "auto" and any other value pick at random 50/50; for example, "auto" with
		// getRandom returning true plays Chartboost.
		if(Chartboost.hasRewardedVideo(CBLocation.LOCATION_MAIN_MENU)&&
			UnityAds.isReady("rewardedVideo")){
			if("chartboost".equals(value)){//chartboost视频
				Log.i("UM", "chartboost video");
				showChartboostAd();
			}else if(value.equals("unity")){//unity视频
				Log.i("UM", "unity video");
				showUnityAds();
			}else if(value.equals("auto")){//自动切换视频
				Log.i("UM", "auto video");
				if(getRandom(50))
					showChartboostAd();
				else
					showUnityAds();
			}else{
				if(getRandom(50))
					showChartboostAd();
				else
					showUnityAds();	
			}
		}else{//只有一个视频源
			Log.i("UM", "One of them video");
			// Here at most one provider was ready when checked, so the one that is ready plays; if
			// neither is ready, nothing is shown.
			if(UnityAds.isReady("rewardedVideo"))
				showUnityAds();
			if(Chartboost.hasRewardedVideo(CBLocation.LOCATION_MAIN_MENU))
				showChartboostAd();
		}

	}
	
	public static void showUnityAds(){
		// Re-checks readiness, so a direct call with no cached video only logs an error.
		if(UnityAds.isReady("rewardedVideo"))   // 检查当前是否有视频
			UnityAds.show(activity, "rewardedVideo");   // 播放视频
		else Log.e("video", "show fail unity ads, no ad found!!!");
	}
	
	public static void showChartboostAd(){//chartboost
		// Same readiness check as showUnityAds, but for the Chartboost main-menu location.
		if(Chartboost.hasRewardedVideo(CBLocation.LOCATION_MAIN_MENU))
			Chartboost.showRewardedVideo(CBLocation.LOCATION_MAIN_MENU);
		else Log.e("video", "show fail chartboost ads, no ad found!!!");
	}
	
	//按百分比概率返回true
	public static boolean getRandom(int rate){
		// Yields an integer from 1 to 100; with rate 50, Math.random() of 0.37 gives 38, which is
		// at most 50, so the result is true, and true comes up for 50 of the 100 values.
		int number = (int)(Math.random()*100+1); 
		if(number<=rate) 
			return true;
		else
			return false;
	}
	
	//page call
	public static boolean hasVideoAd(){	
		boolean RET = false;
		Log.e("video", "check video!");
		// True if either provider has a rewarded video ready, even when only one of them does.
		if(Chartboost.hasRewardedVideo(CBLocation.LOCATION_MAIN_MENU)||UnityAds.isReady("rewardedVideo")){
			Log.e("video", "has video!");
			RET = true;
		}else{
			Log.e("video", "no video!");
		}
		return RET;
	}

	//page call
	//显示自有广告
	public static boolean isShowSelfAd(){
		Log.e("UM", "jiaochatuiguang!");
		String key = "jiaochatuiguang";
		String value = OnlineConfigAgent.getInstance().getConfigParams(activity,key);
		Log.i("UM", value);
		// True only when the config value is exactly "on"; any other text returns false.
		if(value.equals("on")){
			Log.e("InterAd", "jiaocha on");
			return true;
		}else{
			Log.e("InterAd", "jiaocha off");
			return false;
		}
		
	}
	
	

	// 播放状态回调
	private class UnityAdsListener implements IUnityAdsListener{
		// 视频缓存完毕
		@Override
		public void onUnityAdsReady(String zoneId) {
        	Log.e("video", "onUnityAdsReady: "+zoneId);
		}
		 //开始播放
		@Override
		public void onUnityAdsStart(String zoneId) {
        	Log.e("video", "Start  "+zoneId);
		}
		// 播放结束
		@Override
		public void onUnityAdsFinish(String zoneId, UnityAds.FinishState result) {
			Log.e("video", "Finish  "+zoneId+" "+result);
			// The finish state is only logged; the native side is told the video closed whether it
			// was completed or skipped.
			closeVideo();
		}
		//告诉是什么错误
		@Override
		public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
        	Log.e("video", "Error  "+error+" "+message);
		}
	}
	
	//回调
	private ChartboostDelegate chartboost_delegate = new ChartboostDelegate() {
		//有没有视频
		@Override
		public void didCacheRewardedVideo(String location) {
			Log.i("video", String.format("DID CACHE REWARDED VIDEO: '%s'", (location == null) ? "null" : location));
		}
		
		// 没有视频
		@Override
		public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
			Log.i(
			"video",
			String.format(
			"DID FAIL TO LOAD REWARDED VIDEO: '%s', Error:  %s",
			(location == null) ? "null" : location, error.name()
			)
			);
		}
		
		//关闭视频
		@Override
		public void didDismissRewardedVideo(String location) {
			// Only a dismissal notifies the native side; close, click and complete events are just
			// logged.
			Log.i("video", String.format("DID DISMISS REWARDED VIDEO '%s'", (location == null) ? "null" : location));
			//视频逻辑代码
			closeVideo(); 
		}
		
		//关闭视频
		@Override
		public void didCloseRewardedVideo(String location) {
			Log.i("video", String.format("DID CLOSE REWARDED VIDEO '%s'", (location == null) ? "null" : location));
		}
		
		//点击视频
		public void didClickRewardedVideo(String location) {
			Log.i("video", String.format("DID CLICK REWARDED VIDEO '%s'", (location == null) ? "null" : location));
		}
		
		//完成视频
		@Override  
		public void didCompleteRewardedVideo(String location, int reward) {
			Log.i("video", String.format("DID COMPLETE REWARDED VIDEO '%s' FOR REWARD %d", (location == null) ? "null" : location, reward));
		}
	};
	
	//回调到c++发的消息
	static Handler mHandler = new Handler() {
		// Runs on the looper of the thread that initialized this class, because the handler is
		// built with no looper argument.
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_SHOW_ADMOB_SELF_AD:
					handleShowAdmobSelfAd();
					break;
				case MSG_SHOW_ADMOB_INTERS_AD:
					handleShowAdmobIntersAd();
					break;
				case MSG_SHOW_LEADER:
					handleShowLeader();
					break;
				case MSG_SHOW_VIDEO_AD:
					handleShowVideoAd();
					break;

				default:
				break;
			}
		}
	};
	
	//原生的生命周期调用
    @Override
    public void onStart() {
        super.onStart();
		// Each lifecycle override calls super first and then forwards the same event to
		// Chartboost, as its SDK requires.
		Chartboost.onStart(this);
    }

    //原生的生命周期调用
    @Override
    protected void onPause() {
        super.onPause();
        Chartboost.onPause(this);
    }
    
    //原生的生命周期调用
    @Override
    protected void onResume() {
        super.onResume();
        Chartboost.onResume(this);
    }
    
    
    //原生的生命周期调用

    @Override
    public void onStop() {
        super.onStop();
        Chartboost.onStop(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    	Chartboost.onDestroy(this);
    }
    
    
}
