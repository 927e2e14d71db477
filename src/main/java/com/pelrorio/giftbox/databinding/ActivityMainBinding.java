package com.pelrorio.giftbox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrorio.giftbox.BR;
import com.pelrorio.qicodegift.activity.MainActivity;

/**
 * Binds activity_main to a MainActivity.Presenter. The three bottom tabs share one listener that
 * calls presenter.switchTab, which tells the tabs apart by their ids (tv_home, tv_info, tv_user).
 * Bit 0x1 marks the presenter as dirty and 0x2 a full rebind.
 */
public class ActivityMainBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only tagged views are bound: root in slot 0 and the tabs in slots 1 to 3. The fragment
        // container fl_container is reached by the activity through its id.
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout mboundView0;
    public final TextView tvHome;
    public final TextView tvInfo;
    public final TextView tvUser;
    // variables
    private MainActivity.Presenter mPresenter;
    // listeners
    private OnClickListenerImpl mPresenterSwitchTabAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvHome = (TextView) bindings[1];
        this.tvHome.setTag(null);
        this.tvInfo = (TextView) bindings[2];
        this.tvInfo.setTag(null);
        this.tvUser = (TextView) bindings[3];
        this.tvUser.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask, so the tab listeners are set again.
                mDirtyFlags = 0x2L;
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

    /**
     * Only BR.presenter belongs to this layout; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case BR.presenter :
                setPresenter((MainActivity.Presenter) variable);
                return true;
        }
        return false;
    }

    public void setPresenter(MainActivity.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainActivity.Presenter presenter = mPresenter;
        android.view.View.OnClickListener presenterSwitchTabAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null presenter leaves the listener null, which removes the tab clicks.
                if (presenter != null) {
                    // read presenter::switchTab
                    presenterSwitchTabAndroidViewViewOnClickListener = (((mPresenterSwitchTabAndroidViewViewOnClickListener == null) ? (mPresenterSwitchTabAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterSwitchTabAndroidViewViewOnClickListener).setValue(presenter));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // The same listener serves all three tabs.
            this.tvHome.setOnClickListener(presenterSwitchTabAndroidViewViewOnClickListener);
            this.tvInfo.setOnClickListener(presenterSwitchTabAndroidViewViewOnClickListener);
            this.tvUser.setOnClickListener(presenterSwitchTabAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private MainActivity.Presenter value;
        /**
         * Returns null for a null presenter, so a listener with nothing to call is never attached.
         */
        public OnClickListenerImpl setValue(MainActivity.Presenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.switchTab(arg0);
        }
    }

    public static ActivityMainBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects views that were not inflated from activity_main before any cast is made.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
