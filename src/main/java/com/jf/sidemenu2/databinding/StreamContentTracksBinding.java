/*
 * Binds the stream_content_tracks layout, a LinearLayout holding a title, five numbered track rows
 * and a view-all control, to typed references to its views. Both inflate overloads build the tree
 * and pass it to bind. bind looks up all forty required children under the root in one fixed order
 * and stops at the first missing one, throwing with that view's resource name. Each numbered field
 * N (album image, artist, title, explicit text, function icon, click view and row container) comes
 * from the id carrying the same N, so row N is reached through one matching set of fields. The
 * object keeps only references, and callers set the views' content.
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

public final class StreamContentTracksBinding implements ViewBinding {
  /**
   * None of the public fields below refers to the root, so code that needs the outer LinearLayout
   * must go through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * These are the click views for rows one to five, bound from btn_funtion1_click through
   * btn_funtion5_click. These ids put the digit before "_click", unlike the other numbered ids,
   * which end in "_N".
   */
  @NonNull
  public final View btnFuntion1Click;

  @NonNull
  public final View btnFuntion2Click;

  @NonNull
  public final View btnFuntion3Click;

  @NonNull
  public final View btnFuntion4Click;

  @NonNull
  public final View btnFuntion5Click;

  /**
   * Album images for rows one to five, bound from iv_album_1 through iv_album_5.
   */
  @NonNull
  public final ImageView ivAlbum1;

  @NonNull
  public final ImageView ivAlbum2;

  @NonNull
  public final ImageView ivAlbum3;

  @NonNull
  public final ImageView ivAlbum4;

  @NonNull
  public final ImageView ivAlbum5;

  /**
   * Function icons for rows one to five, bound from iv_funtion_1 through iv_funtion_5, which are
   * separate views from the btn_funtionN_click views of the same number.
   */
  @NonNull
  public final ImageView ivFuntion1;

  @NonNull
  public final ImageView ivFuntion2;

  @NonNull
  public final ImageView ivFuntion3;

  @NonNull
  public final ImageView ivFuntion4;

  @NonNull
  public final ImageView ivFuntion5;

  /**
   * Bound from iv_more. Like rlRight, rlViewAll, tvTitle and tvViewAll, it carries no row number
   * and exists once per layout.
   */
  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RelativeLayout rlRight;

  /**
   * Containers for rows one to five, bound from rl_track_content_1 through rl_track_content_5.
   * They are found by id like any other child, so which numbered views sit inside each one is set
   * by the layout, not by this class.
   */
  @NonNull
  public final RelativeLayout rlTrackContent1;

  @NonNull
  public final RelativeLayout rlTrackContent2;

  @NonNull
  public final RelativeLayout rlTrackContent3;

  @NonNull
  public final RelativeLayout rlTrackContent4;

  @NonNull
  public final RelativeLayout rlTrackContent5;

  @NonNull
  public final RelativeLayout rlViewAll;

  /**
   * Artist text views and, further down, explicit-marker text views for rows one to five, bound
   * from tv_artist_N and tv_explicit_N.
   */
  @NonNull
  public final TextView tvArtist1;

  @NonNull
  public final TextView tvArtist2;

  @NonNull
  public final TextView tvArtist3;

  @NonNull
  public final TextView tvArtist4;

  @NonNull
  public final TextView tvArtist5;

  @NonNull
  public final TextView tvExplicit1;

  @NonNull
  public final TextView tvExplicit2;

  @NonNull
  public final TextView tvExplicit3;

  @NonNull
  public final TextView tvExplicit4;

  @NonNull
  public final TextView tvExplicit5;

  /**
   * Bound from tv_title, which is a separate id from tv_title_1 through tv_title_5, so setting
   * tvTitle never changes any row's title.
   */
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final TextView tvTitle4;

  @NonNull
  public final TextView tvTitle5;

  @NonNull
  public final TextView tvViewAll;

  /**
   * The constructor is private, so bind is the only way to build an instance. Its forty-one
   * parameters must stay in the same order as the argument list in bind, because many share a type
   * and swapping two would compile yet bind views to the wrong fields.
   */
  private StreamContentTracksBinding(@NonNull LinearLayout rootView,
      @NonNull View btnFuntion1Click, @NonNull View btnFuntion2Click,
      @NonNull View btnFuntion3Click, @NonNull View btnFuntion4Click,
      @NonNull View btnFuntion5Click, @NonNull ImageView ivAlbum1, @NonNull ImageView ivAlbum2,
      @NonNull ImageView ivAlbum3, @NonNull ImageView ivAlbum4, @NonNull ImageView ivAlbum5,
      @NonNull ImageView ivFuntion1, @NonNull ImageView ivFuntion2, @NonNull ImageView ivFuntion3,
      @NonNull ImageView ivFuntion4, @NonNull ImageView ivFuntion5, @NonNull ImageView ivMore,
      @NonNull RelativeLayout rlRight, @NonNull RelativeLayout rlTrackContent1,
      @NonNull RelativeLayout rlTrackContent2, @NonNull RelativeLayout rlTrackContent3,
      @NonNull RelativeLayout rlTrackContent4, @NonNull RelativeLayout rlTrackContent5,
      @NonNull RelativeLayout rlViewAll, @NonNull TextView tvArtist1, @NonNull TextView tvArtist2,
      @NonNull TextView tvArtist3, @NonNull TextView tvArtist4, @NonNull TextView tvArtist5,
      @NonNull TextView tvExplicit1, @NonNull TextView tvExplicit2, @NonNull TextView tvExplicit3,
      @NonNull TextView tvExplicit4, @NonNull TextView tvExplicit5, @NonNull TextView tvTitle,
      @NonNull TextView tvTitle1, @NonNull TextView tvTitle2, @NonNull TextView tvTitle3,
      @NonNull TextView tvTitle4, @NonNull TextView tvTitle5, @NonNull TextView tvViewAll) {
    this.rootView = rootView;
    this.btnFuntion1Click = btnFuntion1Click;
    this.btnFuntion2Click = btnFuntion2Click;
    this.btnFuntion3Click = btnFuntion3Click;
    this.btnFuntion4Click = btnFuntion4Click;
    this.btnFuntion5Click = btnFuntion5Click;
    this.ivAlbum1 = ivAlbum1;
    this.ivAlbum2 = ivAlbum2;
    this.ivAlbum3 = ivAlbum3;
    this.ivAlbum4 = ivAlbum4;
    this.ivAlbum5 = ivAlbum5;
    this.ivFuntion1 = ivFuntion1;
    this.ivFuntion2 = ivFuntion2;
    this.ivFuntion3 = ivFuntion3;
    this.ivFuntion4 = ivFuntion4;
    this.ivFuntion5 = ivFuntion5;
    this.ivMore = ivMore;
    this.rlRight = rlRight;
    this.rlTrackContent1 = rlTrackContent1;
    this.rlTrackContent2 = rlTrackContent2;
    this.rlTrackContent3 = rlTrackContent3;
    this.rlTrackContent4 = rlTrackContent4;
    this.rlTrackContent5 = rlTrackContent5;
    this.rlViewAll = rlViewAll;
    this.tvArtist1 = tvArtist1;
    this.tvArtist2 = tvArtist2;
    this.tvArtist3 = tvArtist3;
    this.tvArtist4 = tvArtist4;
    this.tvArtist5 = tvArtist5;
    this.tvExplicit1 = tvExplicit1;
    this.tvExplicit2 = tvExplicit2;
    this.tvExplicit3 = tvExplicit3;
    this.tvExplicit4 = tvExplicit4;
    this.tvExplicit5 = tvExplicit5;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTitle4 = tvTitle4;
    this.tvTitle5 = tvTitle5;
    this.tvViewAll = tvViewAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamContentTracksBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the caller sets
    // them when adding getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreamContentTracksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false even when attaching means parent only supplies layout
    // params, and the tree is added only after inflation. parent must be non-null whenever
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.stream_content_tracks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamContentTracksBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // id is overwritten before each lookup, so after a break it holds the id of the view that was
    // null. Lookups run in field-name order, not row order: if only tv_title_5 is missing, all
    // thirty-eight earlier lookups succeed, id becomes R.id.tv_title_5, and the break skips
    // tv_view_all.
    missingId: {
      id = R.id.btn_funtion1_click;
      View btnFuntion1Click = ViewBindings.findChildViewById(rootView, id);
      if (btnFuntion1Click == null) {
        break missingId;
      }

      id = R.id.btn_funtion2_click;
      View btnFuntion2Click = ViewBindings.findChildViewById(rootView, id);
      if (btnFuntion2Click == null) {
        break missingId;
      }

      id = R.id.btn_funtion3_click;
      View btnFuntion3Click = ViewBindings.findChildViewById(rootView, id);
      if (btnFuntion3Click == null) {
        break missingId;
      }

      id = R.id.btn_funtion4_click;
      View btnFuntion4Click = ViewBindings.findChildViewById(rootView, id);
      if (btnFuntion4Click == null) {
        break missingId;
      }

      id = R.id.btn_funtion5_click;
      View btnFuntion5Click = ViewBindings.findChildViewById(rootView, id);
      if (btnFuntion5Click == null) {
        break missingId;
      }

      id = R.id.iv_album_1;
      // The generic result is cast to ImageView at this assignment, so a view found under this id
      // that has another class throws ClassCastException instead of breaking out.
      ImageView ivAlbum1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum1 == null) {
        break missingId;
      }

      id = R.id.iv_album_2;
      ImageView ivAlbum2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum2 == null) {
        break missingId;
      }

      id = R.id.iv_album_3;
      ImageView ivAlbum3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum3 == null) {
        break missingId;
      }

      id = R.id.iv_album_4;
      ImageView ivAlbum4 = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum4 == null) {
        break missingId;
      }

      id = R.id.iv_album_5;
      ImageView ivAlbum5 = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum5 == null) {
        break missingId;
      }

      id = R.id.iv_funtion_1;
      ImageView ivFuntion1 = ViewBindings.findChildViewById(rootView, id);
      if (ivFuntion1 == null) {
        break missingId;
      }

      id = R.id.iv_funtion_2;
      ImageView ivFuntion2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFuntion2 == null) {
        break missingId;
      }

      id = R.id.iv_funtion_3;
      ImageView ivFuntion3 = ViewBindings.findChildViewById(rootView, id);
      if (ivFuntion3 == null) {
        break missingId;
      }

      id = R.id.iv_funtion_4;
      ImageView ivFuntion4 = ViewBindings.findChildViewById(rootView, id);
      if (ivFuntion4 == null) {
        break missingId;
      }

      id = R.id.iv_funtion_5;
      ImageView ivFuntion5 = ViewBindings.findChildViewById(rootView, id);
      if (ivFuntion5 == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.rl_right;
      // The same cast rule applies here: a view under rl_right that is not a RelativeLayout throws
      // ClassCastException rather than being reported as missing.
      RelativeLayout rlRight = ViewBindings.findChildViewById(rootView, id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.rl_track_content_1;
      RelativeLayout rlTrackContent1 = ViewBindings.findChildViewById(rootView, id);
      if (rlTrackContent1 == null) {
        break missingId;
      }

      id = R.id.rl_track_content_2;
      RelativeLayout rlTrackContent2 = ViewBindings.findChildViewById(rootView, id);
      if (rlTrackContent2 == null) {
        break missingId;
      }

      id = R.id.rl_track_content_3;
      RelativeLayout rlTrackContent3 = ViewBindings.findChildViewById(rootView, id);
      if (rlTrackContent3 == null) {
        break missingId;
      }

      id = R.id.rl_track_content_4;
      RelativeLayout rlTrackContent4 = ViewBindings.findChildViewById(rootView, id);
      if (rlTrackContent4 == null) {
        break missingId;
      }

      id = R.id.rl_track_content_5;
      RelativeLayout rlTrackContent5 = ViewBindings.findChildViewById(rootView, id);
      if (rlTrackContent5 == null) {
        break missingId;
      }

      id = R.id.rl_view_all;
      RelativeLayout rlViewAll = ViewBindings.findChildViewById(rootView, id);
      if (rlViewAll == null) {
        break missingId;
      }

      id = R.id.tv_artist_1;
      TextView tvArtist1 = ViewBindings.findChildViewById(rootView, id);
      if (tvArtist1 == null) {
        break missingId;
      }

      id = R.id.tv_artist_2;
      TextView tvArtist2 = ViewBindings.findChildViewById(rootView, id);
      if (tvArtist2 == null) {
        break missingId;
      }

      id = R.id.tv_artist_3;
      TextView tvArtist3 = ViewBindings.findChildViewById(rootView, id);
      if (tvArtist3 == null) {
        break missingId;
      }

      id = R.id.tv_artist_4;
      TextView tvArtist4 = ViewBindings.findChildViewById(rootView, id);
      if (tvArtist4 == null) {
        break missingId;
      }

      id = R.id.tv_artist_5;
      TextView tvArtist5 = ViewBindings.findChildViewById(rootView, id);
      if (tvArtist5 == null) {
        break missingId;
      }

      id = R.id.tv_explicit_1;
      TextView tvExplicit1 = ViewBindings.findChildViewById(rootView, id);
      if (tvExplicit1 == null) {
        break missingId;
      }

      id = R.id.tv_explicit_2;
      TextView tvExplicit2 = ViewBindings.findChildViewById(rootView, id);
      if (tvExplicit2 == null) {
        break missingId;
      }

      id = R.id.tv_explicit_3;
      TextView tvExplicit3 = ViewBindings.findChildViewById(rootView, id);
      if (tvExplicit3 == null) {
        break missingId;
      }

      id = R.id.tv_explicit_4;
      TextView tvExplicit4 = ViewBindings.findChildViewById(rootView, id);
      if (tvExplicit4 == null) {
        break missingId;
      }

      id = R.id.tv_explicit_5;
      TextView tvExplicit5 = ViewBindings.findChildViewById(rootView, id);
      if (tvExplicit5 == null) {
        break missingId;
      }

      // tv_title is looked up between the explicit views and the numbered titles because the order
      // follows field names, where tvTitle sorts before tvTitle1.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title_2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title_3;
      TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.tv_title_4;
      TextView tvTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle4 == null) {
        break missingId;
      }

      id = R.id.tv_title_5;
      TextView tvTitle5 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle5 == null) {
        break missingId;
      }

      id = R.id.tv_view_all;
      TextView tvViewAll = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAll == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all forty lookups, so a root of another
      // type surfaces as ClassCastException only once every child has been found.
      return new StreamContentTracksBinding((LinearLayout) rootView, btnFuntion1Click,
          btnFuntion2Click, btnFuntion3Click, btnFuntion4Click, btnFuntion5Click, ivAlbum1,
          ivAlbum2, ivAlbum3, ivAlbum4, ivAlbum5, ivFuntion1, ivFuntion2, ivFuntion3, ivFuntion4,
          ivFuntion5, ivMore, rlRight, rlTrackContent1, rlTrackContent2, rlTrackContent3,
          rlTrackContent4, rlTrackContent5, rlViewAll, tvArtist1, tvArtist2, tvArtist3, tvArtist4,
          tvArtist5, tvExplicit1, tvExplicit2, tvExplicit3, tvExplicit4, tvExplicit5, tvTitle,
          tvTitle1, tvTitle2, tvTitle3, tvTitle4, tvTitle5, tvViewAll);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message names the first missing view, not every missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
