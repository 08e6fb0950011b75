/*
 * MyBatis mapper for merchant_component rows. Ids and product ids travel as wrapper objects whose
 * inner id is reached through dotted paths such as productId.id. Selects alias columns back onto
 * those paths, and the delete methods return the number of rows they removed.
 */
package com.brivitra.domain.identityaccess.model;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

/**
 * 商户组件仓储
 */
@Mapper
public interface MerchantComponentRepository {

    /**
     * createTime and updateTime come from the object, and no generated key is read back.
     */
    @Insert("INSERT INTO merchant_component (name, code, description, url, state, is_index, menu_sort, plat, product_id, "
            + "parent_id, create_time, update_time, type) VALUES (#{name}, #{code}, #{description}, #{url}, #{state}, "
            + "#{isIndex}, #{menuSort}, #{plat}, #{productId.id}, #{parentId}, #{createTime}, #{updateTime}, #{type})")
    void save(MerchantComponent merchantComponent);

    /**
     * The backtick aliases `id.id` and `productId.id` fill the nested MerchantComponentId and
     * ProductId on the result.
     */
    @Select("SELECT id AS `id.id`, name, code, description, url, state, is_index, menu_sort, plat, product_id AS `productId.id`, "
            + "parent_id, create_time, update_time, type FROM merchant_component WHERE id = #{id}")
    MerchantComponent seletById(MerchantComponentId id);

    /**
     * Every listed column is overwritten from the object, so fields left null become null in the
     * row; create_time is not touched.
     */
    @Update("UPDATE merchant_component SET name = #{name}, code = #{code}, description = #{description}, url = #{url}, "
            + "state = #{state}, is_index = #{isIndex}, menu_sort = #{menuSort}, plat = #{plat}, product_id = #{productId.id}, "
            + "parent_id = #{parentId}, update_time = #{updateTime}, type = #{type} WHERE id = #{id.id}")
    void update(MerchantComponent merchantComponent);

    /**
     * Returns 1 when the row existed and 0 when no row has this id.
     */
    @Delete("DELETE FROM merchant_component WHERE id = #{id}")
    int deleteById(MerchantComponentId id);

    /**
     * Removes only the direct children with this parent_id and returns how many went, 0 if there
     * were none.
     */
    @Delete("DELETE FROM merchant_component WHERE parent_id = #{parentId}")
    int deleteSonAll(Long parentId);
}
