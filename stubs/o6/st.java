// Stand-in for the Google Mobile Ads SDK (R8 name of an SDK internal: InitializationStatus); not served here.
package o6;

public class st implements t5.b_2 {
    public st(ut manager) {}
}
