/*
 * Employee profile of a merchant, optionally bound to a store. New users start ENABLED.
 * enableStoreUser edits realname, phone, sex and portrait and does not touch status. belongsTo is
 * the ownership check that UserDomainService applies before any edit.
 */
package com.brivitra.domain.identityaccess.model;

import com.brivitra.domain.merchant.model.MerchantId;
import com.brivitra.domain.store.model.StoreId;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;

/**
 * 店铺用户：员工资料
 */
@Data
@NoArgsConstructor
public class StoreUser {
    private StoreUserId id;
    private MerchantId merchantId;
    private StoreId storeId;
    private String realname;
    private String mobilePhone;
    private Sex sex;
    private String portrait;
    private Status status;

    public StoreUser(MerchantId merchantId, StoreId storeId, String realname, String mobilePhone) {
        this.merchantId = merchantId;
        this.storeId = storeId;
        this.realname = realname;
        this.mobilePhone = mobilePhone;
        // Sex, portrait and id stay null here; the id is filled by StoreUserRepository.save.
        this.status = Status.ENABLED;
    }

    public void enableStoreUser(String realname, String mobilePhone, Sex sex, String portrait) {
        this.realname = realname;
        this.mobilePhone = mobilePhone;
        this.sex = sex;
        this.portrait = portrait;
    }

    /**
     * 是否属于该商户，给定店铺时还须属于该店铺
     */
    public boolean belongsTo(Long merchantId, Long storeId) {
        // The merchantId argument must be non-null. belongsTo(7, null) is true for any user of
        // merchant 7; belongsTo(7, 3) also needs store 3, and it is false when this user has no
        // store.
        return merchantId.equals(this.merchantId.getId())
                && (storeId == null || this.storeId != null && storeId.equals(this.storeId.getId()));
    }

    public enum Status {
        ENABLED, DISABLED
    }

    /**
     * 性别
     */
    @Getter
    @AllArgsConstructor
    public enum Sex {
        MALE(1), FEMALE(2);

        private final Integer code;

        /**
         * Maps a stored code back to the enum; an unknown or null code returns null.
         */
        public static Sex getSex(Integer code) {
            for (Sex sex : values()) {
                if (sex.code.equals(code)) {
                    return sex;
                }
            }
            return null;
        }
    }
}
