/*
 * Holds a menu or sub-component row. Both constructors and editComponent go through one assignment
 * path, and no constructor sets id, so it stays null until a mapper or a caller fills it. The
 * eight-argument constructor builds a top-level menu with parentId 0 and type "menu";
 * ComponentDomainService treats parent 0 as the mark of a menu whose children are deleted with it.
 */
package com.brivitra.domain.identityaccess.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 菜单或子组件
 */
@Data
@NoArgsConstructor
public class Components {
    /**
     * Read only by update through id.id; the insert does not write it.
     */
    private ComponentId id;
    private String name;
    private String code;
    private String description;
    private String url;
    private Integer state;
    private Integer isIndex;
    private Integer menuSort;
    private String showName;
    private Long parentId;
    private String type;

    /**
     * 主菜单：父级为 0，类型为 menu
     */
    public Components(String name, String code, String description, String url, Integer state,
                      Integer isIndex, Integer menuSort, String showName) {
        // For example, new Components("Orders", ...) with eight arguments stores parentId 0L and
        // type "menu".
        this(name, code, description, url, state, isIndex, menuSort, showName, 0L, "menu");
    }

    public Components(String name, String code, String description, String url, Integer state,
                      Integer isIndex, Integer menuSort, String showName, Long parentId, String type) {
        editComponent(name, code, description, url, state, isIndex, menuSort, showName, type, parentId);
    }

    /**
     * The parameter order differs from the ten-argument constructor: type comes before parentId
     * here, so callers must pass them in this order.
     */
    public void editComponent(String name, String code, String description, String url, Integer state,
                              Integer isIndex, Integer menuSort, String showName, String type, Long parentId) {
        this.name = name;
        this.code = code;
        this.description = description;
        this.url = url;
        this.state = state;
        this.isIndex = isIndex;
        this.menuSort = menuSort;
        this.showName = showName;
        this.type = type;
        this.parentId = parentId;
    }
}
