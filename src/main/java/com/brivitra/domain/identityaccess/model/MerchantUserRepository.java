/*
 * MyBatis mapper for merchant_user rows. A shared SELECT prefix aliases key columns onto nested
 * wrappers, so reads return a filled MerchantUser. update writes the password only.
 */
package com.brivitra.domain.identityaccess.model;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

/**
 * 商户账号仓储
 */
@Mapper
public interface MerchantUserRepository {

    /**
     * Ends with a space so that a WHERE clause can be appended to it directly.
     */
    String SELECT = "SELECT id AS `id.id`, merchant_id AS `merchantId.id`, store_user_id AS `storeUserId.id`, username, "
            + "password, open_id, type FROM merchant_user ";

    @Select(SELECT + "WHERE id = #{id}")
    MerchantUser fromId(MerchantUserId id);

    /**
     * Its single StoreUserId parameter exposes that object's id property as #{id}.
     */
    @Select(SELECT + "WHERE store_user_id = #{id}")
    MerchantUser fromStoreUserId(StoreUserId storeUserId);

    /**
     * Any count above 0 means the username is taken; UserDomainService.create rejects such names
     * before it inserts anything.
     */
    @Select("SELECT COUNT(*) FROM merchant_user WHERE username = #{username}")
    int countByUsername(String username);

    @Insert("INSERT INTO merchant_user (merchant_id, store_user_id, username, password, open_id, type) "
            + "VALUES (#{merchantId.id}, #{storeUserId.id}, #{username}, #{password}, #{openId}, #{type})")
    void save(MerchantUser merchantUser);

    /**
     * Only the password column changes; every other field on the object is ignored.
     */
    @Update("UPDATE merchant_user SET password = #{password} WHERE id = #{id.id}")
    void update(MerchantUser merchantUser);
}
