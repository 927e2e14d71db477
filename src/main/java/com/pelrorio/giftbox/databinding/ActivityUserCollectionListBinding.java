package com.pelrorio.giftbox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrorio.giftbox.BR;
import com.pelrorio.giftbox.R;
import com.pelrorio.qicodegift.activity.UserCollectionActivity;

/**
 * Binds activity_user_collection_list to a UserCollectionActivity.ActionPresenter. The footer text
 * calls action.onCustomClick; the title, the tab indicator vpi and the pager vp are bound by id for
 * the activity. Bit 0x1 marks the action as dirty and 0x2 a full rebind.
 */
public class ActivityUserCollectionListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1 is the tagged footer; slots 2 to 4 are found by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_title, 2);
        sViewsWithIds.put(R.id.vpi, 3);
        sViewsWithIds.put(R.id.vp, 4);
    }
    // views
    public final View layoutTitle;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    public final android.support.v4.view.ViewPager vp;
    public final com.pelrorio.qicodegift.widget.TabPageIndicator vpi;
    // variables
    private UserCollectionActivity.ActionPresenter mAction;
    // listeners
    private OnClickListenerImpl mActionOnCustomClickAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityUserCollectionListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.layoutTitle = (View) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.vp = (android.support.v4.view.ViewPager) bindings[4];
        this.vpi = (com.pelrorio.qicodegift.widget.TabPageIndicator) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask, so the footer listener is set again.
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
     * Only BR.action belongs to this layout; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case BR.action :
                setAction((UserCollectionActivity.ActionPresenter) variable);
                return true;
        }
        return false;
    }

    public void setAction(UserCollectionActivity.ActionPresenter Action) {
        this.mAction = Action;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.action);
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
        UserCollectionActivity.ActionPresenter action = mAction;
        android.view.View.OnClickListener actionOnCustomClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null action leaves the listener null, which removes the footer click.
                if (action != null) {
                    // read action::onCustomClick
                    actionOnCustomClickAndroidViewViewOnClickListener = (((mActionOnCustomClickAndroidViewViewOnClickListener == null) ? (mActionOnCustomClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActionOnCustomClickAndroidViewViewOnClickListener).setValue(action));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setOnClickListener(actionOnCustomClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private UserCollectionActivity.ActionPresenter value;
        public OnClickListenerImpl setValue(UserCollectionActivity.ActionPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCustomClick(arg0);
        }
    }

    public static ActivityUserCollectionListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects views that were not inflated from activity_user_collection_list before any cast
        // is made.
        if (!"layout/activity_user_collection_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUserCollectionListBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): action
        flag 1 (0x2L): null
    flag mapping end*/
}
