/*
 * Application service for merchant-level accounts. It creates and edits ordinary and API accounts,
 * updates the merchant's contact and logo, resets passwords and switches store users on or off.
 * Ordinary operations first load the acting MerchantUser by merchantUserId, throw
 * MerchantNotExistsException if it is missing, and use its merchant id; the API variants take the
 * merchant id straight from the command. Command fields reach the domain input objects through
 * BeanUtils.copyProperties before UserDomainService does the work. The class-level @Transactional
 * wraps each public method in a transaction.
 */
package com.brivitra.user.application;

import com.brivitra.domain.identityaccess.model.MerchantUser;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import com.brivitra.domain.identityaccess.model.MerchantUserRepository;
import com.brivitra.domain.identityaccess.model.StoreUserId;
import com.brivitra.domain.identityaccess.model.StoreUserRepository;
import com.brivitra.domain.identityaccess.service.UserDomainService;
import com.brivitra.domain.identityaccess.service.model.CreateMerchantUser;
import com.brivitra.domain.identityaccess.service.model.EditMerchantUser;
import com.brivitra.domain.merchant.model.Merchant;
import com.brivitra.domain.merchant.model.MerchantId;
import com.brivitra.domain.merchant.model.MerchantRepository;
import com.brivitra.domain.shared.model.Contact;
import com.brivitra.domain.upload.service.UploadFileService;
import com.brivitra.user.application.command.CreateMerchantUserApiCommand;
import com.brivitra.user.application.command.CreateMerchantUserCommand;
import com.brivitra.user.application.command.EditMerchantUserApiCommand;
import com.brivitra.user.application.command.EditMerchantUserCommand;
import com.brivitra.user.application.command.StoreUserStatusCommand;
import com.brivitra.user.server.exception.MerchantNotExistsException;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

/**
 * 功能 商户应用层
 */

@Component
@Transactional
public class MerchantUserApplication {
    @Autowired
    private MerchantUserRepository merchantUsersRepository;
    @Autowired
    private UserDomainService userDomainService;
    @Autowired
    private UploadFileService uploadFileService;
    @Autowired
    private StoreUserRepository storeUsersRepository;
    @Autowired
    private MerchantRepository merchantRepository;

    /**
     * 创建api商户账号密码
     */
    public String createApiUser(CreateMerchantUserApiCommand createMerchantUserApiCommand){
        CreateMerchantUser createMerchantUser = new CreateMerchantUser();
        BeanUtils.copyProperties(createMerchantUserApiCommand,createMerchantUser);
        // The merchant id is set explicitly after the bulk copy, so it does not depend on
        // copyProperties matching that property.
        createMerchantUser.setMerchantId(createMerchantUserApiCommand.getMerchantId());
        // The String returned by createApiUser is passed back to the caller unchanged.
        return userDomainService.createApiUser(createMerchantUser);
    }

    /**
     * 创建主类型商户账号密码
     * @param createMerchantUserCommand
     */
    public void createUser(CreateMerchantUserCommand createMerchantUserCommand) {
        MerchantUser merchantUser = merchantUsersRepository.fromId(new MerchantUserId(createMerchantUserCommand.getMerchantUserId()));
        if (null == merchantUser) {
            throw new MerchantNotExistsException();
        }
        CreateMerchantUser createMerchantUser = new CreateMerchantUser();
        BeanUtils.copyProperties(createMerchantUserCommand,createMerchantUser);
        // The merchant is taken from the acting account, not from the command.
        createMerchantUser.setMerchantId(merchantUser.getMerchantId().getId());
        userDomainService.createUser(createMerchantUser);
    }

    /**
     * 编辑账号
     * @param editMerchantUserCommand
     */
    public void editStoreUser(EditMerchantUserCommand editMerchantUserCommand) {
        MerchantUser merchantUser = merchantUsersRepository.fromId(new MerchantUserId(editMerchantUserCommand.getMerchantUserId()));
        if (null == merchantUser) {
            throw new MerchantNotExistsException();
        }
        EditMerchantUser user = new EditMerchantUser();
        BeanUtils.copyProperties(editMerchantUserCommand,user);
        user.setMerchantId(merchantUser.getMerchantId().getId());
        // The edit goes to editUser with the acting account's merchant id, as in createUser.
        userDomainService.editUser(user);
    }

