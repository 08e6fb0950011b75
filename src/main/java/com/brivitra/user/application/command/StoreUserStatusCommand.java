/*
 * Pairs the acting merchant user id with the store user whose status is switched.
 */
package com.brivitra.user.application.command;

import lombok.Data;

/**
 * 启用或禁用店铺员工命令
 */
@Data
public class StoreUserStatusCommand {
    private Long merchantUserId;
    private Long storeUserId;
}
