/*
 * Holds one component's parent id; the tests show that top-level components store 0.
 */
package com.brivitra.user.query.dto;

import lombok.Data;

/**
 * 组件信息
 */
@Data
public class ComponentInfoDTO {
    private Long parentId;
}
