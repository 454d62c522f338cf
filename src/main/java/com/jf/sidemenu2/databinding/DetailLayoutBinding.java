/*
 * Wraps one inflated detail_layout view tree in an object whose final fields point straight at its
 * named child views, so callers read views through fields instead of calling findViewById. Either
 * inflate method builds the tree and hands its root to bind, and bind can also take a root the
 * caller inflated some other way. bind looks up every required child before the private
 * constructor runs, so an instance exists only if all twenty-four children were found, and it
 * throws instead of returning a partly filled binding.
 */
package com.jf.sidemenu2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.widget.AppTextView;

/**
 * Each binding is tied to the one view tree passed to bind. Its fields are final, so a new tree
 * such as a fresh inflation needs a new binding. The only constructor is private and is called
 * only from bind.
 */
public final class DetailLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The eleven AppTextView fields starting here and the eleven TextView fields after rlProgress
   * pair up by suffix (Album, Bit, Channel, Depth, Format, Sampling, Size, Style, Time,
   * TotalTime). The exception is the path pair, named avDetailPath and tvDetailPathText.
   */
  @NonNull
  public final AppTextView avDetailAlbum;

  @NonNull
  public final AppTextView avDetailBit;

  @NonNull
  public final AppTextView avDetailChannel;

  @NonNull
  public final AppTextView avDetailDepth;

  @NonNull
  public final AppTextView avDetailFormat;

  @NonNull
  public final AppTextView avDetailPath;

  @NonNull
  public final AppTextView avDetailSampling;

  @NonNull
  public final AppTextView avDetailSize;

  @NonNull
  public final AppTextView avDetailStyle;

  @NonNull
  public final AppTextView avDetailTime;

  @NonNull
  public final AppTextView avTotalTime;

  @NonNull
  public final ProgressBar progress;

  /**
   * A RelativeLayout found among the root's descendants, separate from the root itself.
   */
  @NonNull
  public final RelativeLayout rlProgress;

  @NonNull
  public final TextView tvDetailAlbum;

  @NonNull
  public final TextView tvDetailBit;

  @NonNull
  public final TextView tvDetailChannel;

  @NonNull
  public final TextView tvDetailDepth;

  @NonNull
  public final TextView tvDetailFormat;

  @NonNull
  public final TextView tvDetailPathText;

  @NonNull
  public final TextView tvDetailSampling;

  @NonNull
  public final TextView tvDetailSize;

  @NonNull
  public final TextView tvDetailStyle;

  @NonNull
  public final TextView tvDetailTime;

  @NonNull
  public final TextView tvTotalTime;

  /**
   * Stores the references with no checks of its own. Non-null is guaranteed only because bind
   * returns early on any missing view before calling this.
   */
  private DetailLayoutBinding(@NonNull RelativeLayout rootView, @NonNull AppTextView avDetailAlbum,
      @NonNull AppTextView avDetailBit, @NonNull AppTextView avDetailChannel,
      @NonNull AppTextView avDetailDepth, @NonNull AppTextView avDetailFormat,
      @NonNull AppTextView avDetailPath, @NonNull AppTextView avDetailSampling,
      @NonNull AppTextView avDetailSize, @NonNull AppTextView avDetailStyle,
      @NonNull AppTextView avDetailTime, @NonNull AppTextView avTotalTime,
      @NonNull ProgressBar progress, @NonNull RelativeLayout rlProgress,
      @NonNull TextView tvDetailAlbum, @NonNull TextView tvDetailBit,
      @NonNull TextView tvDetailChannel, @NonNull TextView tvDetailDepth,
      @NonNull TextView tvDetailFormat, @NonNull TextView tvDetailPathText,
      @NonNull TextView tvDetailSampling, @NonNull TextView tvDetailSize,
      @NonNull TextView tvDetailStyle, @NonNull TextView tvDetailTime,
      @NonNull TextView tvTotalTime) {
    this.rootView = rootView;
    this.avDetailAlbum = avDetailAlbum;
    this.avDetailBit = avDetailBit;
    this.avDetailChannel = avDetailChannel;
    this.avDetailDepth = avDetailDepth;
    this.avDetailFormat = avDetailFormat;
    this.avDetailPath = avDetailPath;
    this.avDetailSampling = avDetailSampling;
    this.avDetailSize = avDetailSize;
    this.avDetailStyle = avDetailStyle;
    this.avDetailTime = avDetailTime;
    this.avTotalTime = avTotalTime;
    this.progress = progress;
    this.rlProgress = rlProgress;
    this.tvDetailAlbum = tvDetailAlbum;
    this.tvDetailBit = tvDetailBit;
    this.tvDetailChannel = tvDetailChannel;
    this.tvDetailDepth = tvDetailDepth;
    this.tvDetailFormat = tvDetailFormat;
    this.tvDetailPathText = tvDetailPathText;
    this.tvDetailSampling = tvDetailSampling;
    this.tvDetailSize = tvDetailSize;
    this.tvDetailStyle = tvDetailStyle;
    this.tvDetailTime = tvDetailTime;
    this.tvTotalTime = tvTotalTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root element's layout_width, layout_height and other layout_* attributes
   * are not turned into LayoutParams. The caller must set them when adding the root to a
   * container.
   */
  @NonNull
  public static DetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because parent.addView would otherwise
   * throw a NullPointerException.
   */
  @NonNull
  public static DetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the parent from being attached here, but the parent is still passed so
    // it can supply LayoutParams for the root. With true, LayoutInflater would return the parent
    // instead of the inflated root, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookup runs on the new root whether or not it was attached, so an attached root is
    // already in the parent if bind throws.
    return bind(root);
  }

  /**
   * Looks each required id up among rootView's descendants in a fixed order. For example, if
   * tv_detail_bit and tv_total_time are both absent but every earlier id is present, id ends as
   * R.id.tv_detail_bit and only that name appears in the exception.
   */
  @NonNull
  public static DetailLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The label lets every failed lookup jump to the error code below with one break, without
    // nesting twenty-four if statements. Reaching the end of the block always returns.
    missingId: {
      id = R.id.av_detail_album;
      AppTextView avDetailAlbum = ViewBindings.findChildViewById(rootView, id);
      if (avDetailAlbum == null) {
        break missingId;
      }

      id = R.id.av_detail_bit;
      AppTextView avDetailBit = ViewBindings.findChildViewById(rootView, id);
      if (avDetailBit == null) {
        break missingId;
      }

      id = R.id.av_detail_channel;
      AppTextView avDetailChannel = ViewBindings.findChildViewById(rootView, id);
      if (avDetailChannel == null) {
        break missingId;
      }

      id = R.id.av_detail_depth;
      AppTextView avDetailDepth = ViewBindings.findChildViewById(rootView, id);
      if (avDetailDepth == null) {
        break missingId;
      }

      id = R.id.av_detail_format;
      AppTextView avDetailFormat = ViewBindings.findChildViewById(rootView, id);
      if (avDetailFormat == null) {
        break missingId;
      }

      id = R.id.av_detail_path;
      AppTextView avDetailPath = ViewBindings.findChildViewById(rootView, id);
      if (avDetailPath == null) {
        break missingId;
      }

      id = R.id.av_detail_sampling;
      AppTextView avDetailSampling = ViewBindings.findChildViewById(rootView, id);
      if (avDetailSampling == null) {
        break missingId;
      }

      id = R.id.av_detail_size;
      AppTextView avDetailSize = ViewBindings.findChildViewById(rootView, id);
      if (avDetailSize == null) {
        break missingId;
      }

      id = R.id.av_detail_style;
      AppTextView avDetailStyle = ViewBindings.findChildViewById(rootView, id);
      if (avDetailStyle == null) {
        break missingId;
      }

      id = R.id.av_detail_time;
      AppTextView avDetailTime = ViewBindings.findChildViewById(rootView, id);
      if (avDetailTime == null) {
        break missingId;
      }

      id = R.id.av_total_time;
      AppTextView avTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (avTotalTime == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rl_progress;
      RelativeLayout rlProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlProgress == null) {
        break missingId;
      }

      id = R.id.tv_detail_album;
      TextView tvDetailAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailAlbum == null) {
        break missingId;
      }

      id = R.id.tv_detail_bit;
      TextView tvDetailBit = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailBit == null) {
        break missingId;
      }

      id = R.id.tv_detail_channel;
      TextView tvDetailChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailChannel == null) {
        break missingId;
      }

      id = R.id.tv_detail_depth;
      TextView tvDetailDepth = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailDepth == null) {
        break missingId;
      }

      id = R.id.tv_detail_format;
      TextView tvDetailFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailFormat == null) {
        break missingId;
      }

      id = R.id.tv_detail_path_text;
      TextView tvDetailPathText = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailPathText == null) {
        break missingId;
      }

      id = R.id.tv_detail_sampling;
      TextView tvDetailSampling = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailSampling == null) {
        break missingId;
      }

      id = R.id.tv_detail_size;
      TextView tvDetailSize = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailSize == null) {
        break missingId;
      }

      id = R.id.tv_detail_style;
      TextView tvDetailStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailStyle == null) {
        break missingId;
      }

      id = R.id.tv_detail_time;
      TextView tvDetailTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTime == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if rootView is not a RelativeLayout, even when every
      // child was found.
      return new DetailLayoutBinding((RelativeLayout) rootView, avDetailAlbum, avDetailBit,
          avDetailChannel, avDetailDepth, avDetailFormat, avDetailPath, avDetailSampling,
          avDetailSize, avDetailStyle, avDetailTime, avTotalTime, progress, rlProgress,
          tvDetailAlbum, tvDetailBit, tvDetailChannel, tvDetailDepth, tvDetailFormat,
          tvDetailPathText, tvDetailSampling, tvDetailSize, tvDetailStyle, tvDetailTime,
          tvTotalTime);
    }
    // Turns the numeric id into its full resource name so the message names the view.
    // getResourceName throws Resources.NotFoundException if the id is unknown to rootView's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown on purpose as a NullPointerException so a layout that lacks a required view fails at
    // bind time, not later when a field is read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
