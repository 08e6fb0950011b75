/*
 * Reports a badly formatted password under code 888888 with either a caller message or a default.
 */
package com.brivitra.user.server.exception;

import com.brivitra.commons.exception.BaseException;

/**
 * 密码格式错误
 *
 * 
 */
public class PasswordFormatErrorException extends BaseException {

    public PasswordFormatErrorException(String message) {
        super("888888", message);
    }

    /**
     * The default message states the rule the password failed: 6 to 16 characters combining digits
     * and letters.
     */
    public PasswordFormatErrorException() {
        this("密码6-16位数字和字母组合");
    }
}
