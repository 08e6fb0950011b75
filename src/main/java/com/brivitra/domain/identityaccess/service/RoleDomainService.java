/*
 * Replaces a role's component set by clearing all of its links and then inserting the given ones.
 */
package com.brivitra.domain.identityaccess.service;

import com.brivitra.domain.identityaccess.model.RoleId;
import com.brivitra.domain.identityaccess.model.RoleRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 领域服务：角色
 */
@Service
public class RoleDomainService {

    @Autowired
    private RoleRepository roleRepository;

    /**
     * 角色的组件改为给定的组件；为空时角色不再有组件
     */
    public void allotRoleComponent(RoleId roleId, Long[] componentArray) {
        // Clearing first makes the call a full replacement: passing [3, 4] to a role linked to [1,
        // 3] leaves [3, 4].
        roleRepository.removeComponents(roleId);
        // A null array leaves the role with no components, and each entry of the array is
        // inserted, repeated ids included.
        if (componentArray != null) {
            for (Long componentId : componentArray) {
                roleRepository.addComponent(roleId, componentId);
            }
        }
    }
}