    /**
     * 修改账号名以及联系人
     */
    public void editUser(EditMerchantUserCommand editMerchantUserCommand){
        // Updates the Merchant record rather than a user account: the contact name and mobile
        // phone form a Contact, and the logo comes from the command's portrait.
        MerchantUser merchantUser = merchantUsersRepository.fromId(new MerchantUserId(editMerchantUserCommand.getMerchantUserId()));
        if (null == merchantUser) {
            throw new MerchantNotExistsException();
        }
       Merchant merchant = null;
        if (merchantUser != null){
            if (merchantUser.getMerchantId() != null){
                merchant = merchantRepository.fromId(new MerchantId(merchantUser.getMerchantId().getId()));
            }
        }
        // When the account has no merchant id or the merchant is not found, the method returns
        // without any change or error.
        if (merchant != null ){
            String logoUrl = null;
            // A null or empty portrait leaves logoUrl as null, and that null is what
            // updateMerchant receives.
            if (StringUtils.isNotEmpty(editMerchantUserCommand.getPortrait())){
                logoUrl = editMerchantUserCommand.getPortrait();
            }
            // The Contact is built from the command on every call, even when no portrait is given.
            Contact contact = new Contact(editMerchantUserCommand.getRealname(), editMerchantUserCommand.getMobilePhone());
            merchant.updateMerchant(contact,logoUrl);
            merchantRepository.update(merchant);
        }
    }

    /**
     * 修改api账号信息
     * @param editMerchantUserApiCommand
     */
    public void editApiUser(EditMerchantUserApiCommand editMerchantUserApiCommand) {
        EditMerchantUser editUser = new EditMerchantUser();
        BeanUtils.copyProperties(editMerchantUserApiCommand,editUser);
        // There is no account lookup here; the merchant id comes from the command.
        editUser.setMerchantId(editMerchantUserApiCommand.getMerchantId());
        userDomainService.editApiUser(editUser);
    }
    /**
     *修改账号的头像
     */
    public void setStoreUserImg(Long merchantUserId,Long storeUserId,String portrait){
        // The image is set only on a store user of the acting account's merchant.
        MerchantUser merchantUser = merchantUsersRepository.fromId(new MerchantUserId(merchantUserId));
        if (null == merchantUser) {
            throw new MerchantNotExistsException();
        }
        userDomainService.setStoreUserImg(merchantUser.getMerchantId().getId(),storeUserId,portrait);
    }

    /**
     * 重设指定账号password
     */
    public void resetPassword(Long merchantUserId, Long storeUserId,String password){
        MerchantUser merchantUser = merchantUsersRepository.fromId(new MerchantUserId(merchantUserId));
        if (null == merchantUser) {
            throw new MerchantNotExistsException();
        }
        // Only the acting account's existence is checked here; its merchant id and the target
        // store user id go together to resetPassword.
        userDomainService.resetPassword(merchantUser.getMerchantId().getId(),storeUserId,password);
    }

    /**
     * Takes the merchant id directly and skips the account lookup that resetPassword performs.
     */
    public void resetAPiPassword(Long merchantId,Long storeUserId, String password){
        userDomainService.resetPassword(merchantId,storeUserId,password);
    }


    /**
     * 禁用店铺员工
     * @param storeUserStatusCommand
     */
    public void disableStore(StoreUserStatusCommand storeUserStatusCommand){
        // The ids are passed through without a lookup; the domain service receives both the target
        // store user and the acting account.
        userDomainService.disableStore(new StoreUserId(storeUserStatusCommand.getStoreUserId()),
                new MerchantUserId(storeUserStatusCommand.getMerchantUserId()));
    }

    /**
     * 启用店铺员工
     * @param storeUserStatusCommand
     */
    public void enabledStore(StoreUserStatusCommand storeUserStatusCommand){
        userDomainService.enabledStore(new StoreUserId(storeUserStatusCommand.getStoreUserId()),new MerchantUserId(storeUserStatusCommand.getMerchantUserId()));
    }

}
