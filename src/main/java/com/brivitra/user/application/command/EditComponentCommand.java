/*
 * Component fields plus the id to update and a type; it has no parentId field.
 */
package com.brivitra.user.application.command;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 编辑菜单或子组件命令
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class EditComponentCommand extends CreateComponentCommand {
    private Long id;
    private String type;
}
