/*
 * Tests how TotalCalculator sums the cats' daily portions and rounds the sum to the nearest 5 g
 * step. roundedTotal gives the result in grams and unitCount gives it as a number of steps.
 */
package com.evtera.logging;

import static org.junit.Assert.assertEquals;

import com.evtera.repository.local.FixedPortionSettings;
import com.evtera.ui.model.Cat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TotalCalculatorTest {

    private final TotalCalculator calculator = new TotalCalculator(new FixedPortionSettings());

    private static List<Cat> cats(double... portions) {
        List<Cat> cats = new ArrayList<>();
        for (double portion : portions) {
            Cat cat = new Cat();
            cat.setDailyPortion(portion);
            cats.add(cat);
        }
        return cats;
    }

    @Test
    public void totalIsRoundedToTheNearestStepAndCountedInSteps() {
        // 5 g steps.
        assertEquals(70.0, calculator.roundedTotal(cats(40, 32)), 1e-9);
        // 73 g is nearer 75 than 70, so it rounds up, and 75 / 5 gives the 15 steps below.
        assertEquals(75.0, calculator.roundedTotal(cats(40, 33)), 1e-9);
        assertEquals(15.0, calculator.unitCount(cats(40, 33)), 1e-9);
        assertEquals(0.0, calculator.roundedTotal(Collections.<Cat>emptyList()), 1e-9);
        // 2 g rounds down to 0 g, so there is no step. An empty list also totals 0.
        assertEquals(0.0, calculator.unitCount(cats(2)), 1e-9);
    }
}
