/*
 * Checks ManagerUserApplication with an actor that is a staff login of a fresh merchant's store
 * user in store 5. Creating puts the new staff in the actor's store. Plain edits, password resets
 * and status changes reach store users anywhere in the same merchant, while app edits reach only
 * the actor's own store. Results are read straight from the merchant_user and store_user rows.
 * Each scope violation is expected as a specific exception, and a master login is refused by the
 * self-edit.
 */
package com.brivitra.user.application;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.brivitra.commons.exception.BaseException;
import com.brivitra.user.application.command.CreateManagerUserCommand;
import com.brivitra.user.application.command.EditManagerUserCommand;
import com.brivitra.user.application.command.ResetUserNameAndPasswordCommand;
import com.brivitra.user.application.command.StoreUserStatusCommand;
import com.brivitra.user.server.exception.MerchantNotExistsException;
import com.brivitra.user.server.exception.MerchantUserNotExistsException;
import com.brivitra.user.server.exception.PasswordFormatErrorException;
import com.brivitra.user.server.exception.UsernameExistsException;
import com.brivitra.user.server.model.MainEditMyDetailsCommon;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class ManagerUserApplicationTest extends ApplicationTestSupport {

    @Autowired
    private ManagerUserApplication managerUserApplication;

    private Long merchant;
    private Long actor;

    @BeforeEach
    void actingAccount() {
        merchant = merchant();
        // The actor is bound to store 5 rather than being a master account, which is what the
        // store-scope checks below depend on.
        actor = account(merchant, storeUser(merchant, 5L));
    }

    /**
     * Builds a create command for the actor; the username and password vary per test to reach the
     * duplicate and format checks.
     */
    private CreateManagerUserCommand createCommand(String username, String password) {
        CreateManagerUserCommand command = new CreateManagerUserCommand();
        command.setMerchantUserId(actor);
        command.setUsername(username);
        command.setPassword(password);
        command.setRealname("Li");
        command.setMobilePhone("13900000001");
        command.setPortrait("li.png");
        return command;
    }

    /**
     * The target is a store user id. Each edit sets realname, phone and portrait so the tests can
     * see which fields each method actually writes.
     */
    private EditManagerUserCommand editCommand(Long storeUserId) {
        EditManagerUserCommand command = new EditManagerUserCommand();
        command.setMerchantUserId(actor);
        command.setId(storeUserId);
        command.setRealname("Wang");
        command.setMobilePhone("13900000002");
        command.setPortrait("wang.png");
        return command;
    }

    @Test
    void createManagerUserInActorsStoreWithPortrait() {
        String username = "mgr" + System.nanoTime();
        // The new login belongs to the actor's merchant and stores a 64-character password value
        // that differs from the plain text. Its store user lands in the actor's store 5 with the
        // given name, phone and portrait.
        managerUserApplication.createManagerUser(createCommand(username, "abc123"));
        var login = jdbc.queryForMap("SELECT store_user_id, merchant_id, password FROM merchant_user WHERE username = ?", username);
        assertThat(login.get("merchant_id")).isEqualTo(merchant);
        assertThat((String) login.get("password")).hasSize(64).isNotEqualTo("abc123");
        assertThat(jdbc.queryForMap("SELECT merchant_id, store_id, realname, mobile_phone, portrait FROM store_user WHERE id = ?",
                login.get("store_user_id"))).containsEntry("merchant_id", merchant).containsEntry("store_id", 5L)
                .containsEntry("realname", "Li").containsEntry("mobile_phone", "13900000001").containsEntry("portrait", "li.png");

        // A reused username fails. 123456 is rejected by the password format check while abc123
        // passes. An unknown actor id raises MerchantNotExistsException.
        assertThrows(UsernameExistsException.class, () -> managerUserApplication.createManagerUser(createCommand(username, "abc123")));
        assertThrows(PasswordFormatErrorException.class, () -> managerUserApplication.createManagerUser(createCommand("x" + username, "123456")));
        CreateManagerUserCommand unknownActor = createCommand("y" + username, "abc123");
        unknownActor.setMerchantUserId(-1L);
        assertThrows(MerchantNotExistsException.class, () -> managerUserApplication.createManagerUser(unknownActor));
    }

    @Test
    void editManagerUserWithinMerchant() {
        // A store user in store 6 of the same merchant can be edited. Realname and phone change,
        // but portrait stays null, so editManagerUser does not write the portrait.
        Long otherStore = storeUser(merchant, 6L);
        managerUserApplication.editManagerUser(editCommand(otherStore));
        assertThat(jdbc.queryForMap("SELECT realname, mobile_phone, portrait FROM store_user WHERE id = ?", otherStore))
                .containsEntry("realname", "Wang").containsEntry("mobile_phone", "13900000002").containsEntry("portrait", null);
        // A store user of a different merchant is reported as MerchantUserNotExistsException.
        Long otherMerchant = storeUser(merchant(), 5L);
        assertThrows(MerchantUserNotExistsException.class, () -> managerUserApplication.editManagerUser(editCommand(otherMerchant)));
    }

    @Test
    void appEditManagerUserWithinStoreSetsPortrait() {
        // appEditManagerUser writes the portrait as well, but only for a store user in the actor's
        // own store 5. A store-6 user of the same merchant is rejected.
        Long sameStore = storeUser(merchant, 5L);
        managerUserApplication.appEditManagerUser(editCommand(sameStore));
        assertThat(jdbc.queryForMap("SELECT realname, portrait FROM store_user WHERE id = ?", sameStore))
                .containsEntry("realname", "Wang").containsEntry("portrait", "wang.png");
        Long otherStore = storeUser(merchant, 6L);
        assertThrows(MerchantUserNotExistsException.class, () -> managerUserApplication.appEditManagerUser(editCommand(otherStore)));
    }

    @Test
    void storeEditMyDetails() {
        MainEditMyDetailsCommon details = new MainEditMyDetailsCommon();
        details.setRealname("Zhao");
        details.setMobilePhone("13900000003");
        details.setSex(2);
        details.setPortrait("me.png");
        // Edits the store user behind the actor's login, looked up through
        // merchant_user.store_user_id; sex 2 is stored as FEMALE.
        managerUserApplication.storeEditMyDetails(actor, details);
        assertThat(jdbc.queryForMap("SELECT realname, mobile_phone, sex, portrait FROM store_user WHERE id = ?",
                column("merchant_user", "store_user_id", actor))).containsEntry("realname", "Zhao")
                .containsEntry("mobile_phone", "13900000003").containsEntry("sex", "FEMALE").containsEntry("portrait", "me.png");
        // A master login has a null store_user_id, and the same call then fails with code 000020.
        Long master = account(merchant, null);
        BaseException e = assertThrows(BaseException.class, () -> managerUserApplication.storeEditMyDetails(master, details));
        assertEquals("000020", e.getCode());
    }

    @Test
    void resetPasswordWithinMerchant() {
        Long staff = storeUser(merchant, 5L);
        Long login = account(merchant, staff);
        ResetUserNameAndPasswordCommand command = new ResetUserNameAndPasswordCommand();
        command.setMerchantUserId(actor);
        command.setId(staff);
        // A five-letter password is rejected. newPass99 is accepted, and the staff login's
        // password column then holds a 64-character value.
        command.setPassword("short");
        assertThrows(PasswordFormatErrorException.class, () -> managerUserApplication.resetPassword(command));
        command.setPassword("newPass99");
        managerUserApplication.resetPassword(command);
        assertThat((String) column("merchant_user", "password", login)).hasSize(64);

        // The same reset aimed at another merchant's staff raises MerchantUserNotExistsException.
        Long otherMerchant = merchant();
        Long otherStaff = storeUser(otherMerchant, 5L);
        account(otherMerchant, otherStaff);
        command.setId(otherStaff);
        assertThrows(MerchantUserNotExistsException.class, () -> managerUserApplication.resetPassword(command));
    }

    @Test
    void disableAndEnableStoreWithinMerchant() {
        Long staff = storeUser(merchant, 6L);
        StoreUserStatusCommand command = new StoreUserStatusCommand();
        command.setMerchantUserId(actor);
        command.setStoreUserId(staff);
        // Disable and enable switch store_user.status between DISABLED and ENABLED for staff
        // anywhere in the actor's merchant, including store 6. Another merchant's staff raises
        // MerchantUserNotExistsException.
        managerUserApplication.disableStore(command);
        assertThat(column("store_user", "status", staff)).isEqualTo("DISABLED");
        managerUserApplication.enabledStore(command);
        assertThat(column("store_user", "status", staff)).isEqualTo("ENABLED");
        command.setStoreUserId(storeUser(merchant(), 6L));
        assertThrows(MerchantUserNotExistsException.class, () -> managerUserApplication.disableStore(command));
    }
}
