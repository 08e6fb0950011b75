/*
 * Wraps a store user's numeric key, bound as #{id} or reached through id.id.
 */
package com.brivitra.domain.identityaccess.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 店铺用户标识
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class StoreUserId {
    private Long id;
}
