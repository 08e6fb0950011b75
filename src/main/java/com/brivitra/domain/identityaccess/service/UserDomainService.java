/*
 * Creates and edits merchant accounts and their store-user profiles. Each account is a StoreUser
 * row plus a MerchantUser row, and create inserts the StoreUser first so that its generated key
 * can link the MerchantUser. Edits go through storeUserOf, which loads the store user and checks
 * that it belongs to the caller's merchant, and to the store when one is given, before writing.
 * Passwords are checked against a pattern and stored as SHA-256 hex digests.
 */
package com.brivitra.domain.identityaccess.service;

import com.brivitra.domain.identityaccess.model.MerchantUser;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import com.brivitra.domain.identityaccess.model.MerchantUserRepository;
import com.brivitra.domain.identityaccess.model.StoreUser;
import com.brivitra.domain.identityaccess.model.StoreUserId;
import com.brivitra.domain.identityaccess.model.StoreUserRepository;
import com.brivitra.domain.identityaccess.service.model.CreateManagerUser;
import com.brivitra.domain.identityaccess.service.model.CreateMerchantUser;
import com.brivitra.domain.identityaccess.service.model.EditManagerUser;
import com.brivitra.domain.identityaccess.service.model.EditMerchantUser;
import com.brivitra.domain.merchant.model.MerchantId;
import com.brivitra.domain.store.model.StoreId;
import com.brivitra.user.server.exception.MerchantUserNotExistsException;
import com.brivitra.user.server.exception.PasswordFormatErrorException;
import com.brivitra.user.server.exception.UsernameExistsException;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;
import java.util.regex.Pattern;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 领域服务：商户账号与店铺用户
 */
@Service
public class UserDomainService {

