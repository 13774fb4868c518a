/*
 * Exposes the views of the fragment_main layout as final fields: the game view, level texts,
 * progress circle, reward and banner areas, and the button layouts. It also holds a bindable
 * MainFragment.MainMenuListener for menu clicks. The static inflate and bindView overloads resolve
 * to ViewDataBinding.inflateInternal or bind with R.layout.fragment_main, passing
 * DataBindingUtil's default component unless one is supplied. The subclass passes every view to
 * the constructor, so the view fields stay fixed for the binding's life, while the listener
 * changes only through the abstract setListener.
 */
package com.brasavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.brasavo.aa.R;
import com.brasavo.aa.libs.AAView;
import com.brasavo.app.ui.main.MainFragment;
import com.brasavo.aa.view.CustomTextView;

public abstract class FragmentMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final RelativeLayout bottomButtonLayout;

  @NonNull
  public final CircleProgressBar circleProgressBar;

  @NonNull
  public final CustomTextView levelLabel;

  @NonNull
  public final CustomTextView levelText;

  @NonNull
  public final LinearLayout rewardVideoLayout;

  @NonNull
  public final LinearLayout rewardsLayout;

  @NonNull
  public final RelativeLayout gameLayout;

  @NonNull
  public final RelativeLayout leftButtonLayout;

  @NonNull
  public final RelativeLayout rightButtonLayout;

  @NonNull
  public final ImageView musicIcon;

  @NonNull
  public final CustomTextView noThanksButton;

  @NonNull
  public final AAView gameView;

  @NonNull
  public final RelativeLayout mainView;

  @NonNull
  public final ImageView videoIcon;

  /**
   * Null until setListener runs; while it is null, the subclass's click callback ignores clicks on
   * the bound buttons.
   */
  @Bindable
  protected MainFragment.MainMenuListener listener;

  /**
   * Parameters follow the subclass's argument order, not the field order. Swapping two views of
   * the same type, such as levelText and levelLabel or two of the RelativeLayouts, would still
   * compile but would bind the wrong views.
   */
  protected FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bannerContainer, CustomTextView noThanksButton, LinearLayout actionLayout,
      LinearLayout rewardsLayout, CircleProgressBar circleProgressBar, AAView gameView,
      ImageView musicIcon, ImageView videoIcon, RelativeLayout gameLayout,
      RelativeLayout leftButtonLayout, RelativeLayout rightButtonLayout,
      RelativeLayout bottomButtonLayout, LinearLayout rewardVideoLayout,
      RelativeLayout mainView, CustomTextView levelText, CustomTextView levelLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerContainer = bannerContainer;
    this.noThanksButton = noThanksButton;
    this.actionLayout = actionLayout;
    this.rewardsLayout = rewardsLayout;
    this.circleProgressBar = circleProgressBar;
    this.gameView = gameView;
    this.musicIcon = musicIcon;
    this.videoIcon = videoIcon;
    this.gameLayout = gameLayout;
    this.leftButtonLayout = leftButtonLayout;
    this.rightButtonLayout = rightButtonLayout;
    this.bottomButtonLayout = bottomButtonLayout;
    this.rewardVideoLayout = rewardVideoLayout;
    this.mainView = mainView;
    this.levelText = levelText;
    this.levelLabel = levelLabel;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * If attachToRoot is false, root only supplies layout parameters and the caller adds the view;
   * if it is true, the view is added to root. root may be null.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_main, root, attachToRoot, component);
  }

  /**
   * Deprecated overload that always inflates without a parent.
   */
  @NonNull
  @Deprecated
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_main, null, false, component);
  }

  public static FragmentMainBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainBinding bindView(@NonNull View view, @Nullable Object component) {
    return (FragmentMainBinding)ViewDataBinding.bind(component, view, R.layout.fragment_main);
  }

  @Nullable
  public MainFragment.MainMenuListener getListener() {
    return listener;
  }

  /**
   * FragmentMainBindingImpl's version records a dirty bit, notifies BR.listener observers and
   * schedules a rebind.
   */
  public abstract void setListener(@Nullable MainFragment.MainMenuListener listener);
}
