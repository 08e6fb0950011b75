/*
 * Login account of a merchant, optionally linked to a store user, holding a password digest and a
 * type. Only API accounts get an openId, and it is generated once at construction.
 */
package com.brivitra.domain.identityaccess.model;

import com.brivitra.domain.merchant.model.MerchantId;

import java.util.UUID;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 商户账号：登录名、密码摘要；商户总号没有店铺用户，api 账号有 openId
 */
@Data
@NoArgsConstructor
public class MerchantUser {
    private MerchantUserId id;
    private MerchantId merchantId;
    private StoreUserId storeUserId;
    private String username;
    private String password;
    private String openId;
    private Type type;

    /**
     * The password is stored exactly as given; UserDomainService passes a SHA-256 hex digest here.
     */
    public MerchantUser(MerchantId merchantId, StoreUserId storeUserId, String username, String password, Type type) {
        this.merchantId = merchantId;
        this.storeUserId = storeUserId;
        this.username = username;
        this.password = password;
        this.type = type;
        if (type == Type.API) {
            // A random UUID with its hyphens removed, which leaves 32 hex characters.
            this.openId = UUID.randomUUID().toString().replace("-", "");
        }
    }

    public enum Type {
        MAIN, MANAGER, API
    }
}
