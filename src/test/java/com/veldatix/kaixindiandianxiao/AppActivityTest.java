/*
 * Robolectric tests that launch AppActivity against the stub SDKs and drive its static entry
 * points through GameHost.call. They judge the results from ShadowLog messages, from activities
 * started for a result, and from the shadow's closeVideo counter. Each test starts from a freshly
 * set-up activity with the main looper drained. Online config is written to SharedPreferences
 * before the call that reads it.
 */
package com.veldatix.kaixindiandianxiao;

import static com.veldatix.kaixindiandianxiao.GameHost.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import lemo.games.kaixindiandianxiao.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	AppActivity activity;

	@Before
	public void launch() {
		// The counter is static, so it is reset here to keep counts from one test out of the next.
		GameHost.ShadowAppActivity.closeVideoCalls = 0;
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		// Runs tasks posted during startup, such as the interstitial stub's load, so an ad is
		// already loaded when each test begins.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			messages.add(item.msg);
		return messages;
	}

	List<String> interstitials(int unit) {
		List<String> shown = new ArrayList<>(logs("AdMob"));
		// Keeps only the exact "showing interstitial <unit>" lines, so the size is the number of
		// times that unit was shown.
		shown.retainAll(List.of("showing interstitial " + activity.getString(unit)));
		return shown;
	}

	@Test
	public void startPutsBannerAtBottomAndCachesVideo() throws Exception {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The banner is expected to be the last child added to the content frame.
		View banner = content.getChildAt(content.getChildCount() - 1);
		assertTrue(banner instanceof AdView);
		// The mask drops the horizontal gravity bits, so only the bottom placement is compared.
		assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity & Gravity.VERTICAL_GRAVITY_MASK);
		assertEquals(Boolean.TRUE, call("hasVideoAd"));
	}

	@Test
	public void loginConnectsAndLogsNoScoreForNewPlayer() throws Exception {
		call("login");
		// The Plus stub reports the account name as the user.name property, so the expected
		// message is built from it.
		assertTrue(logs("leader").contains("onConnected: " + System.getProperty("user.name")));
		// No score is stored yet, so the stub returns a null score and no onResult line is
		// expected.
		assertTrue(logs("leader").stream().noneMatch(m -> m.startsWith("onResult")));
	}

	@Test
	public void submitScoreOnlyConnectsUntilConnected() throws Exception {
		// Both scores are submitted before any connection; afterwards only 1500 is expected on the
		// board and no commit of 1200.
		call("submitScore:1200");
		call("submitScore:1500");
		call("login");
		assertTrue(logs("leader").contains("onResult 1500 rawScore:1500"));
		assertFalse(logs("leader").contains("commit 1200"));
	}

	@Test
	public void showLeaderStartsBoardOnlyWhenConnected() throws Exception {
		call("showLeader:0");
		// The first call is expected to connect rather than open the board.
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		assertTrue(logs("leader").contains("onConnected: " + System.getProperty("user.name")));
		call("showLeader:0");
		IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		// The second call, now connected, must start the leaderboard for result with request code
		// 1000.
		assertEquals(1000, started.requestCode);
		assertEquals("CgkItZm_6rgHEAIQAA", started.intent.getStringExtra("leaderboardId"));
	}

	@Test
	public void interstitialReloadsAfterEveryCloseAndDropsEarlyRequests() throws Exception {
		call("showInterAd");
		call("showInterAd");
		call("showInterAd");
		// call() drains the looper after each show, so the stub's reload finishes and each of the
		// three calls shows an ad.
		assertEquals(3, interstitials(R.string.inters_ad_id).size());
		// A direct call skips the looper drain, so the reload stays pending: the count becomes 4
		// here, and the next call finds no loaded ad and logs "showInterAd false!".
		AppActivity.showInterAd();
		call("showInterAd");
		assertEquals(4, interstitials(R.string.inters_ad_id).size());
		assertTrue(logs("InterAd").contains("showInterAd false!"));
	}

	@Test
	public void reLoadIntersLoadsWithSameListener() throws Exception {
		int loaded = logs("InterAd").size();
		call("reLoadInters");
		// The second InterAd line written after reLoadInters must be "Loaded", which is only
		// possible once the posted load has run.
		assertEquals("Loaded", logs("InterAd").get(loaded + 1));
		call("showInterAd");
		// A single show proves the reload left exactly one loaded ad.
		assertEquals(1, interstitials(R.string.inters_ad_id).size());
	}

	@Test
	public void showSelfAdShowsSelfUnit() throws Exception {
		call("showSelfAd");
		assertEquals(1, interstitials(R.string.self_ad_id).size());
		assertEquals(0, interstitials(R.string.inters_ad_id).size());
	}

	@Test
	public void selfAdIsOnOnlyForExactlyOn() throws Exception {
		// With no config written, the stub returns an empty string, and that is expected to count
		// as off.
		assertEquals(Boolean.FALSE, call("isShowSelfAd"));
		GameHost.writeConfig("jiaochatuiguang=off");
		assertEquals(Boolean.FALSE, call("isShowSelfAd"));
		GameHost.writeConfig("jiaochatuiguang=on");
		assertEquals(Boolean.TRUE, call("isShowSelfAd"));
	}

	@Test
	public void configPicksChartboostThenOtherThenNothing() throws Exception {
		GameHost.writeConfig("video_config=chartboost");
		call("playVideoAd");
		// The first play uses the Chartboost video cached at startup.
		assertEquals(1, logs("Chartboost").size());
		assertEquals(0, logs("UnityAds").size());
		call("playVideoAd");
		// That video is now used up, so the second play falls back to Unity Ads; each play counts
		// one closeVideo, giving 2.
		assertEquals(1, logs("UnityAds").size());
		assertEquals(2, GameHost.ShadowAppActivity.closeVideoCalls);
		call("playVideoAd");
		// With neither network ready, the third play reaches no closeVideo, and hasVideoAd reports
		// false.
		assertEquals(2, GameHost.ShadowAppActivity.closeVideoCalls);
		assertEquals(Boolean.FALSE, call("hasVideoAd"));
	}

	@Test
	public void configPicksUnity() throws Exception {
		GameHost.writeConfig("video_config=unity");
		call("playVideoAd");
		// With "unity", Unity Ads plays first even though a Chartboost video is cached.
		assertEquals(1, logs("UnityAds").size());
		assertEquals(0, logs("Chartboost").size());
		assertEquals(1, GameHost.ShadowAppActivity.closeVideoCalls);
	}
}
