package com.brasavo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brasavo.aa.R;
import com.brasavo.aa.view.CustomTextView;

/**
 * Binding for R.layout.rate_dialog_solitaire. It declares no variables and no click callbacks, so
 * handlers go directly on the public views.
 */
public abstract class RateDialogSolitaireBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionBarLayout;

  @NonNull
  public final LinearLayout buttonBar;

  @NonNull
  public final RelativeLayout buttonLayout;

  @NonNull
  public final RelativeLayout closeLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final CustomTextView bodyText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final CustomTextView negativeButton;

  @NonNull
  public final CustomTextView neutralButton;

  @NonNull
  public final CustomTextView positiveButton;

  @NonNull
  public final CustomTextView primaryLabel;

  @NonNull
  public final CustomTextView secondaryLabel;

  @NonNull
  public final CustomTextView secondaryText;

  @NonNull
  public final CustomTextView tertiaryText;

  @NonNull
  public final CustomTextView titleText;

  /**
   * Parameter order differs from field order. Subclasses pass views by position, so any reordering
   * must be matched there.
   */
  protected RateDialogSolitaireBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView titleText, LinearLayout contentLayout, RelativeLayout footerLayout,
      CustomTextView bodyText, ImageView iconImage, CustomTextView positiveButton,
      CustomTextView negativeButton, CustomTextView neutralButton, CustomTextView secondaryText,
      CustomTextView tertiaryText, LinearLayout buttonBar, RelativeLayout buttonLayout,
      CustomTextView primaryLabel, CustomTextView secondaryLabel, LinearLayout actionBarLayout,
      RelativeLayout closeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.bodyText = bodyText;
    this.iconImage = iconImage;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.neutralButton = neutralButton;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
    this.buttonBar = buttonBar;
    this.buttonLayout = buttonLayout;
    this.primaryLabel = primaryLabel;
    this.secondaryLabel = secondaryLabel;
    this.actionBarLayout = actionBarLayout;
    this.closeLayout = closeLayout;
  }

  /**
   * Uses the default binding component and attaches the result to no parent.
   */
  @NonNull
  public static RateDialogSolitaireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RateDialogSolitaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RateDialogSolitaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This cast holds only while R.layout.rate_dialog_solitaire is bound to a
    // RateDialogSolitaireBinding subtype.
    return (RateDialogSolitaireBinding)ViewDataBinding.inflateInternal(inflater, R.layout.rate_dialog_solitaire, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RateDialogSolitaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (RateDialogSolitaireBinding)ViewDataBinding.inflateInternal(inflater, R.layout.rate_dialog_solitaire, null, false, component);
  }

  /**
   * The view must be the root of an inflated rate_dialog_solitaire layout.
   */
  public static RateDialogSolitaireBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RateDialogSolitaireBinding bindView(@NonNull View view, @Nullable Object component) {
    return (RateDialogSolitaireBinding)ViewDataBinding.bind(component, view, R.layout.rate_dialog_solitaire);
  }
}
