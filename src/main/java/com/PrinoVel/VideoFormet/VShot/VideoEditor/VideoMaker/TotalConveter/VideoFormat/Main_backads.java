/*
 * Shows a page inside a WebView when the device is online, with a cancel button and an arrow
 * button over it. Cancel simply finishes the activity. The arrow opens Act_Slash with
 * task-clearing flags and finishes. The page address comes from decrypting
 * GlobalClass.encryptedBaseUrl with the static decrypt method and appending a fixed path and file
 * name. Without a network, or on any setup error, the WebView is hidden or left as laid out.
 */
package com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class Main_backads extends Activity{
    public WebView webView;
    public ImageView rightArrow;
    public ImageView cancelAds;


    /**
     * Base64-decodes the input, DES-decrypts it with a key built from a fixed string's UTF-8
     * bytes, and returns the bytes as a String in the default charset. Each listed checked
     * exception returns the input unchanged. Malformed Base64 raises IllegalArgumentException,
     * which is not caught here.
     */
    public static String decrypt(String str) {
        byte[] bArr;
        try {
            DESKeySpec dESKeySpec = new DESKeySpec("YOUR_DES_KEY".getBytes("UTF8"));
            SecretKey generateSecret = SecretKeyFactory.getInstance("DES").generateSecret(dESKeySpec);
            byte[] decode = Base64.decode(str, 0);
            Cipher instance = Cipher.getInstance("DES");
            // Mode 2 is Cipher.DECRYPT_MODE.
            instance.init(2, generateSecret);
            bArr = instance.doFinal(decode);
            return new String(bArr);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
            return str;
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
            return str;
        } catch (InvalidKeySpecException e3) {
            e3.printStackTrace();
            return str;
        } catch (NoSuchAlgorithmException e4) {
            e4.printStackTrace();
            return str;
        } catch (BadPaddingException e5) {
            e5.printStackTrace();
            return str;
        } catch (NoSuchPaddingException e6) {
            e6.printStackTrace();
            return str;
        } catch (IllegalBlockSizeException e7) {
            e7.printStackTrace();
            return str;
        }
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_view_exitact);
        this.cancelAds = (ImageView) findViewById(R.id.cancads);
        this.rightArrow = (ImageView) findViewById(R.id.righaroimview);
        this.cancelAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Main_backads.this.finish();
            }
        });
        this.rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint({"InlinedApi"})
            public void onClick(View view) {
                Intent intent = new Intent(Main_backads.this, Act_Slash.class);
                // setFlags replaces any flags, then addFlags adds CLEAR_TOP, so both apply before
                // the launch.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Main_backads.this.startActivity(intent);
                Main_backads.this.finish();
            }
        });
        try {
            this.webView = (WebView) findViewById(R.id.webadpoins);
            int width2 = getWindowManager().getDefaultDisplay().getWidth();
            if (GlobalClass.isNetworkConnected(getApplicationContext())) {
                ViewGroup.LayoutParams params = this.webView.getLayoutParams();
                this.webView.setLayoutParams(params);
                this.webView.getSettings().setJavaScriptEnabled(true);
                this.webView.getSettings().setLoadWithOverviewMode(true);
                this.webView.getSettings().setUseWideViewPort(true);
                this.webView.getSettings().setDomStorageEnabled(true);
                // Address is the decrypted base followed by "Back Ads/backads.html"; if decryption
                // fails, the still-encrypted text is used as the base.
                this.webView.loadUrl(decrypt(GlobalClass.encryptedBaseUrl) + "Back Ads/" + "backads.html");
                // Transparent background lets the layout behind show through the page.
                this.webView.setBackgroundColor(0);
                this.webView.setVisibility(View.VISIBLE);
                // Returning here skips the line below that hides the WebView.
                return;
            }
            // Reached only when the network check fails.
            this.webView.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }
}
