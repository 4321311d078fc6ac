package com.gjhealth.library.utils;

import android.net.Uri;
import android.os.Bundle;

public final class IntentUtils {
    private IntentUtils() {
    }

    /** Puts every query parameter of the url into the bundle as a String. */
    public static void parseUrlWithBundle(Bundle bundle, String url) {
        if (bundle == null || url == null) {
            return;
        }
        Uri uri = Uri.parse(url);
        for (String name : uri.getQueryParameterNames()) {
            bundle.putString(name, uri.getQueryParameter(name));
        }
    }
}
