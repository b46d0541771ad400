// The start: plays the game's C++ side, which is not in this project. It launches AppActivity and
// calls its static entry points as the game does through JNI:
//   mvn -q test -Dtest=GameHost -Dconfig="key=value ..." -Dcalls="name name:int ..."
package com.veldatix.kaixindiandianxiao;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameHost {
	// Stand-in for the game's native side of AppActivity.closeVideo().
	@Implements(AppActivity.class)
	public static class ShadowAppActivity extends ShadowActivity {
		public static int closeVideoCalls;

		@Implementation
		protected static void closeVideo() {
			closeVideoCalls++;
			System.out.println("game: closeVideo() received");
		}
	}

	// Writes the online parameters "key=value ..." where OnlineConfigAgent reads them.
	static void writeConfig(String config) {
		SharedPreferences.Editor editor = RuntimeEnvironment.getApplication().getSharedPreferences("online_config", Context.MODE_PRIVATE).edit();
		for (String pair : config.trim().split("\\s+"))
			if (pair.contains("="))
				editor.putString(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
		editor.commit();
	}

	// Calls "name" or "name:int" on AppActivity, runs the main looper and returns what it gave.
	static Object call(String call) throws Exception {
		String[] parts = call.split(":");
		Object result;
		if (parts.length == 1) {
			result = AppActivity.class.getMethod(parts[0]).invoke(null);
		} else {
			Method method = AppActivity.class.getMethod(parts[0], int.class);
			result = method.invoke(null, Integer.parseInt(parts[1]));
		}
		shadowOf(Looper.getMainLooper()).idle();
		return result;
	}

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		writeConfig(System.getProperty("config", ""));
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowActivity shadow = Shadow.extract(controller.get());
		for (String name : System.getProperty("calls", "").trim().split("\\s+")) {
			if (name.isEmpty())
				continue;
			Object result = call(name);
			System.out.println("game: " + name + (result == null ? " done" : " returned " + result));
			IntentForResult started = shadow.getNextStartedActivityForResult();
			if (started != null)
				System.out.println("game: started " + started.intent + " " + started.intent.getExtras() + " request " + started.requestCode);
		}
		controller.pause().stop().destroy();
	}
}
