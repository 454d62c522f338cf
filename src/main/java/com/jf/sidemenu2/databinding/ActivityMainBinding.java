/*
 * Wraps the activity_main layout so code can reach its views through typed, final fields instead
 * of repeated findViewById calls. Either inflate overload inflates the layout and hands the root
 * to bind. bind looks up each required descendant by id, casts the root to RelativeLayout, and
 * passes every view into the private constructor. If a required view is absent, bind stops at the
 * first missing id in its lookup order and throws a NullPointerException naming that id's resource
 * name. Once built, the object holds only final references, so the views it exposes stay the ones
 * found at bind time.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.widget.AppTextView;

/**
 * Holds references into one inflated activity_main tree, and getRoot is the ViewBinding entry
 * point whose result can be passed to setContentView. The fields, the constructor parameters and
 * bind's lookups all follow the same alphabetical order by field name, which keeps the long
 * positional constructor call checkable by eye.
 */
public final class ActivityMainBinding implements ViewBinding {
    /**
     * The tree's root, returned by getRoot. bind casts the incoming view to RelativeLayout, so a
     * layout whose root is another type fails there with a ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Public view fields are never null after construction, because bind builds an instance only
     * when every lookup found its view. Callers therefore need no null checks.
     */
    @NonNull
    public final RelativeLayout btnSearchDevice;

    @NonNull
    public final RelativeLayout btnSetting;

    /**
     * The ImageView fields start here and run through ivTidalVector. Many constructor parameters
     * share this type, so swapping two of them in the constructor call would still compile and
     * would silently bind the wrong view to a field.
     */
    @NonNull
    public final ImageView ivAddSheet;

    @NonNull
    public final ImageView ivAddsheetVector;

    @NonNull
    public final ImageView ivBaiduVector;

    @NonNull
    public final ImageView ivDevIcon;

    @NonNull
    public final ImageView ivDiy;

    @NonNull
    public final ImageView ivDown;

    @NonNull
    public final ImageView ivFavouriteVector;

    @NonNull
    public final ImageView ivHighresVector;

    @NonNull
    public final ImageView ivHistoryVector;

    @NonNull
    public final ImageView ivLocalStorage;

    @NonNull
    public final ImageView ivMirror;

    @NonNull
    public final ImageView ivMirrorVector;

    @NonNull
    public final ImageView ivMusicLib;

    @NonNull
    public final ImageView ivMusiclibVector;

    @NonNull
    public final ImageView ivMyFavourite;

    @NonNull
    public final ImageView ivMyHistory;

    @NonNull
    public final ImageView ivMySheet;

    @NonNull
    public final ImageView ivNeteaseVector;

    @NonNull
    public final ImageView ivOnedriveVector;

    @NonNull
    public final ImageView ivQobuzVector;

    @NonNull
    public final ImageView ivQqmusicVector;

    @NonNull
    public final ImageView ivSearchSong;

    @NonNull
    public final ImageView ivSettings;

    @NonNull
    public final ImageView ivSheetVector;

    @NonNull
    public final ImageView ivSource;

    @NonNull
    public final ImageView ivSourceVector;

    @NonNull
    public final ImageView ivStorageVector;

    @NonNull
    public final ImageView ivStreamBaidu;

    @NonNull
    public final ImageView ivStreamHighres;

    @NonNull
    public final ImageView ivStreamNetease;

    @NonNull
    public final ImageView ivStreamOnedrive;

    @NonNull
    public final ImageView ivStreamQobuz;

    @NonNull
    public final ImageView ivStreamQqmusic;

    @NonNull
    public final ImageView ivStreamTidal;

    @NonNull
    public final ImageView ivTidalVector;

    /**
     * The RelativeLayout fields from here to rlStreamTitle are found by id like the image views,
     * with the single exception of rlParent.
     */
    @NonNull
    public final RelativeLayout rlAddSheet;

    @NonNull
    public final RelativeLayout rlDevice;

