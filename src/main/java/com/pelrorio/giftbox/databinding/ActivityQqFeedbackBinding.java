/*
 * Binds the QQ feedback layout to one user-action handler, so that tapping the image view calls
 * the handler's onEnterQQ. The constructor maps the three tagged views and marks the binding
 * dirty. setAction stores the handler, sets its dirty bit and requests a rebind. executeBindings
 * then takes the bits under the lock and attaches a click listener when the action is non-null, or
 * detaches it when the action is null. The static inflate and bind overloads create instances
 * after checking that the root tag names this layout.
 */
package com.pelrorio.giftbox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelrorio.giftbox.BR;
import com.pelrorio.qicodegift.activity.QQFeedBackActivity;

public class ActivityQqFeedbackBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No views are mapped by id alone; every captured view is found through its binding tag.
        sViewsWithIds = null;
    }
    // views
    public final android.view.View layoutTitle;
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;
    private final android.widget.ImageView mboundView2;
    // variables
    private QQFeedBackActivity.UserAction mAction;
    // listeners
    private OnClickListenerImpl mAndroidViewViewOnCl;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityQqFeedbackBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots cover indices 0 to 2, which are all the view indices read below.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.layoutTitle = (android.view.View) bindings[1];
        this.layoutTitle.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask that executeBindings tests, so a full invalidation
                // rewires the listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * BR.action selects the action. Any other id returns false, because this layout has no other
     * variable.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case BR.action :
                setAction((QQFeedBackActivity.UserAction) variable);
                return true;
        }
        return false;
    }

    public void setAction(QQFeedBackActivity.UserAction Action) {
        this.mAction = Action;
        synchronized(this) {
            // Bit 0x1 is this variable's bit. Setting it together with the rebind request makes
            // the next pass update the listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.action);
        super.requestRebind();
    }
    public QQFeedBackActivity.UserAction getAction() {
        return mAction;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared atomically, so a setAction call during the pass
        // schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelrorio.qicodegift.activity.QQFeedBackActivity.UserAction action = mAction;
        android.view.View.OnClickListener androidViewViewOnClInMboundView2AndroidVie = null;

        // For example, with flags 0x1 and a non-null action, the single listener is created once
        // or reused, and then pointed at the new action.
        if (((dirtyFlags & 0x3L) != 0) && (action != null)) {
            if (mAndroidViewViewOnCl == null) {
                    mAndroidViewViewOnCl = new OnClickListenerImpl();
            }
            androidViewViewOnClInMboundView2AndroidVie = mAndroidViewViewOnCl.setValue(action);
        }
        // When action is null the local stays null, so the image view's click listener is removed.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView2.setOnClickListener(androidViewViewOnClInMboundView2AndroidVie);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private QQFeedBackActivity.UserAction value;
        public OnClickListenerImpl setValue(QQFeedBackActivity.UserAction value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onEnterQQ(arg0); 
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static ActivityQqFeedbackBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityQqFeedbackBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityQqFeedbackBinding)DataBindingUtil.inflate(inflater, com.pelrorio.giftbox.R.layout.activity_qq_feedback, root, attachToRoot, bindingComponent);
    }
    public static ActivityQqFeedbackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityQqFeedbackBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates the layout with no parent, then passes the result through bind for the tag
        // check.
        return bind(inflater.inflate(com.pelrorio.giftbox.R.layout.activity_qq_feedback, null, false), bindingComponent);
    }
    public static ActivityQqFeedbackBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityQqFeedbackBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The view must carry this layout's root tag; otherwise binding fails before any cast.
        if (!"layout/activity_qq_feedback_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityQqFeedbackBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): action
        flag 1 (0x2L): null
    flag mapping end*/
}
