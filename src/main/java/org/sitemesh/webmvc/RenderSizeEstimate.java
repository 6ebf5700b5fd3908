package org.sitemesh.webmvc;

/**
 * Tracks size "estimates" for content and decorated content for the purpose of
 * predicting future rendering in SiteMesh, for which the response size may not be known
 * ahead of time.
 */
public class RenderSizeEstimate {

    /**
     * Starting value used until the first positive size is recorded.
     */
    private volatile int contentLength = 1024;

    /**
     * Zero means nothing recorded yet, so the fallback getter returns the content estimate
     * instead.
     */
    private volatile int decoratedLength;

    /**
     * @return A prediction of the length (in bytes) of raw content views.
     */
    public int getContentLength() {
        return contentLength;
    }

    /**
     * @return A prediction of the length (in bytes) of decorated content views.
     */
    public int getDecoratedLength() {
        return decoratedLength;
    }

    /**
     * @return A prediction of the length (in bytes) of decorated content views, or the
     * content length prediction if no decorated length has been recorded yet.
     */
    public int getDecoratedLengthOrContentLength() {
        // read the volatile field once so the check and the returned value agree
        int decorated = decoratedLength;
        return decorated > 0 ? decorated : contentLength;
    }

    /**
     * Informs the prediction logic of the latest response size for this type of response.
     */
    public void recordContentLength(int contentLength) {
        this.contentLength = growEagerlyShrinkSlowly(this.contentLength, contentLength);
    }

    /**
     * Informs the prediction logic of the latest response size for this type of response.
     */
    public void recordDecoratedLength(int decoratedLength) {
        this.decoratedLength = growEagerlyShrinkSlowly(this.decoratedLength, decoratedLength);
    }

    /**
     * Logic for how we compute "predicted" response size, with a bias towards over-predicting
     * in favour of under-predicting (i.e. sacrifice a little memory to avoid re-growing the
     * response array).
     */
    static int growEagerlyShrinkSlowly(int previous, int actual) {
        // Non-positive sizes keep the previous estimate. Growth overshoots by a sixteenth, and
        // shrinking moves only an eighth of the gap. From 1000, actual 1600 gives 1700, while
        // actual 200 gives 900.
        return (actual <= 0) ? previous
            : (actual > previous) ?
                actual + (actual >> 4) :
                previous - ((previous - actual) >> 3);
    }
}
