// Stand-in for Umeng's online parameters: no server here, so the values are read from the
// SharedPreferences file online_config, where the real SDK keeps what the server sent.
package com.umeng.onlineconfig;

import android.content.Context;

public class OnlineConfigAgent {
	private static final OnlineConfigAgent INSTANCE = new OnlineConfigAgent();

	public static OnlineConfigAgent getInstance() {
		return INSTANCE;
	}

	// Nothing to fetch without the server.
	public void updateOnlineConfig(Context context) {
	}

	public String getConfigParams(Context context, String key) {
		return context.getSharedPreferences("online_config", Context.MODE_PRIVATE).getString(key, "");
	}
}
