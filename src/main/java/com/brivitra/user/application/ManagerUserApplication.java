/*
 * Application service for store staff, acting on behalf of a merchant account. Most operations
 * load the acting MerchantUser, throw MerchantNotExistsException when it is absent, and take the
 * merchant id (and for some calls the store id) from it instead of from the command. Command
 * fields are copied onto domain input objects with BeanUtils.copyProperties, then handed to
 * UserDomainService, which performs the create, edit, password and status changes. The class-level
 * @Transactional wraps each public method, so a portrait update made after a create or edit runs
 * in that call's transaction. Disable and enable pass the raw ids through without a lookup.
 */
package com.brivitra.user.application;

import com.brivitra.commons.exception.BaseException;
import com.brivitra.domain.identityaccess.model.MerchantUser;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import com.brivitra.domain.identityaccess.model.MerchantUserRepository;
import com.brivitra.domain.identityaccess.model.StoreUser;
import com.brivitra.domain.identityaccess.model.StoreUserId;
import com.brivitra.domain.identityaccess.model.StoreUserRepository;
import com.brivitra.domain.identityaccess.service.UserDomainService;
import com.brivitra.domain.identityaccess.service.model.CreateManagerUser;
import com.brivitra.domain.identityaccess.service.model.EditManagerUser;
import com.brivitra.domain.upload.service.UploadFileService;
import com.brivitra.user.application.command.CreateManagerUserCommand;
import com.brivitra.user.application.command.EditManagerUserCommand;
import com.brivitra.user.application.command.ResetUserNameAndPasswordCommand;
import com.brivitra.user.application.command.StoreUserStatusCommand;
import com.brivitra.user.server.exception.MerchantNotExistsException;
import com.brivitra.user.server.exception.MerchantUserNotExistsException;
import com.brivitra.user.server.model.MainEditMyDetailsCommon;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

/**
 * 功能 用户表应用层
 */

@Component
@Transactional
public class ManagerUserApplication {

    @Autowired
    private MerchantUserRepository merchantUserRepository;
    @Autowired
    private StoreUserRepository storeUserRepository;
    @Autowired
    private UserDomainService userDomainService;
    @Autowired
    private UploadFileService uploadFileService;

    /**
     * 新增指定店铺店长
     * @param createManagerUserCommand
     */
    public void createManagerUser(CreateManagerUserCommand createManagerUserCommand){
        // The command's merchantUserId identifies the acting account, not the manager being
        // created.
        MerchantUser merchantUser = merchantUserRepository.fromId(new MerchantUserId(createManagerUserCommand.getMerchantUserId()));
        if (null == merchantUser){
            throw new MerchantNotExistsException();
        }
        // The store comes from the acting account's linked store user, so the new manager is
        // placed in the caller's own store.
        StoreUser storeUser = storeUserRepository.fromId(new StoreUserId(merchantUser.getStoreUserId().getId()));
        CreateManagerUser createManagerUser = new CreateManagerUser();
        // copyProperties copies properties whose names and types match; the merchant and store ids
        // are then set explicitly from the loaded records, replacing any copied values.
        BeanUtils.copyProperties(createManagerUserCommand,createManagerUser);
        createManagerUser.setMerchantId(merchantUser.getMerchantId().getId());
        createManagerUser.setStoreId(storeUser.getStoreId().getId());
        // The returned id of the new store user is needed for the portrait step below.
        Long storeUserId = userDomainService.createManagerUser(createManagerUser);
        // The portrait is stored on the new store user in a separate step after the user exists,
        // and only when it is not null; an empty string still goes through.
        if (createManagerUserCommand.getPortrait() != null){
            // The acting account id is passed again, so setStoreUserImg reloads it and ties the
            // image to the same merchant.
            setStoreUserImg(createManagerUserCommand.getMerchantUserId(),storeUserId,createManagerUserCommand.getPortrait());
        }
    }

    /**
     * 编辑主账号姓名手机号
     * @param editManagerUserCommand
     */
    public void editManagerUser(EditManagerUserCommand editManagerUserCommand) {
        MerchantUser merchantUser = merchantUserRepository.fromId(new MerchantUserId(editManagerUserCommand.getMerchantUserId()));
        if (null == merchantUser){
            throw new MerchantNotExistsException();
        }
        // Only the merchant id is filled in here, not the store id as in appEditManagerUser; the
        // target's other fields arrive through copyProperties.
        EditManagerUser user = new EditManagerUser();
        BeanUtils.copyProperties(editManagerUserCommand,user);
        user.setMerchantId(merchantUser.getMerchantId().getId());
        userDomainService.editManagerUser(user);
    }

