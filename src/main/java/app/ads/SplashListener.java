/*
 * Four outcome callbacks of the splash; onLoaded hands over a JSON object and onError a message.
 */
package app.ads;

import org.json.JSONObject;

/**
 * Result hooks for the splash; ConnectionRetryCallback calls onDismiss.
 */
public interface SplashListener {
        void onDismiss();
        void onLoaded(JSONObject data);
        void onCancel();
        void onError(String message);
    }
