/*
 * Covers MerchantUserApplication with a merchant's master login as the actor. It creates API and
 * MAIN logins, edits store users, the merchant's contact data and API staff, and sets portraits,
 * passwords and status. Access is checked per merchant. editApiUser accepts only store users whose
 * login is of type API. Rows are read back from merchant_user, store_user and merchant.
 */
package com.brivitra.user.application;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.brivitra.user.application.command.CreateMerchantUserApiCommand;
import com.brivitra.user.application.command.CreateMerchantUserCommand;
import com.brivitra.user.application.command.EditMerchantUserApiCommand;
import com.brivitra.user.application.command.EditMerchantUserCommand;
import com.brivitra.user.application.command.StoreUserStatusCommand;
import com.brivitra.user.server.exception.MerchantUserNotExistsException;
import com.brivitra.user.server.exception.UsernameExistsException;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class MerchantUserApplicationTest extends ApplicationTestSupport {

    @Autowired
    private MerchantUserApplication merchantUserApplication;

    private Long merchant;
    private Long actor;

    @BeforeEach
    void actingAccount() {
        merchant = merchant();
        // The actor is the master login with no store user, unlike the store-bound actor of
        // ManagerUserApplicationTest.
        actor = account(merchant, null);
    }

    /**
     * An API login is created by merchant id rather than through an acting login, and the call
     * returns the new login's open id.
     */
    private String createApiUser(String username) {
        CreateMerchantUserApiCommand command = new CreateMerchantUserApiCommand();
        command.setMerchantId(merchant);
        command.setUsername(username);
        command.setPassword("api12345");
        command.setRealname("Api");
        return merchantUserApplication.createApiUser(command);
    }

    /**
     * A null storeUserId suits editUser, which edits the actor's merchant itself; a null portrait
     * is also allowed.
     */
    private EditMerchantUserCommand editCommand(Long storeUserId, String portrait) {
        EditMerchantUserCommand command = new EditMerchantUserCommand();
        command.setMerchantUserId(actor);
        command.setId(storeUserId);
        command.setRealname("Sun");
        command.setMobilePhone("13700000001");
        command.setPortrait(portrait);
        return command;
    }

    @Test
    void createApiUserReturnsOpenId() {
        String username = "api" + System.nanoTime();
        // The open id has 32 characters and identifies a merchant_user of type API that also got a
        // store user row; a reused username fails.
        String openId = createApiUser(username);
        assertThat(openId).hasSize(32);
        assertThat(jdbc.queryForMap("SELECT merchant_id, type, store_user_id IS NOT NULL AS has_store_user FROM merchant_user WHERE open_id = ?", openId))
                .containsEntry("merchant_id", merchant).containsEntry("type", "API").containsEntry("has_store_user", 1);
        assertThrows(UsernameExistsException.class, () -> createApiUser(username));
    }

    @Test
    void createUserIsMainTypeWithoutStore() {
        CreateMerchantUserCommand command = new CreateMerchantUserCommand();
        command.setMerchantUserId(actor);
        command.setUsername("main" + System.nanoTime());
        command.setPassword("main1234");
        command.setRealname("Zhou");
        // createUser makes a MAIN login in the actor's merchant, and its new store user has no
        // store_id.
        merchantUserApplication.createUser(command);
        var login = jdbc.queryForMap("SELECT merchant_id, type, store_user_id FROM merchant_user WHERE username = ?", command.getUsername());
        assertThat(login).containsEntry("merchant_id", merchant).containsEntry("type", "MAIN");
        assertThat(jdbc.queryForMap("SELECT merchant_id, store_id, realname FROM store_user WHERE id = ?", login.get("store_user_id")))
                .containsEntry("merchant_id", merchant).containsEntry("store_id", null).containsEntry("realname", "Zhou");
    }

    @Test
    void editStoreUserWithinMerchant() {
        Long staff = storeUser(merchant, 5L);
        // Realname and phone are written for staff of the actor's merchant, while another
        // merchant's staff is rejected.
        merchantUserApplication.editStoreUser(editCommand(staff, null));
        assertThat(jdbc.queryForMap("SELECT realname, mobile_phone FROM store_user WHERE id = ?", staff))
                .containsEntry("realname", "Sun").containsEntry("mobile_phone", "13700000001");
        Long otherMerchant = storeUser(merchant(), 5L);
        assertThrows(MerchantUserNotExistsException.class, () -> merchantUserApplication.editStoreUser(editCommand(otherMerchant, null)));
    }

    @Test
    void editUserChangesContactAndLogoWhenGiven() {
        // Realname and phone go into merchant.contact_name and contact_phone. A null portrait
        // keeps logo_url at old.png, and a non-null one replaces it.
        merchantUserApplication.editUser(editCommand(null, null));
        assertThat(jdbc.queryForMap("SELECT contact_name, contact_phone, logo_url FROM merchant WHERE id = ?", merchant))
                .containsEntry("contact_name", "Sun").containsEntry("contact_phone", "13700000001").containsEntry("logo_url", "old.png");
        merchantUserApplication.editUser(editCommand(null, "new.png"));
        assertThat(column("merchant", "logo_url", merchant)).isEqualTo("new.png");
    }

    @Test
    void editApiUserOnlyForApiAccounts() {
        String openId = createApiUser("api" + System.nanoTime());
        Long apiStaff = jdbc.queryForObject("SELECT store_user_id FROM merchant_user WHERE open_id = ?", Long.class, openId);
        EditMerchantUserApiCommand command = new EditMerchantUserApiCommand();
        command.setMerchantId(merchant);
        // Editing by merchant id works for the API login's store user. A store user whose login is
        // MAIN is refused with MerchantUserNotExistsException.
        command.setId(apiStaff);
        command.setRealname("Api2");
        merchantUserApplication.editApiUser(command);
        assertThat(column("store_user", "realname", apiStaff)).isEqualTo("Api2");
        Long staff = storeUser(merchant, 5L);
        account(merchant, staff);
        command.setId(staff);
        assertThrows(MerchantUserNotExistsException.class, () -> merchantUserApplication.editApiUser(command));
    }

    @Test
    void portraitPasswordAndStatusThroughMerchantApplication() {
        Long staff = storeUser(merchant, 5L);
        Long login = account(merchant, staff);
        // The portrait is set within the actor's merchant. For another merchant's store user the
        // call throws and leaves portrait null.
        merchantUserApplication.setStoreUserImg(actor, staff, "img.png");
        assertThat(column("store_user", "portrait", staff)).isEqualTo("img.png");
        Long otherMerchant = storeUser(merchant(), 5L);
        assertThrows(MerchantUserNotExistsException.class, () -> merchantUserApplication.setStoreUserImg(actor, otherMerchant, "img.png"));
        assertThat(column("store_user", "portrait", otherMerchant)).isNull();

        // resetPassword goes through the actor and resetAPiPassword through the merchant id. The
        // second call changes the stored 64-character value, and merchant id -1 throws.
        merchantUserApplication.resetPassword(actor, staff, "first123");
        String first = (String) column("merchant_user", "password", login);
        merchantUserApplication.resetAPiPassword(merchant, staff, "second123");
        assertThat((String) column("merchant_user", "password", login)).hasSize(64).isNotEqualTo(first);
        assertThrows(MerchantUserNotExistsException.class, () -> merchantUserApplication.resetAPiPassword(-1L, staff, "second123"));

        StoreUserStatusCommand command = new StoreUserStatusCommand();
        command.setMerchantUserId(actor);
        command.setStoreUserId(staff);
        // Status switching here matches ManagerUserApplication: DISABLED, then back to ENABLED.
        merchantUserApplication.disableStore(command);
        assertThat(column("store_user", "status", staff)).isEqualTo("DISABLED");
        merchantUserApplication.enabledStore(command);
        assertThat(column("store_user", "status", staff)).isEqualTo("ENABLED");
    }
}
