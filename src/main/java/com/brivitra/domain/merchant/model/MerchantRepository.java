/*
 * MyBatis mapper for merchant rows. Contact name and phone are stored as flat columns and aliased
 * onto the nested Contact.
 */
package com.brivitra.domain.merchant.model;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

/**
 * 商户仓储
 */
@Mapper
public interface MerchantRepository {

    @Select("SELECT id AS `id.id`, contact_name AS `contact.name`, contact_phone AS `contact.phone`, logo_url "
            + "FROM merchant WHERE id = #{id}")
    Merchant fromId(MerchantId id);

    /**
     * logo_url is always written, so a null logoUrl on the object clears it;
     * Merchant.updateMerchant keeps the old value in that case.
     */
    @Update("UPDATE merchant SET contact_name = #{contact.name}, contact_phone = #{contact.phone}, logo_url = #{logoUrl} "
            + "WHERE id = #{id.id}")
    void update(Merchant merchant);
}
