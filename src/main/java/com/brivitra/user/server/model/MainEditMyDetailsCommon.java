/*
 * The fields a store user edits on their own profile; the tests expect sex 2 to be stored as
 * FEMALE.
 */
package com.brivitra.user.server.model;

import lombok.Data;

/**
 * 店铺用户编辑本人资料
 */
@Data
public class MainEditMyDetailsCommon {
    private String realname;
    private String mobilePhone;
    private Integer sex;
    private String portrait;
}
