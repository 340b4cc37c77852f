// Stand-in for the Google Mobile Ads SDK (R8 name of an SDK internal: the no-op loader used when building fails); not served here.
package o6;

public class bu {
}
