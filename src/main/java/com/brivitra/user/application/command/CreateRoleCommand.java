/*
 * Role name and code, as taken by the Role constructor.
 */
package com.brivitra.user.application.command;

import lombok.Data;

/**
 * 创建角色命令
 */
@Data
public class CreateRoleCommand {
    private String name;
    private String code;
}
