/*
 * Loads a picture Uri, taken from the intent data, into a preview with Glide and shares its file
 * path through ShareUtils.shareImage from two buttons. The plain share button passes no package.
 * The Instagram button first checks with ShareUtils.appInstalledOrNot and shows a toast when that
 * app is missing. The uri field is filled in onCreate and read by share, so sharing depends on
 * onCreate having run first.
 */
package com.TelvaNix.SmokeEffect.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.TelvaNix.SmokeEffect.R;
import com.TelvaNix.SmokeEffect.utils.ShareUtils;
import com.bumptech.glide.Glide;

/**
 * Shows the saved picture and shares it, either through the system chooser or straight to
 * Instagram when that app is installed.
 */
public class ShareActivity extends AppCompatActivity {

    /**
     * The same package name serves as the install check and as the share target, so both always
     * refer to one app.
     */
    private static final String INSTAGRAM = "com.instagram.android";

    /**
     * Set once in onCreate from the starting intent and not changed afterwards.
     */
    private Uri uri;

    /**
     * The picture's file Uri travels as the intent's data.
     */
    public static void startWithUri(Context context, Uri uri) {
        Intent intent = new Intent(context, ShareActivity.class);
        intent.setData(uri);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        uri = getIntent().getData();

        ImageView ivShareImage = findViewById(R.id.iv_share_image);
        // Glide loads the image off the main thread and fills the ImageView when it is ready, so
        // onCreate does not wait for the decode.
        Glide.with(this).load(uri).into(ivShareImage);

        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(null);
            }
        });
        findViewById(R.id.btn_share_instagram).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ShareUtils.appInstalledOrNot(ShareActivity.this, INSTAGRAM)) {
                    share(INSTAGRAM);
                } else {
                    Toast.makeText(ShareActivity.this, R.string.app_not_installed, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * A null package opens the system chooser.
     */
    private void share(String packageName) {
        try {
            ShareUtils.shareImage(this, uri.getPath(), packageName);
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
