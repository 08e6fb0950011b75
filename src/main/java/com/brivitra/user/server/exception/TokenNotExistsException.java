/*
 * Reports an absent token with code 000001, the same code UsernameExistsException uses.
 */
package com.brivitra.user.server.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * Token不存在异常
 *
 * 
 */
public class TokenNotExistsException extends BaseException {

    public TokenNotExistsException() {
        super("000001", "token 不存在");
    }
}
