/*
 * Form checks for registration and login. Each shows a Toast through BaseApplication.getContext()
 * for the first rule that fails and returns false, and returns true only when every rule passes.
 * The combined methods chain the single checks in order, so only one message appears per attempt.
 */
package com.quaremex.smartlock.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.quaremex.smartlock.base.BaseApplication;
import com.ralnolor.common.utils.RegularUtils;

import java.util.regex.Pattern;

public class AccountCheckUtil {

    /**
     * 软件是否注册和登录使用的校验
     */
    public static boolean registerCherPass(String phone, String passwordOne, String passwordTwo, String vcode) {
        if (!checkPhone(phone)) {
            return false;
        }
        if (!checkOnePassword(passwordOne,passwordTwo)) {
            return false;
        }
        if (!checkVCode(vcode)) {
            return false;
        }
        return true;
    }

    /**
     * Login checks only the phone and a single password.
     */
    public static boolean loginCherPass(String phone, String password) {
        if (!checkPhone(phone)) {
            return false;
        }
        if (!checkPassword(password)) {
            return false;
        }
        return true;
    }

    public static boolean checkPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(BaseApplication.getContext(), "请输入密码", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (password.length()<8){
            Toast.makeText(BaseApplication.getContext(), "密码最少8位数", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Length is checked before RegularUtils.ispsd, so a short password shows the length
        // message rather than the format one.
        if (!RegularUtils.ispsd(password)) {
            Toast.makeText(BaseApplication.getContext(), "密码格式错误", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public static boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(BaseApplication.getContext(), "请输入手机号码", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Pattern.matches must match the whole string: a 1, then a digit from 3 to 9, then nine
        // more digits, 11 digits in all. "13812345678" passes, while "12812345678" and
        // "1381234567" fail.
        if (!Pattern.matches("[1][3-9][0-9]{9}$", phone)) {
            Toast.makeText(BaseApplication.getContext(), "手机号码错误", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    public static boolean checkOnePassword(String passwordOne, String passwordTwo) {
        if (TextUtils.isEmpty(passwordOne)) {
            Toast.makeText(BaseApplication.getContext(), "请输入密码", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(passwordTwo)) {
            Toast.makeText(BaseApplication.getContext(), "请输入确认密码", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (passwordOne.length()<8){
            Toast.makeText(BaseApplication.getContext(), "密码最少8位数", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (passwordTwo.length()<8){
            Toast.makeText(BaseApplication.getContext(), "确认密码最少8位数", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Both lengths are checked before equality. Only passwordOne goes through ispsd, since
        // equal strings give the same result.
        if (!passwordOne.equals(passwordTwo)) {
            Toast.makeText(BaseApplication.getContext(), "两次密码不一致", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!RegularUtils.ispsd(passwordOne)) {
            Toast.makeText(BaseApplication.getContext(), "密码格式错误", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * 验证码至少为6位
     * @param verifyCode
     * @return
     */
    public static boolean checkVCode(String verifyCode) {
        // Only the length is checked, so any six or more characters pass, whether digits or not.
        if (TextUtils.isEmpty(verifyCode)||verifyCode.length()<6) {
            Toast.makeText(BaseApplication.getContext(), "请输入正确的验证码", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


}
