/*
 * Input for creating any account: the merchant, the login name, a plain password that
 * UserDomainService checks and digests, and the store-user profile fields.
 */
package com.brivitra.domain.identityaccess.service.model;

import lombok.Data;

/**
 * 新建账号：登录名、密码与店铺用户资料
 */
@Data
public class CreateMerchantUser {
    private Long merchantId;
    private String username;
    private String password;
    private String realname;
    private String mobilePhone;
}
