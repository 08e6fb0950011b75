/*
 * Holds a single verification code value as a template parameter.
 */
package com.brivitra.message;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 短信模板参数：验证码
 */
@Data
@AllArgsConstructor
public class CodeMsg {
    private String code;
}
