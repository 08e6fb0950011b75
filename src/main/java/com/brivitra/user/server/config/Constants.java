/*
 * Gathers shared constants: a 30-day token lifetime split into a count and a TimeUnit, Redis key
 * prefixes and suffixes, user-facing error texts, and two enums pairing a display name with a
 * string code. ATTEMPT_LIMIT is a format template whose first %s takes a message and second the
 * tries left, so String.format(ATTEMPT_LIMIT, USERNAME_OR_PASSWORD_ERROR, 2) gives
 * 用户名或密码错误,您还可以尝试2次.
 */
package com.brivitra.user.server.config;

import java.util.concurrent.TimeUnit;

/**
 * 常量类
 *
 */
public class Constants {

    //基准Token过期时间（30天）
    public static final int BASE_TOKEN_TIMEOUT = 30;

    //app的Token过期时间单位
    public static final TimeUnit APP_TOKEN_TIME_UNIT = TimeUnit.DAYS;

    //登录错误次数KEY后缀
    public static final String REDIS_LOGIN_ERRORS_SUFFIX_KEY = "_MERCHANT_ERROR";

    //第一次登录失败的时间KEY后缀
    public static final String REDIS_FIRST_ERROR_TIME_SUFFIX_KEY = "_MERCHANT_ERROR_TIME";

    //锁定账号KEY后缀
    public static final String REDIS_LOCK_KEY_SUFFIX_KEY = "_MERCHANT_LOCKED";

    //图片验证码KEY前缀
    public static final String REDIS_KCAPTCHA_KEY = "MERCHANT_KCAPTCHA_";

    //组件列表KEY前缀
    public static final String REDIS_COMPONENLIST_KEY = "COMPONENLIST-";

    /**
     * Written as a prefix like REDIS_KCAPTCHA_KEY, ending in an underscore, rather than as one of
     * the suffix keys.
     */
    public static final String REDIS_IS_NEW_APP_KEY = "MERCHANT_IS_NEW_APP_";

    /** 当前登录用户的 key */
    public static final String CURRENT_LOGIN_USER_KEY = "current_login_user_key";

    /** 用户名或密码错误 */
    public static final String USERNAME_OR_PASSWORD_ERROR = "用户名或密码错误";

    /** 验证码错误 */
    public static final String KCAPTCHA_ERROR = "验证码错误";

    /** 验证码过期 */
    public static final String KCAPTCHA_INVALID = "验证码过期";

    /** 账号已锁定 */
    public static final String LOCKED_ERROR = "账号已锁定，请30分钟后再尝试";

    /** 次数验证 */
    public static final String ATTEMPT_LIMIT = "%s,您还可以尝试%s次";

    /**
     * 交易类型
     *
     */
    public enum TradeType {

        /**
         * Codes are the strings "1", "2" and "3"; getByCode compares them as text, so "01" matches
         * none.
         */
        PAYMENT("收款", "1"),

        REFUND("退款", "2"),

        TRANSFER("转账","3");

        private String name;

        private String code;

        private TradeType(String name, String code) {
            this.name = name;
            this.code = code;
        }

        /**
         * Scans values() in declaration order and returns the first constant whose code equals the
         * argument; a null or unknown code such as "4" returns null, because the constant's own
         * code is the receiver of equals.
         */
        public static TradeType getByCode(String code) {
            for (TradeType tradeType: values()) {
                if (tradeType.code.equals(code)) {
                    return tradeType;
                }
            }
            return null;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }

    /**
     * Code "0" is CLOSE and "1" is OPEN; unlike TradeType there is no lookup by code.
     */
    public enum SoundSwitch {

        CLOSE("关", "0"),

        OPEN("开", "1");

        private String name;

        private String code;

        private SoundSwitch(String name, String code) {
            this.name = name;
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }
}
