/*
 * Connects the add-address screen's views to an AddAddressActivity UserAction handler. The
 * constructor maps the layout's views into fields once and schedules a first bind. setAction
 * stores the handler, marks it dirty and asks for a rebind. executeBindings then reads the dirty
 * bits and points the commit view mboundView2 at onCommitAddress and tvAddContact at onAddContact
 * of that handler. The setters and executeBindings share mDirtyFlags under the object's lock, and
 * bind rejects any root not tagged for this layout.
 */
package com.pelrorio.giftbox.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelrorio.giftbox.BR;
import com.pelrorio.giftbox.R;

public class ActivityAddAddressBinding extends ViewDataBinding {
    /**
     * Null because this layout includes no other binding layouts, so mapBindings has none to
     * resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slots 0 to 2 are bound views found by tag, and
     * slots 3 to 14 are views found by id.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_contact_line, 3);
        sViewsWithIds.put(R.id.tv_contact_head, 4);
        sViewsWithIds.put(R.id.et_contact, 5);
        sViewsWithIds.put(R.id.tv_phone_head, 6);
        sViewsWithIds.put(R.id.et_phone, 7);
        sViewsWithIds.put(R.id.spinner_prov, 8);
        sViewsWithIds.put(R.id.spinner_city, 9);
        sViewsWithIds.put(R.id.spinner_zone, 10);
        sViewsWithIds.put(R.id.et_detail_address, 11);
        sViewsWithIds.put(R.id.tv_default_addr_head, 12);
        sViewsWithIds.put(R.id.cb_default, 13);
        sViewsWithIds.put(R.id.layout_title, 14);
    }
    // views
    public final android.widget.CheckBox cbDefault;
    public final android.widget.EditText etContact;
    public final android.widget.EditText etDetailAddress;
    public final android.widget.EditText etPhone;
    public final View layoutTitle;
    public final android.widget.LinearLayout llContactLine;
    private final android.widget.LinearLayout mboundView0;
    private final com.rey.material.widget.TextView mboundView2;
    public final android.widget.Spinner spinnerCity;
    public final android.widget.Spinner spinnerProv;
    public final android.widget.Spinner spinnerZone;
    public final android.widget.TextView tvAddContact;
    public final android.widget.TextView tvContactHead;
    public final android.widget.TextView tvDefaultAddrHead;
    public final android.widget.TextView tvPhoneHead;
    // 1 = com.pelrorio.qicodegift.activity.AddAddressActivity.UserAction action;
    private com.pelrorio.qicodegift.activity.AddAddressActivity.UserAction mAction;
    /**
     * Each listener object is created on the first bind with a non-null action and reused
     * afterwards; a rebind only swaps the action it forwards to.
     */
    private OnClickListenerImpl mAndroidViewViewOnCl;
    private OnClickListenerImpl1 mAndroidViewViewOnCl1;
    /**
     * Bit 0x1 marks the action as changed and bit 0x2 marks a full rebind. The constructor's call
     * to invalidateAll replaces the all-ones start value with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Expects the root of activity_add_address. Each slot is cast to its field type, so a layout
     * whose view kinds differ fails here with ClassCastException.
     */
    public ActivityAddAddressBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array size of 15 must be one more than the highest slot used (14). Otherwise
        // mapBindings has no room for layout_title.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.cbDefault = (android.widget.CheckBox) bindings[13];
        this.etContact = (android.widget.EditText) bindings[5];
        this.etDetailAddress = (android.widget.EditText) bindings[11];
        this.etPhone = (android.widget.EditText) bindings[7];
        this.layoutTitle = (View) bindings[14];
        this.llContactLine = (android.widget.LinearLayout) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the tag by which mapBindings found this bound view.
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.rey.material.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.spinnerCity = (android.widget.Spinner) bindings[9];
        this.spinnerProv = (android.widget.Spinner) bindings[8];
        this.spinnerZone = (android.widget.Spinner) bindings[10];
        this.tvAddContact = (android.widget.TextView) bindings[1];
        this.tvAddContact.setTag(null);
        this.tvContactHead = (android.widget.TextView) bindings[4];
        this.tvDefaultAddrHead = (android.widget.TextView) bindings[12];
        this.tvPhoneHead = (android.widget.TextView) bindings[6];
        // Attaches this binding to the root so it can be looked up from the view later.
        setRootTag(root);
        // Queues the first executeBindings pass; with no action set yet, that pass clears both
        // click listeners.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, since bit 0x2 alone already passes the 0x3 mask used
                // in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    /**
     * True while any dirty bit is set, that is, from a setter or invalidateAll until
     * executeBindings takes the flags.
     */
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
     * Only BR.action (1) is accepted; any other id, such as BR.user (11), leaves state unchanged
     * and returns false. A value of the wrong type makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.action == variableId) {
            setAction((com.pelrorio.qicodegift.activity.AddAddressActivity.UserAction) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is accepted and removes both click listeners on the next bind.
     */
    public void setAction(com.pelrorio.qicodegift.activity.AddAddressActivity.UserAction action) {
        this.mAction = action;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Registered property callbacks hear of the change before the rebind is queued.
        notifyPropertyChanged(BR.action);
        super.requestRebind();
    }
    public com.pelrorio.qicodegift.activity.AddAddressActivity.UserAction getAction() {
        return mAction;
    }

    /**
     * No observable fields are tracked, so a field change never triggers a rebind here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and clears mDirtyFlags under the lock, so a setter that runs during the pass sets
     * fresh bits and gets its own later pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelrorio.qicodegift.activity.AddAddressActivity.UserAction action = mAction;
        android.view.View.OnClickListener androidViewViewOnCl = null;
        android.view.View.OnClickListener androidViewViewOnCl1 = null;

        // 0x3 covers both bits. After setAction the flags are 0x1, and 0x1 & 0x3 is 1; after
        // invalidateAll they are 0x2, and 0x2 & 0x3 is 2. Either way the listeners are recomputed.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null action both locals stay null, so the lines below remove the
                // listeners from both views.
                if (action != null) {
                    // read action::onCommitAddress(v)
                    androidViewViewOnCl = (((mAndroidViewViewOnCl == null) ? (mAndroidViewViewOnCl = new OnClickListenerImpl()) : mAndroidViewViewOnCl).setValue(action));
                    // read action::onAddContact(v)
                    androidViewViewOnCl1 = (((mAndroidViewViewOnCl1 == null) ? (mAndroidViewViewOnCl1 = new OnClickListenerImpl1()) : mAndroidViewViewOnCl1).setValue(action));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each view is set even when its listener is null, which clears a listener left from
            // an earlier action.
            this.mboundView2.setOnClickListener(androidViewViewOnCl);
            this.tvAddContact.setOnClickListener(androidViewViewOnCl1);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the handler that each click is forwarded to; setValue replaces it on every rebind
         * with a non-null action.
         */
        private com.pelrorio.qicodegift.activity.AddAddressActivity.UserAction value;
        public OnClickListenerImpl setValue(com.pelrorio.qicodegift.activity.AddAddressActivity.UserAction value) {
            this.value = value;
            // Returns null for a null handler, so a caller would install no listener rather than
            // one that throws on click.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            value.onCommitAddress(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.pelrorio.qicodegift.activity.AddAddressActivity.UserAction value;
        public OnClickListenerImpl1 setValue(com.pelrorio.qicodegift.activity.AddAddressActivity.UserAction value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            value.onAddContact(arg0); 
        }
    }
    /**
     * Uses the app-wide default DataBindingComponent.
     */
    public static ActivityAddAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAddAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout by id into root and builds the binding from the
        // result.
        return (ActivityAddAddressBinding)DataBindingUtil.<ActivityAddAddressBinding>inflate(inflater, com.pelrorio.giftbox.R.layout.activity_add_address, root, attachToRoot, bindingComponent);
    }
    public static ActivityAddAddressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAddAddressBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return bind(inflater.inflate(com.pelrorio.giftbox.R.layout.activity_add_address, null, false), bindingComponent);
    }
    public static ActivityAddAddressBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The root must carry the tag layout/activity_add_address_0. Any other tag, including null,
     * makes this throw a RuntimeException that names the tag found.
     */
    public static ActivityAddAddressBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_add_address_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddAddressBinding(bindingComponent, view);
    }
}
