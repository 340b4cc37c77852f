/*
 * Fixed list of four drawable ids. Arrays.asList gives a fixed-size list, so add or remove throws,
 * though the static field itself can be reassigned.
 */
package app.ui;

import com.brabevex.callertrueid.locator.callerid.truecallerid.R;

import java.util.Arrays;
import java.util.List;

/**
 * The backgrounds that a caller with no contact photo gets under the letter avatar.
 */
public class DefaultAvatars {

    public static List<Integer> avatarIds = Arrays.asList(
            R.drawable.ccclct2203_2203_avatar_1,
            R.drawable.ccclct2203_2203_avatar_2,
            R.drawable.ccclct2203_2203_avatar_3,
            R.drawable.ccclct2203_2203_avatar_4);
}
