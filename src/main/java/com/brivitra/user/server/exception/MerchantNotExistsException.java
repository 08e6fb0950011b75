/*
 * Reports a missing merchant, with fixed code 000020 and message 商户不存在 by default.
 */
package com.brivitra.user.server.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * 商户不存在异常
 *
 * 
 */
public class MerchantNotExistsException extends BaseException {

    public MerchantNotExistsException() {
        super("000020", "商户不存在");
    }

    /**
     * A caller-supplied message switches the code to the generic 888888 instead of 000020.
     */
    public MerchantNotExistsException(String message) {
        super("888888", message);
    }
}
