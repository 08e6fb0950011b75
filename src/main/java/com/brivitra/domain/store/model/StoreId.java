/*
 * Wraps a store's numeric key, reached by mappers through storeId.id.
 */
package com.brivitra.domain.store.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 店铺标识
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class StoreId {
    private Long id;
}
