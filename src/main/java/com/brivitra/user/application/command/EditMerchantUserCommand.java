/*
 * A Lombok @Data holder of the acting merchant user, the target id, and the new realname, phone
 * and an optional portrait.
 */
package com.brivitra.user.application.command;

import lombok.Data;

/**
 * 编辑账号命令：id 为店铺用户 id
 */
@Data
public class EditMerchantUserCommand {
    private Long merchantUserId;
    private Long id;
    private String realname;
    private String mobilePhone;
    private String portrait;
}
