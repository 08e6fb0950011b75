/*
 * A role id plus the full list of component ids that the role ends up with.
 */
package com.brivitra.user.application.command;

import lombok.Data;

/**
 * 角色分配组件命令
 */
@Data
public class AllotRoleCommand {
    private Long roleId;
    private Long[] componentArray;
}
