/*
 * Runs the application against live MariaDB and Redis through an injected Spring context and
 * checks its startup schema, its Redis-backed SMS queue, token lookups and trade-type code lookup.
 * The JDBC and Redis templates read or seed the same stores the application code uses, so each
 * result is checked at the storage level. The startup and token tests remove what they create in
 * finally blocks, so later runs start from the same state.
 */
package com.brivitra.user.server;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.alibaba.fastjson.JSONObject;
import com.brivitra.message.CodeMsg;
import com.brivitra.user.server.config.Constants.TradeType;
import com.brivitra.user.server.exception.TokenNotExistsException;
import com.brivitra.user.server.model.ClientMemberValue;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.jdbc.core.JdbcTemplate;

@SpringBootTest(classes = UserServerApplication.class)
class UserServerApplicationTest {

    @Autowired
    private JdbcTemplate jdbc;
    @Autowired
    private StringRedisTemplate redis;
    @Autowired
    private RedisService redisService;

    @Test
    void startMakesTablesAndEnds() {
        // Dropping first makes the later table list reflect only what this startup creates, not
        // leftovers from an earlier run.
        jdbc.execute("DROP DATABASE IF EXISTS security_start_test");
        // The argument overrides the datasource URL so startup builds its schema in a separate
        // database, which createDatabaseIfNotExist lets the driver create.
        UserServerApplication.main(new String[] {
                "--spring.datasource.url=jdbc:mariadb://localhost:3306/security_start_test?createDatabaseIfNotExist=true"});
        try {
            // containsExactlyInAnyOrder fails if any of these seven tables is missing or any extra
            // table exists.
            assertThat(jdbc.queryForList("SELECT table_name FROM information_schema.tables WHERE table_schema = 'security_start_test'",
                    String.class)).containsExactlyInAnyOrder("component", "role", "role_component", "merchant_component",
                    "merchant", "store_user", "merchant_user");
        } finally {
            jdbc.execute("DROP DATABASE security_start_test");
        }
    }

    @Test
    void pushRongLianSmsAppendsOneMessage() {
        redisService.pushRongLianSMS("13600000000", 2, new CodeMsg("123456"), "123456");
        // Pops one entry from the right end of the list and parses it as JSON; sms_param is itself
        // a JSON string, so it needs a second parse below.
        JSONObject message = JSONObject.parseObject(redis.opsForList().rightPop("ronglian_sfyz_sms"));
        assertThat(message.getString("rec_num")).isEqualTo("13600000000");
        assertThat(message.getInteger("type")).isEqualTo(2);
        assertThat(message.getJSONArray("message")).containsExactly("123456");
        assertThat(JSONObject.parseObject(message.getString("sms_param")).getString("code")).isEqualTo("123456");
    }

    @Test
    void tokenLookups() {
        // nanoTime keeps the key unique, so the test neither reads nor deletes another run's keys.
        String token = "token-" + System.nanoTime();
        redis.opsForValue().set(token, "{\"merchantUserId\":42}");
        // The member value is stored under the token prefixed with "memberValue".
        redis.opsForValue().set("memberValue" + token,
                "{\"merchantUserId\":42,\"merchantId\":7,\"storeId\":8,\"storeUserId\":9,\"terminalType\":1,\"terminalNum\":\"T1\"}");
        try {
            assertThat(redisService.getMerchantUserID(token)).isEqualTo(42L);
            ClientMemberValue value = redisService.getMemberValue(token);
            assertThat(value.getMerchantUserId()).isEqualTo(42L);
            assertThat(value.getMerchantId()).isEqualTo(7L);
            assertThat(value.getStoreId()).isEqualTo(8L);
            assertThat(value.getStoreUserId()).isEqualTo(9L);
            assertThat(value.getTerminalType()).isEqualTo((byte) 1);
            assertThat(value.getTerminalNum()).isEqualTo("T1");
        } finally {
            redis.delete(List.of(token, "memberValue" + token));
        }
        // Once both keys are deleted, the lookup must throw rather than return a value.
        assertThrows(TokenNotExistsException.class, () -> redisService.getMerchantUserID(token));
    }

    @Test
    void tradeTypeByCode() {
        assertThat(TradeType.getByCode("1")).isEqualTo(TradeType.PAYMENT);
        assertThat(TradeType.getByCode("2")).isEqualTo(TradeType.REFUND);
        assertThat(TradeType.getByCode("3")).isEqualTo(TradeType.TRANSFER);
        // The code "01" finds no constant and yields null.
        assertThat(TradeType.getByCode("01")).isNull();
    }
}
