// Stand-in for the Google Mobile Ads SDK (R8 name of an SDK internal: the loader around a bu, which loads nothing and tells no one); not served here.
package o6;

public class au extends pr {
    public au(bu loader) {
        super(null);
    }
}
