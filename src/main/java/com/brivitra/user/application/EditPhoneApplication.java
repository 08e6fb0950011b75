/*
 * Runs a merchant's phone-number change as separate requests that share state only through Redis.
 * sendPhoneCode limits sends per user with a 60-second flag key, remembers the target number when
 * verifying a new number, sends an SMS code and stores it for five minutes. checkPhoneCode
 * compares the submitted code (and, for a new number, the remembered number), then writes a
 * success key. updatePhone writes the remembered number to the merchant record. Every key except
 * the send flag comes from the command, so each step must build its command with the same
 * phoneType, clientType and userId.
 */
package com.brivitra.user.application;

import com.brivitra.commons.RandomNum;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.message.CodeMsg;
import com.brivitra.privileges.dal.mapper.MerchantInfoMapper;
import com.brivitra.user.application.command.EditPhoneCommand;
import com.brivitra.user.server.RedisService;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * <p>
 * 修改手机号应用类
 * </p>
 *
 */
@Service
public class EditPhoneApplication{

    private static final Logger log = LoggerFactory.getLogger(EditPhoneApplication.class);

    /**
     * Used only to push the SMS; the code itself is stored through the template the command
     * carries.
     */
    @Autowired
    private RedisService redisService;
    @Autowired
    private MerchantInfoMapper merchantInfoMapper;


    /**
     * 发送验证码
     *
     * @param editPhoneRequest 修改手机号信息
     */
    public void sendPhoneCode(@RequestBody EditPhoneCommand editPhoneRequest) {

        //判断是否过于频繁
        int timeout = fetchCodeIsTimeOut(editPhoneRequest.getUserId(), editPhoneRequest.getStringRedisTemplate());
        // fetchCodeIsTimeOut returns the flag's remaining seconds, or a negative value when no
        // expiring flag exists, so 0 or less lets the send go ahead.
        if (timeout > 0) {
            throw new BaseException("000012", "获取验证码过于频繁，请[" + timeout + "]秒后再重新获取");
        }

        //如果是新手机号验证，则应提供新手机号
        if (editPhoneRequest.getPhoneType() == EditPhoneCommand.NEW) {
            //设置新手机号
            String newPhoneNumberKey = editPhoneRequest.getNewPhoneNumberKey();
            // No expiry is set on this key here; checkPhoneCode and updatePhone both read it back
            // by the same derived name.
            editPhoneRequest.getStringRedisTemplate().opsForValue().set(newPhoneNumberKey, editPhoneRequest.getPhone());
        }

        //生成验证码
        String code = RandomNum.getCode();

        //发送短信
        CodeMsg codeMsg = new CodeMsg(code);
        // The code goes in twice: inside CodeMsg and as the only template argument.
        redisService.pushRongLianSMS(
                editPhoneRequest.getPhone(),
                2,
                codeMsg,
                new String[]{code});

        //保存生成信息
        String key = editPhoneRequest.getCodeKey();
        // Saved only after the push returns, so if sending throws, no code is stored and no send
        // flag is set.
        editPhoneRequest.getStringRedisTemplate().opsForValue().set(key, code);
        //设置有效期
        editPhoneRequest.getStringRedisTemplate().expire(key, EditPhoneCommand.CODE_TIMEOUT, TimeUnit.MILLISECONDS);

        log.info("验证码已发送");

        //标识短信已经成功发送（短信发送间隔为60秒）
        setSmsOperateFlag(editPhoneRequest.getUserId(), editPhoneRequest.getStringRedisTemplate());

    }

