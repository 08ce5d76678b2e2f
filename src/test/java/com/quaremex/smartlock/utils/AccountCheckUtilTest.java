/*
 * Runs AccountCheckUtil's phone, password and registration checks on one accepted input and then
 * one refusal per rule. assertRefused requires a false result and also the exact toast text. It
 * reads Robolectric's latest toast, so each refusal must show its own toast, or the assertion
 * would see an earlier one.
 */
package com.quaremex.smartlock.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The account and password checks that login, register and reset run before they send anything. */
@RunWith(RobolectricTestRunner.class)
public class AccountCheckUtilTest {

    private static void assertRefused(boolean result, String message) {
        assertFalse(result);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void phoneMustBeElevenDigitsStartingWithOneAndAKnownSecondDigit() {
        assertTrue(AccountCheckUtil.checkPhone("13812345678"));
        assertRefused(AccountCheckUtil.checkPhone(""), "请输入手机号码");
        // Same length as the accepted number, but the second digit 2 is refused.
        assertRefused(AccountCheckUtil.checkPhone("12812345678"), "手机号码错误");
        // Ten digits instead of eleven.
        assertRefused(AccountCheckUtil.checkPhone("1381234567"), "手机号码错误");
    }

    @Test
    public void loginPasswordNeedsEightCharactersOfTheAllowedForm() {
        assertTrue(AccountCheckUtil.loginCherPass("13812345678", "abcd1234"));
        assertRefused(AccountCheckUtil.loginCherPass("13812345678", ""), "请输入密码");
        // Six characters fail on length before the form is checked.
        assertRefused(AccountCheckUtil.loginCherPass("13812345678", "abc123"), "密码最少8位数");
        // Eight characters of digits alone pass the length but not the form, so length is not the
        // only rule.
        assertRefused(AccountCheckUtil.checkPassword("12345678"), "密码格式错误");
    }

    @Test
    public void registrationChecksBothPasswordsThenTheCode() {
        assertTrue(AccountCheckUtil.registerCherPass("13812345678", "abcd1234", "abcd1234", "123456"));
        assertRefused(AccountCheckUtil.registerCherPass("13812345678", "abcd1234", "", "123456"), "请输入确认密码");
        // The confirmation differs by one extra character.
        assertRefused(AccountCheckUtil.registerCherPass("13812345678", "abcd1234", "abcd12345", "123456"), "两次密码不一致");
        // A five-digit code is refused where six digits pass.
        assertRefused(AccountCheckUtil.registerCherPass("13812345678", "abcd1234", "abcd1234", "12345"), "请输入正确的验证码");
    }
}
