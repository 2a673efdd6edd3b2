package com.jalnolor;

import android.content.res.Configuration;

/**
 * Holds whether recreation is needed and, optionally, the new {@link Configuration}.
 */
public final class ConfigurationChange {

	public final boolean recreateNeeded;
	public final Configuration newConfig;


	/**
	 * newConfig is always null with this constructor, and the other one also accepts null. Check
	 * it before use.
	 */
	public ConfigurationChange(boolean recreateNeeded) {
		this.recreateNeeded = recreateNeeded;
		this.newConfig = null;
	}


	public ConfigurationChange(boolean recreateNeeded, Configuration newConfig) {
		this.recreateNeeded = recreateNeeded;
		this.newConfig = newConfig;
	}


	/**
	 * @return {@code true} if recreation is needed.
	 */
	public boolean isRecreateNeeded() {
		return recreateNeeded;
	}
}
