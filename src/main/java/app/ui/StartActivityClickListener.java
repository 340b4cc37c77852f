/*
 * Dialog button handler that starts the stored intent from the theme activity; it ignores the
 * dialog and the which argument, so every button it is attached to starts the same intent.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_CallerScreen.CCCLCT2203_2203_livetheme.CCCLCT2203_2203_SetThemeActivity;

public class StartActivityClickListener implements  DialogInterface.OnClickListener{

    public final Intent intent;
    public final CCCLCT2203_2203_SetThemeActivity activity;

    public StartActivityClickListener(CCCLCT2203_2203_SetThemeActivity activity, Intent intent){
        this.activity = activity;
        this.intent = intent;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

        activity.startActivity(intent);
    }
}
