/*
 * MyBatis mapper for role rows and their role_component links. To replace a role's components,
 * call removeComponents and then addComponent once per id, as RoleDomainService does.
 */
package com.brivitra.domain.identityaccess.model;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

/**
 * 角色仓储，含角色与组件的关联
 */
@Mapper
public interface RoleRepository {

    @Insert("INSERT INTO role (name, code) VALUES (#{name}, #{code})")
    void save(Role role);

    @Select("SELECT id AS `id.id`, name, code FROM role WHERE id = #{id}")
    Role fromId(RoleId id);

    @Update("UPDATE role SET name = #{name}, code = #{code} WHERE id = #{id.id}")
    void update(Role role);

    /**
     * Clears every link of the role, which leaves it with no components.
     */
    @Delete("DELETE FROM role_component WHERE role_id = #{id}")
    void removeComponents(RoleId roleId);

    /**
     * Adds one link row per call.
     */
    @Insert("INSERT INTO role_component (role_id, component_id) VALUES (#{roleId.id}, #{componentId})")
    void addComponent(RoleId roleId, Long componentId);
}
