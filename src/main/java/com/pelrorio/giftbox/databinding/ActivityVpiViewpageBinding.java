package com.pelrorio.giftbox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.pelrorio.giftbox.R;

/**
 * Binding for activity_vpi_viewpage, the page with a tab indicator over a ViewPager. The layout
 * has no variable: the activity sets the pager adapter, hands the titles to vpi and joins vpi to
 * vp.
 */
public class ActivityVpiViewpageBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the tagged root; every other view is bound by its id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_title, 1);
        sViewsWithIds.put(R.id.vpi, 2);
        sViewsWithIds.put(R.id.vp, 3);
    }
    // views
    public final View layoutTitle;
    private final android.widget.LinearLayout mboundView0;
    public final android.support.v4.view.ViewPager vp;
    public final com.pelrorio.qicodegift.widget.TabPageIndicator vpi;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityVpiViewpageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.layoutTitle = (View) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.vp = (android.support.v4.view.ViewPager) bindings[3];
        this.vpi = (com.pelrorio.qicodegift.widget.TabPageIndicator) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
     * This layout declares no variable, so every id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // No view depends on a variable, so a pass only clears the flags.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityVpiViewpageBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects views from other layouts before the constructor casts the bindings.
        if (!"layout/activity_vpi_viewpage_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVpiViewpageBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
