/*
 * Holds the four child views of the chronic title bar layout plus its RelativeLayout root; bind()
 * looks each one up by id under the given root and builds the binding only when every one is
 * found.
 */
package cn.ellazo.gjhealth.cstore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ellazo.gjhealth.cstore.R;

/**
 * View binding of chronic_titlebar_layout, written in the form the view binding generator gives.
 */
public final class ChronicTitlebarLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final TextView indexAppName;

    @NonNull
    public final ImageView titleNotice;

    @NonNull
    public final ImageView titleQr;

    private ChronicTitlebarLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBack,
            @NonNull TextView indexAppName, @NonNull ImageView titleNotice, @NonNull ImageView titleQr) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.indexAppName = indexAppName;
        this.titleNotice = titleNotice;
        this.titleQr = titleQr;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Expects rootView to be the layout's RelativeLayout root; any other type fails the cast with
     * ClassCastException.
     */
    @NonNull
    public static ChronicTitlebarLayoutBinding bind(@NonNull View rootView) {
        // Always holds the id being sought, so after a break it names the view that was missing.
        int id;
        // Each failed lookup breaks out of this labelled block to the throw below; the block's
        // last statement returns, so only a break reaches it. If title_notice is absent, for
        // example, id is R.id.title_notice at the break and its name goes into the message.
        missingId: {
            id = R.id.img_back;
            ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }
            id = R.id.index_app_name;
            TextView indexAppName = ViewBindings.findChildViewById(rootView, id);
            if (indexAppName == null) {
                break missingId;
            }
            id = R.id.title_notice;
            ImageView titleNotice = ViewBindings.findChildViewById(rootView, id);
            if (titleNotice == null) {
                break missingId;
            }
            id = R.id.title_qr;
            ImageView titleQr = ViewBindings.findChildViewById(rootView, id);
            if (titleQr == null) {
                break missingId;
            }
            // Lookups run in constructor-parameter order, and the first miss skips the rest.
            return new ChronicTitlebarLayoutBinding((RelativeLayout) rootView, imgBack, indexAppName, titleNotice, titleQr);
        }
        // getResourceName gives the full package:type/entry name of the id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
