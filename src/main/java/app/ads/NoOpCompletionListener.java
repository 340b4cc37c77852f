package app.ads;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Completion callback that ignores the result.
 */
public class NoOpCompletionListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError task) {
        // No-op
    }
}
