/*
 * Adds the target role id to the inherited CreateRoleCommand fields; callSuper makes equals and
 * hashCode compare the inherited fields too.
 */
package com.brivitra.user.application.command;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 编辑角色命令
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class EditRoleCommand extends CreateRoleCommand {
    private Long id;
}
