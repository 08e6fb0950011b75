/*
 * General error under code 888888 that can also carry an order number for the catcher to read
 * back.
 */
package com.brivitra.user.server.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * 其他异常
 */
public class OtherException extends BaseException {

    /**
     * Stays null unless the two-argument constructor or setOrderNumber assigns it.
     */
    private String orderNumber;

    public OtherException(String message,String orderNumber) {
        super("888888",message);
        this.orderNumber = orderNumber;
    }

    public OtherException(String message) {
        super("888888",message);
    }

    /**
     * Delegates to the one-argument constructor with default message 其他错误, so orderNumber stays
     * null.
     */
    public OtherException() {
        this("其他错误");
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }
}
