/*
 * Wraps a merchant account's numeric key, bound as #{id} or reached through id.id.
 */
package com.brivitra.domain.identityaccess.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 商户账号标识
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class MerchantUserId {
    private Long id;
}
