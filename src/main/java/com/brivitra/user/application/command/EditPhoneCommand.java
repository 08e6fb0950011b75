/*
 * Carries one phone-change request plus the Redis template to use, and builds per-user Redis key
 * names from phoneType, clientType and userId. Lombok generates accessors, equals/hashCode and
 * toString. The explicit key getters replace the generated ones, so values set into the key fields
 * are never returned.
 */
package com.brivitra.user.application.command;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import org.springframework.data.redis.core.StringRedisTemplate;

/**
 * <p>
 * 修改手机号命令
 * </p>
 *
 */
@Data
@EqualsAndHashCode
@ToString
public class EditPhoneCommand {

    /**
     * 300000 ms, the lifetime of both the code key and the success key.
     */
    public final static Long CODE_TIMEOUT = 5 * 60 * 1000L;//验证码时长：5 * 60 * 1000L
    /**
     * 60000 ms, the minimum interval between sends per user.
     */
    public final static Long CODE_FETCH_TIMEOUT = 60 * 1000L;//点击频繁：60 * 1000L

    /**
     * Match the clientType values 1 and 2 mapped to "web" and "app" below.
     */
    public final static Integer WEB = 1;
    public final static Integer APP = 2;

    /**
     * Match the phoneType values 1 and 2 mapped to "old" and "new" below.
     */
    public final static Integer OLD = 1;
    public final static Integer NEW = 2;

    /**
     * Left at 0, both map to an empty segment, e.g. userId 42 gives code key "_phone_code__42".
     */
    private int phoneType = 0;
    private int clientType = 0;

    private Long userId;//用户id
    private String phone;//手机号
    private String code;//验证码
    private String newPhoneNumberKey;//新手机key
    private String codeKey;//验证码key
    private String successKey;//成功验证key
    private StringRedisTemplate stringRedisTemplate;


    public EditPhoneCommand() {

    }

    public EditPhoneCommand(int phoneType, int clientType) {
        this.phoneType = phoneType;
        this.clientType = clientType;
    }


    private String getPhoneTypeStr() {
        String s = "";
        switch (phoneType) {
            case 1:
                s = "old";
                break;
            case 2:
                s = "new";
                break;
        }
        return s;
    }

    private String getClientTypeStr() {
        String s = "";
        switch (clientType) {
            case 1:
                s = "web";
                break;
            case 2:
                s = "app";
                break;
        }
        return s;
    }

    /**
     * phoneType 2, clientType 1, userId 42 give "new_phone_new_number_web_42".
     */
    public String getNewPhoneNumberKey() {
        return getPhoneTypeStr() + "_phone_new_number_" + getClientTypeStr() + "_" + userId;
    }

    public String getCodeKey() {
        return getPhoneTypeStr() + "_phone_code_" + getClientTypeStr() + "_" + userId;
    }

    public String getSuccessKey() {
        return getPhoneTypeStr() + "_phone_success_" + getClientTypeStr() + "_" + userId;
    }

    /**
     * Always uses "old", the success key an OLD-type check with the same clientType and userId
     * writes.
     */
    public String getLastSuccessKey() {
        return "old_phone_success_" + getClientTypeStr() + "_" + userId;
    }

}
