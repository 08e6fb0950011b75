/*
 * Thrown when a role lookup finds nothing, with error code 000033 and a fixed message.
 */
package com.brivitra.domain.identityaccess.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * 角色不存在异常
 */
public class RoleNoExitException extends BaseException {

    public RoleNoExitException() {
        super("000033", "角色不存在");
    }
}
