/*
 * Extends the account creation fields with a portrait value.
 */
package com.brivitra.user.application.command;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 新增店长命令
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CreateManagerUserCommand extends CreateMerchantUserCommand {
    private String portrait;
}
