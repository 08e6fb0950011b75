/*
 * Mapper for changing phone numbers. It can look up an account's store user id, update the contact
 * phone of the account's merchant, or update a store user's mobile phone. The update methods
 * return how many rows they changed.
 */
package com.brivitra.privileges.dal.mapper;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

/**
 * 商户信息：修改手机号
 */
@Mapper
public interface MerchantInfoMapper {

    /**
     * 账号的店铺用户 id，商户总号为 null
     */
    @Select("SELECT store_user_id FROM merchant_user WHERE id = #{userId}")
    Long getStoreUserId(Long userId);

    /**
     * 商户总号所属商户的联系电话
     */
    @Update("UPDATE merchant m JOIN merchant_user u ON u.merchant_id = m.id SET m.contact_phone = #{phone} WHERE u.id = #{userId}")
    int updateMasterMerchantPhone(Long userId, String phone);

    /**
     * Returns 0 when no store user has that id.
     */
    @Update("UPDATE store_user SET mobile_phone = #{phone} WHERE id = #{storeUserId}")
    int updateMerchantPhone(Long storeUserId, String phone);

    /**
     * Counts accounts with this id, giving 1 if it exists and 0 if not.
     */
    @Select("SELECT COUNT(*) FROM merchant_user WHERE id = #{userId}")
    int ableUpdate(Long userId);
}
