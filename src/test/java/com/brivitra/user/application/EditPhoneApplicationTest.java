/*
 * Exercises EditPhoneApplication's phone change for a merchant master login against Redis and the
 * database: send a code, check it, then write the new number. Each test first creates a fresh
 * merchant and master login. Afterward, every Redis key ending in an underscore plus that login's
 * id is deleted by hand. The sent SMS is read by popping the ronglian_sfyz_sms list.
 */
package com.brivitra.user.application;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.brivitra.commons.exception.BaseException;
import com.brivitra.user.application.command.EditPhoneCommand;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;

class EditPhoneApplicationTest extends ApplicationTestSupport {

    /**
     * The same number is used for sending, checking and updating, so the later steps can compare
     * against it.
     */
    private static final String PHONE = "13512345678";

    @Autowired
    private EditPhoneApplication editPhoneApplication;
    @Autowired
    private StringRedisTemplate redis;

    private Long merchant;
    private Long master;

    @BeforeEach
    void masterAccount() {
        merchant = merchant();
        master = account(merchant, null);
    }

    @AfterEach
    void clearKeys() {
        // Deletes the keys named *_<master id>, such as the throttle key
        // sms_web_operate_flag_<id>, which this test's flow may have set.
        redis.delete(redis.keys("*_" + master));
    }

    private EditPhoneCommand command(Long userId) {
        // Built with the NEW and WEB constants and given the Redis template directly; the key
        // getters used below come from this command.
        EditPhoneCommand command = new EditPhoneCommand(EditPhoneCommand.NEW, EditPhoneCommand.WEB);
        command.setUserId(userId);
        command.setPhone(PHONE);
        command.setStringRedisTemplate(redis);
        return command;
    }

    /**
     * Expects a BaseException whose code is 000012, the code that every rejected send and check in
     * this class expects.
     */
    private void assertCode000012(Executable executable) {
        assertEquals("000012", assertThrows(BaseException.class, executable).getCode());
    }

    @Test
    void sendPhoneCodeQueuesSmsAndThrottles() {
        EditPhoneCommand command = command(master);
        // A first send stores a six-digit code expiring within 300 seconds and the target number,
        // and sets a throttle flag lasting at most 60 seconds. It also queues one SMS entry that
        // contains both the number and the code.
        editPhoneApplication.sendPhoneCode(command);
        String code = redis.opsForValue().get(command.getCodeKey());
        assertThat(code).matches("\\d{6}");
        assertThat(redis.opsForValue().get(command.getNewPhoneNumberKey())).isEqualTo(PHONE);
        assertThat(redis.getExpire(command.getCodeKey())).isBetween(1L, 300L);
        assertThat(redis.getExpire("sms_web_operate_flag_" + master)).isBetween(1L, 60L);
        assertThat(redis.opsForList().rightPop("ronglian_sfyz_sms")).contains(PHONE, code);
        // A second send while the flag exists fails with 000012 and a bracketed number in the
        // message.
        BaseException e = assertThrows(BaseException.class, () -> editPhoneApplication.sendPhoneCode(command));
        assertThat(e.getCode()).isEqualTo("000012");
        assertThat(e.getMessage()).containsPattern("\\[\\d+\\]");
        // Changing the number does not get past the throttle, and the stored number stays the
        // first one.
        command.setPhone("13500000000");
        assertCode000012(() -> editPhoneApplication.sendPhoneCode(command));
        assertThat(redis.opsForValue().get(command.getNewPhoneNumberKey())).isEqualTo(PHONE);
    }

    @Test
    void checkPhoneCode() {
        EditPhoneCommand command = command(master);
        editPhoneApplication.sendPhoneCode(command);
        // Pops the queued SMS so this test's entry is not left on the shared list.
        redis.opsForList().rightPop("ronglian_sfyz_sms");
        // A wrong code fails; so does the right code paired with a different number from the one
        // it was sent to.
        command.setCode("wrong");
        assertCode000012(() -> editPhoneApplication.checkPhoneCode(command));
        command.setCode(redis.opsForValue().get(command.getCodeKey()));
        command.setPhone("13500000000");
        assertCode000012(() -> editPhoneApplication.checkPhoneCode(command));
        command.setPhone(PHONE);
        // A matching code and number set the success key to true and remove both the code key and
        // the throttle flag.
        editPhoneApplication.checkPhoneCode(command);
        assertThat(redis.opsForValue().get(command.getSuccessKey())).isEqualTo("true");
        assertThat(redis.hasKey(command.getCodeKey())).isFalse();
        assertThat(redis.hasKey("sms_web_operate_flag_" + master)).isFalse();
    }

    @Test
    void updatePhoneOfMasterAccountOrStaff() {
        EditPhoneCommand command = command(master);
        // With no stored new-number key, updatePhone returns false. Once the key is set it returns
        // true and writes merchant.contact_phone, because this login has no store user.
        assertThat(editPhoneApplication.updatePhone(command)).isFalse();
        redis.opsForValue().set(command.getNewPhoneNumberKey(), PHONE);
        assertThat(editPhoneApplication.updatePhone(command)).isTrue();
        assertThat(column("merchant", "contact_phone", merchant)).isEqualTo(PHONE);

        // A staff login gets its store_user.mobile_phone updated instead. Its key is deleted in
        // finally because clearKeys matches only the master's id.
        Long staff = storeUser(merchant, 5L);
        EditPhoneCommand staffCommand = command(account(merchant, staff));
        redis.opsForValue().set(staffCommand.getNewPhoneNumberKey(), PHONE);
        try {
            assertThat(editPhoneApplication.updatePhone(staffCommand)).isTrue();
            assertThat(column("store_user", "mobile_phone", staff)).isEqualTo(PHONE);
        } finally {
            redis.delete(staffCommand.getNewPhoneNumberKey());
        }
    }

    @Test
    void ableUpdate() {
        // ableUpdate is true for an existing login id and false for the unknown id -1.
        assertThat(editPhoneApplication.ableUpdate(command(master))).isTrue();
        assertThat(editPhoneApplication.ableUpdate(command(-1L))).isFalse();
    }
}
