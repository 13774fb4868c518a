/*
 * Resolves inflated layouts to their binding classes for DataBindingUtil, which reaches it through
 * androidx.databinding.DataBinderMapperImpl. getDataBinder needs the layout id and the root view's
 * tag to agree on one of four layouts. getLayoutId maps the other way, from tag to id, and
 * convertBrIdToString names the two BR ids.
 */
package com.brasavo.aa;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brasavo.app.databinding.ActivityMainBindingImpl;
import com.brasavo.app.databinding.DialogPromoteBindingImpl;
import com.brasavo.app.databinding.FragmentMainBindingImpl;
import com.brasavo.app.databinding.RateDialogBinding;

/**
 * Maps each bound layout to its binding class, as the data binding compiler would have generated
 * it. A layout's root carries the tag "layout/&lt;name&gt;_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        if (tag == null) {
            // A root without a tag cannot be matched to any layout, so this throws rather than
            // returning null.
            throw new RuntimeException("view must have a tag");
        }
        // Both checks must hold: for example, the activity_main id paired with the tag
        // "layout/fragment_main_0" matches no branch and ends in null.
        if (layoutId == R.layout.activity_main && "layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_main && "layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingImpl(component, view);
        }
        if (layoutId == R.layout.dialog_promote && "layout/dialog_promote_0".equals(tag)) {
            return new DialogPromoteBindingImpl(component, view);
        }
        if (layoutId == R.layout.rate_dialog_solitaire && "layout/rate_dialog_solitaire_0".equals(tag)) {
            return new RateDialogBinding(component, view);
        }
        // An id and tag pair that matches no layout yields null.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Multi-root layouts are never bound by this mapper.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            // A null or unknown tag maps to 0, meaning no layout.
            return 0;
        }
        switch (tag) {
            case "layout/activity_main_0":
                return R.layout.activity_main;
            case "layout/fragment_main_0":
                return R.layout.fragment_main;
            case "layout/dialog_promote_0":
                return R.layout.dialog_promote;
            case "layout/rate_dialog_solitaire_0":
                return R.layout.rate_dialog_solitaire;
            default:
                return 0;
        }
    }

    @Override
    public String convertBrIdToString(int id) {
        // 1 gives "listener", 0 gives "_all", and any other id gives null.
        return id == BR.listener ? "listener" : id == BR._all ? "_all" : null;
    }
}
