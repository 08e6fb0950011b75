package com.brivitra.user.application;

import com.brivitra.user.server.UserServerApplication;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.transaction.annotation.Transactional;

/**
 * Runs each test in a transaction that is rolled back, against the configured MariaDB and Redis.
 */
@SpringBootTest(classes = UserServerApplication.class)
@Transactional
abstract class ApplicationTestSupport {

    @Autowired
    protected JdbcTemplate jdbc;

    /**
     * Runs an INSERT and returns the generated id.
     */
    protected Long insert(String sql, Object... args) {
        jdbc.update(sql, args);
        return jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
    }

    protected Long merchant() {
        return insert("INSERT INTO merchant (contact_name, contact_phone, logo_url) VALUES ('boss', '13800000000', 'old.png')");
    }

    protected Long storeUser(Long merchantId, Long storeId) {
        return insert("INSERT INTO store_user (merchant_id, store_id, realname, status) VALUES (?, ?, 'staff', 'ENABLED')",
                merchantId, storeId);
    }

    /**
     * A login of the merchant; storeUserId null makes it the merchant's master account.
     */
    protected Long account(Long merchantId, Long storeUserId) {
        return insert("INSERT INTO merchant_user (merchant_id, store_user_id, username, type) VALUES (?, ?, ?, 'MAIN')",
                merchantId, storeUserId, "acct" + System.nanoTime());
    }

    protected Object column(String table, String column, Long id) {
        return jdbc.queryForObject("SELECT " + column + " FROM " + table + " WHERE id = ?", Object.class, id);
    }

    protected Long lastId(String table) {
        return jdbc.queryForObject("SELECT MAX(id) FROM " + table, Long.class);
    }
}
