/*
 * Holds the views of the rate_dialog_solitaire layout: title texts, five star text views, ok and
 * cancel buttons, a later image and the layouts around them. It declares no bindable variable, so
 * it only carries views. The static inflate and bindView overloads create or attach the binding
 * through ViewDataBinding.inflateInternal or bind with R.layout.rate_dialog_solitaire. They use
 * DataBindingUtil's default component unless one is given.
 */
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

public abstract class RateDialogSolitaireBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final LinearLayout starLayout;

  @NonNull
  public final RelativeLayout starOutsideLayout;

  @NonNull
  public final RelativeLayout titleTextLayout;

  @NonNull
  public final LinearLayout fiveStarResultLayout;

  @NonNull
  public final RelativeLayout rateLayout;

  @NonNull
  public final CustomTextView okButton;

  @NonNull
  public final ImageView laterImage;

  @NonNull
  public final CustomTextView star2;

  @NonNull
  public final CustomTextView star3;

  @NonNull
  public final CustomTextView star1;

  @NonNull
  public final CustomTextView title1;

  @NonNull
  public final CustomTextView subtitleText;

  @NonNull
  public final CustomTextView star4;

  @NonNull
  public final CustomTextView star5;

  @NonNull
  public final CustomTextView cancelButton;

  /**
   * Sixteen views arrive in this parameter order, which differs from the field order, and a
   * subclass must pass them in exactly this sequence. Nine are CustomTextView, so a swap among
   * star1 to star5, title1, subtitleText, okButton or cancelButton would still compile yet bind
   * the wrong view.
   */
  protected RateDialogSolitaireBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView cancelButton, LinearLayout fiveStarResultLayout, RelativeLayout rateLayout,
      CustomTextView okButton, ImageView laterImage, CustomTextView star1,
      CustomTextView star2, CustomTextView star3, CustomTextView star4,
      CustomTextView star5, LinearLayout starLayout, RelativeLayout starOutsideLayout,
      CustomTextView title1, CustomTextView subtitleText, LinearLayout titleLayout,
      RelativeLayout titleTextLayout) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks; this
    // class declares no bindable variable of its own.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.fiveStarResultLayout = fiveStarResultLayout;
    this.rateLayout = rateLayout;
    this.okButton = okButton;
    this.laterImage = laterImage;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
    this.starLayout = starLayout;
    this.starOutsideLayout = starOutsideLayout;
    this.title1 = title1;
    this.subtitleText = subtitleText;
    this.titleLayout = titleLayout;
    this.titleTextLayout = titleTextLayout;
  }

  @NonNull
  public static RateDialogSolitaireBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated two-argument overload, which inflates with no parent and
    // attachToRoot false, so the caller must attach the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RateDialogSolitaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; if attachToRoot is false it only supplies layout parameters, and if it is
    // true LayoutInflater adds the inflated view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RateDialogSolitaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (RateDialogSolitaireBinding)ViewDataBinding.inflateInternal(inflater, R.layout.rate_dialog_solitaire, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RateDialogSolitaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (RateDialogSolitaireBinding)ViewDataBinding.inflateInternal(inflater, R.layout.rate_dialog_solitaire, null, false, component);
  }

  public static RateDialogSolitaireBinding bindView(@NonNull View view) {
    // Binds a view already inflated from rate_dialog_solitaire, using the default component; the
    // cast expects the view to belong to that layout.
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RateDialogSolitaireBinding bindView(@NonNull View view, @Nullable Object component) {
    return (RateDialogSolitaireBinding)ViewDataBinding.bind(component, view, R.layout.rate_dialog_solitaire);
  }
}
