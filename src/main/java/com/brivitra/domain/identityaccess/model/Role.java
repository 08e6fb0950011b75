/*
 * Role with a name and a code. The constructor and roleEdit share one assignment path, and id
 * stays null until a mapper sets it.
 */
package com.brivitra.domain.identityaccess.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 角色
 */
@Data
@NoArgsConstructor
public class Role {
    private RoleId id;
    private String name;
    private String code;

    public Role(String name, String code) {
        roleEdit(name, code);
    }

    public void roleEdit(String name, String code) {
        this.name = name;
        this.code = code;
    }
}
