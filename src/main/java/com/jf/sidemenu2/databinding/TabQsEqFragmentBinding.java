/*
 * Gives typed, direct access to the views of the tab_qs_eq_fragment layout, so callers avoid
 * repeated id lookups. The inflate overloads build the view tree from that layout and pass its
 * root to bind. bind finds each required child by id, stops at the first one it cannot find, and
 * throws with that id's resource name. When every view is found, bind hands them all to the
 * private constructor. The fields are final and set once, so an instance stays tied to the single
 * tree it was bound to, and getRoot returns the RelativeLayout at the top of that tree.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.widget.AppTextView;
import com.jf.sidemenu2.widget.CenterSeekBar;
import com.jf.sidemenu2.widget.RVNestedScrollView;

/**
 * Instances can only be created through bind, because the constructor is private, so every
 * instance has passed bind's null checks. Implementing ViewBinding lets generic code reach the
 * tree through getRoot.
 */
public final class TabQsEqFragmentBinding implements ViewBinding {
    /**
     * The same view object that bind received, narrowed to RelativeLayout; it is kept private and
     * exposed only through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The three AppTextView fields come from btn_custom, btn_import and btn_save; callers attach
     * their own listeners, since none are set here.
     */
    @NonNull
    public final AppTextView btnCustom;

    @NonNull
    public final AppTextView btnImport;

    @NonNull
    public final AppTextView btnSave;

    /**
     * The rl fields hold the RelativeLayout containers found under the rl_* ids, one per matching
     * sb/tv group plus rlAmp, rlEnable and rlOperation.
     */
    @NonNull
    public final RelativeLayout rl10hz;

    @NonNull
    public final RelativeLayout rl1hz;

    @NonNull
    public final RelativeLayout rl2hz;

    @NonNull
    public final RelativeLayout rl3hz;

    @NonNull
    public final RelativeLayout rl4hz;

    @NonNull
    public final RelativeLayout rl5hz;

    @NonNull
    public final RelativeLayout rl6hz;

    @NonNull
    public final RelativeLayout rl7hz;

    @NonNull
    public final RelativeLayout rl8hz;

    @NonNull
    public final RelativeLayout rl9hz;

    @NonNull
    public final RelativeLayout rlAmp;

    @NonNull
    public final RelativeLayout rlEnable;

    @NonNull
    public final RelativeLayout rlOperation;

    /**
     * Found under R.id.rsv like the other views, so it is a descendant of rootView rather than the
     * root itself.
     */
    @NonNull
    public final RVNestedScrollView rsv;

    /**
     * The CenterSeekBar fields map one to one onto the sb_* ids; bind fills them in the same order
     * it looks them up.
     */
    @NonNull
    public final CenterSeekBar sb10hz;

    @NonNull
    public final CenterSeekBar sb1hz;

    @NonNull
    public final CenterSeekBar sb2hz;

    @NonNull
    public final CenterSeekBar sb3hz;

    @NonNull
    public final CenterSeekBar sb4hz;

    @NonNull
    public final CenterSeekBar sb5hz;

    @NonNull
    public final CenterSeekBar sb6hz;

    @NonNull
    public final CenterSeekBar sb7hz;

    @NonNull
    public final CenterSeekBar sb8hz;

    @NonNull
    public final CenterSeekBar sb9hz;

    @NonNull
    public final CenterSeekBar sbAmp;

    /**
     * Bound from st_enable; the field type is the platform Switch, so the layout must declare that
     * id with a compatible view type or the generic lookup's cast fails.
     */
    @NonNull
    public final Switch stEnable;

    /**
     * Bound from tv_closeasrc; it is looked up and null-checked like the other views, so the
     * layout must contain it for bind to succeed.
     */
    @NonNull
    public final TextView tvCloseasrc;

    /**
     * The tvEnd fields follow the tv_end_* ids; the declaration order puts 10 right after 1
     * because the ids are sorted as text, not as numbers.
     */
    @NonNull
    public final TextView tvEnd1;

    @NonNull
    public final TextView tvEnd10;

    @NonNull
    public final TextView tvEnd2;

    @NonNull
    public final TextView tvEnd3;

    @NonNull
    public final TextView tvEnd4;

    @NonNull
    public final TextView tvEnd5;

    @NonNull
    public final TextView tvEnd6;

    @NonNull
    public final TextView tvEnd7;

    @NonNull
    public final TextView tvEnd8;

    @NonNull
    public final TextView tvEnd9;

    @NonNull
    public final TextView tvEndAmp;

