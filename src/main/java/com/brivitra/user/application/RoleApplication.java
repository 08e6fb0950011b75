/*
 * Creates and edits roles and assigns components to a role, each method in its own transaction.
 * Edits and assignments first load the role by id and throw RoleNoExitException when it is absent.
 * The assignment itself is passed to RoleDomainService with the command's component array.
 */
package com.brivitra.user.application;

import com.brivitra.domain.identityaccess.exception.RoleNoExitException;
import com.brivitra.domain.identityaccess.model.Role;
import com.brivitra.domain.identityaccess.model.RoleId;
import com.brivitra.domain.identityaccess.model.RoleRepository;
import com.brivitra.domain.identityaccess.service.RoleDomainService;
import com.brivitra.user.application.command.AllotRoleCommand;
import com.brivitra.user.application.command.CreateRoleCommand;
import com.brivitra.user.application.command.EditRoleCommand;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 功能 角色
 */
@Service
public class RoleApplication {

    @Autowired
    private RoleRepository roleRepository;

    @Autowired
    private RoleDomainService roleDomainService;

    /**
     * 创建角色
     * @param createRoleCommand
     */
    @Transactional
    public void createRole(CreateRoleCommand createRoleCommand){
        Role role = new Role(createRoleCommand.getName(),createRoleCommand.getCode());
        roleRepository.save(role);
    }

    /**
     * 编辑角色
     * @param editRoleCommand
     */
    @Transactional
    public void editRole(EditRoleCommand editRoleCommand){
        Role role = roleRepository.fromId(new RoleId(editRoleCommand.getId()));
        if (null == role){
            throw new RoleNoExitException();
        }
        // roleEdit takes no id, so the command's id is applied again afterward, before update.
        role.roleEdit(editRoleCommand.getName(),editRoleCommand.getCode());
        role.setId(new RoleId(editRoleCommand.getId()));
        roleRepository.update(role);
    }

    /**
     * 角色分配权限
     * @param allotRoleCommand
     */
    @Transactional
    public void allotRoleComponent(AllotRoleCommand allotRoleCommand){
        // A null role id is turned into RoleNoExitException before it reaches fromId.
        if (allotRoleCommand.getRoleId() == null){
            throw new RoleNoExitException();
        }
        Role role =  roleRepository.fromId(new RoleId(allotRoleCommand.getRoleId()));
        if (role == null){
            throw new RoleNoExitException();
        }
        // The component array is passed on unchanged; it is not checked for null or empty here.
        roleDomainService.allotRoleComponent(new RoleId(allotRoleCommand.getRoleId()),allotRoleCommand.getComponentArray());
    }
}
