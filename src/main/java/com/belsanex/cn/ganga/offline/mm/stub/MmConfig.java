/*
 * Holds the app id, app key and pay point list read by MmConfigLoader.
 */
package com.belsanex.cn.ganga.offline.mm.stub;

import java.util.ArrayList;
import java.util.List;

public final class MmConfig
{
	public String appId;
	public String appKey;
	public List payPoints;

	public MmConfig() {
		payPoints = new ArrayList();
	}
}
