/*
 * Address record with ids, contact fields and a nested region; both classes implement
 * Serializable, which Java serialization needs from every nested non-transient field.
 */
package com.ixdator.ninecow.module.order.bean;

import java.io.Serializable;

public class AddressBean implements Serializable {
	public String address_id;
	public String city_id;
	public String detail;
	public String district;
	public String name;
	public String phone;
	public String province_id;
	public RegionBean region;
	public String region_id;
	public String user_id;

	public static class RegionBean implements Serializable {
		public String city;
		public String province;
		public String region;
	}
}