    @NonNull
    public final RelativeLayout rlLocalStorage;

    @NonNull
    public final RelativeLayout rlMirror;

    @NonNull
    public final RelativeLayout rlMusicLib;

    @NonNull
    public final RelativeLayout rlMyFavourite;

    @NonNull
    public final RelativeLayout rlMyHistory;

    @NonNull
    public final RelativeLayout rlMySheet;

    /**
     * Refers to the same object as rootView. bind assigns it from the root itself rather than
     * through a lookup, so it can never be reported as missing.
     */
    @NonNull
    public final RelativeLayout rlParent;

    @NonNull
    public final RelativeLayout rlRename;

    @NonNull
    public final RelativeLayout rlSearchSong;

    @NonNull
    public final RelativeLayout rlSheetTitle;

    @NonNull
    public final RelativeLayout rlSource;

    @NonNull
    public final RelativeLayout rlStreamBaidu;

    @NonNull
    public final RelativeLayout rlStreamHighres;

    @NonNull
    public final RelativeLayout rlStreamNetease;

    @NonNull
    public final RelativeLayout rlStreamOnedrive;

    @NonNull
    public final RelativeLayout rlStreamQobuz;

    @NonNull
    public final RelativeLayout rlStreamQqmusic;

    @NonNull
    public final RelativeLayout rlStreamTidal;

    @NonNull
    public final RelativeLayout rlStreamTitle;

    /**
     * Typed as the androidx Toolbar, so the layout must declare that class, or a subclass of it,
     * under this id; any other view class with the same id would fail the cast in bind.
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * The two text fields use the app's own AppTextView type, so the lookups in bind depend on the
     * layout declaring that class, or a subclass of it, for these ids.
     */
    @NonNull
    public final AppTextView tvDevSn;

    @NonNull
    public final AppTextView tvDeviceName;

