// Stand-in for the AdBuddiz ad SDK, which no registry serves: the log levels that the app sets.
package com.purplebrain.adbuddiz.sdk;

import android.util.Log;

public enum AdBuddizLogLevel {
	Info(Log.INFO);

	final int priority;

	AdBuddizLogLevel(int priority) {
		this.priority = priority;
	}
}
