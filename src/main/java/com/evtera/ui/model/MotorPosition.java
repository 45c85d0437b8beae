package com.evtera.ui.model;

/**
 * The rod toy's two motor positions, one byte each, as the joystick sets them.
 */
public class MotorPosition {

    private final byte motorXPosition;
    private final byte motorYPosition;

    public MotorPosition(byte motorXPosition, byte motorYPosition) {
        this.motorXPosition = motorXPosition;
        this.motorYPosition = motorYPosition;
    }

    public byte getMotorXPosition() {
        return motorXPosition;
    }

    public byte getMotorYPosition() {
        return motorYPosition;
    }

    @Override
    public String toString() {
        return "MotorPosition{" +
                "x=" + motorXPosition +
                ", y=" + motorYPosition +
                '}';
    }
}
