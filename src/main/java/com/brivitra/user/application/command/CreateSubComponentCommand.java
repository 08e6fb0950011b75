/*
 * Top-level component fields plus parentId and type, for the ten-argument Components constructor.
 */
package com.brivitra.user.application.command;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 添加子菜单或子组件命令
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CreateSubComponentCommand extends CreateComponentCommand {
    private Long parentId;
    private String type;
}
