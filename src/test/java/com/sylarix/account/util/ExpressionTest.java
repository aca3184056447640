/*
 * Checks the formula evaluator's numeric results: multiplication and division bind tighter than
 * addition and subtraction, equal operators group from the left, brackets nest, and a leading
 * minus is accepted.
 */
package com.sylarix.account.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The report formula evaluator (a cell's formula after its items are replaced by amounts). */
public class ExpressionTest {
    private static double value(String formula) throws Exception {
        return new Expression(formula).valueOf();
    }

    @Test
    public void evaluatesWithPrecedenceLeftGroupingAndBrackets() throws Exception {
        assertEquals(14.0, value("2+3*4"), 1e-9);
        // Left grouping gives (8-3)-2 = 3; right grouping would give 8-(3-2) = 7.
        assertEquals(3.0, value("8-3-2"), 1e-9);
        assertEquals(2.0, value("12/2/3"), 1e-9);
        assertEquals(-1.0, value("(10-4)/3-2*2+1"), 1e-9);
        assertEquals(12.5, value("((1.5+1)*(7-2))"), 1e-9);
        assertEquals(-450.0, value("-500.0+50.0"), 1e-9);
    }
}
