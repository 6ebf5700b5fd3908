import org.sitemesh.webmvc.RenderSizeEstimate;

/**
 * Records each "content,decorated" pair of response sizes in one estimate and prints the
 * three estimates after each.
 */
public class Example {

    public static void main(String[] args) {
        RenderSizeEstimate estimate = new RenderSizeEstimate();
        for (String arg : args) {
            String[] sizes = arg.split(",");
            estimate.recordContentLength(Integer.parseInt(sizes[0]));
            if (sizes.length > 1) {
                estimate.recordDecoratedLength(Integer.parseInt(sizes[1]));
            }
            System.out.println(arg + ": content " + estimate.getContentLength()
                + ", decorated " + estimate.getDecoratedLength()
                + ", decorated or content " + estimate.getDecoratedLengthOrContentLength());
        }
    }
}
