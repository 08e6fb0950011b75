/*
 * Account creation input plus the store that the new manager belongs to.
 */
package com.brivitra.domain.identityaccess.service.model;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 新建店长：所属店铺
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CreateManagerUser extends CreateMerchantUser {
    private Long storeId;
}
