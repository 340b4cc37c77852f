/*
 * Static helpers for the call screens: a contacts lookup for the caller's photo, initials for the
 * avatar, a per-number video in the app's internal files, and playback onto a VideoView with a
 * drawable fallback.
 */
package media;

import android.content.Context;
import android.provider.ContactsContract;
import android.widget.VideoView;

import com.brabevex.callertrueid.locator.callerid.truecallerid.R;

import java.io.File;

import app.ui.CallHelper;

/**
 * Where the call screens find a caller's photo, avatar letters and background video.
 */
public class MediaPaths {

    /**
     * The photo URI of the contact that the number belongs to, or null.
     */
    public static String photoUri(String number, Context context) {
        // Hands the lookup to CallHelper.lookup and asks for the PHOTO_URI column only.
        return CallHelper.lookup(number, context, ContactsContract.PhoneLookup.PHOTO_URI);
    }

    /**
     * The initials of a name (at most two), or its first character when it is one word.
     */
    public static String initials(String name) {
        StringBuilder initials = new StringBuilder();
        // Splits the trimmed name on runs of whitespace and takes each word's first letter,
        // upper-cased, until two are kept. For example, "ann lee smith" gives "AL" and "ann" gives
        // "A".
        for (String word : name.trim().split("\\s+")) {
            // An all-blank name splits into a single empty string, which the isEmpty check skips,
            // so the result is "".
            if (!word.isEmpty() && initials.length() < 2) {
                initials.append(Character.toUpperCase(word.charAt(0)));
            }
        }
        return initials.toString();
    }

    /**
     * The video kept for this caller in the app's files (<number>.mp4), or null.
     */
    public static String cachedVideoPath(Context context, String number) {
        // The number is trimmed but is otherwise used as it is in the file name; isFile then
        // rejects a missing file or a directory.
        File video = new File(context.getFilesDir(), number.trim() + ".mp4");
        return video.isFile() ? video.getAbsolutePath() : null;
    }

    /**
     * Plays a file, a URL or a resource URI on the view; with no path the view shows the default
     * background instead.
     */
    public static void playVideo(Context context, VideoView videoView, String path) {
        if (path == null || path.isEmpty()) {
            videoView.setBackgroundResource(R.drawable.ccclct2203_2203_call_default_bg);
            return;
        }
        // Removes the default background that the empty-path branch may have set, so a view reused
        // for a caller with a video does not keep it.
        videoView.setBackground(null);
        videoView.setVideoPath(path);
        videoView.start();
    }
}
