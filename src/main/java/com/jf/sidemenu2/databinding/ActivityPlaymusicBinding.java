/*
 * Binds the views of the activity_playmusic layout to typed final fields, so callers can reach
 * each control without their own findViewById calls. The inflate methods inflate the layout and
 * pass the resulting root to bind. bind looks up 44 required ids under that root in a fixed order
 * and fails fast on the first one that is absent. The root itself fills both rootView and
 * rlParent. Once built, the binding only holds references: it keeps no other state and sets no
 * listeners.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.widget.AlwaysMarqueeTextView;
import com.jf.sidemenu2.widget.NoFocusTextView;
import com.youth.banner.Banner;

/**
 * The constructor is private and is called only from bind, so every field is non-null once a
 * caller holds an instance. Callers read the public fields directly.
 */
public final class ActivityPlaymusicBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot. bind passes the same object that it also stores in
   * rlParent.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final RelativeLayout btnBack;

  /**
   * cbPoint1 to cbPoint5 are five separate required ids, checked in numeric order. A layout
   * lacking both cb_point3 and cb_point5 is reported as missing cb_point3.
   */
  @NonNull
  public final CheckBox cbPoint1;

  @NonNull
  public final CheckBox cbPoint2;

  @NonNull
  public final CheckBox cbPoint3;

  @NonNull
  public final CheckBox cbPoint4;

  @NonNull
  public final CheckBox cbPoint5;

  /**
   * Typed as the custom NoFocusTextView, so the layout must declare that class (or a subclass) for
   * cur_play_time. Otherwise bind fails on the cast rather than with the missing-view message.
   */
  @NonNull
  public final NoFocusTextView curPlayTime;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivMediaNext;

  @NonNull
  public final ImageView ivMediaPlay;

  @NonNull
  public final ImageView ivMediaPrev;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPlayList;

  @NonNull
  public final ImageView ivPlayMode;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final ImageView ivVolumeAdd;

  @NonNull
  public final ImageView ivVolumeIcon;

  @NonNull
  public final LinearLayout llPlayControl;

  @NonNull
  public final RelativeLayout llSeekbar;

  @NonNull
  public final RelativeLayout llSongName;

  @NonNull
  public final LinearLayout mainMediaplay;

  @NonNull
  public final ImageView mediaBack;

  @NonNull
  public final AlwaysMarqueeTextView mediaSong;

  @NonNull
  public final ProgressBar pbVolume;

  @NonNull
  public final RelativeLayout rlBanner;

  @NonNull
  public final RelativeLayout rlCollect;

  @NonNull
  public final RelativeLayout rlMore;

  /**
   * Not looked up by id: it is the root view cast to RelativeLayout, so it and getRoot() return
   * the same object.
   */
  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final RelativeLayout rlPlayBottom;

  @NonNull
  public final RelativeLayout rlPlayMid;

  @NonNull
  public final RelativeLayout rlPlayTop;

  @NonNull
  public final LinearLayout rlPlaying;

  @NonNull
  public final RelativeLayout rlPoint;

  @NonNull
  public final RelativeLayout rlSettings;

  @NonNull
  public final RelativeLayout rlVolumebar;

  @NonNull
  public final SeekBar seekPositionSlide;

  @NonNull
  public final ImageView streamIcon;

  @NonNull
  public final TextView totalTime;

  @NonNull
  public final AlwaysMarqueeTextView tvBtSongname;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvInputInfo;

  @NonNull
  public final TextView tvSinger;

  @NonNull
  public final TextView volumVal;

  /**
   * Only bind builds an instance, and only after checking each argument. The parameter order
   * matches the argument list at the end of bind, and the two must change together when a view is
   * added or removed.
   */
  private ActivityPlaymusicBinding(@NonNull RelativeLayout rootView, @NonNull Banner banner,
      @NonNull RelativeLayout btnBack, @NonNull CheckBox cbPoint1, @NonNull CheckBox cbPoint2,
      @NonNull CheckBox cbPoint3, @NonNull CheckBox cbPoint4, @NonNull CheckBox cbPoint5,
      @NonNull NoFocusTextView curPlayTime, @NonNull ImageView ivBackground,
      @NonNull ImageView ivCollect, @NonNull ImageView ivMediaNext, @NonNull ImageView ivMediaPlay,
      @NonNull ImageView ivMediaPrev, @NonNull ImageView ivMore, @NonNull ImageView ivPlayList,
      @NonNull ImageView ivPlayMode, @NonNull ImageView ivSettings, @NonNull ImageView ivVolumeAdd,
      @NonNull ImageView ivVolumeIcon, @NonNull LinearLayout llPlayControl,
      @NonNull RelativeLayout llSeekbar, @NonNull RelativeLayout llSongName,
      @NonNull LinearLayout mainMediaplay, @NonNull ImageView mediaBack,
      @NonNull AlwaysMarqueeTextView mediaSong, @NonNull ProgressBar pbVolume,
      @NonNull RelativeLayout rlBanner, @NonNull RelativeLayout rlCollect,
      @NonNull RelativeLayout rlMore, @NonNull RelativeLayout rlParent,
      @NonNull RelativeLayout rlPlayBottom, @NonNull RelativeLayout rlPlayMid,
      @NonNull RelativeLayout rlPlayTop, @NonNull LinearLayout rlPlaying,
      @NonNull RelativeLayout rlPoint, @NonNull RelativeLayout rlSettings,
      @NonNull RelativeLayout rlVolumebar, @NonNull SeekBar seekPositionSlide,
      @NonNull ImageView streamIcon, @NonNull TextView totalTime,
      @NonNull AlwaysMarqueeTextView tvBtSongname, @NonNull TextView tvDetail,
      @NonNull TextView tvInputInfo, @NonNull TextView tvSinger, @NonNull TextView volumVal) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnBack = btnBack;
    this.cbPoint1 = cbPoint1;
    this.cbPoint2 = cbPoint2;
    this.cbPoint3 = cbPoint3;
    this.cbPoint4 = cbPoint4;
    this.cbPoint5 = cbPoint5;
    this.curPlayTime = curPlayTime;
    this.ivBackground = ivBackground;
    this.ivCollect = ivCollect;
    this.ivMediaNext = ivMediaNext;
    this.ivMediaPlay = ivMediaPlay;
    this.ivMediaPrev = ivMediaPrev;
    this.ivMore = ivMore;
    this.ivPlayList = ivPlayList;
    this.ivPlayMode = ivPlayMode;
    this.ivSettings = ivSettings;
    this.ivVolumeAdd = ivVolumeAdd;
    this.ivVolumeIcon = ivVolumeIcon;
    this.llPlayControl = llPlayControl;
    this.llSeekbar = llSeekbar;
    this.llSongName = llSongName;
    this.mainMediaplay = mainMediaplay;
    this.mediaBack = mediaBack;
    this.mediaSong = mediaSong;
    this.pbVolume = pbVolume;
    this.rlBanner = rlBanner;
    this.rlCollect = rlCollect;
    this.rlMore = rlMore;
    this.rlParent = rlParent;
    this.rlPlayBottom = rlPlayBottom;
    this.rlPlayMid = rlPlayMid;
    this.rlPlayTop = rlPlayTop;
    this.rlPlaying = rlPlaying;
    this.rlPoint = rlPoint;
    this.rlSettings = rlSettings;
    this.rlVolumebar = rlVolumebar;
    this.seekPositionSlide = seekPositionSlide;
    this.streamIcon = streamIcon;
    this.totalTime = totalTime;
    this.tvBtSongname = tvBtSongname;
    this.tvDetail = tvDetail;
    this.tvInputInfo = tvInputInfo;
    this.tvSinger = tvSinger;
    this.volumVal = volumVal;
  }

  /**
   * Satisfies ViewBinding with the narrower RelativeLayout return type, so callers get the root
   * without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to generate
   * LayoutParams from. The caller is left to attach the returned root.
   */
  @NonNull
  public static ActivityPlaymusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlaymusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater so that the inflated root comes back rather than the
    // parent. The parent is still given so LayoutInflater can build matching LayoutParams for the
    // root.
    View root = inflater.inflate(R.layout.activity_playmusic, parent, false);
    // Attaching is done here, after inflation. parent must be non-null whenever attachToParent is
    // true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // All checking happens in bind, so a layout missing an id fails here at inflate time rather
    // than on first use of a field.
    return bind(root);
  }

  /**
   * The given view must be the root of an activity_playmusic inflation and must be a
   * RelativeLayout. Each id is searched for under it with ViewBindings.findChildViewById.
   */
  @NonNull
  public static ActivityPlaymusicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block holds the success path. Each failed lookup breaks out with id still set to
    // that lookup's id, and only the return at its end leaves the method normally.
    missingId: {
      // id is assigned before each lookup, so a break leaves the failing id, not the previous one,
      // in place for the error message.
      id = R.id.banner;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view has the id. The result type is inferred from the variable, so a view of
      // another class throws ClassCastException at this assignment instead of taking the null
      // path.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_back;
      RelativeLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cb_point1;
      CheckBox cbPoint1 = ViewBindings.findChildViewById(rootView, id);
      if (cbPoint1 == null) {
        break missingId;
      }

      id = R.id.cb_point2;
      CheckBox cbPoint2 = ViewBindings.findChildViewById(rootView, id);
      if (cbPoint2 == null) {
        break missingId;
      }

      id = R.id.cb_point3;
      CheckBox cbPoint3 = ViewBindings.findChildViewById(rootView, id);
      if (cbPoint3 == null) {
        break missingId;
      }

      id = R.id.cb_point4;
      CheckBox cbPoint4 = ViewBindings.findChildViewById(rootView, id);
      if (cbPoint4 == null) {
        break missingId;
      }

      id = R.id.cb_point5;
      CheckBox cbPoint5 = ViewBindings.findChildViewById(rootView, id);
      if (cbPoint5 == null) {
        break missingId;
      }

      id = R.id.cur_play_time;
      NoFocusTextView curPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (curPlayTime == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_media_next;
      ImageView ivMediaNext = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaNext == null) {
        break missingId;
      }

      id = R.id.iv_media_play;
      ImageView ivMediaPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaPlay == null) {
        break missingId;
      }

      id = R.id.iv_media_prev;
      ImageView ivMediaPrev = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaPrev == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_play_list;
      ImageView ivPlayList = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayList == null) {
        break missingId;
      }

      id = R.id.iv_play_mode;
      ImageView ivPlayMode = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayMode == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.iv_volume_add;
      ImageView ivVolumeAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeAdd == null) {
        break missingId;
      }

      id = R.id.iv_volume_icon;
      ImageView ivVolumeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeIcon == null) {
        break missingId;
      }

      // Bound as LinearLayout, while most neighbouring containers are RelativeLayout. The type
      // here must match what the layout declares for this id.
      id = R.id.ll_play_control;
      LinearLayout llPlayControl = ViewBindings.findChildViewById(rootView, id);
      if (llPlayControl == null) {
        break missingId;
      }

      id = R.id.ll_seekbar;
      RelativeLayout llSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (llSeekbar == null) {
        break missingId;
      }

      id = R.id.ll_song_name;
      RelativeLayout llSongName = ViewBindings.findChildViewById(rootView, id);
      if (llSongName == null) {
        break missingId;
      }

      id = R.id.main_mediaplay;
      LinearLayout mainMediaplay = ViewBindings.findChildViewById(rootView, id);
      if (mainMediaplay == null) {
        break missingId;
      }

      id = R.id.media_back;
      ImageView mediaBack = ViewBindings.findChildViewById(rootView, id);
      if (mediaBack == null) {
        break missingId;
      }

      id = R.id.media_song;
      // Like tvBtSongname further down, this requires the custom AlwaysMarqueeTextView class for
      // its id; a plain TextView in the layout would fail the cast.
      AlwaysMarqueeTextView mediaSong = ViewBindings.findChildViewById(rootView, id);
      if (mediaSong == null) {
        break missingId;
      }

      id = R.id.pb_volume;
      ProgressBar pbVolume = ViewBindings.findChildViewById(rootView, id);
      if (pbVolume == null) {
        break missingId;
      }

      id = R.id.rl_banner;
      RelativeLayout rlBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlBanner == null) {
        break missingId;
      }

      id = R.id.rl_collect;
      RelativeLayout rlCollect = ViewBindings.findChildViewById(rootView, id);
      if (rlCollect == null) {
        break missingId;
      }

      id = R.id.rl_more;
      RelativeLayout rlMore = ViewBindings.findChildViewById(rootView, id);
      if (rlMore == null) {
        break missingId;
      }

      // rlParent takes the root directly, with no id lookup and no null check. If the root is not
      // a RelativeLayout, this cast throws ClassCastException before any later id is checked,
      // bypassing the missing-view message.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      id = R.id.rl_play_bottom;
      RelativeLayout rlPlayBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayBottom == null) {
        break missingId;
      }

      id = R.id.rl_play_mid;
      RelativeLayout rlPlayMid = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayMid == null) {
        break missingId;
      }

      id = R.id.rl_play_top;
      RelativeLayout rlPlayTop = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayTop == null) {
        break missingId;
      }

      // Bound as LinearLayout, so a layout declaring rl_playing as a RelativeLayout would fail
      // with ClassCastException at this assignment.
      id = R.id.rl_playing;
      LinearLayout rlPlaying = ViewBindings.findChildViewById(rootView, id);
      if (rlPlaying == null) {
        break missingId;
      }

      id = R.id.rl_point;
      RelativeLayout rlPoint = ViewBindings.findChildViewById(rootView, id);
      if (rlPoint == null) {
        break missingId;
      }

      id = R.id.rl_settings;
      RelativeLayout rlSettings = ViewBindings.findChildViewById(rootView, id);
      if (rlSettings == null) {
        break missingId;
      }

      id = R.id.rl_volumebar;
      RelativeLayout rlVolumebar = ViewBindings.findChildViewById(rootView, id);
      if (rlVolumebar == null) {
        break missingId;
      }

      // seekPositionSlide is a SeekBar, while pbVolume above is a plain ProgressBar. The binding
      // only exposes them and sets no listener or range on either.
      id = R.id.seek_position_slide;
      SeekBar seekPositionSlide = ViewBindings.findChildViewById(rootView, id);
      if (seekPositionSlide == null) {
        break missingId;
      }

      id = R.id.stream_icon;
      ImageView streamIcon = ViewBindings.findChildViewById(rootView, id);
      if (streamIcon == null) {
        break missingId;
      }

      id = R.id.total_time;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      id = R.id.tv_bt_songname;
      AlwaysMarqueeTextView tvBtSongname = ViewBindings.findChildViewById(rootView, id);
      if (tvBtSongname == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_input_info;
      TextView tvInputInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInputInfo == null) {
        break missingId;
      }

      id = R.id.tv_singer;
      TextView tvSinger = ViewBindings.findChildViewById(rootView, id);
      if (tvSinger == null) {
        break missingId;
      }

      // Last of the 44 id lookups. Reaching the return below means every required view was found.
      id = R.id.volum_val;
      TextView volumVal = ViewBindings.findChildViewById(rootView, id);
      if (volumVal == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument. It is the same object already held in
      // rlParent, so both fields point at one view.
      return new ActivityPlaymusicBinding((RelativeLayout) rootView, banner, btnBack, cbPoint1,
          cbPoint2, cbPoint3, cbPoint4, cbPoint5, curPlayTime, ivBackground, ivCollect, ivMediaNext,
          ivMediaPlay, ivMediaPrev, ivMore, ivPlayList, ivPlayMode, ivSettings, ivVolumeAdd,
          ivVolumeIcon, llPlayControl, llSeekbar, llSongName, mainMediaplay, mediaBack, mediaSong,
          pbVolume, rlBanner, rlCollect, rlMore, rlParent, rlPlayBottom, rlPlayMid, rlPlayTop,
          rlPlaying, rlPoint, rlSettings, rlVolumebar, seekPositionSlide, streamIcon, totalTime,
          tvBtSongname, tvDetail, tvInputInfo, tvSinger, volumVal);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, so a layout lacking tv_singer produces a message ending in
    // id/tv_singer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so bind never returns a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
