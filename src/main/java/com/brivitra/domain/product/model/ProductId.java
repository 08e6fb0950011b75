/*
 * Wraps a product's numeric key, reached by mappers through productId.id.
 */
package com.brivitra.domain.product.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 产品标识
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ProductId {
    private Long id;
}
