/*
 * MyBatis mapper for component rows. save and update bind Components fields by name, and both
 * delete statements also remove the role_component links of each deleted component. The LEFT JOIN
 * lets a component with no links still be deleted.
 */
package com.brivitra.domain.identityaccess.model;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Update;

/**
 * 组件仓储
 */
@Mapper
public interface ComponentRepository {

    /**
     * No generated key is read back here, so the id on the Components object stays as it was after
     * the insert.
     */
    @Insert("INSERT INTO component (name, code, description, url, state, is_index, menu_sort, show_name, parent_id, type) "
            + "VALUES (#{name}, #{code}, #{description}, #{url}, #{state}, #{isIndex}, #{menuSort}, #{showName}, #{parentId}, #{type})")
    void save(Components components);

    /**
     * The row is chosen through the nested ComponentId via id.id, and every listed column is
     * overwritten from the object.
     */
    @Update("UPDATE component SET name = #{name}, code = #{code}, description = #{description}, url = #{url}, state = #{state}, "
            + "is_index = #{isIndex}, menu_sort = #{menuSort}, show_name = #{showName}, parent_id = #{parentId}, type = #{type} "
            + "WHERE id = #{id.id}")
    void update(Components components);

    /**
     * 删除组件及其角色关联
     */
    @Delete("DELETE c, rc FROM component c LEFT JOIN role_component rc ON rc.component_id = c.id WHERE c.id = #{id}")
    void delete(ComponentId id);

    /**
     * 删除父组件下的子组件及其角色关联
     */
    @Delete("DELETE c, rc FROM component c LEFT JOIN role_component rc ON rc.component_id = c.id WHERE c.parent_id = #{id}")
    void deleteChildren(ComponentId parentId);
}
