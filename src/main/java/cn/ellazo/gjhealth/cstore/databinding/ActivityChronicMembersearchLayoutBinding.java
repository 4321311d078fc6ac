/*
 * Looks up every required child view of the chronic member search layout and keeps typed
 * references to them, with the title bar wrapped in its own nested binding. The inflate methods
 * turn the layout resource into a view tree and pass it to bind. bind checks each id in a fixed
 * order and stops at the first missing one, then throws an error naming that id. The instance is
 * immutable, and getRoot returns the top LinearLayout.
 */
package cn.ellazo.gjhealth.cstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ellazo.gjhealth.cstore.R;
import cn.ellazo.gjhealth.cstore.module.chronic.activity.FlowLayout;
import cn.ellazo.gjhealth.cstore.module.chronic.view.ServicePackageExchangeEntranceView;
import cn.ellazo.gjhealth.cstore.view.widget.EditTextDel;

public final class ActivityChronicMembersearchLayoutBinding implements ViewBinding {
    /**
     * The top-level view that bind received; it must be a LinearLayout or the casts in bind fail.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btBookbuilding;

    @NonNull
    public final TextView btChroincpatient;

    @NonNull
    public final LinearLayout emptyView;

    @NonNull
    public final EditTextDel etInput;

    @NonNull
    public final RelativeLayout historyContainer;

    @NonNull
    public final FlowLayout historyFlowLayout;

    @NonNull
    public final LinearLayout itemMembersearch;

    @NonNull
    public final ImageView ivDeleteAll;

    @NonNull
    public final LinearLayout llButtons;

    /**
     * Refers to the same object as rootView, because bind casts the root instead of searching for
     * it.
     */
    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final ImageView noticeImg;

    @NonNull
    public final TextView noticeText;

    @NonNull
    public final ImageView qrServicePack;

    @NonNull
    public final ScrollView scrollview;

    @NonNull
    public final ServicePackageExchangeEntranceView serviceFamilyCare;

    @NonNull
    public final ServicePackageExchangeEntranceView servicePackageExchange;

    /**
     * Wraps the included title bar through its own binding, so its children are reached through
     * this field rather than as direct views.
     */
    @NonNull
    public final ChronicTitlebarLayoutBinding titlebar;

    @NonNull
    public final TextView tvHistoryTitle;

    @NonNull
    public final TextView tvNomemeber;

    @NonNull
    public final TextView tvSearch;

    private ActivityChronicMembersearchLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btBookbuilding, @NonNull TextView btChroincpatient,
            @NonNull LinearLayout emptyView, @NonNull EditTextDel etInput,
            @NonNull RelativeLayout historyContainer, @NonNull FlowLayout historyFlowLayout,
            @NonNull LinearLayout itemMembersearch, @NonNull ImageView ivDeleteAll,
            @NonNull LinearLayout llButtons, @NonNull LinearLayout llRoot,
            @NonNull ImageView noticeImg, @NonNull TextView noticeText,
            @NonNull ImageView qrServicePack, @NonNull ScrollView scrollview,
            @NonNull ServicePackageExchangeEntranceView serviceFamilyCare,
            @NonNull ServicePackageExchangeEntranceView servicePackageExchange,
            @NonNull ChronicTitlebarLayoutBinding titlebar, @NonNull TextView tvHistoryTitle,
            @NonNull TextView tvNomemeber, @NonNull TextView tvSearch) {
        this.rootView = rootView;
        this.btBookbuilding = btBookbuilding;
        this.btChroincpatient = btChroincpatient;
        this.emptyView = emptyView;
        this.etInput = etInput;
        this.historyContainer = historyContainer;
        this.historyFlowLayout = historyFlowLayout;
        this.itemMembersearch = itemMembersearch;
        this.ivDeleteAll = ivDeleteAll;
        this.llButtons = llButtons;
        this.llRoot = llRoot;
        this.noticeImg = noticeImg;
        this.noticeText = noticeText;
        this.qrServicePack = qrServicePack;
        this.scrollview = scrollview;
        this.serviceFamilyCare = serviceFamilyCare;
        this.servicePackageExchange = servicePackageExchange;
        this.titlebar = titlebar;
        this.tvHistoryTitle = tvHistoryTitle;
        this.tvNomemeber = tvNomemeber;
        this.tvSearch = tvSearch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's layout parameters from the layout resource have no
     * parent to be generated against.
     */
    @NonNull
    public static ActivityChronicMembersearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing true for attachToParent with a null parent throws when addView is called on that
     * null parent.
     */
    @NonNull
    public static ActivityChronicMembersearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false and adds the root by hand, so root stays the
        // layout's own view and not the parent it was added to.
        View root = inflater.inflate(R.layout.activity_chronic_membersearch_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fails when any required id is absent and returns a complete binding otherwise.
     */
    @NonNull
    public static ActivityChronicMembersearchLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup assigns id before it searches, so when a break leaves this block, id holds
        // the first id that was not found. For example, if et_input is missing, the three views
        // before it are found, id is R.id.et_input at the break, and the message names that id.
        missingId: {
            id = R.id.bt_bookbuilding;
            // findChildViewById searches the descendants of rootView, so no child can match the
            // root's own id.
            TextView btBookbuilding = ViewBindings.findChildViewById(rootView, id);
            if (btBookbuilding == null) {
                break missingId;
            }

            id = R.id.bt_chroincpatient;
            TextView btChroincpatient = ViewBindings.findChildViewById(rootView, id);
            if (btChroincpatient == null) {
                break missingId;
            }

            id = R.id.empty_view;
            LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.et_input;
            EditTextDel etInput = ViewBindings.findChildViewById(rootView, id);
            if (etInput == null) {
                break missingId;
            }

            id = R.id.history_container;
            RelativeLayout historyContainer = ViewBindings.findChildViewById(rootView, id);
            if (historyContainer == null) {
                break missingId;
            }

            id = R.id.history_flow_layout;
            FlowLayout historyFlowLayout = ViewBindings.findChildViewById(rootView, id);
            if (historyFlowLayout == null) {
                break missingId;
            }

            id = R.id.item_membersearch;
            LinearLayout itemMembersearch = ViewBindings.findChildViewById(rootView, id);
            if (itemMembersearch == null) {
                break missingId;
            }

            id = R.id.iv_delete_all;
            ImageView ivDeleteAll = ViewBindings.findChildViewById(rootView, id);
            if (ivDeleteAll == null) {
                break missingId;
            }

            id = R.id.ll_buttons;
            LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
            if (llButtons == null) {
                break missingId;
            }

            // The root itself serves as llRoot, so there is no lookup and no null check at this
            // step.
            LinearLayout llRoot = (LinearLayout) rootView;

            id = R.id.notice_img;
            ImageView noticeImg = ViewBindings.findChildViewById(rootView, id);
            if (noticeImg == null) {
                break missingId;
            }

            id = R.id.notice_text;
            TextView noticeText = ViewBindings.findChildViewById(rootView, id);
            if (noticeText == null) {
                break missingId;
            }

            id = R.id.qr_service_pack;
            ImageView qrServicePack = ViewBindings.findChildViewById(rootView, id);
            if (qrServicePack == null) {
                break missingId;
            }

            id = R.id.scrollview;
            ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
            if (scrollview == null) {
                break missingId;
            }

            id = R.id.serviceFamilyCare;
            ServicePackageExchangeEntranceView serviceFamilyCare = ViewBindings.findChildViewById(rootView, id);
            if (serviceFamilyCare == null) {
                break missingId;
            }

            id = R.id.servicePackageExchange;
            ServicePackageExchangeEntranceView servicePackageExchange = ViewBindings.findChildViewById(rootView, id);
            if (servicePackageExchange == null) {
                break missingId;
            }

            id = R.id.titlebar;
            // The title bar is found as a plain View and then handed to its nested binding, which
            // binds the views inside it.
            View titlebar = ViewBindings.findChildViewById(rootView, id);
            if (titlebar == null) {
                break missingId;
            }
            ChronicTitlebarLayoutBinding binding_titlebar = ChronicTitlebarLayoutBinding.bind(titlebar);

            id = R.id.tv_history_title;
            TextView tvHistoryTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvHistoryTitle == null) {
                break missingId;
            }

            id = R.id.tv_nomemeber;
            TextView tvNomemeber = ViewBindings.findChildViewById(rootView, id);
            if (tvNomemeber == null) {
                break missingId;
            }

            id = R.id.tv_search;
            TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
            if (tvSearch == null) {
                break missingId;
            }

            // This point is reached only after every lookup above returned a view, so none of the
            // constructor's arguments is null.
            return new ActivityChronicMembersearchLayoutBinding((LinearLayout) rootView,
                    btBookbuilding, btChroincpatient, emptyView, etInput, historyContainer,
                    historyFlowLayout, itemMembersearch, ivDeleteAll, llButtons, llRoot, noticeImg,
                    noticeText, qrServicePack, scrollview, serviceFamilyCare,
                    servicePackageExchange, binding_titlebar, tvHistoryTitle, tvNomemeber,
                    tvSearch);
        }
        // getResourceName turns the numeric id into its resource name for the message; it throws
        // if the id cannot be resolved in these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
