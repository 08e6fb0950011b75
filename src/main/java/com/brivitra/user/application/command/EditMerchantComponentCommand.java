/*
 * Merchant menu fields plus the id of the row to update.
 */
package com.brivitra.user.application.command;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 编辑商户菜单命令
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class EditMerchantComponentCommand extends AddMerchantComponentCommand {
    private Long id;
}
