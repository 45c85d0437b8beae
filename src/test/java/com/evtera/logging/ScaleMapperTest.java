/*
 * Tests ScaleMapper over a battery range of 4.4 to 6.4 V, with 4.8 V as the low mark, stored in
 * PortionSettingsStore. toPercent maps voltage linearly onto 0 to 100, rounded and clamped at both
 * ends. isLowVoltage and isAtMostMax include their bounds.
 */
package com.evtera.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evtera.repository.local.store.PortionSettingsStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScaleMapperTest {

    private ScaleMapper scale;

    @Before
    public void batteryScaleOf4_4To6_4Volts() {
        PortionSettingsStore settings = new PortionSettingsStore(RuntimeEnvironment.getApplication());
        settings.setMinVoltage(4.4);
        settings.setLowVoltage(4.8);
        settings.setMaxVoltage(6.4);
        scale = new ScaleMapper(settings);
    }

    @Test
    public void voltageMapsToARoundedPercentClampedTo0And100() {
        assertEquals(0, scale.toPercent(4.4f));
        assertEquals(50, scale.toPercent(5.4f));
        assertEquals(100, scale.toPercent(6.4f));
        // 5.9 V lies 1.5 V above the 4.4 V minimum, within a 2.0 V span: 1.5 / 2.0 * 100 = 75.
        assertEquals(75, scale.toPercent(5.9f));
        assertEquals(0, scale.toPercent(3.0f));
        assertEquals(100, scale.toPercent(7.0f));
    }

    @Test
    public void lowVoltageIncludesTheThreshold() {
        assertTrue(scale.isLowVoltage(4.8f));
        assertFalse(scale.isLowVoltage(4.81f));
        assertTrue(scale.isAtMostMax(6.4f));
        assertFalse(scale.isAtMostMax(6.41f));
    }
}
