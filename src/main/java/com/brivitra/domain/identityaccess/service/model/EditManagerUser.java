/*
 * Edit input with a store id; when it is non-null, edits are limited to that store's employees.
 */
package com.brivitra.domain.identityaccess.service.model;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 编辑店铺员工：给定店铺时只能编辑该店铺的员工
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class EditManagerUser extends EditMerchantUser {
    private Long storeId;
}
