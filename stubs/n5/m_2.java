// Stand-in for the Google Mobile Ads SDK (R8 name of LoadAdError); not served here.
package n5;

/**
 * Unlike the SDK's LoadAdError, this carries no response info.
 */
public class m_2 extends a {
    /** The error every stand-in load answers with: no ad to fill the request. */
    public static m_2 noFill() {
        return new m_2(3, "No fill.");
    }

    public m_2(int code, String message) {
        super(code, message);
    }
}
