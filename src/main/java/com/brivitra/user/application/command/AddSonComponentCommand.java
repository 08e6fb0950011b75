/*
 * Adds a parent component id and a type to the merchant menu fields.
 */
package com.brivitra.user.application.command;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 添加商户子菜单组件命令
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class AddSonComponentCommand extends AddMerchantComponentCommand {
    private Long parentId;
    private String type;
}
