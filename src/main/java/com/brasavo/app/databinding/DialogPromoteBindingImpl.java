/*
 * Connects dialog_promote's views to a PromoteDialogFragment.ActionListener. mapBindings fills six
 * slots: slots 0 to 3 come from tagged views (root card, promote button, overlay, title), and
 * slots 4 and 5 from the video and close ids. Three IndexedClickListeners are created with this
 * binding as callback. Two dirty bits drive rebinding: bit 0x2, set by invalidateAll, makes
 * executeBindings attach the click listeners. Bit 0x1, set by setListener, only schedules a
 * rebind, because clicks read the current listener when they happen.
 */
package com.brasavo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brasavo.aa.BR;
import com.brasavo.aa.R;
import com.brasavo.aa.generated.callback.IndexedClickListener;
import com.brasavo.app.ui.main.PromoteDialogFragment;
import com.brasavo.aa.view.TextureVideoView;

public class DialogPromoteBindingImpl extends DialogPromoteBinding implements IndexedClickListener.IndexedClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 4 and 5 are reached only by id; this binding gives the video view and the close
        // button no click listener.
        sViewsWithIds.put(R.id.video_view, 4);
        sViewsWithIds.put(R.id.btn_close, 5);
    }
    // views
    @NonNull
    private final CardView rootCard;
    @NonNull
    private final View overlayView;
    @Nullable
    private final View.OnClickListener clickListener1;
    @Nullable
    private final View.OnClickListener clickListener2;
    @Nullable
    private final View.OnClickListener clickListener3;

    public DialogPromoteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
            this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogPromoteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (FrameLayout) bindings[5]
            , (FrameLayout) bindings[1]
            , (TextureVideoView) bindings[4]
            );
        this.titleText.setTag(null);
        this.promoteButton.setTag(null);
        this.rootCard = (CardView) bindings[0];
        this.rootCard.setTag(null);
        this.overlayView = (View) bindings[2];
        this.overlayView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener2 = new IndexedClickListener(this, 2);
        clickListener3 = new IndexedClickListener(this, 3);
        clickListener1 = new IndexedClickListener(this, 1);
        invalidateAll();
    }
    /**
     * Starts with every bit set; invalidateAll at the end of the constructor replaces it with 0x2,
     * so the first executeBindings attaches the listeners.
     */
    private long dirtyFlags = -1L;
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The listener is the only variable. Any other id is reported as not set.
        if (BR.listener == variableId) {
            setListener((PromoteDialogFragment.ActionListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setListener(@Nullable PromoteDialogFragment.ActionListener listener) {
        this.listener = listener;
        synchronized(this) {
            // Bit 0x1 alone makes executeBindings touch no view: flags 0x1 give 0x1 & 0x2 == 0, so
            // the listeners already attached stay, and they read the new value on the next click.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags under the lock, so a setListener that lands during binding
        // sets a fresh bit and gets its own rebind instead of being lost. For example, after
        // construction plus setListener the flags are 0x3: the copy is 0x3, the field becomes 0,
        // and 0x3 & 0x2 is nonzero, so the three listeners are attached.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.titleText.setOnClickListener(this.clickListener3);
            this.promoteButton.setOnClickListener(this.clickListener1);
            this.overlayView.setOnClickListener(this.clickListener2);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // callback impls
    @Override
    public final void onIndexedClick(int sourceId, View view) {
        // Reading this.listener once into a local means a setListener on another thread between
        // the null check and the call cannot turn it to null.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                PromoteDialogFragment.ActionListener listener = this.listener;
                if (listener != null) {
                    listener.onOverlayClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                PromoteDialogFragment.ActionListener listener = this.listener;
                if (listener != null) {
                    // The title text (source 3) and the promote button (source 1) both call
                    // onPromoteClick; only the overlay calls onOverlayClick.
                    listener.onPromoteClick();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                PromoteDialogFragment.ActionListener listener = this.listener;
                if (listener != null) {
                    listener.onPromoteClick();
                }
                break;
            }
        }
    }
}