    /**
     * Private, so bind is the only way to create an instance. By the time this runs, each argument
     * has either passed a null check or, for rootView and rlParent, come from a cast of the same
     * non-null root.
     */
    private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout btnSearchDevice,
            @NonNull RelativeLayout btnSetting, @NonNull ImageView ivAddSheet,
            @NonNull ImageView ivAddsheetVector, @NonNull ImageView ivBaiduVector,
            @NonNull ImageView ivDevIcon, @NonNull ImageView ivDiy, @NonNull ImageView ivDown,
            @NonNull ImageView ivFavouriteVector, @NonNull ImageView ivHighresVector,
            @NonNull ImageView ivHistoryVector, @NonNull ImageView ivLocalStorage,
            @NonNull ImageView ivMirror, @NonNull ImageView ivMirrorVector,
            @NonNull ImageView ivMusicLib, @NonNull ImageView ivMusiclibVector,
            @NonNull ImageView ivMyFavourite, @NonNull ImageView ivMyHistory,
            @NonNull ImageView ivMySheet, @NonNull ImageView ivNeteaseVector,
            @NonNull ImageView ivOnedriveVector, @NonNull ImageView ivQobuzVector,
            @NonNull ImageView ivQqmusicVector, @NonNull ImageView ivSearchSong,
            @NonNull ImageView ivSettings, @NonNull ImageView ivSheetVector,
            @NonNull ImageView ivSource, @NonNull ImageView ivSourceVector,
            @NonNull ImageView ivStorageVector, @NonNull ImageView ivStreamBaidu,
            @NonNull ImageView ivStreamHighres, @NonNull ImageView ivStreamNetease,
            @NonNull ImageView ivStreamOnedrive, @NonNull ImageView ivStreamQobuz,
            @NonNull ImageView ivStreamQqmusic, @NonNull ImageView ivStreamTidal,
            @NonNull ImageView ivTidalVector, @NonNull RelativeLayout rlAddSheet,
            @NonNull RelativeLayout rlDevice, @NonNull RelativeLayout rlLocalStorage,
            @NonNull RelativeLayout rlMirror, @NonNull RelativeLayout rlMusicLib,
            @NonNull RelativeLayout rlMyFavourite, @NonNull RelativeLayout rlMyHistory,
            @NonNull RelativeLayout rlMySheet, @NonNull RelativeLayout rlParent,
            @NonNull RelativeLayout rlRename, @NonNull RelativeLayout rlSearchSong,
            @NonNull RelativeLayout rlSheetTitle, @NonNull RelativeLayout rlSource,
            @NonNull RelativeLayout rlStreamBaidu, @NonNull RelativeLayout rlStreamHighres,
            @NonNull RelativeLayout rlStreamNetease, @NonNull RelativeLayout rlStreamOnedrive,
            @NonNull RelativeLayout rlStreamQobuz, @NonNull RelativeLayout rlStreamQqmusic,
            @NonNull RelativeLayout rlStreamTidal, @NonNull RelativeLayout rlStreamTitle,
            @NonNull Toolbar toolbar, @NonNull AppTextView tvDevSn, @NonNull AppTextView tvDeviceName) {
        // Plain field stores with no copying or validation, so the argument order is all that ties
        // each view to its field.
        this.rootView = rootView;
        this.btnSearchDevice = btnSearchDevice;
        this.btnSetting = btnSetting;
        this.ivAddSheet = ivAddSheet;
        this.ivAddsheetVector = ivAddsheetVector;
        this.ivBaiduVector = ivBaiduVector;
        this.ivDevIcon = ivDevIcon;
        this.ivDiy = ivDiy;
        this.ivDown = ivDown;
        this.ivFavouriteVector = ivFavouriteVector;
        this.ivHighresVector = ivHighresVector;
        this.ivHistoryVector = ivHistoryVector;
        this.ivLocalStorage = ivLocalStorage;
        this.ivMirror = ivMirror;
        this.ivMirrorVector = ivMirrorVector;
        this.ivMusicLib = ivMusicLib;
        this.ivMusiclibVector = ivMusiclibVector;
        this.ivMyFavourite = ivMyFavourite;
        this.ivMyHistory = ivMyHistory;
        this.ivMySheet = ivMySheet;
        this.ivNeteaseVector = ivNeteaseVector;
        this.ivOnedriveVector = ivOnedriveVector;
        this.ivQobuzVector = ivQobuzVector;
        this.ivQqmusicVector = ivQqmusicVector;
        this.ivSearchSong = ivSearchSong;
        this.ivSettings = ivSettings;
        this.ivSheetVector = ivSheetVector;
        this.ivSource = ivSource;
        this.ivSourceVector = ivSourceVector;
        this.ivStorageVector = ivStorageVector;
        this.ivStreamBaidu = ivStreamBaidu;
        this.ivStreamHighres = ivStreamHighres;
        this.ivStreamNetease = ivStreamNetease;
        this.ivStreamOnedrive = ivStreamOnedrive;
        this.ivStreamQobuz = ivStreamQobuz;
        this.ivStreamQqmusic = ivStreamQqmusic;
        this.ivStreamTidal = ivStreamTidal;
        this.ivTidalVector = ivTidalVector;
        this.rlAddSheet = rlAddSheet;
        this.rlDevice = rlDevice;
        this.rlLocalStorage = rlLocalStorage;
        this.rlMirror = rlMirror;
        this.rlMusicLib = rlMusicLib;
        this.rlMyFavourite = rlMyFavourite;
        this.rlMyHistory = rlMyHistory;
        this.rlMySheet = rlMySheet;
        this.rlParent = rlParent;
        this.rlRename = rlRename;
        this.rlSearchSong = rlSearchSong;
        this.rlSheetTitle = rlSheetTitle;
        this.rlSource = rlSource;
        this.rlStreamBaidu = rlStreamBaidu;
        this.rlStreamHighres = rlStreamHighres;
        this.rlStreamNetease = rlStreamNetease;
        this.rlStreamOnedrive = rlStreamOnedrive;
        this.rlStreamQobuz = rlStreamQobuz;
        this.rlStreamQqmusic = rlStreamQqmusic;
        this.rlStreamTidal = rlStreamTidal;
        this.rlStreamTitle = rlStreamTitle;
        this.toolbar = toolbar;
        this.tvDevSn = tvDevSn;
        this.tvDeviceName = tvDeviceName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the root captured in bind rather than doing a fresh lookup, so it is the same
        // view for the whole life of this binding.
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached anywhere. The caller attaches it, for example through
        // setContentView(getRoot()).
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes the parent so LayoutInflater can build layout params suited to it, but always
        // with attachToRoot false. The returned view is therefore the layout root itself rather
        // than the parent, and attaching is done explicitly below.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any addView, so a missing view still throws even though the root
        // may already have been added to parent.
        return bind(root);
    }

    /**
     * Can also be called directly on a tree inflated elsewhere. rootView must be the activity_main
     * root itself, not a parent that contains it, because the root is cast to RelativeLayout.
     */
    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first one missing is reported by its id.
        int id;
        // The labeled block gives all failures a single exit. Each break jumps past the return
        // straight to the error code with the failing id still in id, and only a complete pass
        // reaches the constructor.
        missingId: {
            // id is set before each lookup rather than after, so when a check breaks out, id still
            // holds the id that was not found.
            id = R.id.btn_search_device;
            // ViewBindings.findChildViewById searches the descendants of rootView but not rootView
            // itself. Its generic return type is inferred from the local variable, so a view of
            // another class under this id throws ClassCastException here instead of returning
            // null.
            RelativeLayout btnSearchDevice = ViewBindings.findChildViewById(rootView, id);
            // A null result means no descendant carries this id. All later lookups are skipped, so
            // only the first missing view in this order is ever reported, even when several are
            // absent.
            if (btnSearchDevice == null) {
                break missingId;
            }

            id = R.id.btn_setting;
            RelativeLayout btnSetting = ViewBindings.findChildViewById(rootView, id);
            if (btnSetting == null) {
                break missingId;
            }

            // The image view lookups follow the same alphabetical order as the fields. To add a
            // view, insert its lookup, its field and its constructor argument at matching
            // positions in all three lists.
            id = R.id.iv_add_sheet;
            ImageView ivAddSheet = ViewBindings.findChildViewById(rootView, id);
            if (ivAddSheet == null) {
                break missingId;
            }

            id = R.id.iv_addsheet_vector;
            ImageView ivAddsheetVector = ViewBindings.findChildViewById(rootView, id);
            if (ivAddsheetVector == null) {
                break missingId;
            }

            id = R.id.iv_baidu_vector;
            ImageView ivBaiduVector = ViewBindings.findChildViewById(rootView, id);
            if (ivBaiduVector == null) {
                break missingId;
            }

            id = R.id.iv_dev_icon;
            ImageView ivDevIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivDevIcon == null) {
                break missingId;
            }

            id = R.id.iv_diy;
            ImageView ivDiy = ViewBindings.findChildViewById(rootView, id);
            if (ivDiy == null) {
                break missingId;
            }

            id = R.id.iv_down;
            ImageView ivDown = ViewBindings.findChildViewById(rootView, id);
            if (ivDown == null) {
                break missingId;
            }

            id = R.id.iv_favourite_vector;
            ImageView ivFavouriteVector = ViewBindings.findChildViewById(rootView, id);
            if (ivFavouriteVector == null) {
                break missingId;
            }

            id = R.id.iv_highres_vector;
            ImageView ivHighresVector = ViewBindings.findChildViewById(rootView, id);
            if (ivHighresVector == null) {
                break missingId;
            }

            id = R.id.iv_history_vector;
            ImageView ivHistoryVector = ViewBindings.findChildViewById(rootView, id);
            if (ivHistoryVector == null) {
                break missingId;
            }

            id = R.id.iv_local_storage;
            ImageView ivLocalStorage = ViewBindings.findChildViewById(rootView, id);
            if (ivLocalStorage == null) {
                break missingId;
            }

            id = R.id.iv_mirror;
            ImageView ivMirror = ViewBindings.findChildViewById(rootView, id);
            if (ivMirror == null) {
                break missingId;
            }

            id = R.id.iv_mirror_vector;
            ImageView ivMirrorVector = ViewBindings.findChildViewById(rootView, id);
            if (ivMirrorVector == null) {
                break missingId;
            }

            id = R.id.iv_music_lib;
            ImageView ivMusicLib = ViewBindings.findChildViewById(rootView, id);
            if (ivMusicLib == null) {
                break missingId;
            }

            id = R.id.iv_musiclib_vector;
            ImageView ivMusiclibVector = ViewBindings.findChildViewById(rootView, id);
            if (ivMusiclibVector == null) {
                break missingId;
            }

            id = R.id.iv_my_favourite;
            ImageView ivMyFavourite = ViewBindings.findChildViewById(rootView, id);
            if (ivMyFavourite == null) {
                break missingId;
            }

            id = R.id.iv_my_history;
            ImageView ivMyHistory = ViewBindings.findChildViewById(rootView, id);
            if (ivMyHistory == null) {
                break missingId;
            }

            id = R.id.iv_my_sheet;
            ImageView ivMySheet = ViewBindings.findChildViewById(rootView, id);
            if (ivMySheet == null) {
                break missingId;
            }

            id = R.id.iv_netease_vector;
            ImageView ivNeteaseVector = ViewBindings.findChildViewById(rootView, id);
            if (ivNeteaseVector == null) {
                break missingId;
            }

            id = R.id.iv_onedrive_vector;
            ImageView ivOnedriveVector = ViewBindings.findChildViewById(rootView, id);
            if (ivOnedriveVector == null) {
                break missingId;
            }

            id = R.id.iv_qobuz_vector;
            ImageView ivQobuzVector = ViewBindings.findChildViewById(rootView, id);
            if (ivQobuzVector == null) {
                break missingId;
            }

            id = R.id.iv_qqmusic_vector;
            ImageView ivQqmusicVector = ViewBindings.findChildViewById(rootView, id);
            if (ivQqmusicVector == null) {
                break missingId;
            }

            id = R.id.iv_search_song;
            ImageView ivSearchSong = ViewBindings.findChildViewById(rootView, id);
            if (ivSearchSong == null) {
                break missingId;
            }

            id = R.id.iv_settings;
            ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
            if (ivSettings == null) {
                break missingId;
            }

            id = R.id.iv_sheet_vector;
            ImageView ivSheetVector = ViewBindings.findChildViewById(rootView, id);
            if (ivSheetVector == null) {
                break missingId;
            }

            id = R.id.iv_source;
            ImageView ivSource = ViewBindings.findChildViewById(rootView, id);
            if (ivSource == null) {
                break missingId;
            }

            id = R.id.iv_source_vector;
            ImageView ivSourceVector = ViewBindings.findChildViewById(rootView, id);
            if (ivSourceVector == null) {
                break missingId;
            }

            id = R.id.iv_storage_vector;
            ImageView ivStorageVector = ViewBindings.findChildViewById(rootView, id);
            if (ivStorageVector == null) {
                break missingId;
            }

            id = R.id.iv_stream_baidu;
            ImageView ivStreamBaidu = ViewBindings.findChildViewById(rootView, id);
            if (ivStreamBaidu == null) {
                break missingId;
            }

            id = R.id.iv_stream_highres;
            ImageView ivStreamHighres = ViewBindings.findChildViewById(rootView, id);
            if (ivStreamHighres == null) {
                break missingId;
            }

            id = R.id.iv_stream_netease;
            ImageView ivStreamNetease = ViewBindings.findChildViewById(rootView, id);
            if (ivStreamNetease == null) {
                break missingId;
            }

            id = R.id.iv_stream_onedrive;
            ImageView ivStreamOnedrive = ViewBindings.findChildViewById(rootView, id);
            if (ivStreamOnedrive == null) {
                break missingId;
            }

            id = R.id.iv_stream_qobuz;
            ImageView ivStreamQobuz = ViewBindings.findChildViewById(rootView, id);
            if (ivStreamQobuz == null) {
                break missingId;
            }

            id = R.id.iv_stream_qqmusic;
            ImageView ivStreamQqmusic = ViewBindings.findChildViewById(rootView, id);
            if (ivStreamQqmusic == null) {
                break missingId;
            }

            id = R.id.iv_stream_tidal;
            ImageView ivStreamTidal = ViewBindings.findChildViewById(rootView, id);
            if (ivStreamTidal == null) {
                break missingId;
            }

            id = R.id.iv_tidal_vector;
            ImageView ivTidalVector = ViewBindings.findChildViewById(rootView, id);
            if (ivTidalVector == null) {
                break missingId;
            }

            // The RelativeLayout lookups begin here, using the same findChildViewById call with
            // the inferred type now RelativeLayout.
            id = R.id.rl_add_sheet;
            RelativeLayout rlAddSheet = ViewBindings.findChildViewById(rootView, id);
            if (rlAddSheet == null) {
                break missingId;
            }

            id = R.id.rl_device;
            RelativeLayout rlDevice = ViewBindings.findChildViewById(rootView, id);
            if (rlDevice == null) {
                break missingId;
            }

            id = R.id.rl_local_storage;
            RelativeLayout rlLocalStorage = ViewBindings.findChildViewById(rootView, id);
            if (rlLocalStorage == null) {
                break missingId;
            }

            id = R.id.rl_mirror;
            RelativeLayout rlMirror = ViewBindings.findChildViewById(rootView, id);
            if (rlMirror == null) {
                break missingId;
            }

            id = R.id.rl_music_lib;
            RelativeLayout rlMusicLib = ViewBindings.findChildViewById(rootView, id);
            if (rlMusicLib == null) {
                break missingId;
            }

            id = R.id.rl_my_favourite;
            RelativeLayout rlMyFavourite = ViewBindings.findChildViewById(rootView, id);
            if (rlMyFavourite == null) {
                break missingId;
            }

            id = R.id.rl_my_history;
            RelativeLayout rlMyHistory = ViewBindings.findChildViewById(rootView, id);
            if (rlMyHistory == null) {
                break missingId;
            }

            // rl_my_sheet is the last lookup before the root cast below. This order decides which
            // failure surfaces first when a layout has both a missing id and a root of the wrong
            // type.
            id = R.id.rl_my_sheet;
            RelativeLayout rlMySheet = ViewBindings.findChildViewById(rootView, id);
            if (rlMySheet == null) {
                break missingId;
            }

            // rlParent is taken from the root itself because findChildViewById never returns
            // rootView. The cast throws ClassCastException if the root is not a RelativeLayout,
            // but it is reached only after every earlier lookup has succeeded.
            RelativeLayout rlParent = (RelativeLayout) rootView;

            id = R.id.rl_rename;
            RelativeLayout rlRename = ViewBindings.findChildViewById(rootView, id);
            if (rlRename == null) {
                break missingId;
            }

            id = R.id.rl_search_song;
            RelativeLayout rlSearchSong = ViewBindings.findChildViewById(rootView, id);
            if (rlSearchSong == null) {
                break missingId;
            }

            id = R.id.rl_sheet_title;
            RelativeLayout rlSheetTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlSheetTitle == null) {
                break missingId;
            }

            id = R.id.rl_source;
            RelativeLayout rlSource = ViewBindings.findChildViewById(rootView, id);
            if (rlSource == null) {
                break missingId;
            }

            id = R.id.rl_stream_baidu;
            RelativeLayout rlStreamBaidu = ViewBindings.findChildViewById(rootView, id);
            if (rlStreamBaidu == null) {
                break missingId;
            }

            id = R.id.rl_stream_highres;
            RelativeLayout rlStreamHighres = ViewBindings.findChildViewById(rootView, id);
            if (rlStreamHighres == null) {
                break missingId;
            }

            id = R.id.rl_stream_netease;
            RelativeLayout rlStreamNetease = ViewBindings.findChildViewById(rootView, id);
            if (rlStreamNetease == null) {
                break missingId;
            }

            id = R.id.rl_stream_onedrive;
            RelativeLayout rlStreamOnedrive = ViewBindings.findChildViewById(rootView, id);
            if (rlStreamOnedrive == null) {
                break missingId;
            }

            id = R.id.rl_stream_qobuz;
            RelativeLayout rlStreamQobuz = ViewBindings.findChildViewById(rootView, id);
            if (rlStreamQobuz == null) {
                break missingId;
            }

            id = R.id.rl_stream_qqmusic;
            RelativeLayout rlStreamQqmusic = ViewBindings.findChildViewById(rootView, id);
            if (rlStreamQqmusic == null) {
                break missingId;
            }

            id = R.id.rl_stream_tidal;
            RelativeLayout rlStreamTidal = ViewBindings.findChildViewById(rootView, id);
            if (rlStreamTidal == null) {
                break missingId;
            }

            id = R.id.rl_stream_title;
            RelativeLayout rlStreamTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlStreamTitle == null) {
                break missingId;
            }

            // Looked up as androidx.appcompat.widget.Toolbar, matching the field type declared
            // above, so a framework Toolbar under this id would fail the inferred cast.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The two AppTextView lookups come last, so one of them is reported missing only when
            // every other required view was found.
            id = R.id.tv_dev_sn;
            AppTextView tvDevSn = ViewBindings.findChildViewById(rootView, id);
            if (tvDevSn == null) {
                break missingId;
            }

            id = R.id.tv_device_name;
            AppTextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceName == null) {
                break missingId;
            }

            // Reached only when no break fired, so every argument is non-null. The root is cast
            // again here for the rootView parameter, which yields the same object already held in
            // rlParent.
            return new ActivityMainBinding((RelativeLayout) rootView, btnSearchDevice, btnSetting,
                    ivAddSheet, ivAddsheetVector, ivBaiduVector, ivDevIcon, ivDiy, ivDown,
                    ivFavouriteVector, ivHighresVector, ivHistoryVector, ivLocalStorage, ivMirror,
                    ivMirrorVector, ivMusicLib, ivMusiclibVector, ivMyFavourite, ivMyHistory, ivMySheet,
                    ivNeteaseVector, ivOnedriveVector, ivQobuzVector, ivQqmusicVector, ivSearchSong,
                    ivSettings, ivSheetVector, ivSource, ivSourceVector, ivStorageVector, ivStreamBaidu,
                    ivStreamHighres, ivStreamNetease, ivStreamOnedrive, ivStreamQobuz, ivStreamQqmusic,
                    ivStreamTidal, ivTidalVector, rlAddSheet, rlDevice, rlLocalStorage, rlMirror,
                    rlMusicLib, rlMyFavourite, rlMyHistory, rlMySheet, rlParent, rlRename, rlSearchSong,
                    rlSheetTitle, rlSource, rlStreamBaidu, rlStreamHighres, rlStreamNetease,
                    rlStreamOnedrive, rlStreamQobuz, rlStreamQqmusic, rlStreamTidal, rlStreamTitle,
                    toolbar, tvDevSn, tvDeviceName);
        }
        // Reached only through a break. getResourceName turns the numeric id into a readable name
        // of the form package:type/entry, and throws Resources.NotFoundException instead if the id
        // is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        // For example, if only tv_device_name is absent, every earlier check passes and id ends as
        // R.id.tv_device_name. The message then reads "Missing required view with ID: " followed
        // by a name ending in id/tv_device_name. NullPointerException is unchecked, so callers of
        // inflate and bind are not forced to handle it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
