/*
 * Sends SMS requests and reads token data through Redis string operations. pushRongLianSMS builds
 * a MobileMsg, serializes it to JSON and appends it to the "ronglian_sfyz_sms" list. The two
 * lookups fetch a JSON value by key and parse it into a model object: the key is the raw token for
 * the merchant user, or the token prefixed with "memberValue" for member data.
 */
package com.brivitra.user.server.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivitra.message.CodeMsg;
import com.brivitra.message.impl.MobileMsg;
import com.brivitra.user.server.RedisService;
import com.brivitra.user.server.exception.TokenNotExistsException;
import com.brivitra.user.server.model.ClientMemberValue;
import com.brivinia.partner.platform.model.AgentClientToken;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;

@Service
public class RedisServiceImpl implements RedisService{
	
	@Autowired
	private StringRedisTemplate redisTemplate;

	@Override
	public void pushRongLianSMS(String mobilePhone, Integer flag, CodeMsg codeMsg,String... params) {
		MobileMsg mobileMsg = new MobileMsg();
		mobileMsg.setType(flag);
		mobileMsg.setRec_num(mobilePhone);
		// The varargs are copied into a new array of the same length, so an empty params gives an
		// empty message array.
		String[]str = new String[params.length];
		System.arraycopy(params, 0,str,0, params.length);
		mobileMsg.setMessage(str);
		mobileMsg.setSms_param(JSON.toJSONString(codeMsg));
		// rightPush appends at the tail, so reading the list from the head returns requests in the
		// order they were pushed.
		redisTemplate.opsForList().rightPush("ronglian_sfyz_sms", JSON.toJSONString(mobileMsg));
	}

	@Override
	public Long getMerchantUserID(String token) {
		// A missing key makes get return null, which parses to null and raises
		// TokenNotExistsException.
		AgentClientToken tokenVo = JSONObject.parseObject(redisTemplate.opsForValue().get(token), AgentClientToken.class);
		if (tokenVo == null) {
			throw new TokenNotExistsException();
		}
		return tokenVo.getMerchantUserId();
	}

	@Override
	public ClientMemberValue getMemberValue(String token) {
		// Unlike getMerchantUserID, an absent entry is returned as null and does not throw.
		return JSONObject.parseObject(redisTemplate.opsForValue().get("memberValue"+token), ClientMemberValue.class);
	}

}
