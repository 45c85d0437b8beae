/*
 * Formats the first 16 bytes of an array as a UUID string.
 */
package com.evtera.logging;

import java.nio.ByteBuffer;
import java.util.UUID;

public class UuidUtils {
    private static final AppLogger logger = new AppLogger(AppLogger.LogSource.UTILS, UuidUtils.class);

    public static String bytesToUuid(byte[] bytes) {
        ByteBuffer bb = ByteBuffer.wrap(bytes);
        // Reads the bytes big-endian; fewer than 16 bytes throws BufferUnderflowException, and any
        // extra bytes are ignored.
        long high = bb.getLong();
        long low = bb.getLong();
        return new UUID(high, low).toString();
    }
}
