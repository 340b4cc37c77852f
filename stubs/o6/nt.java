// Stand-in for the Google Mobile Ads SDK (R8 name of an SDK internal: the AdRequest.Builder internals); not served here.
package o6;

import java.util.HashSet;
import java.util.Set;

public class nt {
    public final Set<String> d = new HashSet<>();
}
