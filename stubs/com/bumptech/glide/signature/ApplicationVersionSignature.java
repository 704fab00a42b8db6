// Stand-in for Glide's application-version signature: a key made of the app's package and version code.
package com.bumptech.glide.signature;

import android.content.Context;
import android.content.pm.PackageManager;

import com.bumptech.glide.load.Key;

public final class ApplicationVersionSignature {

    public static Key obtain(Context context) {
        long version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            // Glide uses a random UUID here instead of 0.
            version = 0;
        }
        return new Key(context.getPackageName() + "@" + version);
    }
}
