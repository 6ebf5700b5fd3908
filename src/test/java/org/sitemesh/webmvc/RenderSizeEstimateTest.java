/*
 * Tests the response size estimator; each test works on a fresh estimate, recording sizes and
 * checking that an estimate jumps past a larger size but drops only partway toward a smaller one.
 */
package org.sitemesh.webmvc;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RenderSizeEstimateTest {

    /**
     * JUnit makes a new test instance per test method, so each test starts from the initial
     * estimates of 1024 for content and 0 for decorated.
     */
    private final RenderSizeEstimate estimate = new RenderSizeEstimate();

    @Test
    public void contentEstimateGrowsEagerlyAndShrinksSlowly() {
        assertEquals(1024, estimate.getContentLength());
        estimate.recordContentLength(1600);
        assertEquals(1700, estimate.getContentLength());
        estimate.recordContentLength(200);
        // From 1700, a recorded size of 200 lowers the estimate only to 1513.
        assertEquals(1513, estimate.getContentLength());
    }

    @Test
    public void decoratedEstimateGrowsEagerlyAndShrinksSlowly() {
        assertEquals(0, estimate.getDecoratedLength());
        estimate.recordDecoratedLength(2000);
        assertEquals(2125, estimate.getDecoratedLength());
        estimate.recordDecoratedLength(200);
        assertEquals(1885, estimate.getDecoratedLength());
    }

    @Test
    public void bufferSizeIsContentEstimateUntilDecoratedOneIsRecorded() {
        estimate.recordContentLength(1600);
        // With no decorated size recorded yet, the combined value falls back to the content
        // estimate.
        assertEquals(1700, estimate.getDecoratedLengthOrContentLength());
        estimate.recordDecoratedLength(500);
        assertEquals(531, estimate.getDecoratedLengthOrContentLength());
    }

    @Test
    public void nonPositiveOrEqualSizeKeepsTheEstimate() {
        // Zero, negative and equal sizes each leave the estimate at 1000.
        assertEquals(1000, RenderSizeEstimate.growEagerlyShrinkSlowly(1000, 0));
        assertEquals(1000, RenderSizeEstimate.growEagerlyShrinkSlowly(1000, -1));
        assertEquals(1000, RenderSizeEstimate.growEagerlyShrinkSlowly(1000, 1000));
    }
}
