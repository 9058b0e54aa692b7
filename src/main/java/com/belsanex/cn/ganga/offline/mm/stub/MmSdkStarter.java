package com.belsanex.cn.ganga.offline.mm.stub;

/**
 * Tells whether the SMS SDK has finished initialising; MmPayAdapter orders only after that.
 */
final class MmSdkStarter {
	/**
	 * Package-visible and non-final so tests can reset it between runs.
	 */
	static volatile boolean initialized = false;

	private MmSdkStarter() {
	}

	static boolean isInitialized() {
		return initialized;
	}

	static void onSmsInitFinished() {
		initialized = true;
	}
}
