/*
 * Edit input. id is the store user's id, and merchantId scopes the ownership check.
 */
package com.brivitra.domain.identityaccess.service.model;

import lombok.Data;

/**
 * 编辑账号：店铺用户 id、姓名与手机号
 */
@Data
public class EditMerchantUser {
    private Long merchantId;
    private Long id;
    private String realname;
    private String mobilePhone;
}
