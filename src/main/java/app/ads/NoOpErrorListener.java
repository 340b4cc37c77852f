/*
 * Volley error callback that drops every error, for requests whose failure needs no handling.
 */
package app.ads;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener that ignores the error.
 */
public class NoOpErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        // No-op
    }
}
