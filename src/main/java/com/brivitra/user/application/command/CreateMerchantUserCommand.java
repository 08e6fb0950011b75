/*
 * Login name, password and profile fields, with the owner given as merchantUserId.
 */
package com.brivitra.user.application.command;

import lombok.Data;

/**
 * 创建主类型商户账号命令
 */
@Data
public class CreateMerchantUserCommand {
    private Long merchantUserId;
    private String username;
    private String password;
    private String realname;
    private String mobilePhone;
}
