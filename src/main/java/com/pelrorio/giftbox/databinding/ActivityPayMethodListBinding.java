package com.pelrorio.giftbox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.pelrorio.giftbox.BR;
import com.pelrorio.giftbox.R;

/**
 * Binding for activity_pay_method_list.
 * Its action variable is PayMethodListActivity.ActionPresenter.
 * No view reads the action, so setAction only stores it; layoutTitle and rcv are found by id for
 * the activity to fill.
 */
public class ActivityPayMethodListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the tagged root; the title include and the list are bound by id only.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_title, 1);
        sViewsWithIds.put(R.id.rcv, 2);
    }
    // views
    public final View layoutTitle;
    private final android.widget.LinearLayout mboundView0;
    public final android.support.v7.widget.RecyclerView rcv;
    // variables
    private com.pelrorio.qicodegift.activity.PayMethodListActivity.ActionPresenter mAction;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityPayMethodListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.layoutTitle = (View) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rcv = (android.support.v7.widget.RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
                setAction((com.pelrorio.qicodegift.activity.PayMethodListActivity.ActionPresenter) variable);
                return true;
        }
        return false;
    }

    /**
     * The action is used by no view of this layout, so it is only kept.
     */
    public void setAction(com.pelrorio.qicodegift.activity.PayMethodListActivity.ActionPresenter Action) {
        this.mAction = Action;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Nothing in this layout depends on a variable, so a pass only clears the flags.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityPayMethodListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects views from other layouts before the constructor casts the bindings.
        if (!"layout/activity_pay_method_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPayMethodListBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): action
        flag 1 (0x2L): null
    flag mapping end*/
}
