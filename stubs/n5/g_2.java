// Stand-in for the Google Mobile Ads SDK (R8 name of AdSize); not served here.
package n5;

public class g_2 {
    /** BANNER, 320 x 50 */
    public static final g_2 a_3 = new g_2(320, 50);

    public final int width;
    public final int height;

    public g_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
