/*
 * Signals a missing permission, always with code 000007 and message 无权限.
 */
package com.brivitra.user.server.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * 无权限异常
 */
public class ComponentException extends BaseException {

    public ComponentException() {
        super("000007", "无权限");
    }


}