    /**
     * 密码6-16位数字和字母组合
     */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*\\d)(?=.*[A-Za-z])[0-9A-Za-z]{6,16}$");

    @Autowired
    private MerchantUserRepository merchantUserRepository;
    @Autowired
    private StoreUserRepository storeUserRepository;

    /**
     * 新建店长账号，返回新店铺用户 id
     */
    public Long createManagerUser(CreateManagerUser user) {
        // The manager's store comes from the command, and the returned id is the store_user key
        // that save filled in.
        return create(user, new StoreId(user.getStoreId()), MerchantUser.Type.MANAGER).getStoreUserId().getId();
    }

    /**
     * 新建 api 账号，返回其 openId
     */
    public String createApiUser(CreateMerchantUser user) {
        // API accounts have no store; their openId is set by the MerchantUser constructor.
        return create(user, null, MerchantUser.Type.API).getOpenId();
    }

    /**
     * 新建主类型账号，不属于任何店铺
     */
    public void createUser(CreateMerchantUser user) {
        // A MAIN account still gets a StoreUser row, with a null store.
        create(user, null, MerchantUser.Type.MAIN);
    }

    public void editManagerUser(EditManagerUser user) {
        // A non-null store id limits the edit to employees of that store; a null one skips the
        // store check.
        edit(user, user.getStoreId());
    }

    public void editUser(EditMerchantUser user) {
        // Only the merchant is checked, so any store user of that merchant can be edited.
        edit(user, null);
    }

    public void editApiUser(EditMerchantUser user) {
        // The command's id is a store user id. The account linked to it must exist and be of type
        // API before the profile is edited.
        MerchantUser merchantUser = merchantUserRepository.fromStoreUserId(new StoreUserId(user.getId()));
        if (merchantUser == null || merchantUser.getType() != MerchantUser.Type.API) {
            throw new MerchantUserNotExistsException();
        }
        edit(user, null);
    }

    public void setStoreUserImg(Long merchantId, Long storeUserId, String portrait) {
        // Merchant ownership is checked before the portrait is set; the other loaded fields are
        // written back unchanged.
        StoreUser storeUser = storeUserOf(storeUserId, merchantId, null);
        storeUser.setPortrait(portrait);
        storeUserRepository.update(storeUser);
    }

    /**
     * 重设该商户下店铺用户的登录密码
     */
    public void resetPassword(Long merchantId, Long storeUserId, String password) {
        // The format is checked before any lookup, so a bad password fails even for an unknown
        // user.
        checkPassword(password);
        MerchantUser merchantUser = merchantUserRepository.fromStoreUserId(new StoreUserId(storeUserId));
        // An account under another merchant gives the same exception as a missing one.
        if (merchantUser == null || !merchantUser.getMerchantId().getId().equals(merchantId)) {
            throw new MerchantUserNotExistsException();
        }
        // Only the digest is stored, never the plain password.
        merchantUser.setPassword(digest(password));
        merchantUserRepository.update(merchantUser);
    }

    public void disableStore(StoreUserId storeUserId, MerchantUserId merchantUserId) {
        setStatus(storeUserId, merchantUserId, StoreUser.Status.DISABLED);
    }

    public void enabledStore(StoreUserId storeUserId, MerchantUserId merchantUserId) {
        setStatus(storeUserId, merchantUserId, StoreUser.Status.ENABLED);
    }

    private MerchantUser create(CreateMerchantUser user, StoreId storeId, MerchantUser.Type type) {
        // The password is checked before username uniqueness and before any insert.
        checkPassword(user.getPassword());
        if (merchantUserRepository.countByUsername(user.getUsername()) > 0) {
            throw new UsernameExistsException();
        }
        // The StoreUser must be saved first: save fills its id, which the MerchantUser then
        // copies.
        StoreUser storeUser = new StoreUser(new MerchantId(user.getMerchantId()), storeId, user.getRealname(), user.getMobilePhone());
        storeUserRepository.save(storeUser);
        MerchantUser merchantUser = new MerchantUser(storeUser.getMerchantId(), storeUser.getId(), user.getUsername(),
                digest(user.getPassword()), type);
        merchantUserRepository.save(merchantUser);
        return merchantUser;
    }

    private void edit(EditMerchantUser user, Long storeId) {
        StoreUser storeUser = storeUserOf(user.getId(), user.getMerchantId(), storeId);
        storeUser.setRealname(user.getRealname());
        storeUser.setMobilePhone(user.getMobilePhone());
        storeUserRepository.update(storeUser);
    }

    private void setStatus(StoreUserId storeUserId, MerchantUserId merchantUserId, StoreUser.Status status) {
        // The merchant comes from the acting account, so a store user can only be toggled by an
        // account of the same merchant.
        MerchantUser merchantUser = merchantUserRepository.fromId(merchantUserId);
        if (merchantUser == null) {
            throw new MerchantUserNotExistsException();
        }
        // No store restriction applies, so any store of that merchant qualifies.
        StoreUser storeUser = storeUserOf(storeUserId.getId(), merchantUser.getMerchantId().getId(), null);
        storeUser.setStatus(status);
        storeUserRepository.update(storeUser);
    }

    /**
     * 该商户（给定店铺时还须是该店铺）下的店铺用户，否则抛出用户不存在
     */
    private StoreUser storeUserOf(Long storeUserId, Long merchantId, Long storeId) {
        StoreUser storeUser = storeUserRepository.fromId(new StoreUserId(storeUserId));
        // A missing user and a foreign user give the same exception.
        if (storeUser == null || !storeUser.belongsTo(merchantId, storeId)) {
            throw new MerchantUserNotExistsException();
        }
        return storeUser;
    }

    private static void checkPassword(String password) {
        // Accepts 6 to 16 characters, letters and digits only, with at least one of each. "abc123"
        // passes, "abcdef" fails for lack of a digit, and "abc 123" fails because of the space.
        if (password == null || !PASSWORD.matcher(password).matches()) {
            throw new PasswordFormatErrorException();
        }
    }

    private static String digest(String password) {
        try {
            // Hashes the UTF-8 bytes and renders 64 lowercase hex characters.
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must support SHA-256, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
