/*
 * Shows the live theme list as a three-column grid under a banner ad. When a network is connected,
 * it decrypts a stored hex string with AES using CryptoKeys.key to get a request URL. It then
 * queues a Volley GET whose response and error go to listeners that are given this activity. With
 * no network, it shows the no-network image instead of the grid. Pressing back shows an
 * interstitial and finishes only after the ad is closed.
 */
package com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Persnolized.CCCLCT2203_2203_CallerScreen.CCCLCT2203_2203_livetheme;

import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brabevex.callertrueid.locator.callerid.truecallerid.R;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import app.ads.AdCloseListener;
import app.ads.AdManager;

import helper.CryptoKeys;
import app.ui.SpacingItemDecoration;
import app.ui.ThemeErrorListener;
import app.ui.ThemeListResponseListener;

import util.AppHelper;

public class CCCLCT2203_2203_Livetheme extends AppCompatActivity {

    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public TextView titleView, subtitleView;
    public LinearLayout backButton;
    public ImageView noNetworkImage;
    public ArrayList<String> themeUrls;
    public ArrayList<String> gridItems = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.ccclct2203_2203_colorcs_activity_screen_list);

        AdManager.getInstance(this).showBanner(findViewById(R.id.ccclct2203_native_container1), AdManager.admobBannerIds[1], "");


        progressBar = findViewById(R.id.ccclct2203_pb_progress);
        backButton = findViewById(R.id.ccclct2203_back_btn);
        noNetworkImage = findViewById(R.id.ccclct2203_nonet);
        titleView = findViewById(R.id.ccclct2203_toolbar_title);
        subtitleView = findViewById(R.id.ccclct2203_toolbar_title1);


        titleView.setText("Live Theme");
        subtitleView.setText("Set your theme");

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        themeUrls = new ArrayList<>();


        recyclerView = findViewById(R.id.ccclct2203_recycleView);

        // Three items per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));


        // The spacing is read in pixels from the dimension resource and applied around each grid
        // item.
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.grid_spacing);
        recyclerView.addItemDecoration(new SpacingItemDecoration(spacingInPixels));


        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

        boolean connected = false;

        // getActiveNetworkInfo returns null when there is no default network, and that is treated
        // as offline.
        if (connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isConnected())
            connected = true;
        else
            connected = false;

        if (connected) {
            // The grid is shown and the request sent while the spinner is visible; the listeners
            // below receive the response.
            progressBar.setVisibility(View.VISIBLE);

            String msg = "FA508212FBB601A4E49D51327846BED5A72E3981CDEEE5F7DE2EE9E6D66F96C3741095E47BB5D5C7F96B64D280C60B3D703CCEDAD9FF3A30CB7F3ACDA286C470";

            // Two hex characters make one byte. For example, "7F" gives 127, and "80" parses to
            // 128, which byteValue wraps to -128.
            byte[] encryptedBytes = new byte[msg.length() / 2];

            for (int i = 0; i < encryptedBytes.length; i++) {
                encryptedBytes[i] = Integer.valueOf(msg.substring(2 * i, 2 * i + 2), 16).byteValue();
            }

            byte[] key = CryptoKeys.key;

            SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");

            Cipher cipher = null;
            try {
                // Plain "AES" uses the provider's default mode and padding, so decryption expects
                // data encrypted the same way with the same key.
                cipher = Cipher.getInstance("AES");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (NoSuchPaddingException e) {
                e.printStackTrace();
            }

            try {
                cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            } catch (InvalidKeyException e) {
                e.printStackTrace();
            }
            // If doFinal throws, decrypted stays empty and the URL below becomes an empty string.
            byte[] decrypted = new byte[0];
            try {
                decrypted = cipher.doFinal(encryptedBytes);
            } catch (BadPaddingException e) {
                e.printStackTrace();
            } catch (IllegalBlockSizeException e) {
                e.printStackTrace();
            }

            // Bytes become text in the platform default charset, which is UTF-8 on Android.
            String url = new String(decrypted);



            ThemeListResponseListener themeListResponseListener = new ThemeListResponseListener(this);
            ThemeErrorListener themeErrorListener = new ThemeErrorListener(this);


            // GET request whose body arrives as a String in the response listener; failures go to
            // the error listener.
            StringRequest themeListRequest = new StringRequest(Request.Method.GET, url, themeListResponseListener, themeErrorListener);
            AppHelper.getRequestQueue(this).add(themeListRequest);


            // The grid replaces the no-network image right away, before any response arrives.
            noNetworkImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            noNetworkImage.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }

    }

    @Override
    public void onBackPressed() {
        // finish waits for the ad's close callback, so the screen stays open while the
        // interstitial shows.
        AdManager.getInstance(this).showSecondaryInterstitial(R.mipmap.ccclct2203_2203_ad_ic_launcher, this, new AdCloseListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        }, "", AdManager.innerClickCount);
    }

}
