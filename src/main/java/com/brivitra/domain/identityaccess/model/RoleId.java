/*
 * Wraps a role's numeric key, bound as #{id} or reached through id.id.
 */
package com.brivitra.domain.identityaccess.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 角色标识
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class RoleId {
    private Long id;
}
