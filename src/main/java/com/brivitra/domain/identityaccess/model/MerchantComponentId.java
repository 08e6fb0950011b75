/*
 * Wraps a merchant component's numeric key, bound as #{id} or reached through the id.id path.
 */
package com.brivitra.domain.identityaccess.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 商户组件标识
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class MerchantComponentId {
    private Long id;
}