    /**
     * The tvStart fields mirror the tvEnd set with tv_start_* ids, using the same text ordering,
     * so 10 again comes right after 1.
     */
    @NonNull
    public final TextView tvStart1;

    @NonNull
    public final TextView tvStart10;

    @NonNull
    public final TextView tvStart2;

    @NonNull
    public final TextView tvStart3;

    @NonNull
    public final TextView tvStart4;

    @NonNull
    public final TextView tvStart5;

    @NonNull
    public final TextView tvStart6;

    @NonNull
    public final TextView tvStart7;

    @NonNull
    public final TextView tvStart8;

    @NonNull
    public final TextView tvStart9;

    @NonNull
    public final TextView tvStartAmp;

    private TabQsEqFragmentBinding(@NonNull RelativeLayout rootView, @NonNull AppTextView btnCustom,
            @NonNull AppTextView btnImport, @NonNull AppTextView btnSave, @NonNull RelativeLayout rl10hz,
            @NonNull RelativeLayout rl1hz, @NonNull RelativeLayout rl2hz, @NonNull RelativeLayout rl3hz,
            @NonNull RelativeLayout rl4hz, @NonNull RelativeLayout rl5hz, @NonNull RelativeLayout rl6hz,
            @NonNull RelativeLayout rl7hz, @NonNull RelativeLayout rl8hz, @NonNull RelativeLayout rl9hz,
            @NonNull RelativeLayout rlAmp, @NonNull RelativeLayout rlEnable, @NonNull RelativeLayout rlOperation,
            @NonNull RVNestedScrollView rsv, @NonNull CenterSeekBar sb10hz, @NonNull CenterSeekBar sb1hz,
            @NonNull CenterSeekBar sb2hz, @NonNull CenterSeekBar sb3hz, @NonNull CenterSeekBar sb4hz,
            @NonNull CenterSeekBar sb5hz, @NonNull CenterSeekBar sb6hz, @NonNull CenterSeekBar sb7hz,
            @NonNull CenterSeekBar sb8hz, @NonNull CenterSeekBar sb9hz, @NonNull CenterSeekBar sbAmp,
            @NonNull Switch stEnable, @NonNull TextView tvCloseasrc, @NonNull TextView tvEnd1,
            @NonNull TextView tvEnd10, @NonNull TextView tvEnd2, @NonNull TextView tvEnd3, @NonNull TextView tvEnd4,
            @NonNull TextView tvEnd5, @NonNull TextView tvEnd6, @NonNull TextView tvEnd7, @NonNull TextView tvEnd8,
            @NonNull TextView tvEnd9, @NonNull TextView tvEndAmp, @NonNull TextView tvStart1,
            @NonNull TextView tvStart10, @NonNull TextView tvStart2, @NonNull TextView tvStart3,
            @NonNull TextView tvStart4, @NonNull TextView tvStart5, @NonNull TextView tvStart6,
            @NonNull TextView tvStart7, @NonNull TextView tvStart8, @NonNull TextView tvStart9,
            @NonNull TextView tvStartAmp) {
        // Plain one-to-one assignments; adding a view means adding a field, a parameter here, an
        // assignment and a lookup in bind, all in matching positions.
        this.rootView = rootView;
        this.btnCustom = btnCustom;
        this.btnImport = btnImport;
        this.btnSave = btnSave;
        this.rl10hz = rl10hz;
        this.rl1hz = rl1hz;
        this.rl2hz = rl2hz;
        this.rl3hz = rl3hz;
        this.rl4hz = rl4hz;
        this.rl5hz = rl5hz;
        this.rl6hz = rl6hz;
        this.rl7hz = rl7hz;
        this.rl8hz = rl8hz;
        this.rl9hz = rl9hz;
        this.rlAmp = rlAmp;
        this.rlEnable = rlEnable;
        this.rlOperation = rlOperation;
        this.rsv = rsv;
        this.sb10hz = sb10hz;
        this.sb1hz = sb1hz;
        this.sb2hz = sb2hz;
        this.sb3hz = sb3hz;
        this.sb4hz = sb4hz;
        this.sb5hz = sb5hz;
        this.sb6hz = sb6hz;
        this.sb7hz = sb7hz;
        this.sb8hz = sb8hz;
        this.sb9hz = sb9hz;
        this.sbAmp = sbAmp;
        this.stEnable = stEnable;
        this.tvCloseasrc = tvCloseasrc;
        this.tvEnd1 = tvEnd1;
        this.tvEnd10 = tvEnd10;
        this.tvEnd2 = tvEnd2;
        this.tvEnd3 = tvEnd3;
        this.tvEnd4 = tvEnd4;
        this.tvEnd5 = tvEnd5;
        this.tvEnd6 = tvEnd6;
        this.tvEnd7 = tvEnd7;
        this.tvEnd8 = tvEnd8;
        this.tvEnd9 = tvEnd9;
        this.tvEndAmp = tvEndAmp;
        this.tvStart1 = tvStart1;
        this.tvStart10 = tvStart10;
        this.tvStart2 = tvStart2;
        this.tvStart3 = tvStart3;
        this.tvStart4 = tvStart4;
        this.tvStart5 = tvStart5;
        this.tvStart6 = tvStart6;
        this.tvStart7 = tvStart7;
        this.tvStart8 = tvStart8;
        this.tvStart9 = tvStart9;
        this.tvStartAmp = tvStartAmp;
    }

