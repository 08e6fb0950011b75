/*
 * Thrown when a component lookup finds nothing, with error code 000032 and a fixed message.
 */
package com.brivitra.domain.identityaccess.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * 组件不存在异常
 */
public class ComponentNoExitException extends BaseException {

    public ComponentNoExitException() {
        super("000032", "组件不存在");
    }
}
