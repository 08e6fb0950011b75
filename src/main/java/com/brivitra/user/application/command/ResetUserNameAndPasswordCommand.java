/*
 * Pairs the acting merchant user and the target store user id with the new plain password.
 */
package com.brivitra.user.application.command;

import lombok.Data;

/**
 * 重设账号密码命令
 */
@Data
public class ResetUserNameAndPasswordCommand {
    private Long merchantUserId;
    private Long id;
    private String password;
}
