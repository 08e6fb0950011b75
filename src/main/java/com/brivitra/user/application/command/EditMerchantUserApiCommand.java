/*
 * A Lombok @Data holder of the merchant scope and the new realname and mobile phone for an API
 * login's staff record.
 */
package com.brivitra.user.application.command;

import lombok.Data;

/**
 * 编辑api账号命令：id 为店铺用户 id
 */
@Data
public class EditMerchantUserApiCommand {
    private Long merchantId;
    private Long id;
    private String realname;
    private String mobilePhone;
}
