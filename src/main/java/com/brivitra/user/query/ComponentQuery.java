/*
 * Looks up a component's parent id by the component's own id through an annotated MyBatis mapper.
 */
package com.brivitra.user.query;

import com.brivitra.user.query.dto.ComponentInfoDTO;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Select;

/**
 * 查询：组件
 */
@Mapper
public interface ComponentQuery {

    /**
     * Only parent_id is selected; when no row has this id, MyBatis returns null instead of a DTO.
     */
    @Select("SELECT parent_id FROM component WHERE id = #{id}")
    ComponentInfoDTO selectComponentInfo(Long id);
}
