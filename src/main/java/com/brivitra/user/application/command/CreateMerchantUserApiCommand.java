/*
 * Input for an API account, with the same fields as CreateMerchantUser.
 */
package com.brivitra.user.application.command;

import lombok.Data;

/**
 * 创建api账号命令
 */
@Data
public class CreateMerchantUserApiCommand {
    private Long merchantId;
    private String username;
    private String password;
    private String realname;
    private String mobilePhone;
}