    /**
     * app编辑店铺员工
     * @param editManagerUserCommand
     */
    public void appEditManagerUser(EditManagerUserCommand editManagerUserCommand){
        MerchantUser merchantUser = merchantUserRepository.fromId(new MerchantUserId(editManagerUserCommand.getMerchantUserId()));
        if (null == merchantUser){
            throw new MerchantNotExistsException();
        }
        StoreUser storeUser = storeUserRepository.fromId(new StoreUserId(merchantUser.getStoreUserId().getId()));
        EditManagerUser editManagerUser = new EditManagerUser();
        BeanUtils.copyProperties(editManagerUserCommand,editManagerUser);
        editManagerUser.setMerchantId(merchantUser.getMerchantId().getId());
        // The store id comes from the acting account's store user, so the edit is tied to the
        // caller's store.
        editManagerUser.setStoreId(storeUser.getStoreId().getId());
        editManagerUser.setId(editManagerUserCommand.getId());
        userDomainService.editManagerUser(editManagerUser);
        if (editManagerUserCommand.getPortrait() != null){
            // The command's id is used as the store user whose portrait changes, that is, the
            // edited employee rather than the acting account.
            setStoreUserImg(editManagerUserCommand.getMerchantUserId(),editManagerUserCommand.getId(),editManagerUserCommand.getPortrait());
        }
    }

    /**
     * Lets the acting store account update its own name, mobile phone, sex and portrait. The store
     * user is reached through the account's own link, changed by enableStoreUser and written back
     * with update.
     */
    public void storeEditMyDetails(Long userId, MainEditMyDetailsCommon mainEditMyDetailsCommon){
        MerchantUser merchantUser = merchantUserRepository.fromId(new MerchantUserId(userId));
        if (null == merchantUser){
            throw new MerchantNotExistsException();
        }
        StoreUser storeUser = storeUserRepository.fromId(merchantUser.getStoreUserId());
        if (null == storeUser){
            // An account with no linked store user is reported with the generic code 000020 rather
            // than a not-found exception.
            throw new BaseException("000020","参数有误");
        }
        // Sex arrives as a raw value and is mapped through StoreUser.Sex.getSex before it is set.
        storeUser.enableStoreUser(mainEditMyDetailsCommon.getRealname(),mainEditMyDetailsCommon.getMobilePhone(),
                StoreUser.Sex.getSex(mainEditMyDetailsCommon.getSex()),mainEditMyDetailsCommon.getPortrait());
        storeUserRepository.update(storeUser);
    }
    /**
     * 修改账号头像
     */
    public void setStoreUserImg(Long merchantUserId,Long storeUserId,String portrait){
        // The image is set only on a store user of the acting account's merchant.
        MerchantUser merchantUser = merchantUserRepository.fromId(new MerchantUserId(merchantUserId));
        if (null == merchantUser){
            throw new MerchantNotExistsException();
        }
        userDomainService.setStoreUserImg(merchantUser.getMerchantId().getId(),storeUserId,portrait);
    }

    /**
     * 重设指定账号密码
     * @param resetUserNameAndPasswordCommand
     */
    public void resetPassword(ResetUserNameAndPasswordCommand resetUserNameAndPasswordCommand){
        MerchantUser merchantUser = merchantUserRepository.fromId(new MerchantUserId(resetUserNameAndPasswordCommand.getMerchantUserId()));
        if (null == merchantUser){
            throw new MerchantNotExistsException();
        }
        // The target store user must exist; its id is passed to the domain service together with
        // the acting account's merchant id.
        StoreUser storeUser = storeUserRepository.fromId(new StoreUserId(resetUserNameAndPasswordCommand.getId()));
        if (null == storeUser){
            throw new MerchantUserNotExistsException();
        }
        // storeUser.getId().getId() is the command's id read back from the loaded record.
        userDomainService.resetPassword(merchantUser.getMerchantId().getId(),storeUser.getId().getId(),resetUserNameAndPasswordCommand.getPassword());
    }

    /**
     * 禁用店铺员工
     * @param storeUserStatusCommand
     */
    public void disableStore(StoreUserStatusCommand storeUserStatusCommand){
        // No lookup is done here; both ids go to the domain service as given.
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
