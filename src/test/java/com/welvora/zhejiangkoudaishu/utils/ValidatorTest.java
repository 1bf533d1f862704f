/*
 * Checks the input rules in Validator. A phone number must have exactly eleven digits and start
 * with 1, so a ten-digit number and one starting with 2 both fail. The hasInvalid checks return
 * true when a space or another disallowed sign is present.
 */
package com.welvora.zhejiangkoudaishu.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ValidatorTest {

    @Test
    public void phoneNumberIsElevenDigitsStartingWithOne() {
        assertTrue(Validator.isPhoneNumber("13812345678"));
        assertFalse(Validator.isPhoneNumber("1381234567"));
        assertFalse(Validator.isPhoneNumber("23812345678"));
        assertFalse(Validator.isPhoneNumber(""));
    }

    @Test
    public void namesAndPasswordsRejectSpacesAndOtherSigns() {
        assertFalse(Validator.hasInvalidChineseOrSpace("张三"));
        assertTrue(Validator.hasInvalidChineseOrSpace("张 三"));
        assertTrue(Validator.hasInvalidAlnumChinese("abc!"));
        assertTrue(Validator.isAlphanumeric("abc123"));
        assertFalse(Validator.isAlphanumeric("abc 123"));
    }
}
