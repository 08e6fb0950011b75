package com.brivinia.partner.platform.model;

import lombok.Data;

/**
 * 客户端令牌：登录时写入 Redis 的 JSON
 */
@Data
public class AgentClientToken {
    private Long merchantUserId;
}
