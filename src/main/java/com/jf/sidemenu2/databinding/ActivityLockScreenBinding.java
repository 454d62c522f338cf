/*
 * Holds typed references to the views of the lock screen layout, so callers read fields instead of
 * repeating lookups. A caller gets an instance from inflate, which builds
 * R.layout.activity_lock_screen and then binds it, or from bind, which takes a root that is
 * already inflated. bind finds each required child by id in field order, stops at the first one
 * that is absent and throws with that id's resource name, so every public view field of a returned
 * object is non-null. The root must be a RelativeLayout, and the same object is stored both as the
 * private root and as rlParent.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.widget.AlwaysMarqueeTextView;
import com.jf.sidemenu2.widget.UnlockView;

/**
 * Immutable once built: every field is final and set once by the private constructor, and only
 * bind calls that constructor.
 */
public final class ActivityLockScreenBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes this same object for rlParent, so the two fields refer to one
   * view.
   */
  @NonNull
  private final RelativeLayout rootView;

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
  public final TextView lockCurplaytime;

  @NonNull
  public final AlwaysMarqueeTextView lockDate;

  @NonNull
  public final ImageView lockImageview;

  @NonNull
  public final LinearLayout lockMediaBtn;

  @NonNull
  public final RelativeLayout lockMediaFavourite;

  @NonNull
  public final RelativeLayout lockMediaNext;

  @NonNull
  public final RelativeLayout lockMediaPlay;

  @NonNull
  public final RelativeLayout lockMediaPrev;

  @NonNull
  public final LinearLayout lockMediaProgress;

  @NonNull
  public final SeekBar lockPostionSeekbar;

  /**
   * Typed as the app's own UnlockView; bind requires it like every other child, so a layout
   * without a view of that id fails to bind.
   */
  @NonNull
  public final UnlockView lockScreenUnlock;

  @NonNull
  public final AlwaysMarqueeTextView lockTime;

  @NonNull
  public final TextView lockTotaltime;

  @NonNull
  public final LinearLayout lockviewLayout;

  @NonNull
  public final AlwaysMarqueeTextView mediaSong;

  /**
   * Not found by id: bind casts the root itself into this field, so it is identical to getRoot().
   */
  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final TextView tvInputInfo;

  @NonNull
  public final TextView tvInputName;

  @NonNull
  public final TextView tvSinger;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument. The
   * last parameter is named tvSingerName but is stored in tvSinger.
   */
  private ActivityLockScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBackground, @NonNull ImageView ivCollect, @NonNull ImageView ivMediaNext,
      @NonNull ImageView ivMediaPlay, @NonNull ImageView ivMediaPrev,
      @NonNull TextView lockCurplaytime, @NonNull AlwaysMarqueeTextView lockDate,
      @NonNull ImageView lockImageview, @NonNull LinearLayout lockMediaBtn,
      @NonNull RelativeLayout lockMediaFavourite, @NonNull RelativeLayout lockMediaNext,
      @NonNull RelativeLayout lockMediaPlay, @NonNull RelativeLayout lockMediaPrev,
      @NonNull LinearLayout lockMediaProgress, @NonNull SeekBar lockPostionSeekbar,
      @NonNull UnlockView lockScreenUnlock, @NonNull AlwaysMarqueeTextView lockTime,
      @NonNull TextView lockTotaltime, @NonNull LinearLayout lockviewLayout,
      @NonNull AlwaysMarqueeTextView mediaSong, @NonNull RelativeLayout rlParent,
      @NonNull TextView tvInputInfo, @NonNull TextView tvInputName, @NonNull TextView tvSingerName) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivCollect = ivCollect;
    this.ivMediaNext = ivMediaNext;
    this.ivMediaPlay = ivMediaPlay;
    this.ivMediaPrev = ivMediaPrev;
    this.lockCurplaytime = lockCurplaytime;
    this.lockDate = lockDate;
    this.lockImageview = lockImageview;
    this.lockMediaBtn = lockMediaBtn;
    this.lockMediaFavourite = lockMediaFavourite;
    this.lockMediaNext = lockMediaNext;
    this.lockMediaPlay = lockMediaPlay;
    this.lockMediaPrev = lockMediaPrev;
    this.lockMediaProgress = lockMediaProgress;
    this.lockPostionSeekbar = lockPostionSeekbar;
    this.lockScreenUnlock = lockScreenUnlock;
    this.lockTime = lockTime;
    this.lockTotaltime = lockTotaltime;
    this.lockviewLayout = lockviewLayout;
    this.mediaSong = mediaSong;
    this.rlParent = rlParent;
    this.tvInputInfo = tvInputInfo;
    this.tvInputName = tvInputName;
    this.tvSinger = tvSingerName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters for the root, so
    // the root's layout_ attributes from the XML are not applied until a caller attaches the view
    // with its own parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout parameters. Attaching
    // is always deferred by passing false and done once by addView below. If attachToParent is
    // true, parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_lock_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a child is missing, the exception is thrown while the
    // root is already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view tree that matches this layout. rootView must be a RelativeLayout, or the
   * casts near the end throw ClassCastException.
   */
  @NonNull
  public static ActivityLockScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each lookup the code stores the id in id, then breaks out of this block on null; the
    // code after the block reads id to report which view was missing. Lookups stop at the first
    // absence, so if both iv_collect and tv_singer are missing, only iv_collect is named.
    missingId: {
      id = R.id.iv_background;
      // ViewBindings.findChildViewById searches the views below the root, not the root itself, and
      // returns null instead of throwing when nothing matches. The result is cast to the declared
      // type, so a view of the wrong class fails here with ClassCastException.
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

      id = R.id.lock_curplaytime;
      TextView lockCurplaytime = ViewBindings.findChildViewById(rootView, id);
      if (lockCurplaytime == null) {
        break missingId;
      }

      id = R.id.lock_date;
      AlwaysMarqueeTextView lockDate = ViewBindings.findChildViewById(rootView, id);
      if (lockDate == null) {
        break missingId;
      }

      id = R.id.lock_imageview;
      ImageView lockImageview = ViewBindings.findChildViewById(rootView, id);
      if (lockImageview == null) {
        break missingId;
      }

      id = R.id.lock_media_btn;
      LinearLayout lockMediaBtn = ViewBindings.findChildViewById(rootView, id);
      if (lockMediaBtn == null) {
        break missingId;
      }

      id = R.id.lock_media_favourite;
      RelativeLayout lockMediaFavourite = ViewBindings.findChildViewById(rootView, id);
      if (lockMediaFavourite == null) {
        break missingId;
      }

      id = R.id.lock_media_next;
      RelativeLayout lockMediaNext = ViewBindings.findChildViewById(rootView, id);
      if (lockMediaNext == null) {
        break missingId;
      }

      id = R.id.lock_media_play;
      RelativeLayout lockMediaPlay = ViewBindings.findChildViewById(rootView, id);
      if (lockMediaPlay == null) {
        break missingId;
      }

      id = R.id.lock_media_prev;
      RelativeLayout lockMediaPrev = ViewBindings.findChildViewById(rootView, id);
      if (lockMediaPrev == null) {
        break missingId;
      }

      id = R.id.lock_media_progress;
      LinearLayout lockMediaProgress = ViewBindings.findChildViewById(rootView, id);
      if (lockMediaProgress == null) {
        break missingId;
      }

      id = R.id.lock_postion_seekbar;
      SeekBar lockPostionSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (lockPostionSeekbar == null) {
        break missingId;
      }

      id = R.id.lock_screen_unlock;
      UnlockView lockScreenUnlock = ViewBindings.findChildViewById(rootView, id);
      if (lockScreenUnlock == null) {
        break missingId;
      }

      id = R.id.lock_time;
      AlwaysMarqueeTextView lockTime = ViewBindings.findChildViewById(rootView, id);
      if (lockTime == null) {
        break missingId;
      }

      id = R.id.lock_totaltime;
      TextView lockTotaltime = ViewBindings.findChildViewById(rootView, id);
      if (lockTotaltime == null) {
        break missingId;
      }

      id = R.id.lockview_layout;
      LinearLayout lockviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (lockviewLayout == null) {
        break missingId;
      }

      id = R.id.media_song;
      AlwaysMarqueeTextView mediaSong = ViewBindings.findChildViewById(rootView, id);
      if (mediaSong == null) {
        break missingId;
      }

      // No lookup and no change to id here: the root is reused, so a missing-id report can never
      // name rlParent.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      id = R.id.tv_input_info;
      TextView tvInputInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInputInfo == null) {
        break missingId;
      }

      id = R.id.tv_input_name;
      TextView tvInputName = ViewBindings.findChildViewById(rootView, id);
      if (tvInputName == null) {
        break missingId;
      }

      id = R.id.tv_singer;
      TextView tvSinger = ViewBindings.findChildViewById(rootView, id);
      if (tvSinger == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for the private field,
      // which receives the same object as rlParent.
      return new ActivityLockScreenBinding((RelativeLayout) rootView, ivBackground, ivCollect,
          ivMediaNext, ivMediaPlay, ivMediaPrev, lockCurplaytime, lockDate, lockImageview,
          lockMediaBtn, lockMediaFavourite, lockMediaNext, lockMediaPlay, lockMediaPrev,
          lockMediaProgress, lockPostionSeekbar, lockScreenUnlock, lockTime, lockTotaltime,
          lockviewLayout, mediaSong, rlParent, tvInputInfo, tvInputName, tvSinger);
    }
    // id still holds the value stored just before the failed lookup, so getResourceName returns
    // that view's full name, in the form package:id/lock_time when lock_time is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing name travels in the exception, so a wrong layout fails when bind is called
    // rather than through a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
