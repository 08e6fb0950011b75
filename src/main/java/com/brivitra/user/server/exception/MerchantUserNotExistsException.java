/*
 * Reports a missing user through BaseException with the fixed code 000031 and message 用户不存在.
 */
package com.brivitra.user.server.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * 用户不存在异常
 *
 * 
 */
public class MerchantUserNotExistsException extends BaseException {

    public MerchantUserNotExistsException() {
        super("000031", "用户不存在");
    }
}
