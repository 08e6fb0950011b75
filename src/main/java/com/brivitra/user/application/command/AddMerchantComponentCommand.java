/*
 * Request fields for a merchant menu. isIndex and plat arrive as raw codes (0/1 and 1/2 in
 * MerchantComponent's enums), and productId arrives as a plain Long.
 */
package com.brivitra.user.application.command;

import lombok.Data;

/**
 * 添加商户主菜单命令
 */
@Data
public class AddMerchantComponentCommand {
    private String name;
    private String code;
    private String description;
    private String url;
    private Integer state;
    private Integer isIndex;
    private Integer menuSort;
    private Integer plat;
    private Long productId;
}
