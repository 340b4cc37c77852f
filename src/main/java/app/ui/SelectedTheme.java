/*
 * Holds one selection at a time in static fields, so each new pick overwrites the previous one's
 * values.
 */
package app.ui;

/**
 * The theme picked on the live-theme grid (ThemeClickListener), read by the set-theme screen.
 * themeType 1 is a live video theme; videoPath is its local copy or its URL, videoTitle its file
 * name.
 */
public class SelectedTheme {

    public static int themeType;
    public static String videoPath;
    public static String videoTitle;
}
