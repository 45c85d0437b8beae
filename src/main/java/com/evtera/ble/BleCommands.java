package com.evtera.ble;

/**
 * Command templates the app writes to the device. Byte 0 is the opcode; the senders clone a
 * template (AuthSender writes into AUTH_COMMAND itself) and fill the bytes after it. Multi-byte
 * numbers are little-endian, times are unix seconds.
 *
 * <p>Commands go to {@link BleConstants#notifyUuid} (FFF1) unless marked FFF2
 * ({@link BleConstants#writeUuid}). Every write is answered by the write callback only; where a
 * reply is expected the app then reads FFF1 and takes the reply from there. FFF2 reads always
 * give the 16-byte device GUID.
 */
public final class BleCommands {

    /**
     * Opcode of the register reads: GET_TIME_COMMAND, READ_SENSOR and HISTORY_REQUEST. Byte 1
     * selects the register (1 time, 3 battery, 7 history), byte 2 is its argument (history page).
     */
    private static final byte READ_REGISTER = 0x10;

    /**
     * Read the device clock. Reply on FFF1: [0x10, t0, t1, t2, t3], the device time in seconds.
     * It is 0 while the clock is not set.
     */
    public static final byte[] GET_TIME_COMMAND = {READ_REGISTER, 0x01, 0x00};

    /**
     * Read the battery. Reply on FFF1: [0x10, v0, v1], the raw uint16 (volts = raw / 8808.6).
     */
    public static final byte[] READ_SENSOR = {READ_REGISTER, 0x03, 0x00};

    /**
     * Read history page byte 2 (0, 1, 2, ...). Reply on FFF1, 16 bytes: [0x10] then three records
     * of [t0, t1, t2, t3, duration]. Unused records are zero; a page with none ends the history.
     */
    public static final byte[] HISTORY_REQUEST = {READ_REGISTER, 0x07, 0x00};

    /**
     * Set the device clock: bytes 1..4 = phone time in seconds.
     */
    public static final byte[] SET_TIME_COMMAND = {0x20, 0x00, 0x00, 0x00, 0x00};

    /**
     * Water device oxidising schedule: bytes 1..4 = next start, bytes 5..8 = period in seconds,
     * byte 9 = 1 (enabled), byte 10 = 0.
     */
    public static final byte[] AUTH_COMMAND = {0x21, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};

    /**
     * One feeder schedule slot: bytes 1..4 = slot time, bytes 5..8 = repeat period in seconds
     * (one week), byte 9 = portions.
     */
    public static final byte[] FEEDING_SCHEDULE = {0x22, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};

    /**
     * Status request; sent ahead of a schedule upload.
     */
    public static final byte[] STATUS_REQUEST = {0x30};

    /**
     * Sent after the history was read: the device clears the history it has reported.
     */
    public static final byte[] VALUE_READ = {0x31};

    /**
     * Feed now (feeder) or oxidise now (water device).
     */
    public static final byte[] MOVE_NOW = {0x40};

    /**
     * Simulate a cat (debug).
     */
    public static final byte[] MOVE = {0x41};

    /**
     * Rod motor position: byte 1 = Y (127..255), byte 2 = X (0..255).
     */
    public static final byte[] MOTOR_POSITION = {0x42, (byte) 0xBF, (byte) 0x80};

    /**
     * FFF2. Sets the device clock to the user's timestamp in bytes 1..4 (ClockSetter).
     */
    public static final byte[] CLOCK_WRITE = {0x50, 0x00, 0x00, 0x00, 0x00};

    /**
     * FFF2. Pairing: sets the device clock to the user's timestamp in bytes 1..4 (TimeSync).
     */
    public static final byte[] TIME_SYNC = {0x51, 0x00, 0x00, 0x00, 0x00};

    /**
     * FFF2. Ends the pairing started with TIME_SYNC.
     */
    public static final byte[] CLOCK_READ = {0x52};

    private BleCommands() {
    }
}
