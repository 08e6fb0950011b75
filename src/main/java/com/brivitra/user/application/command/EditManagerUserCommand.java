package com.brivitra.user.application.command;

/**
 * 编辑店铺员工命令：字段同编辑账号命令
 */
public class EditManagerUserCommand extends EditMerchantUserCommand {
}
