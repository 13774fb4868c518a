/*
 * Holds the views of the dialog_promote layout, a title TextView, close and promote FrameLayouts
 * and a TextureVideoView, together with a bindable ActionListener that receives the dialog's
 * clicks. The static inflate and bindView overloads resolve to ViewDataBinding.inflateInternal or
 * bind with R.layout.dialog_promote. They use DataBindingUtil's default component unless one is
 * given. The listener is read through getListener and written only through the abstract
 * setListener.
 */
package com.brasavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brasavo.aa.R;
import com.brasavo.app.ui.main.PromoteDialogFragment;
import com.brasavo.aa.view.TextureVideoView;

public abstract class DialogPromoteBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout closeButton;

  @NonNull
  public final FrameLayout promoteButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextureVideoView videoView;

  /**
   * Protected so the subclass can read it when a click happens; while it is null, clicks on the
   * bound views do nothing.
   */
  @Bindable
  protected PromoteDialogFragment.ActionListener listener;

  /**
   * The parameter order is titleText, closeButton, promoteButton, videoView, which differs from
   * the field order; the subclass's arguments must follow this order.
   */
  protected DialogPromoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, FrameLayout closeButton, FrameLayout promoteButton,
      TextureVideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.closeButton = closeButton;
    this.promoteButton = promoteButton;
    this.videoView = videoView;
  }

  @NonNull
  public static DialogPromoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPromoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPromoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogPromoteBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_promote, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogPromoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogPromoteBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_promote, null, false, component);
  }

  public static DialogPromoteBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPromoteBinding bindView(@NonNull View view, @Nullable Object component) {
    return (DialogPromoteBinding)ViewDataBinding.bind(component, view, R.layout.dialog_promote);
  }

  @Nullable
  public PromoteDialogFragment.ActionListener getListener() {
    return listener;
  }

  /**
   * DialogPromoteBindingImpl stores the value, sets a dirty bit, notifies BR.listener observers
   * and requests a rebind.
   */
  public abstract void setListener(@Nullable PromoteDialogFragment.ActionListener listener);
}
