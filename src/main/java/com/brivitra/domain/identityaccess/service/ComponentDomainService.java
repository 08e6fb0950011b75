/*
 * Deletes components and their role links, and takes the children along when the component is a
 * top-level menu.
 */
package com.brivitra.domain.identityaccess.service;

import com.brivitra.domain.identityaccess.model.ComponentId;
import com.brivitra.domain.identityaccess.model.ComponentRepository;

import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 领域服务：组件
 */
@Service
public class ComponentDomainService {

    @Autowired
    private ComponentRepository componentRepository;

    /**
     * 删除组件及其角色关联；主菜单（父级为 0）连同其子组件一并删除
     */
    public void deleteComponent(ComponentId id, ComponentId parentId) {
        // Parent 0 marks a top-level menu. Deleting menu 5 with parent 0 first removes rows whose
        // parent_id is 5, then 5 itself. A null inner parent id counts as a child.
        if (Objects.equals(parentId.getId(), 0L)) {
            componentRepository.deleteChildren(id);
        }
        componentRepository.delete(id);
    }
}
