/*
 * Plain data holder with four fields; Lombok generates accessors such as getRec_num from the field
 * names as written.
 */
package com.brivitra.message.impl;

import lombok.Data;

/**
 * 短信队列消息，字段名即短信网关读取的 JSON 键
 */
@Data
public class MobileMsg {
    private Integer type;
    private String rec_num;
    private String[] message;
    private String sms_param;
}
