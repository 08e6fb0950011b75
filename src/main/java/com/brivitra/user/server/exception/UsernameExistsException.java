/*
 * Reports a taken username; its code 000001 matches TokenNotExistsException, so only type or
 * message separates them.
 */
package com.brivitra.user.server.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * 用户名已存在
 *
 */
public class UsernameExistsException extends BaseException {

    public UsernameExistsException() {
        super("000001", "用户名已存在");
    }
}
