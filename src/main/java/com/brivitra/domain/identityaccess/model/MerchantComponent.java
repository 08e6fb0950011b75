/*
 * Merchant-side menu component. The IsIndex and Plat enums are stored as their Integer codes, so
 * the mapper writes plain numbers. The constructor runs updateInfo first and then sets parentId,
 * createTime, updateTime and type; because of this order the constructor's updateTime argument
 * overwrites the stamp that updateInfo sets. updateInfo never changes parentId, createTime or
 * type.
 */
package com.brivitra.domain.identityaccess.model;

import com.brivitra.domain.product.model.ProductId;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;

/**
 * 商户组件；是否首页与平台按其编码保存
 */
@Data
@NoArgsConstructor
public class MerchantComponent {
    private MerchantComponentId id;
    private String name;
    private String code;
    private String description;
    private String url;
    private Integer state;
    /**
     * Holds 0 for NO or 1 for YES, or null when no value was given.
     */
    private Integer isIndex;
    private Integer menuSort;
    /**
     * Holds 1 for WEB or 2 for APP, or null when no platform was given.
     */
    private Integer plat;
    private ProductId productId;
    private Long parentId;
    private Date createTime;
    private Date updateTime;
    private String type;

    public MerchantComponent(String name, String code, String description, String url, Integer state, IsIndex isIndex,
                             Integer menuSort, Plat plat, ProductId productId, Long parentId, Date createTime,
                             Date updateTime, String type) {
        updateInfo(name, code, description, url, state, isIndex, menuSort, plat, productId);
        this.parentId = parentId;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.type = type;
    }

    public void updateInfo(String name, String code, String description, String url, Integer state, IsIndex isIndex,
                           Integer menuSort, Plat plat, ProductId productId) {
        this.name = name;
        this.code = code;
        this.description = description;
        this.url = url;
        this.state = state;
        // A null IsIndex stores null instead of a code; YES stores 1.
        this.isIndex = isIndex == null ? null : isIndex.getCode();
        this.menuSort = menuSort;
        this.plat = plat == null ? null : plat.getCode();
        this.productId = productId;
        // Every call stamps the current time, including the call made from the constructor.
        this.updateTime = new Date();
    }

    /**
     * 是否首页
     */
    @Getter
    @AllArgsConstructor
    public enum IsIndex {
        NO(0), YES(1);

        private final Integer code;

        /**
         * Maps a stored code back to the enum. getIndex(1) gives YES, while an unknown code such
         * as 5 gives null, and so does null, because code.equals(null) is false.
         */
        public static IsIndex getIndex(Integer code) {
            for (IsIndex isIndex : values()) {
                if (isIndex.code.equals(code)) {
                    return isIndex;
                }
            }
            return null;
        }
    }

    /**
     * 平台
     */
    @Getter
    @AllArgsConstructor
    public enum Plat {
        WEB(1), APP(2);

        private final Integer code;

        /**
         * Maps a stored code back to the enum. getPlat(2) gives APP, while an unknown or null code
         * gives null.
         */
        public static Plat getPlat(Integer code) {
            for (Plat plat : values()) {
                if (plat.code.equals(code)) {
                    return plat;
                }
            }
            return null;
        }
    }
}
