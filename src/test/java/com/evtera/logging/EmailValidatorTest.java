/*
 * Pins down EmailValidator.isValid. It accepts a local part, exactly one @ and a domain containing
 * a dot. It refuses null, empty or partial input, a doubled @ and any space.
 */
package com.evtera.logging;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmailValidatorTest {

    @Test
    public void acceptsOnlyWholeAddressesWithADottedDomain() {
        assertTrue(EmailValidator.isValid("anna@example.org"));
        assertTrue(EmailValidator.isValid("anna.b+cats_1@mail.example.co.uk"));

        assertFalse(EmailValidator.isValid(null));
        assertFalse(EmailValidator.isValid(""));
        assertFalse(EmailValidator.isValid("anna"));
        assertFalse(EmailValidator.isValid("anna@"));
        assertFalse(EmailValidator.isValid("@example.org"));
        assertFalse(EmailValidator.isValid("anna@example"));
        assertFalse(EmailValidator.isValid("anna@@example.org"));
        // Input is not trimmed first, so a single leading space makes the address invalid.
        assertFalse(EmailValidator.isValid(" anna@example.org"));
        assertFalse(EmailValidator.isValid("anna b@example.org"));
    }
}
