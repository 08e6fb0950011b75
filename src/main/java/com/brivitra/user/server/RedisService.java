/*
 * The contract for queuing an SMS with a flag, a message code and parameters, and for resolving a
 * login token to a user id or member value.
 */
package com.brivitra.user.server;

import com.brivitra.message.CodeMsg;
import com.brivitra.user.server.model.ClientMemberValue;

/**
 * Redis 服务：短信队列与登录令牌
 */
public interface RedisService {

    void pushRongLianSMS(String mobilePhone, Integer flag, CodeMsg codeMsg, String... params);

    Long getMerchantUserID(String token);

    ClientMemberValue getMemberValue(String token);
}
