/*
 * Produces random numeric codes from one shared SecureRandom instance.
 */
package com.brivitra.commons;

import java.security.SecureRandom;

/**
 * 随机数工具
 */
public class RandomNum {

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * 六位数字短信验证码
     */
    public static String getCode() {
        // nextInt(1000000) yields 0 to 999999, and %06d left-pads with zeros, so 4217 becomes
        // "004217" and every result has exactly six digits.
        return String.format("%06d", RANDOM.nextInt(1000000));
    }
}
