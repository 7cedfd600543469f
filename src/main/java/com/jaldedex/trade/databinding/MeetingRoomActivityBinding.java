/*
 * Gives typed access to the views of the activity_meeting_room layout, which pairs a drawer, a
 * toolbar, a video player, a side list and several text views, and creates that access by
 * inflating the layout or by attaching to an inflated view. Every overload without a component
 * argument fetches DataBindingUtil's default component and delegates to a deprecated overload that
 * takes an Object. Those overloads pass the activity_meeting_room resource to ViewDataBinding, and
 * the returned object is a library-chosen subclass whose constructor fills all seventeen final
 * view fields exactly once.
 */
package com.jaldedex.trade.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldedex.trade.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public abstract class MeetingRoomActivityBinding extends ViewDataBinding {
  /**
   * The drawer layout lets a caller open or close drawer content directly instead of looking it up
   * by id.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TextView historyTv;

  @NonNull
  public final ImageView ivTime;

  /**
   * A player view from the GSY video library; callers drive playback through this reference, and
   * the binding does nothing to it beyond storing it.
   */
  @NonNull
  public final StandardGSYVideoPlayer player;

  /**
   * A list view whose adapter and layout manager must be set by the caller, because this binding
   * sets neither.
   */
  @NonNull
  public final RecyclerView rightRecyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The toolbar's icons and title are separate fields, so they can be reached without going
   * through the toolbar object.
   */
  @NonNull
  public final ImageView toolbarIvLeft;

  @NonNull
  public final ImageView toolbarIvRight;

  @NonNull
  public final TextView toolbarTvTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvIntro;

  /**
   * Four separate TextView fields, one for each view in the layout, rather than a list, so code
   * that handles them must name each field in turn.
   */
  @NonNull
  public final TextView tvLive1;

  @NonNull
  public final TextView tvLive2;

  @NonNull
  public final TextView tvLive3;

  @NonNull
  public final TextView tvLive4;

  @NonNull
  public final TextView tvSlogan;

  @NonNull
  public final TextView tvTime;

  /**
   * Argument order must match the order used by the subclass that calls this; a swap between two
   * TextView parameters would still compile but would point fields at the wrong views.
   */
  protected MeetingRoomActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout drawerLayout, TextView historyTv, ImageView ivTime,
      StandardGSYVideoPlayer player, RecyclerView rightRecyclerView, Toolbar toolbar,
      ImageView toolbarIvLeft, ImageView toolbarIvRight, TextView toolbarTvTitle,
      TextView tvContent, TextView tvIntro, TextView tvLive1, TextView tvLive2, TextView tvLive3,
      TextView tvLive4, TextView tvSlogan, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.historyTv = historyTv;
    this.ivTime = ivTime;
    this.player = player;
    this.rightRecyclerView = rightRecyclerView;
    this.toolbar = toolbar;
    this.toolbarIvLeft = toolbarIvLeft;
    this.toolbarIvRight = toolbarIvRight;
    this.toolbarTvTitle = toolbarTvTitle;
    this.tvContent = tvContent;
    this.tvIntro = tvIntro;
    this.tvLive1 = tvLive1;
    this.tvLive2 = tvLive2;
    this.tvLive3 = tvLive3;
    this.tvLive4 = tvLive4;
    this.tvSlogan = tvSlogan;
    this.tvTime = tvTime;
  }

  @NonNull
  public static MeetingRoomActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root has to be placed in a hierarchy
    // or set as content afterwards.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static MeetingRoomActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false whatever the caller holds; the two-argument public
    // overload routes here with the default component.
    return ViewDataBinding.<MeetingRoomActivityBinding>inflateInternal(inflater, R.layout.activity_meeting_room, null, false, component);
  }

  @NonNull
  public static MeetingRoomActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Lets the inflater take layout parameters from the given parent, and adds the view to it only
    // when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static MeetingRoomActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MeetingRoomActivityBinding>inflateInternal(inflater, R.layout.activity_meeting_room, root, attachToRoot, component);
  }

  public static MeetingRoomActivityBinding bind(@NonNull View view) {
    // The view must come from activity_meeting_room, since the lookup below is keyed on that
    // layout resource.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static MeetingRoomActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding found is not a MeetingRoomActivityBinding.
    return (MeetingRoomActivityBinding)bind(component, view, R.layout.activity_meeting_room);
  }
}
