/*
 * Holds client member data that RedisServiceImpl parses from JSON stored under "memberValue" plus
 * the token. It adds merchant, store, store-user and terminal fields to the inherited
 * AgentClientToken data. Each field is set and read only through its plain getter and setter.
 */
package com.brivitra.user.server.model;

import com.brivinia.partner.platform.model.AgentClientToken;

/** 
 * @description :客户端会员信息
 **/
public class ClientMemberValue extends AgentClientToken{
	private Long merchantId;
	private Long storeId;
	private Long storeUserId;
	/**
	 * Declared as a Byte, so only values from -128 to 127 fit.
	 */
	private Byte terminalType;
	private String terminalNum;

	public Long getMerchantId() {
		return merchantId;
	}

	public Long getStoreId() {
		return storeId;
	}

	public Long getStoreUserId() {
		return storeUserId;
	}

	public Byte getTerminalType() {
		return terminalType;
	}

	public String getTerminalNum() {
		return terminalNum;
	}

	public void setMerchantId(Long merchantId) {
		this.merchantId = merchantId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public void setStoreUserId(Long storeUserId) {
		this.storeUserId = storeUserId;
	}

	public void setTerminalType(Byte terminalType) {
		this.terminalType = terminalType;
	}

	public void setTerminalNum(String terminalNum) {
		this.terminalNum = terminalNum;
	}
}
