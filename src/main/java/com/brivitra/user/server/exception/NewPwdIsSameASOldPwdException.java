/*
 * One message under code 0000001 covers two rejections: new password equal to old, or mismatched
 * entries.
 */
package com.brivitra.user.server.exception;

import com.brivitra.commons.exception.BaseException;

/**
 *  新旧密码相同时抛出的异常
 *
 * 
 */
public class NewPwdIsSameASOldPwdException extends BaseException {

    public NewPwdIsSameASOldPwdException() {
        super("0000001", "新旧密码不能一样，两次新密码输入必须匹配");
    }
}
