/*
 * Reports missing arguments through BaseException with the fixed code 000003 and message 参数缺失.
 */
package com.brivitra.user.server.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * 参数缺失异常
 *
 * 
 */
public class MissingArgumentException extends BaseException {

    public MissingArgumentException() {
        super("000003", "参数缺失");
    }
}
