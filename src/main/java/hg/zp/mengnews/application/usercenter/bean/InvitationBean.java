/*
 * Carries the device and invite details of an invitation as private fields with getters and
 * setters. The two argument constructors differ only in whether invitedId is set, and neither sets
 * inviteId, which stays null until setInviteId is called. objectFromData builds an instance from
 * JSON with Gson, which fills the private fields by their field names.
 */
package hg.zp.mengnews.application.usercenter.bean;

import com.google.gson.Gson;

public class InvitationBean {

	private String deviceType;
	private String deviceUuid;
	private String inviteCode;
	private String inviteId;
	private String invitedId;
	private String osVersion;
	private String osType;

	/**
	 * Leaves invitedId and inviteId null.
	 */
	public InvitationBean(String deviceType, String deviceUuid, String inviteCode, String osType, String osVersion) {
		this.deviceType = deviceType;
		this.deviceUuid = deviceUuid;
		this.inviteCode = inviteCode;
		this.osType = osType;
		this.osVersion = osVersion;
	}

	/**
	 * Same as the five-argument constructor, plus invitedId.
	 */
	public InvitationBean(String deviceType, String deviceUuid, String inviteCode, String invitedId, String osType, String osVersion) {
		this.deviceType = deviceType;
		this.deviceUuid = deviceUuid;
		this.inviteCode = inviteCode;
		this.invitedId = invitedId;
		this.osType = osType;
		this.osVersion = osVersion;
	}

	/**
	 * Keys in str must match the field names exactly, for example deviceUuid; unmatched keys are
	 * ignored and missing ones stay null.
	 */
	public static InvitationBean objectFromData(String str) {

		return new Gson().fromJson(str, InvitationBean.class);
	}

	/**
	 * No-argument constructor, available to Gson and to callers that fill fields through the
	 * setters.
	 */
	public InvitationBean() {

	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getDeviceUuid() {
		return deviceUuid;
	}

	public void setDeviceUuid(String deviceUuid) {
		this.deviceUuid = deviceUuid;
	}

	public String getInviteCode() {
		return inviteCode;
	}

	public void setInviteCode(String inviteCode) {
		this.inviteCode = inviteCode;
	}

	public String getInviteId() {
		return inviteId;
	}

	public void setInviteId(String inviteId) {
		this.inviteId = inviteId;
	}

	public String getOsType() {
		return osType;
	}

	public void setOsType(String osType) {
		this.osType = osType;
	}

	public String getOsVersion() {
		return osVersion;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public String getInvitedId() {
		return invitedId;
	}

	public void setInvitedId(String invitedId) {
		this.invitedId = invitedId;
	}
}
