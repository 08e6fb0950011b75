/*
 * MyBatis mapper for store_user rows. save copies the generated key back into the nested id, so
 * callers can read it right after the insert.
 */
package com.brivitra.domain.identityaccess.model;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Options;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

/**
 * 店铺用户仓储
 */
@Mapper
public interface StoreUserRepository {

    /**
     * The generated key goes to id.id. UserDomainService.create reads storeUser.getId() right
     * after this call to link the new MerchantUser. Sex and portrait are not inserted.
     */
    @Insert("INSERT INTO store_user (merchant_id, store_id, realname, mobile_phone, status) "
            + "VALUES (#{merchantId.id}, #{storeId.id}, #{realname}, #{mobilePhone}, #{status})")
    @Options(useGeneratedKeys = true, keyProperty = "id.id")
    void save(StoreUser storeUser);

    /**
     * The backtick aliases fill the StoreUserId, MerchantId and StoreId wrappers.
     */
    @Select("SELECT id AS `id.id`, merchant_id AS `merchantId.id`, store_id AS `storeId.id`, realname, mobile_phone, sex, "
            + "portrait, status FROM store_user WHERE id = #{id}")
    StoreUser fromId(StoreUserId id);

    /**
     * Overwrites all listed columns from the object, status included, so callers load the row
     * first and change only what they need.
     */
    @Update("UPDATE store_user SET realname = #{realname}, mobile_phone = #{mobilePhone}, sex = #{sex}, portrait = #{portrait}, "
            + "status = #{status} WHERE id = #{id.id}")
    void update(StoreUser storeUser);
}
