/*
 * Handles create, edit and delete requests for menu components, each inside a Spring transaction,
 * by turning command objects into Components models and passing them to ComponentRepository or
 * ComponentDomainService. Top-level and child components share one repository: createComponent
 * builds a Components with no parent or type, while createSubComponent passes the command's
 * parentId and type. Edit and delete first read the current record through ComponentQuery and
 * throw ComponentNoExitException when it is missing. The parent id they pass on is the stored one
 * from that read, not one taken from the command.
 */
package com.brivitra.user.application;

import com.brivitra.domain.identityaccess.exception.ComponentNoExitException;
import com.brivitra.domain.identityaccess.model.ComponentId;
import com.brivitra.domain.identityaccess.model.ComponentRepository;
import com.brivitra.domain.identityaccess.model.Components;
import com.brivitra.domain.identityaccess.service.ComponentDomainService;
import com.brivitra.user.application.command.CreateComponentCommand;
import com.brivitra.user.application.command.CreateSubComponentCommand;
import com.brivitra.user.application.command.EditComponentCommand;
import com.brivitra.user.query.ComponentQuery;
import com.brivitra.user.query.dto.ComponentInfoDTO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 功能 应用服务：菜单
 */
@Service
public class ComponentApplication {

    @Autowired
    private ComponentRepository componentRepository;

    @Autowired
    private ComponentDomainService componentDomainService;

    /**
     * Read-side lookup used as an existence check before edit and delete; both callers treat a
     * null result as a missing component.
     */
    @Autowired
    private ComponentQuery componentQuery;

    /**
     * 新增主菜单
     * @param createComponentCommand
     */
    @Transactional
    public void createComponent(CreateComponentCommand createComponentCommand){
        // The eight-argument constructor takes no parent id or type, unlike the one in
        // createSubComponent, so those fields are left to the constructor.
        Components components = new Components(createComponentCommand.getName(),createComponentCommand.getCode(),
                createComponentCommand.getDescription(),createComponentCommand.getUrl(),createComponentCommand.getState(),
                createComponentCommand.getIsIndex(),createComponentCommand.getMenuSort(),createComponentCommand.getShowName());
        componentRepository.save(components);
    }

    /**
     * 编辑菜单或字组件
     * @param editComponentCommand
     */
    @Transactional
    public void editComponent(EditComponentCommand editComponentCommand){
        ComponentInfoDTO componentInfoDTO = componentQuery.selectComponentInfo(editComponentCommand.getId());
        if (null == componentInfoDTO){
            throw new ComponentNoExitException();
        }
        // A fresh Components is filled from the command rather than loaded, so every edited field
        // comes from the command except the parent id, which comes from the stored record.
        Components components = new Components();
        components.editComponent(editComponentCommand.getName(),editComponentCommand.getCode(),editComponentCommand.getDescription(),
                editComponentCommand.getUrl(),editComponentCommand.getState(),editComponentCommand.getIsIndex(),
                editComponentCommand.getMenuSort(),editComponentCommand.getShowName(),editComponentCommand.getType(),componentInfoDTO.getParentId());
        // editComponent receives no id, so the identity is attached separately before the update.
        components.setId(new ComponentId(editComponentCommand.getId()));
        componentRepository.update(components);
    }

    /**
     * 删除菜单或字组件
     * @param id
     */
    @Transactional
    public void deleteComponent(Long id){
        // A null id is reported as a missing component before any query runs, so callers see one
        // exception type for both cases.
        if (null == id){
            throw new ComponentNoExitException();
        }
        ComponentInfoDTO componentInfoDTO = componentQuery.selectComponentInfo(id);
        if (null == componentInfoDTO){
            throw new ComponentNoExitException();
        }
        // The domain service gets both the component and its stored parent, e.g. deleting id 12
        // whose record has parentId 3 calls deleteComponent(ComponentId(12), ComponentId(3)).
        componentDomainService.deleteComponent(new ComponentId(id),new ComponentId(componentInfoDTO.getParentId()));
    }

    /**
     * 添加字菜单或字组件
     */
    @Transactional
    public void createSubComponent(CreateSubComponentCommand createSubComponentCommand){
        // The ten-argument constructor adds parentId and type from the command; the parent is not
        // checked for existence here.
        Components components = new Components(createSubComponentCommand.getName(),createSubComponentCommand.getCode(),
                createSubComponentCommand.getDescription(),createSubComponentCommand.getUrl(),createSubComponentCommand.getState(),
                createSubComponentCommand.getIsIndex(),createSubComponentCommand.getMenuSort(),createSubComponentCommand.getShowName(),
                createSubComponentCommand.getParentId(),createSubComponentCommand.getType());
        componentRepository.save(components);
    }

}
