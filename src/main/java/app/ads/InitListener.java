/*
 * Implemented by the caller of AdManager.initAds; none of the methods returns a value, so the
 * implementer alone decides how the app proceeds after each step.
 */
package app.ads;

import org.json.JSONObject;

/**
 * Told by AdManager.initAds how start-up went: the settings' EXTRA_DATA, then either that the app
 * may go on or that an update (or the app that replaces this one) must be installed first.
 */
public interface InitListener {
    void onExtraData(JSONObject extraData);

    void onComplete();

    void onUpdateRequired(String storeUrl);
}
