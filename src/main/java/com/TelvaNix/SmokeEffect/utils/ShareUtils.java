/*
 * Helpers for sending an image to other apps. appInstalledOrNot reports whether a package name
 * resolves on the device, and shareImage builds an ACTION_SEND intent for a local image file and
 * either sends it to one package or shows a chooser.
 */
package com.TelvaNix.SmokeEffect.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.TelvaNix.SmokeEffect.R;

import java.io.File;

public class ShareUtils {

  public static boolean appInstalledOrNot(Context mContext, String shareVia) {
    PackageManager pm = mContext.getPackageManager();
    boolean app_installed;
    try {
      // Only the lookup's success matters; NameNotFoundException is the sole signal that the
      // package is absent.
      pm.getPackageInfo(shareVia, PackageManager.GET_ACTIVITIES);
      app_installed = true;
    } catch (PackageManager.NameNotFoundException e) {
      app_installed = false;
    }
    return app_installed;
  }


  /**
   * This method is used to share image with desired application.
   *
   * @param shareVia packageName of the required application.
   */

  public static void shareImage(Context mContext, String imagePath, String shareVia)throws Exception {
    try {
      final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
      intent.setType("image/*");

      File file = new File(imagePath);
      // The authority must equal the FileProvider declared as packageName + ".provider", and
      // FileProvider rejects files outside its configured paths with IllegalArgumentException.
      Uri uri = FileProvider.getUriForFile(mContext,
              mContext.getApplicationContext().getPackageName()
                      + ".provider", file);

      // Lets the receiving app read the content URI without holding storage permission itself.
      intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      intent.putExtra(Intent.EXTRA_STREAM, uri);
      intent.putExtra(Intent.EXTRA_TEXT, mContext.getResources().getString(R.string.send_through) + " "
              + mContext.getResources().getString(R.string.app_name));

      // With a package set and no matching activity, startActivity throws, and the catch rethrows
      // it to the caller.
      if (shareVia != null) {
        intent.setPackage(shareVia);
        mContext.startActivity(intent);
      } else {
        mContext.startActivity(Intent.createChooser(intent, mContext.getResources().getString(R.string.share)));
      }
    }  catch (Exception oume) {
      throw oume;
    }
  }


}
