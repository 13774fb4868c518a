/*
 * Binds the rate dialog layout, which has no variables. It maps the layout's sixteen views that
 * have ids into slots and passes them to the RateDialogSolitaireBinding constructor. mapBindings
 * fills a 17-slot array in which slot 0 is the FrameLayout root and slots 1 to 16 follow
 * sViewsWithIds. Binding work comes down to a dirty flag: invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports whether it is non-zero.
 */
package com.brasavo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RateDialogBinding extends RateDialogSolitaireBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; for example rate_dialog_star_3 goes
        // to slot 9, which the private constructor passes as its eighth view argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.brasavo.aa.R.id.rate_dialog_later, 1);
        sViewsWithIds.put(com.brasavo.aa.R.id.rate_dialog_title_layout, 2);
        sViewsWithIds.put(com.brasavo.aa.R.id.rate_dialog_title_txt_layout, 3);
        sViewsWithIds.put(com.brasavo.aa.R.id.rate_dialog_title2, 4);
        sViewsWithIds.put(com.brasavo.aa.R.id.rate_dialog_star_outside_layout, 5);
        sViewsWithIds.put(com.brasavo.aa.R.id.rate_dialog_star_layout_solitaire, 6);
        sViewsWithIds.put(com.brasavo.aa.R.id.rate_dialog_star_1, 7);
        sViewsWithIds.put(com.brasavo.aa.R.id.rate_dialog_star_2, 8);
        sViewsWithIds.put(com.brasavo.aa.R.id.rate_dialog_star_3, 9);
        sViewsWithIds.put(com.brasavo.aa.R.id.rate_dialog_star_4, 10);
        sViewsWithIds.put(com.brasavo.aa.R.id.rate_dialog_star_5, 11);
        sViewsWithIds.put(com.brasavo.aa.R.id.rate_dialog_title1, 12);
        sViewsWithIds.put(com.brasavo.aa.R.id.ly_five_star_result, 13);
        sViewsWithIds.put(com.brasavo.aa.R.id.ly_rate_dialog_rate, 14);
        sViewsWithIds.put(com.brasavo.aa.R.id.cancle_dialog_rate, 15);
        sViewsWithIds.put(com.brasavo.aa.R.id.ok_dialog_rate, 16);
    }
    @NonNull
    private final android.widget.FrameLayout mRoot;

    public RateDialogBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the slot count: the root plus the 16 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private RateDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass constructor, not the slot numbers, so a
        // changed slot means changing both the map and this list.
        super(bindingComponent, root, 0
            , (com.brasavo.aa.view.CustomTextView) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[14]
            , (com.brasavo.aa.view.CustomTextView) bindings[16]
            , (android.widget.ImageView) bindings[1]
            , (com.brasavo.aa.view.CustomTextView) bindings[7]
            , (com.brasavo.aa.view.CustomTextView) bindings[8]
            , (com.brasavo.aa.view.CustomTextView) bindings[9]
            , (com.brasavo.aa.view.CustomTextView) bindings[10]
            , (com.brasavo.aa.view.CustomTextView) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.brasavo.aa.view.CustomTextView) bindings[12]
            , (com.brasavo.aa.view.CustomTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            );
        this.mRoot = (android.widget.FrameLayout) bindings[0];
        // The root's tag is cleared, then setRootTag stores this binding on the root view so it
        // can be looked up from that view.
        this.mRoot.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first rebind runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags holds this object's lock.
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables in the layout, every id is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind; clearing the flag is all the work, and hasPendingBindings
            // then returns false.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits start set, so hasPendingBindings is true even before the constructor calls
     * invalidateAll, which narrows it to 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
