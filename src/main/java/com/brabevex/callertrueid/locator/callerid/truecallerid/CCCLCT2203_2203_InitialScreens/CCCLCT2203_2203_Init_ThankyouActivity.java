/*
 * Ends the rating flow on a screen whose only way out is AppRatingHelper's exit dialog. Both the
 * exit button and Back call showExitDialog, so Back never simply pops this screen, and leaving the
 * app is left to that dialog.
 */
package com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_InitialScreens;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.brabevex.callertrueid.locator.callerid.truecallerid.R;

import app.prompts.AppRatingHelper;

/**
 * Thank-you screen at the end of the rating flow. Exit (the button or Back) shows the exit dialog,
 * whose close ends the app.
 */
public class CCCLCT2203_2203_Init_ThankyouActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ccclct2203_2203_init_activity_thankyou);
        findViewById(R.id.ccclct2203_thankyou_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRatingHelper.showExitDialog(CCCLCT2203_2203_Init_ThankyouActivity.this);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the default finish never happens.
        AppRatingHelper.showExitDialog(this);
    }
}
