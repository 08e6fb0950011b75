/*
 * Contact name and phone, mapped by MerchantRepository to flat columns.
 */
package com.brivitra.domain.shared.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 联系人：姓名与电话
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class Contact {
    private String name;
    private String phone;
}
