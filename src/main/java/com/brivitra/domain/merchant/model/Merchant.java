/*
 * Merchant with a contact and a logo. updateMerchant always replaces the contact but keeps the
 * current logo when it is given null, so updateMerchant(c, null) changes only the contact.
 */
package com.brivitra.domain.merchant.model;

import com.brivitra.domain.shared.model.Contact;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 商户：联系人与 logo
 */
@Data
@NoArgsConstructor
public class Merchant {
    private MerchantId id;
    private Contact contact;
    private String logoUrl;

    /**
     * logoUrl 为 null 时 logo 不变
     */
    public void updateMerchant(Contact contact, String logoUrl) {
        // The contact is replaced even when the argument is null.
        this.contact = contact;
        if (logoUrl != null) {
            this.logoUrl = logoUrl;
        }
    }
}