    /**
     * 验证
     *
     * @param editPhoneRequest 验证信息
     */
    public void checkPhoneCode(EditPhoneCommand editPhoneRequest) {

        //如果是新手机号验证，判断验证流程是否一致
        if (editPhoneRequest.getPhoneType() == EditPhoneCommand.NEW) {
            // Rejects a check whose stored number is missing or not 11 characters before the code
            // is even read.
            String key = editPhoneRequest.getNewPhoneNumberKey();
            String phone = editPhoneRequest.getStringRedisTemplate().opsForValue().get(key);
            if (phone == null || phone.length() != 11) {
                throw new BaseException("000012", "无法匹配到手机号，可能是验证时间过长，请重新获取新手机验证码");
            }
            //判断是否一致,保存信息
            if (!phone.equals(editPhoneRequest.getPhone())) {
                throw new BaseException("000012", "当前手机号和获取验证码手机号不一致，请修改或重新获取新手机验证码");
            } else {
                // Copies the stored number back into the command, which already holds an equal
                // value.
                editPhoneRequest.setPhone(phone);
            }

        }

        //读取验证码信息
        String key = editPhoneRequest.getCodeKey();
        // Null when the code has expired after CODE_TIMEOUT or was never sent; code must be
        // non-null, and a null stored value never matches.
        String redisCode = editPhoneRequest.getStringRedisTemplate().opsForValue().get(key);

        //获取验证码
        String code = editPhoneRequest.getCode();

        //判断验证
        if (code.equals(redisCode)) {
            // The success flag lives for CODE_TIMEOUT as well, and the code key is deleted so the
            // same code cannot pass twice.
            String flagKey = editPhoneRequest.getSuccessKey();
            //保存验证信息
            editPhoneRequest.getStringRedisTemplate().opsForValue().set(flagKey, "true");
            //设置有效期
            editPhoneRequest.getStringRedisTemplate().expire(flagKey, EditPhoneCommand.CODE_TIMEOUT, TimeUnit.MILLISECONDS);

            //清除剩余字段
            editPhoneRequest.getStringRedisTemplate().delete(key);

            //清除短信发送标识
            clearSmsOperateFlag(editPhoneRequest.getUserId(), editPhoneRequest.getStringRedisTemplate());

        } else {
            // The stored code is kept after a failed attempt, so it can still be retried until it
            // expires.
            throw new BaseException("000012", "验证失败");
        }

    }

    /**
     * 更新手机号
     *
     * @param editPhoneRequest 修改手机号信息
     * @return 是否更新成功
     */
    public boolean updatePhone(EditPhoneCommand editPhoneRequest) {
        // With a NEW command this is the number remembered by sendPhoneCode; anything other than
        // 11 characters returns false without touching the database.
        String key = editPhoneRequest.getNewPhoneNumberKey();
        String phone = editPhoneRequest.getStringRedisTemplate().opsForValue().get(key);
        if (phone != null && phone.length() == 11) {

            int effect = 0;

            Long storeUserId = merchantInfoMapper.getStoreUserId(editPhoneRequest.getUserId());

            // A null or zero store user id means the user is the master account, so the master
            // record is updated by userId; otherwise the sub-account row keyed by storeUserId is
            // updated.
            if (storeUserId == null || storeUserId == 0) {//更新总号
                effect = merchantInfoMapper.updateMasterMerchantPhone(editPhoneRequest.getUserId(), phone);
            } else {//更新子号
                effect = merchantInfoMapper.updateMerchantPhone(storeUserId, phone);
            }
            if (effect > 0) {
                return true;
            } else {
                return false;
            }
        }

        return false;
    }

    /**
     * 是否可以更新手机号
     *
     * @param editPhoneRequest 修改手机号信息
     * @return 是否可以更新
     */
    public boolean ableUpdate(EditPhoneCommand editPhoneRequest) {

        // True only if the mapper query returns a positive count for this user.
        int effect = merchantInfoMapper.ableUpdate(editPhoneRequest.getUserId());

        if (effect > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 设置短信发送标识
     * 标识存在期间不允许再次发送
     *
     * @param userId
     * @param stringRedisTemplate
     */
    private void setSmsOperateFlag(Long userId, StringRedisTemplate stringRedisTemplate) {
        //设置短信发送
        String key = "sms_web_operate_flag_" + userId;
        // Expires after CODE_FETCH_TIMEOUT, i.e. 60000 ms, which sendPhoneCode reads back in
        // seconds as 60 down to 1.
        stringRedisTemplate.opsForValue().set(key, "true");
        //设置过期时间60s
        stringRedisTemplate.expire(key, EditPhoneCommand.CODE_FETCH_TIMEOUT, TimeUnit.MILLISECONDS);
    }

    /**
     * 清除短信发送标识
     *
     * @param userId
     * @param stringRedisTemplate
     */
    private void clearSmsOperateFlag(Long userId, StringRedisTemplate stringRedisTemplate) {
        String key = "sms_web_operate_flag_" + userId;
        // Removing the flag after a successful check lets the user request a new code at once.
        stringRedisTemplate.delete(key);
    }

    /**
     * 获取短信发送标识过期时间
     *
     * @param userId
     * @param stringRedisTemplate
     * @return 不存在返回负数，否则返回剩余过期时间秒数，例如900 -> 900s
     */
    private int fetchCodeIsTimeOut(Long userId, StringRedisTemplate stringRedisTemplate) {
        String key = "sms_web_operate_flag_" + userId;
        // Redis reports -2 for a missing key and -1 for a key without expiry, and both pass the
        // caller's check.
        Long timeOut = stringRedisTemplate.getExpire(key, TimeUnit.SECONDS);
        return timeOut.intValue();
    }
}
