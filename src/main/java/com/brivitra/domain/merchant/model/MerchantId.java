/*
 * Wraps a merchant's numeric key, bound as #{id} or reached through id.id.
 */
package com.brivitra.domain.merchant.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 商户标识
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class MerchantId {
    private Long id;
}
