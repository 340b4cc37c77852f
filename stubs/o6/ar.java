// Stand-in for the Google Mobile Ads SDK (R8 name of an SDK internal: the client-API broker); not served here.
package o6;

public class ar {
}
