/*
 * Plain mutable record describing one media device: its uuid, friendly name, base URL, Samba flag
 * and path, two integer type codes, used and total space, and an optional DLNA device object. The
 * accessors store and return values as given, with no checks.
 */
package com.jf.dream;

import com.sollenex.dlna.model.upnp.didl.DIDLDevice;

public class HardItem {
	private String uuid = "";
	private String friendName = "";
	private String baseUrl = "";
	/**
	 * Starts at 2, unlike type, which starts at 0.
	 */
	private int devType = 2 ;
	private boolean isSamba = false;
	private String sambaPath = "";
	private int type = 0;
	/**
	 * Both space fields default to 0 and carry no unit here, so a caller computing a ratio must
	 * guard against a zero total.
	 */
	private float devUseSpace;
	private float devTotalSpace;
	/**
	 * Package-private and null until setDLNAdev is called.
	 */
	DIDLDevice DLNAdev;
	
	public HardItem() {
	}
	
	public int getDevType() {
		return devType;
	}

	public void setDevType(int devType) {
		this.devType = devType;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getFriendName() {
		return friendName;
	}

	public void setFriendName(String friendName) {
		this.friendName = friendName;
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public boolean getSamba() {
		return isSamba;
	}

	public void setSamba(boolean samba) {
		this.isSamba = samba;
	}

	public String getSambaPath() {
		return sambaPath;
	}

	public void setSambaPath(String sambaPath) {
		this.sambaPath = sambaPath;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
	
	public float getDevUseSpace() {
		return devUseSpace;
	}

	public void setDevUseSpace(float devUseSpace) {
		this.devUseSpace = devUseSpace;
	}

	public float getDevTotalSpace() {
		return devTotalSpace;
	}

	public void setDevTotalSpace(float devTotalSpace) {
		this.devTotalSpace = devTotalSpace;
	}
	public DIDLDevice getDLNAdev(){
		return this.DLNAdev;
	}
	
	public void setDLNAdev(DIDLDevice dev){
		this.DLNAdev = dev;
	}
}
