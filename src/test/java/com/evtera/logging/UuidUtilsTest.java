/*
 * Tests UuidUtils.bytesToUuid, which writes the first 16 bytes, most significant first, as a
 * lowercase hyphenated GUID string. Any bytes after the 16th are ignored, and fewer than 16 throw
 * BufferUnderflowException.
 */
package com.evtera.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.BufferUnderflowException;

@RunWith(RobolectricTestRunner.class)
public class UuidUtilsTest {

    private static byte[] bytes(int count) {
        byte[] out = new byte[count];
        for (int i = 0; i < count; i++) {
            // Byte i is 0xF0 + i, so every byte differs and its position shows in the output: f0
            // comes first and ff sixteenth.
            out[i] = (byte) (0xF0 + i);
        }
        return out;
    }

    @Test
    public void first16BytesAreReadBigEndianAndShortValuesFail() {
        assertEquals("f0f1f2f3-f4f5-f6f7-f8f9-fafbfcfdfeff", UuidUtils.bytesToUuid(bytes(16)));
        // a longer value: the bytes after the 16th are not part of the GUID
        assertEquals("f0f1f2f3-f4f5-f6f7-f8f9-fafbfcfdfeff", UuidUtils.bytesToUuid(bytes(20)));
        assertEquals("00000000-0000-0000-0000-000000000001",
                UuidUtils.bytesToUuid(new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1}));
        try {
            UuidUtils.bytesToUuid(bytes(15));
            fail("15 bytes are no GUID");
        } catch (BufferUnderflowException expected) {
            // the device sent too little
        }
    }
}
