// Stand-in for the Google Mobile Ads SDK (R8 name of an SDK internal: the client-API singleton); not served here.
package o6;

public class cr {
    public static final cr a = new cr();

    public final ar c = new ar();
}
