/*
 * Connects the setting screen's clickable views to a SettingActivity.UserAction. setAction stores
 * the action, marks bit 0x1 under the lock and requests a rebind. executeBindings then takes and
 * clears the flags, reuses or creates one cached listener per action method, and attaches each to
 * its view. Observable fields play no part, so only setAction and invalidateAll start a pass.
 */
package com.pelrorio.giftbox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrorio.giftbox.BR;
import com.pelrorio.giftbox.R;
import com.pelrorio.qicodegift.activity.SettingActivity;
import com.pelrorio.qicodegift.widget.UniversalLineEntry;

/**
 * Binds activity_setting to a SettingActivity.UserAction. The address, protocol and praise entries
 * and the log-out text each forward their click to the matching action method. Bit 0x1 marks the
 * action as dirty and 0x2 a full rebind.
 */
public class ActivitySettingBinding extends ViewDataBinding {

    /**
     * With no included layouts declared, mapBindings wraps no include in its own binding, so
     * layoutTitle is just the root View of the title include.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 are the tagged, clickable views; the title include is bound by id in slot
        // 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_title, 5);
    }
    // views
    public final View layoutTitle;
    public final UniversalLineEntry llAddressEntry;
    public final UniversalLineEntry llPraiseEntry;
    public final UniversalLineEntry llProtocolEntry;
    private final LinearLayout mboundView0;
    /**
     * The log-out text sits in slot 4; it stays private because only its click listener is set.
     */
    private final TextView mboundView4;
    // variables
    private SettingActivity.UserAction mAction;
    // listeners
    private OnClickListenerImpl mActionOnAddressEntryAndroidViewViewOnClickListener;
    /**
     * Each listener is created on the first pass with a non-null action and reused after that, so
     * later passes only swap the action it points to.
     */
    private OnClickListenerImpl1 mActionOnProtocolEntryAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mActionOnPraiseEntryAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mActionOnLogOutAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivitySettingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: 0 is the root, 1 to 4 are the tagged views and 5 is the id-only title.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.layoutTitle = (View) bindings[5];
        this.llAddressEntry = (UniversalLineEntry) bindings[1];
        // Only views found through their binding tags have those tags cleared; layoutTitle, found
        // by id, keeps its tag.
        this.llAddressEntry.setTag(null);
        this.llPraiseEntry = (UniversalLineEntry) bindings[3];
        this.llPraiseEntry.setTag(null);
        this.llProtocolEntry = (UniversalLineEntry) bindings[2];
        this.llProtocolEntry.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first pass attaches listeners even if setAction is never called;
        // with no action the four listeners are set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask, so every listener is set again.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, including the 0x2 that invalidateAll sets before the first pass.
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
        // A false return tells the caller that the id is not a variable of this layout; no cast is
        // attempted.
        switch(variableId) {
            case BR.action :
                setAction((SettingActivity.UserAction) variable);
                return true;
        }
        return false;
    }

    public void setAction(SettingActivity.UserAction Action) {
        this.mAction = Action;
        synchronized(this) {
            // OR keeps a pending full rebind: if invalidateAll left 0x2, the flags become 0x3 and
            // the next pass handles both in one run.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.action);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call passed 0 observable fields, so no field change can arrive and none asks
        // for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setAction during this pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mAction is read once, so all four listeners point at the same action even if setAction
        // runs during the pass.
        SettingActivity.UserAction action = mAction;
        android.view.View.OnClickListener actionOnAddressEntryAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener actionOnProtocolEntryAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener actionOnPraiseEntryAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener actionOnLogOutAndroidViewViewOnClickListener = null;

        // The 0x3 mask matches either bit: flags of 0x1 after setAction, or 0x2 after
        // invalidateAll, both give a nonzero result.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null action all four listeners stay null, so the clicks are removed.
                if (action != null) {
                    // read action::onAddressEntry
                    actionOnAddressEntryAndroidViewViewOnClickListener = (((mActionOnAddressEntryAndroidViewViewOnClickListener == null) ? (mActionOnAddressEntryAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActionOnAddressEntryAndroidViewViewOnClickListener).setValue(action));
                    // read action::onProtocolEntry
                    actionOnProtocolEntryAndroidViewViewOnClickListener = (((mActionOnProtocolEntryAndroidViewViewOnClickListener == null) ? (mActionOnProtocolEntryAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mActionOnProtocolEntryAndroidViewViewOnClickListener).setValue(action));
                    // read action::onPraiseEntry
                    actionOnPraiseEntryAndroidViewViewOnClickListener = (((mActionOnPraiseEntryAndroidViewViewOnClickListener == null) ? (mActionOnPraiseEntryAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mActionOnPraiseEntryAndroidViewViewOnClickListener).setValue(action));
                    // read action::onLogOut
                    actionOnLogOutAndroidViewViewOnClickListener = (((mActionOnLogOutAndroidViewViewOnClickListener == null) ? (mActionOnLogOutAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mActionOnLogOutAndroidViewViewOnClickListener).setValue(action));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Address is slot 1, protocol slot 2, praise slot 3 and log-out slot 4; each view gets
            // the listener for its own action method.
            this.llAddressEntry.setOnClickListener(actionOnAddressEntryAndroidViewViewOnClickListener);
            this.llPraiseEntry.setOnClickListener(actionOnPraiseEntryAndroidViewViewOnClickListener);
            this.llProtocolEntry.setOnClickListener(actionOnProtocolEntryAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(actionOnLogOutAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private SettingActivity.UserAction value;
        /**
         * Changing the shared instance in place means a listener already attached calls the new
         * action without being attached again; a null action yields null so nothing is attached.
         */
        public OnClickListenerImpl setValue(SettingActivity.UserAction value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // When executeBindings attaches this listener, value is not null, because it is
            // attached only after setValue returned this.
            this.value.onAddressEntry(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private SettingActivity.UserAction value;
        public OnClickListenerImpl1 setValue(SettingActivity.UserAction value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the protocol entry's click with the clicked view as its argument.
            this.value.onProtocolEntry(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private SettingActivity.UserAction value;
        public OnClickListenerImpl2 setValue(SettingActivity.UserAction value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the praise entry's click with the clicked view as its argument.
            this.value.onPraiseEntry(arg0);
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private SettingActivity.UserAction value;
        public OnClickListenerImpl3 setValue(SettingActivity.UserAction value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Runs when the log-out text in slot 4 is clicked.
            this.value.onLogOut(arg0);
        }
    }

    public static ActivitySettingBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects views that were not inflated from activity_setting before any cast is made.
        if (!"layout/activity_setting_0".equals(view.getTag())) {
            // The message shows the tag that was found, which may be null when the view has no tag
            // at all.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor maps the tagged views and schedules the first pass; the caller still
        // sets the action.
        return new ActivitySettingBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): action
        flag 1 (0x2L): null
    flag mapping end*/
}
