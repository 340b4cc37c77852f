// Stand-in for the Google Mobile Ads SDK (R8 name of an SDK internal: the AdRequest internals); not served here.
package o6;

public class ot {
    public ot(nt builder) {}
}
