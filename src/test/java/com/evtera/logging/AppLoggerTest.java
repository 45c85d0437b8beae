/*
 * Checks the static full log that AppLogger instances write to. Errors are written with their
 * message and the exception's stack trace under a fixed header, and info entries are not written.
 * Once the log passes its size limit, the oldest entries are dropped.
 */
package com.evtera.logging;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppLoggerTest {

    @Test
    public void errorsReachTheFullLogWithHeaderAndStackTrace() {
        AppLogger logger = new AppLogger(AppLogger.LogSource.NETWORK, AppLoggerTest.class);
        logger.error(new IllegalStateException("gatt closed"), "connect failed");
        logger.info("not kept");

        String log = AppLogger.getFullLog();
        assertTrue(log.startsWith("============================\nApp version: 1.2.8"));
        assertTrue(log.contains("connect failed"));
        assertTrue(log.contains("java.lang.IllegalStateException: gatt closed"));
        assertFalse(log.contains("not kept"));
    }

    @Test
    public void fullLogDropsOldestEntriesPastItsSizeLimit() {
        AppLogger logger = new AppLogger(AppLogger.LogSource.UTILS, AppLoggerTest.class);
        logger.error(null, "first entry");
        StringBuilder big = new StringBuilder();
        for (int i = 0; i < 1000; i++) {
            big.append('x');
        }
        for (int i = 0; i < 200; i++) {
            logger.error(null, "entry " + i + " " + big);
        }

        String log = AppLogger.getFullLog();
        assertFalse(log.contains("first entry"));
        assertTrue(log.contains("entry 199 "));
        // 200 entries of over 1000 characters each come to more than 200,000 characters, while the
        // log must stay under 2003260 / 16 = 125,203, so it must have been trimmed.
        assertTrue(log.length() < 2003260 / 16);
    }
}
