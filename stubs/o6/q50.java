// Stand-in for the Google Mobile Ads SDK (R8 name of an SDK internal: the mediation adapter creator); not served here.
package o6;

public class q50 {
}
