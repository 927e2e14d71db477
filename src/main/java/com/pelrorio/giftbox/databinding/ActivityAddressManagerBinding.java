/*
 * Connects the address-list screen's views to an AddressManagerActivity UserAction handler. The
 * constructor maps the root, the confirm view mboundView1, the RecyclerView rcv and the title view
 * into fields and schedules a first bind. setAction records the handler and sets a dirty bit.
 * executeBindings later points mboundView1's click listener at that handler's onConfirm. The
 * setters and executeBindings share mDirtyFlags under the object's lock.
 */
package com.pelrorio.giftbox.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelrorio.giftbox.BR;
import com.pelrorio.giftbox.R;

public class ActivityAddressManagerBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rcv, 2);
        sViewsWithIds.put(R.id.layout_title, 3);
    }
    // views
    public final View layoutTitle;
    /**
     * The root and mboundView1 are private because only executeBindings uses them; rcv and
     * layoutTitle are public for code that holds the binding.
     */
    private final android.widget.LinearLayout mboundView0;
    private final com.rey.material.widget.TextView mboundView1;
    public final android.support.v7.widget.RecyclerView rcv;
    // 1 = com.pelrorio.qicodegift.activity.AddressManagerActivity.UserAction action;
    private com.pelrorio.qicodegift.activity.AddressManagerActivity.UserAction mAction;
    /**
     * Created on the first bind with a non-null action and reused later; only its target handler
     * is replaced.
     */
    private OnClickListenerImpl mAndroidViewViewOnCl;
    /**
     * Bit 0x1 flags a changed action and bit 0x2 a full rebind. The constructor's call to
     * invalidateAll replaces the all-ones start value with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityAddressManagerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 4 covers slots 0 and 1 found by tag plus slots 2 and 3 found through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.layoutTitle = (View) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the tag by which mapBindings found the bound root.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.rey.material.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.rcv = (android.support.v7.widget.RecyclerView) bindings[2];
        setRootTag(root);
        // Schedules the first bind; with no action set yet, it leaves the confirm view without a
        // listener.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone passes the 0x3 mask in executeBindings, so the next pass sets the
                // listener again.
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
     * Accepts only BR.action; any other id returns false and changes nothing, and a value of the
     * wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.action == variableId) {
            setAction((com.pelrorio.qicodegift.activity.AddressManagerActivity.UserAction) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null handler is allowed and removes the confirm listener on the next bind.
     */
    public void setAction(com.pelrorio.qicodegift.activity.AddressManagerActivity.UserAction action) {
        this.mAction = action;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.action);
        super.requestRebind();
    }
    public com.pelrorio.qicodegift.activity.AddressManagerActivity.UserAction getAction() {
        return mAction;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and clears the dirty bits in one locked step, so changes made during the pass schedule
     * a new pass. For example, after setAction the flags are 0x1; 0x1 & 0x3 is nonzero, so the
     * listener is rebuilt.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelrorio.qicodegift.activity.AddressManagerActivity.UserAction action = mAction;
        android.view.View.OnClickListener androidViewViewOnCl = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // If action is null the local stays null, and the confirm view's listener is
                // cleared below.
                if (action != null) {
                    // read action::onConfirm(v)
                    androidViewViewOnCl = (((mAndroidViewViewOnCl == null) ? (mAndroidViewViewOnCl = new OnClickListenerImpl()) : mAndroidViewViewOnCl).setValue(action));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setOnClickListener(androidViewViewOnCl);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.pelrorio.qicodegift.activity.AddressManagerActivity.UserAction value;
        public OnClickListenerImpl setValue(com.pelrorio.qicodegift.activity.AddressManagerActivity.UserAction value) {
            this.value = value;
            // A null handler yields null, so no listener is installed for it.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            // Forwards the clicked view to the handler's onConfirm.
            value.onConfirm(arg0); 
        }
    }
    public static ActivityAddressManagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAddressManagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_address_manager into root and creates the binding from
        // the inflated view.
        return (ActivityAddressManagerBinding)DataBindingUtil.<ActivityAddressManagerBinding>inflate(inflater, com.pelrorio.giftbox.R.layout.activity_address_manager, root, attachToRoot, bindingComponent);
    }
    public static ActivityAddressManagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAddressManagerBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // No parent is passed, so the inflated root stays detached and gets no container layout
        // params.
        return bind(inflater.inflate(com.pelrorio.giftbox.R.layout.activity_address_manager, null, false), bindingComponent);
    }
    public static ActivityAddressManagerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAddressManagerBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not layout/activity_address_manager_0, throwing a
        // RuntimeException that includes the tag found.
        if (!"layout/activity_address_manager_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddressManagerBinding(bindingComponent, view);
    }
}
