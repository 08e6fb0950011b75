/*
 * Wraps a component's numeric key so mappers can bind it as #{id} or reach it through id.id.
 */
package com.brivitra.domain.identityaccess.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 组件标识
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ComponentId {
    private Long id;
}
