/*
 * Runtime exception that carries a business error code beside its message, so subclasses can fix
 * both once in their constructors.
 */
package com.brivitra.commons.exception;

/**
 * 业务异常基类：保存错误码与错误信息
 */
public class BaseException extends RuntimeException {

    private final String code;

    public BaseException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
