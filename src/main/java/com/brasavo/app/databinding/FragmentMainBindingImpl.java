/*
 * Wires fragment_main's views to a MainFragment.MainMenuListener. mapBindings fills 21 slots:
 * slots 0 to 8 are tagged views (root, action layout, the two text buttons, menu, the three button
 * layouts and settings), and slots 9 to 20 come from the ids in sViewsWithIds. Eight
 * IndexedClickListeners are built with this binding and an index, attached in executeBindings when
 * bit 0x2 is dirty, and turned into one listener method each by onIndexedClick. setListener sets
 * only bit 0x1, so changing the listener never re-attaches click handlers; each click reads the
 * current listener.
 */
package com.brasavo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.brasavo.aa.BR;
import com.brasavo.aa.R;
import com.brasavo.aa.generated.callback.IndexedClickListener;
import com.brasavo.aa.libs.AAView;
import com.brasavo.app.ui.main.MainFragment;
import com.brasavo.aa.view.CustomTextView;

public class FragmentMainBindingImpl extends FragmentMainBinding implements IndexedClickListener.IndexedClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to the slot that the private constructor casts. For example, txtLevel goes
        // to slot 12, which becomes levelLabel, and tv_level goes to slot 15, which becomes
        // levelText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lyGameView, 9);
        sViewsWithIds.put(R.id.gameView, 10);
        sViewsWithIds.put(R.id.mainView, 11);
        sViewsWithIds.put(R.id.txtLevel, 12);
        sViewsWithIds.put(R.id.imgMusic, 13);
        sViewsWithIds.put(R.id.ly_reward_video, 14);
        sViewsWithIds.put(R.id.tv_level, 15);
        sViewsWithIds.put(R.id.circle_progress_bar, 16);
        sViewsWithIds.put(R.id.btn_rewards, 17);
        sViewsWithIds.put(R.id.img_video, 18);
        sViewsWithIds.put(R.id.btn_no_thanks, 19);
        sViewsWithIds.put(R.id.banner_container, 20);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * These views and the root come from tagged slots 0, 2, 3, 4 and 6; they are private to this
     * class and are used only to attach click listeners.
     */
    @NonNull
    private final CustomTextView leftButton;
    @NonNull
    private final CustomTextView rightButton;
    @NonNull
    private final RelativeLayout menuButton;
    @NonNull
    private final RelativeLayout settingsButton;
    @Nullable
    private final View.OnClickListener clickListener8;
    @Nullable
    private final View.OnClickListener clickListener6;
    @Nullable
    private final View.OnClickListener clickListener4;
    @Nullable
    private final View.OnClickListener clickListener2;
    @Nullable
    private final View.OnClickListener clickListener7;
    @Nullable
    private final View.OnClickListener clickListener5;
    @Nullable
    private final View.OnClickListener clickListener3;
    @Nullable
    private final View.OnClickListener clickListener1;

    public FragmentMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
            // 21 is the slot count, one more than the highest index, 20; a view with a higher
            // index would need a larger count here.
            this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match FragmentMainBinding's constructor: slot 20 becomes
        // bannerContainer, 19 noThanksButton, 1 actionLayout, 17 rewardsLayout, and so on down to
        // slot 12 for levelLabel.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[20]
            , (CustomTextView) bindings[19]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[17]
            , (CircleProgressBar) bindings[16]
            , (AAView) bindings[10]
            , (ImageView) bindings[13]
            , (ImageView) bindings[18]
            , (RelativeLayout) bindings[9]
            , (RelativeLayout) bindings[5]
            , (RelativeLayout) bindings[7]
            , (RelativeLayout) bindings[8]
            , (LinearLayout) bindings[14]
            , (RelativeLayout) bindings[11]
            , (CustomTextView) bindings[15]
            , (CustomTextView) bindings[12]
            );
        // Views from tagged slots have their tag cleared after mapping; views found only by id
        // (slots 9 to 20) are left as they are.
        this.actionLayout.setTag(null);
        this.leftButtonLayout.setTag(null);
        this.rightButtonLayout.setTag(null);
        this.bottomButtonLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.leftButton = (CustomTextView) bindings[2];
        this.leftButton.setTag(null);
        this.rightButton = (CustomTextView) bindings[3];
        this.rightButton.setTag(null);
        this.menuButton = (RelativeLayout) bindings[4];
        this.menuButton.setTag(null);
        this.settingsButton = (RelativeLayout) bindings[6];
        this.settingsButton.setTag(null);
        setRootTag(root);
        // listeners
        clickListener8 = new IndexedClickListener(this, 8);
        clickListener6 = new IndexedClickListener(this, 6);
        clickListener4 = new IndexedClickListener(this, 4);
        clickListener2 = new IndexedClickListener(this, 2);
        clickListener7 = new IndexedClickListener(this, 7);
        clickListener5 = new IndexedClickListener(this, 5);
        clickListener3 = new IndexedClickListener(this, 3);
        clickListener1 = new IndexedClickListener(this, 1);
        invalidateAll();
    }
    /**
     * Holds -1 until invalidateAll at the end of the constructor sets it to 0x2.
     */
    private long dirtyFlags = -1L;
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The listener is the only variable. Any other id is reported as not set.
        if (BR.listener == variableId) {
            setListener((MainFragment.MainMenuListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x2 makes executeBindings set click listeners, so this call is what
            // attaches them after construction.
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
    public void setListener(@Nullable MainFragment.MainMenuListener listener) {
        this.listener = listener;
        synchronized(this) {
            // Example: flags 0x0 become 0x1; executeBindings then sees 0x1 & 0x2 == 0 and changes
            // no view.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The snapshot and reset happen under the same lock the writers use, so a flag set
            // while the views are being updated starts another pass instead of being erased.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.actionLayout.setOnClickListener(this.clickListener1);
            this.leftButtonLayout.setOnClickListener(this.clickListener5);
            this.rightButtonLayout.setOnClickListener(this.clickListener7);
            this.bottomButtonLayout.setOnClickListener(this.clickListener8);
            this.leftButton.setOnClickListener(this.clickListener2);
            this.rightButton.setOnClickListener(this.clickListener3);
            this.menuButton.setOnClickListener(this.clickListener4);
            this.settingsButton.setOnClickListener(this.clickListener6);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // callback impls
    @Override
    public final void onIndexedClick(int sourceId, View view) {
        // Each case copies this.listener into a local before the null check, so a concurrent
        // setListener(null) cannot cause a NullPointerException between the check and the call. A
        // sourceId outside 1 to 8 matches no case and does nothing.
        switch(sourceId) {
            case 8: {
                // localize variables for thread safety
                MainFragment.MainMenuListener listener = this.listener;
                if (listener != null) {
                    listener.onBottomLayoutClick();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                MainFragment.MainMenuListener listener = this.listener;
                if (listener != null) {
                    listener.onSettingsClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                MainFragment.MainMenuListener listener = this.listener;
                if (listener != null) {
                    listener.onMenuClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                MainFragment.MainMenuListener listener = this.listener;
                if (listener != null) {
                    listener.onLeftButtonClick();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                MainFragment.MainMenuListener listener = this.listener;
                if (listener != null) {
                    listener.onRightLayoutClick();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                MainFragment.MainMenuListener listener = this.listener;
                if (listener != null) {
                    listener.onLeftLayoutClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                MainFragment.MainMenuListener listener = this.listener;
                if (listener != null) {
                    listener.onRightButtonClick();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                MainFragment.MainMenuListener listener = this.listener;
                if (listener != null) {
                    listener.onActionClick();
                }
                break;
            }
        }
    }
}