    /**
     * Returns the view given to bind; after inflate this is the freshly inflated layout root,
     * which the caller must place in a container unless inflate attached it.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false): no parent is used for layout parameters and
     * nothing is attached, so the caller adds getRoot() to a view hierarchy itself.
     */
    @NonNull
    public static TabQsEqFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Calling this with attachToParent true makes parent a precondition: a null parent reaches
     * parent.addView.
     */
    @NonNull
    public static TabQsEqFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes false for attachment even when attachToParent is true, because
        // LayoutInflater.inflate returns the parent instead of the new view when asked to attach.
        // bind needs the inflated root itself, and the parent, when given, still supplies layout
        // parameters for it.
        View root = inflater.inflate(R.layout.tab_qs_eq_fragment, parent, false);
        // Attaches by hand after inflating, which has the same effect as letting the inflater
        // attach, while keeping root pointing at the layout's own top view.
        if (attachToParent) {
            parent.addView(root);
        }
        // Control always ends in bind, so a layout missing any required id makes inflate throw
        // too, even after root was already added to parent.
        return bind(root);
    }

    /**
     * Accepts any View, but the constructor call casts it to RelativeLayout, so rootView must be
     * the top of a tree with this layout's shape.
     */
    @NonNull
    public static TabQsEqFragmentBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // The labeled block lets each failed lookup jump straight past the return to the throw
        // below, with id still holding the id that failed. For example, if btn_custom is found but
        // btn_import is not, id is R.id.btn_import at the break.
        missingId: {
            id = R.id.btn_custom;
            // findChildViewById returns null when no view with the id is found under rootView;
            // that null is the only failure each step checks before moving on.
            AppTextView btnCustom = ViewBindings.findChildViewById(rootView, id);
            if (btnCustom == null) {
                break missingId;
            }

            // Lookups run in the fixed order written here, so when several views are absent, only
            // the first in this order is reported.
            id = R.id.btn_import;
            AppTextView btnImport = ViewBindings.findChildViewById(rootView, id);
            if (btnImport == null) {
                break missingId;
            }

            id = R.id.btn_save;
            AppTextView btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            // Each lookup reassigns id before searching, which keeps the later error message in
            // step with the view that actually failed.
            id = R.id.rl_10hz;
            RelativeLayout rl10hz = ViewBindings.findChildViewById(rootView, id);
            if (rl10hz == null) {
                break missingId;
            }

            id = R.id.rl_1hz;
            RelativeLayout rl1hz = ViewBindings.findChildViewById(rootView, id);
            if (rl1hz == null) {
                break missingId;
            }

            id = R.id.rl_2hz;
            RelativeLayout rl2hz = ViewBindings.findChildViewById(rootView, id);
            if (rl2hz == null) {
                break missingId;
            }

            id = R.id.rl_3hz;
            RelativeLayout rl3hz = ViewBindings.findChildViewById(rootView, id);
            if (rl3hz == null) {
                break missingId;
            }

            id = R.id.rl_4hz;
            RelativeLayout rl4hz = ViewBindings.findChildViewById(rootView, id);
            if (rl4hz == null) {
                break missingId;
            }

            id = R.id.rl_5hz;
            RelativeLayout rl5hz = ViewBindings.findChildViewById(rootView, id);
            if (rl5hz == null) {
                break missingId;
            }

            id = R.id.rl_6hz;
            RelativeLayout rl6hz = ViewBindings.findChildViewById(rootView, id);
            if (rl6hz == null) {
                break missingId;
            }

            id = R.id.rl_7hz;
            RelativeLayout rl7hz = ViewBindings.findChildViewById(rootView, id);
            if (rl7hz == null) {
                break missingId;
            }

            id = R.id.rl_8hz;
            RelativeLayout rl8hz = ViewBindings.findChildViewById(rootView, id);
            if (rl8hz == null) {
                break missingId;
            }

            id = R.id.rl_9hz;
            RelativeLayout rl9hz = ViewBindings.findChildViewById(rootView, id);
            if (rl9hz == null) {
                break missingId;
            }

            id = R.id.rl_amp;
            RelativeLayout rlAmp = ViewBindings.findChildViewById(rootView, id);
            if (rlAmp == null) {
                break missingId;
            }

            id = R.id.rl_enable;
            RelativeLayout rlEnable = ViewBindings.findChildViewById(rootView, id);
            if (rlEnable == null) {
                break missingId;
            }

            id = R.id.rl_operation;
            RelativeLayout rlOperation = ViewBindings.findChildViewById(rootView, id);
            if (rlOperation == null) {
                break missingId;
            }

            id = R.id.rsv;
            RVNestedScrollView rsv = ViewBindings.findChildViewById(rootView, id);
            if (rsv == null) {
                break missingId;
            }

            // The result type is inferred from the declared variable, so a view with this id but
            // an unrelated class is rejected by a cast rather than by the null check.
            id = R.id.sb_10hz;
            CenterSeekBar sb10hz = ViewBindings.findChildViewById(rootView, id);
            if (sb10hz == null) {
                break missingId;
            }

            id = R.id.sb_1hz;
            CenterSeekBar sb1hz = ViewBindings.findChildViewById(rootView, id);
            if (sb1hz == null) {
                break missingId;
            }

            id = R.id.sb_2hz;
            CenterSeekBar sb2hz = ViewBindings.findChildViewById(rootView, id);
            if (sb2hz == null) {
                break missingId;
            }

            id = R.id.sb_3hz;
            CenterSeekBar sb3hz = ViewBindings.findChildViewById(rootView, id);
            if (sb3hz == null) {
                break missingId;
            }

            id = R.id.sb_4hz;
            CenterSeekBar sb4hz = ViewBindings.findChildViewById(rootView, id);
            if (sb4hz == null) {
                break missingId;
            }

            id = R.id.sb_5hz;
            CenterSeekBar sb5hz = ViewBindings.findChildViewById(rootView, id);
            if (sb5hz == null) {
                break missingId;
            }

            id = R.id.sb_6hz;
            CenterSeekBar sb6hz = ViewBindings.findChildViewById(rootView, id);
            if (sb6hz == null) {
                break missingId;
            }

            id = R.id.sb_7hz;
            CenterSeekBar sb7hz = ViewBindings.findChildViewById(rootView, id);
            if (sb7hz == null) {
                break missingId;
            }

            id = R.id.sb_8hz;
            CenterSeekBar sb8hz = ViewBindings.findChildViewById(rootView, id);
            if (sb8hz == null) {
                break missingId;
            }

            id = R.id.sb_9hz;
            CenterSeekBar sb9hz = ViewBindings.findChildViewById(rootView, id);
            if (sb9hz == null) {
                break missingId;
            }

            id = R.id.sb_amp;
            CenterSeekBar sbAmp = ViewBindings.findChildViewById(rootView, id);
            if (sbAmp == null) {
                break missingId;
            }

            // A missing st_enable follows the same path as every other lookup, so the message
            // names st_enable.
            id = R.id.st_enable;
            Switch stEnable = ViewBindings.findChildViewById(rootView, id);
            if (stEnable == null) {
                break missingId;
            }

            id = R.id.tv_closeasrc;
            TextView tvCloseasrc = ViewBindings.findChildViewById(rootView, id);
            if (tvCloseasrc == null) {
                break missingId;
            }

            // The tv_end_* and tv_start_* lookups go 1, 10, 2, 3 and so on, matching the text
            // order of the field declarations.
            id = R.id.tv_end_1;
            TextView tvEnd1 = ViewBindings.findChildViewById(rootView, id);
            if (tvEnd1 == null) {
                break missingId;
            }

            id = R.id.tv_end_10;
            TextView tvEnd10 = ViewBindings.findChildViewById(rootView, id);
            if (tvEnd10 == null) {
                break missingId;
            }

            id = R.id.tv_end_2;
            TextView tvEnd2 = ViewBindings.findChildViewById(rootView, id);
            if (tvEnd2 == null) {
                break missingId;
            }

            id = R.id.tv_end_3;
            TextView tvEnd3 = ViewBindings.findChildViewById(rootView, id);
            if (tvEnd3 == null) {
                break missingId;
            }

            id = R.id.tv_end_4;
            TextView tvEnd4 = ViewBindings.findChildViewById(rootView, id);
            if (tvEnd4 == null) {
                break missingId;
            }

            id = R.id.tv_end_5;
            TextView tvEnd5 = ViewBindings.findChildViewById(rootView, id);
            if (tvEnd5 == null) {
                break missingId;
            }

            id = R.id.tv_end_6;
            TextView tvEnd6 = ViewBindings.findChildViewById(rootView, id);
            if (tvEnd6 == null) {
                break missingId;
            }

            id = R.id.tv_end_7;
            TextView tvEnd7 = ViewBindings.findChildViewById(rootView, id);
            if (tvEnd7 == null) {
                break missingId;
            }

            id = R.id.tv_end_8;
            TextView tvEnd8 = ViewBindings.findChildViewById(rootView, id);
            if (tvEnd8 == null) {
                break missingId;
            }

            id = R.id.tv_end_9;
            TextView tvEnd9 = ViewBindings.findChildViewById(rootView, id);
            if (tvEnd9 == null) {
                break missingId;
            }

            id = R.id.tv_end_amp;
            TextView tvEndAmp = ViewBindings.findChildViewById(rootView, id);
            if (tvEndAmp == null) {
                break missingId;
            }

            id = R.id.tv_start_1;
            TextView tvStart1 = ViewBindings.findChildViewById(rootView, id);
            if (tvStart1 == null) {
                break missingId;
            }

            id = R.id.tv_start_10;
            TextView tvStart10 = ViewBindings.findChildViewById(rootView, id);
            if (tvStart10 == null) {
                break missingId;
            }

            id = R.id.tv_start_2;
            TextView tvStart2 = ViewBindings.findChildViewById(rootView, id);
            if (tvStart2 == null) {
                break missingId;
            }

            id = R.id.tv_start_3;
            TextView tvStart3 = ViewBindings.findChildViewById(rootView, id);
            if (tvStart3 == null) {
                break missingId;
            }

            id = R.id.tv_start_4;
            TextView tvStart4 = ViewBindings.findChildViewById(rootView, id);
            if (tvStart4 == null) {
                break missingId;
            }

            id = R.id.tv_start_5;
            TextView tvStart5 = ViewBindings.findChildViewById(rootView, id);
            if (tvStart5 == null) {
                break missingId;
            }

            id = R.id.tv_start_6;
            TextView tvStart6 = ViewBindings.findChildViewById(rootView, id);
            if (tvStart6 == null) {
                break missingId;
            }

            id = R.id.tv_start_7;
            TextView tvStart7 = ViewBindings.findChildViewById(rootView, id);
            if (tvStart7 == null) {
                break missingId;
            }

            id = R.id.tv_start_8;
            TextView tvStart8 = ViewBindings.findChildViewById(rootView, id);
            if (tvStart8 == null) {
                break missingId;
            }

            id = R.id.tv_start_9;
            TextView tvStart9 = ViewBindings.findChildViewById(rootView, id);
            if (tvStart9 == null) {
                break missingId;
            }

            // This is the last lookup; passing it means all views were found and the labeled block
            // ends in the return below.
            id = R.id.tv_start_amp;
            TextView tvStartAmp = ViewBindings.findChildViewById(rootView, id);
            if (tvStartAmp == null) {
                break missingId;
            }

            // The cast of rootView happens only after every lookup succeeds, so a root that is not
            // a RelativeLayout but contains all the ids fails here with ClassCastException rather
            // than with the missing-view exception.
            return new TabQsEqFragmentBinding((RelativeLayout) rootView, btnCustom, btnImport, btnSave, rl10hz,
                    rl1hz, rl2hz, rl3hz, rl4hz, rl5hz, rl6hz, rl7hz, rl8hz, rl9hz, rlAmp, rlEnable, rlOperation, rsv,
                    sb10hz, sb1hz, sb2hz, sb3hz, sb4hz, sb5hz, sb6hz, sb7hz, sb8hz, sb9hz, sbAmp, stEnable, tvCloseasrc,
                    tvEnd1, tvEnd10, tvEnd2, tvEnd3, tvEnd4, tvEnd5, tvEnd6, tvEnd7, tvEnd8, tvEnd9, tvEndAmp, tvStart1,
                    tvStart10, tvStart2, tvStart3, tvStart4, tvStart5, tvStart6, tvStart7, tvStart8, tvStart9,
                    tvStartAmp);
        }
        // Reached only through a break, so id is the failing lookup's id; getResourceName turns it
        // into the package:type/entry form, such as a name ending in id/btn_import.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown instead of returning a partly filled binding, which
        // keeps every public field non-null for callers.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
