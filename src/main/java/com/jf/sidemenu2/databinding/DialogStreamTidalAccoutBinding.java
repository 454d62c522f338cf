/*
 * Holds typed references to the views of an account dialog layout: an account icon, identifier and
 * type texts, a logout text, a title bar with a close icon, and a quality selector. The selector
 * has five levels (low, medium, high, lossless and hires), each bound as one RelativeLayout, one
 * ImageView and one AppTextView. Both inflate methods create the tree and pass its root to bind.
 * bind finds 24 children by id in a fixed order and builds the object only when every one is
 * found; otherwise it throws with the first absent id. The root must be a RelativeLayout and is
 * exposed both by getRoot and as rlParent.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.widget.AppTextView;

public final class DialogStreamTidalAccoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivAccount;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivHigh;

    @NonNull
    public final ImageView ivHires;

    @NonNull
    public final ImageView ivLossless;

    @NonNull
    public final ImageView ivLow;

    @NonNull
    public final ImageView ivMedium;

    @NonNull
    public final LinearLayout llQualitySelect;

    /**
     * rlAccount, ivAccount, tvAccountId and tvAccountType are each required by bind. A view hidden
     * with visibility GONE still counts as present, but one removed from the layout makes bind
     * throw.
     */
    @NonNull
    public final RelativeLayout rlAccount;

    /**
     * Same object as the private root returned by getRoot; bind takes it from the root instead of
     * searching for it.
     */
    @NonNull
    public final RelativeLayout rlParent;

    @NonNull
    public final RelativeLayout rlQualityHigh;

    @NonNull
    public final RelativeLayout rlQualityHires;

    @NonNull
    public final RelativeLayout rlQualityLossless;

    @NonNull
    public final RelativeLayout rlQualityLow;

    @NonNull
    public final RelativeLayout rlQualityMedium;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final TextView tvAccountId;

    @NonNull
    public final TextView tvAccountType;

    /**
     * The five level labels are typed as the app's AppTextView, so the assignment in bind throws
     * ClassCastException if the layout declares any of them as another view class.
     */
    @NonNull
    public final AppTextView tvHigh;

    @NonNull
    public final AppTextView tvHires;

    @NonNull
    public final AppTextView tvLossless;

    @NonNull
    public final AppTextView tvLow;

    @NonNull
    public final AppTextView tvMedium;

    @NonNull
    public final TextView tvTidalLogout;

    @NonNull
    public final TextView tvTitle;

    /**
     * bind passes the 26 views positionally in field order. Many neighbours share a type, such as
     * ivHigh and ivHires or the five AppTextView labels, so a swap would still compile but wire
     * the wrong views.
     */
    private DialogStreamTidalAccoutBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivAccount, @NonNull ImageView ivClose, @NonNull ImageView ivHigh,
            @NonNull ImageView ivHires, @NonNull ImageView ivLossless, @NonNull ImageView ivLow,
            @NonNull ImageView ivMedium, @NonNull LinearLayout llQualitySelect,
            @NonNull RelativeLayout rlAccount, @NonNull RelativeLayout rlParent,
            @NonNull RelativeLayout rlQualityHigh, @NonNull RelativeLayout rlQualityHires,
            @NonNull RelativeLayout rlQualityLossless, @NonNull RelativeLayout rlQualityLow,
            @NonNull RelativeLayout rlQualityMedium, @NonNull RelativeLayout rlTitle,
            @NonNull TextView tvAccountId, @NonNull TextView tvAccountType,
            @NonNull AppTextView tvHigh, @NonNull AppTextView tvHires,
            @NonNull AppTextView tvLossless, @NonNull AppTextView tvLow,
            @NonNull AppTextView tvMedium, @NonNull TextView tvTidalLogout,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivAccount = ivAccount;
        this.ivClose = ivClose;
        this.ivHigh = ivHigh;
        this.ivHires = ivHires;
        this.ivLossless = ivLossless;
        this.ivLow = ivLow;
        this.ivMedium = ivMedium;
        this.llQualitySelect = llQualitySelect;
        this.rlAccount = rlAccount;
        this.rlParent = rlParent;
        this.rlQualityHigh = rlQualityHigh;
        this.rlQualityHires = rlQualityHires;
        this.rlQualityLossless = rlQualityLossless;
        this.rlQualityLow = rlQualityLow;
        this.rlQualityMedium = rlQualityMedium;
        this.rlTitle = rlTitle;
        this.tvAccountId = tvAccountId;
        this.tvAccountType = tvAccountType;
        this.tvHigh = tvHigh;
        this.tvHires = tvHires;
        this.tvLossless = tvLossless;
        this.tvLow = tvLow;
        this.tvMedium = tvMedium;
        this.tvTidalLogout = tvTidalLogout;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogStreamTidalAccoutBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes are ignored and nothing is attached;
        // the caller places the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogStreamTidalAccoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater create layout params of the parent's type. Attaching
        // false keeps the returned view as the layout root, so bind can search it.
        View root = inflater.inflate(R.layout.dialog_stream_tidal_accout, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true; otherwise this throws
            // NullPointerException before any binding happens.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogStreamTidalAccoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported.
        int id;
        // A break from any check jumps past the constructor to the throw at the end, carrying the
        // id of the failed lookup. Lookups run in field order, so if both iv_high and tv_low are
        // missing, only iv_high is reported.
        missingId: {
            id = R.id.iv_account;
            ImageView ivAccount = ViewBindings.findChildViewById(rootView, R.id.iv_account);
            if (ivAccount == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.iv_close);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_high;
            ImageView ivHigh = ViewBindings.findChildViewById(rootView, R.id.iv_high);
            if (ivHigh == null) {
                break missingId;
            }

            id = R.id.iv_hires;
            ImageView ivHires = ViewBindings.findChildViewById(rootView, R.id.iv_hires);
            if (ivHires == null) {
                break missingId;
            }

            id = R.id.iv_lossless;
            ImageView ivLossless = ViewBindings.findChildViewById(rootView, R.id.iv_lossless);
            if (ivLossless == null) {
                break missingId;
            }

            id = R.id.iv_low;
            ImageView ivLow = ViewBindings.findChildViewById(rootView, R.id.iv_low);
            if (ivLow == null) {
                break missingId;
            }

            id = R.id.iv_medium;
            ImageView ivMedium = ViewBindings.findChildViewById(rootView, R.id.iv_medium);
            if (ivMedium == null) {
                break missingId;
            }

            // ll_quality_select is checked before any rl_ entry, matching field order. A failure
            // here leaves rlParent unassigned, because the break comes before its cast.
            id = R.id.ll_quality_select;
            LinearLayout llQualitySelect = ViewBindings.findChildViewById(rootView, R.id.ll_quality_select);
            if (llQualitySelect == null) {
                break missingId;
            }

            id = R.id.rl_account;
            RelativeLayout rlAccount = ViewBindings.findChildViewById(rootView, R.id.rl_account);
            if (rlAccount == null) {
                break missingId;
            }

            // The root is not searched by the child lookup, so rlParent is the root cast directly.
            // A root of another type throws ClassCastException here, after the first nine lookups
            // have passed.
            RelativeLayout rlParent = (RelativeLayout) rootView;

            id = R.id.rl_quality_high;
            RelativeLayout rlQualityHigh = ViewBindings.findChildViewById(rootView, R.id.rl_quality_high);
            if (rlQualityHigh == null) {
                break missingId;
            }

            id = R.id.rl_quality_hires;
            RelativeLayout rlQualityHires = ViewBindings.findChildViewById(rootView, R.id.rl_quality_hires);
            if (rlQualityHires == null) {
                break missingId;
            }

            id = R.id.rl_quality_lossless;
            RelativeLayout rlQualityLossless = ViewBindings.findChildViewById(rootView, R.id.rl_quality_lossless);
            if (rlQualityLossless == null) {
                break missingId;
            }

            id = R.id.rl_quality_low;
            RelativeLayout rlQualityLow = ViewBindings.findChildViewById(rootView, R.id.rl_quality_low);
            if (rlQualityLow == null) {
                break missingId;
            }

            id = R.id.rl_quality_medium;
            RelativeLayout rlQualityMedium = ViewBindings.findChildViewById(rootView, R.id.rl_quality_medium);
            if (rlQualityMedium == null) {
                break missingId;
            }

            id = R.id.rl_title;
            RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, R.id.rl_title);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.tv_account_id;
            TextView tvAccountId = ViewBindings.findChildViewById(rootView, R.id.tv_account_id);
            if (tvAccountId == null) {
                break missingId;
            }

            id = R.id.tv_account_type;
            TextView tvAccountType = ViewBindings.findChildViewById(rootView, R.id.tv_account_type);
            if (tvAccountType == null) {
                break missingId;
            }

            id = R.id.tv_high;
            AppTextView tvHigh = ViewBindings.findChildViewById(rootView, R.id.tv_high);
            if (tvHigh == null) {
                break missingId;
            }

            id = R.id.tv_hires;
            AppTextView tvHires = ViewBindings.findChildViewById(rootView, R.id.tv_hires);
            if (tvHires == null) {
                break missingId;
            }

            id = R.id.tv_lossless;
            AppTextView tvLossless = ViewBindings.findChildViewById(rootView, R.id.tv_lossless);
            if (tvLossless == null) {
                break missingId;
            }

            id = R.id.tv_low;
            AppTextView tvLow = ViewBindings.findChildViewById(rootView, R.id.tv_low);
            if (tvLow == null) {
                break missingId;
            }

            id = R.id.tv_medium;
            AppTextView tvMedium = ViewBindings.findChildViewById(rootView, R.id.tv_medium);
            if (tvMedium == null) {
                break missingId;
            }

            id = R.id.tv_tidal_logout;
            TextView tvTidalLogout = ViewBindings.findChildViewById(rootView, R.id.tv_tidal_logout);
            if (tvTidalLogout == null) {
                break missingId;
            }

            // tv_title is the last lookup; finding it is the only way out of the block that does
            // not end in the throw.
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all 24 lookups found a view, so every field of the new binding is
            // non-null as annotated.
            return new DialogStreamTidalAccoutBinding((RelativeLayout) rootView, ivAccount, ivClose,
                    ivHigh, ivHires, ivLossless, ivLow, ivMedium, llQualitySelect, rlAccount, rlParent,
                    rlQualityHigh, rlQualityHires, rlQualityLossless, rlQualityLow, rlQualityMedium,
                    rlTitle, tvAccountId, tvAccountType, tvHigh, tvHires, tvLossless, tvLow, tvMedium,
                    tvTidalLogout, tvTitle);
        }
        // getResourceName returns the package:type/entry form, so a missing ll_quality_select
        // makes the message end with id/ll_quality_select.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
