/*
 * One pay point record read from the config by MmConfigLoader.
 */
package com.belsanex.cn.ganga.offline.mm.stub;

public final class MmPayPoint {
	public int quantity;
	public int payPointId;
	public int price;
	public String payCode;
	public int channelCode;
	public int serial;
}
