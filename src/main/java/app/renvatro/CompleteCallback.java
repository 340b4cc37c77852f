package app.renvatro;

import downloadlisteners.OnCompleteListener;

/**
 * Complete listener for a download job; the adapter argument is not kept.
 */
public class CompleteCallback implements OnCompleteListener {

    public CompleteCallback(VideoAdapter adapter) {
    }

}
