/*
 * A phone keypad screen styled like the photo dialer. It builds a number in dialedNumber one key
 * press at a time. Each click appends a digit, * or #, removes the last character, or places a
 * call, and the display is refreshed from dialedNumber after every click.
 */
package com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_CallerScreen.CCCLCT2203_2203_livetheme;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_PhotoPhoneDialer.CCCLCT2203_2203_ButtonStyle.CCCLCT2203_2203_ButtonStyleActivity;
import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_PhotoPhoneDialer.CCCLCT2203_2203_Dialpad.CCCLCT2203_2203_CropImgOpecityActivity;
import com.brabevex.callertrueid.locator.callerid.truecallerid.R;

import androidx.appcompat.app.AppCompatActivity;

import util.AppHelper;

public class CCCLCT2203_2203_DialerActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The number is kept here; the text view only mirrors it after each click.
     */
    public String dialedNumber = "";
    public EditText dialedNumberView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ccclct2203_2203_colorcs_activity_dialerpad);
        // The photo dialer's look: the saved background photo and the chosen key style
        CCCLCT2203_2203_CropImgOpecityActivity.showBackground(findViewById(R.id.ccclct2203_dialer_root));
        CCCLCT2203_2203_ButtonStyleActivity.styleKeys(this, findViewById(R.id.ccclct2203_dialer_root));

        dialedNumberView = findViewById(R.id.ccclct2203_dailer_dailed_number);

        // Disabled and unfocusable, so the soft keyboard cannot edit the text and get out of step
        // with dialedNumber.
        dialedNumberView.setFocusable(false);
        dialedNumberView.setEnabled(false);

        findViewById(R.id.ccclct2203_dailer_0).setOnClickListener(this);
        findViewById(R.id.ccclct2203_dailer_1).setOnClickListener(this);
        findViewById(R.id.ccclct2203_dailer_2).setOnClickListener(this);
        findViewById(R.id.ccclct2203_dailer_3).setOnClickListener(this);
        findViewById(R.id.ccclct2203_dailer_4).setOnClickListener(this);
        findViewById(R.id.ccclct2203_dailer_5).setOnClickListener(this);
        findViewById(R.id.ccclct2203_dailer_6).setOnClickListener(this);
        findViewById(R.id.ccclct2203_dailer_7).setOnClickListener(this);
        findViewById(R.id.ccclct2203_dailer_8).setOnClickListener(this);
        findViewById(R.id.ccclct2203_dailer_9).setOnClickListener(this);
        findViewById(R.id.ccclct2203_dailer_hash).setOnClickListener(this);
        findViewById(R.id.ccclct2203_dailer_star).setOnClickListener(this);
        findViewById(R.id.ccclct2203_dailer_backspace).setOnClickListener(this);
        findViewById(R.id.ccclct2203_dailer_call).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Each key case appends one character. For example, pressing 5, 5, # and then backspace
        // leaves "55".
        switch (id) {
            case R.id.ccclct2203_dailer_0: {
                dialedNumber = dialedNumber + "0";
            }
            break;
            case R.id.ccclct2203_dailer_1: {
                dialedNumber = dialedNumber + "1";
            }
            break;
            case R.id.ccclct2203_dailer_2: {
                dialedNumber = dialedNumber + "2";
            }
            break;
            case R.id.ccclct2203_dailer_3: {
                dialedNumber = dialedNumber + "3";
            }
            break;
            case R.id.ccclct2203_dailer_4: {
                dialedNumber = dialedNumber + "4";
            }
            break;
            case R.id.ccclct2203_dailer_5: {
                dialedNumber = dialedNumber + "5";
            }
            break;
            case R.id.ccclct2203_dailer_6: {
                dialedNumber = dialedNumber + "6";
            }
            break;
            case R.id.ccclct2203_dailer_7: {
                dialedNumber = dialedNumber + "7";
            }
            break;
            case R.id.ccclct2203_dailer_8: {
                dialedNumber = dialedNumber + "8";
            }
            break;
            case R.id.ccclct2203_dailer_9: {
                dialedNumber = dialedNumber + "9";
            }
            break;
            case R.id.ccclct2203_dailer_hash: {
                dialedNumber = dialedNumber + "#";
            }
            break;
            case R.id.ccclct2203_dailer_star: {
                dialedNumber = dialedNumber + "*";
            }
            break;
            case R.id.ccclct2203_dailer_call: {

                // Pressing call with nothing entered does nothing.
                if (dialedNumber.length() > 0) {
                    String number = dialedNumber;

                    // With permission, ACTION_CALL places the call directly and break leaves the
                    // switch; otherwise control falls through to the request with code 1234. The
                    // number stays in dialedNumber, so call can be pressed again.
                    if (AppHelper.hasCallPermission(this)) {
                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                        // Uri.fromParts encodes the number, so a "#" is sent as %23 instead of
                        // being read as a URI fragment.
                        callIntent.setData(Uri.fromParts("tel", number, null));
                        if (AppHelper.hasCallPermission(this)) {
                            startActivity(callIntent);
                            break;
                        }
                    }
                    AppHelper.requestCallPermission(this, 1234);
                }
            }
            break;

            case R.id.ccclct2203_dailer_backspace: {
                // Backspace on an empty number is ignored, so substring never gets a negative end.
                if (dialedNumber != null && dialedNumber.length() > 0) {
                    dialedNumber = dialedNumber.substring(0, dialedNumber.length() - 1);
                }
            }
            break;

            default:
                break;
        }

        // Runs for every key, including call and unknown ids, so the display always matches
        // dialedNumber.
        dialedNumberView.setText(dialedNumber);
    }
}
