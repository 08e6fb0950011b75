/*
 * Fields of a top-level component, matching the eight-argument Components constructor, which sets
 * parent 0 and type menu.
 */
package com.brivitra.user.application.command;

import lombok.Data;

/**
 * 新增主菜单命令
 */
@Data
public class CreateComponentCommand {
    private String name;
    private String code;
    private String description;
    private String url;
    private Integer state;
    private Integer isIndex;
    private Integer menuSort;
    private String showName;
}
