/*
 * Connects the user page layout to three bound values: an order-count bean, a user bean and a
 * presenter. Each setter stores its value, sets one bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits under the object lock and refreshes only the
 * views tied to the marked values. The order counts feed four bubble views through
 * UserFragment.loadBubbleCount, and the user supplies the portrait and the name text. The
 * presenter is wrapped in eleven reusable click listeners. Static inflate and bind methods build
 * instances from R.layout.fragment_user, and bind rejects a root view whose tag does not match.
 */
package com.pelrorio.giftbox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelrorio.giftbox.BR;
import com.pelrorio.giftbox.R;
import com.pelrorio.qicodegift.fragment.UserFragment;
import com.pelrorio.qicodegift.model.UniversalUserInfoResponse;
import com.pelrorio.qicodegift.widget.BounceScrollView;
import com.pelrorio.qicodegift.widget.LayoutTextViewIconWithBubble;
import com.pelrorio.qicodegift.widget.UniversalLineEntry;

public class FragmentUserBinding extends ViewDataBinding {

    /**
     * Both tables stay null, so mapBindings finds no included layouts and no views that are known
     * only by id; every view it returns is one carrying a binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * The five bubble views are public so callers can reach them directly; four of them also
     * receive counts in executeBindings, but layoutBubbleAllOrders only gets a click listener.
     */
    public final LayoutTextViewIconWithBubble layoutBubbleAllOrders;

    public final LayoutTextViewIconWithBubble layoutBubbleToComment;

    public final LayoutTextViewIconWithBubble layoutBubbleToDispatch;

    public final LayoutTextViewIconWithBubble layoutBubbleToPay;

    public final LayoutTextViewIconWithBubble layoutBubbleToReceiver;

    /**
     * Views named mboundViewN are the binding slot N from mapBindings; they have no id-based
     * public field and are reached only here.
     */
    private final BounceScrollView 
            mboundView0;

    private final UniversalLineEntry 
            mboundView10;

    private final UniversalLineEntry 
            mboundView11;

    private final UniversalLineEntry 
            mboundView12;

    private final ImageView 
            mboundView3;

    private final UniversalLineEntry 
            mboundView9;

    public final SimpleDraweeView sdvHead;

    public final TextView tvName;

    /**
     * Presenter whose methods the click listeners forward to; null means every bound view has its
     * click listener cleared on the next rebind.
     */
    private UserFragment.Presenter mAction;

    /**
     * Each listener object is created at most once and then retargeted through setValue, so
     * setting a new presenter reuses the same instances.
     */
    private OnClickListenerImpl mSettingListener;
    private OnClickListenerImpl1 mOrderAcceptedListener;
    private OnClickListenerImpl10 mToReceiverListener;
    private OnClickListenerImpl2 mLoginListener;
    private OnClickListenerImpl3 mToDispatchListener;
    private OnClickListenerImpl4 mTaobaoListener;
    private OnClickListenerImpl5 mAllOrderListener;
    private OnClickListenerImpl6 mToPayListener;
    private OnClickListenerImpl7 mCollectionListener;
    private OnClickListenerImpl8 mAboutUsListener;
    private OnClickListenerImpl9 mFeedbackListener;

    private UniversalUserInfoResponse.ResultBean.ChargeStatusSizeBean mOrderstatussize;

    private UniversalUserInfoResponse.ResultBean.UserDataBean mUser;

    /**
     * Bit 0x1 marks orderstatussize, 0x2 user, 0x4 action and 0x8 a full invalidation; starting at
     * -1 sets every bit until the constructor's invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;

    /**
     * The final argument 0 tells the base class that no observable fields are tracked, which is
     * why onFieldChange always returns false.
     */
    public FragmentUserBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Thirteen slots, indexes 0 through 12, are filled from the view tree; the casts below
        // must match the view types at those slots in the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        // After each cast the tag used to locate the view during mapping is cleared, leaving the
        // tag free for other use.
        this.layoutBubbleAllOrders = (LayoutTextViewIconWithBubble) bindings[8];
        this.layoutBubbleAllOrders.setTag(null);
        this.layoutBubbleToComment = (LayoutTextViewIconWithBubble) bindings[7];
        this.layoutBubbleToComment.setTag(null);
        this.layoutBubbleToDispatch = (LayoutTextViewIconWithBubble) bindings[5];
        this.layoutBubbleToDispatch.setTag(null);
        this.layoutBubbleToPay = (LayoutTextViewIconWithBubble) bindings[4];
        this.layoutBubbleToPay.setTag(null);
        this.layoutBubbleToReceiver = (LayoutTextViewIconWithBubble) bindings[6];
        this.layoutBubbleToReceiver.setTag(null);
        this.mboundView0 = (BounceScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (UniversalLineEntry) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (UniversalLineEntry) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (UniversalLineEntry) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView9 = (UniversalLineEntry) bindings[9];
        this.mboundView9.setTag(null);
        this.sdvHead = (SimpleDraweeView) bindings[1];
        this.sdvHead.setTag(null);
        this.tvName = (TextView) bindings[2];
        this.tvName.setTag(null);
        // Ties this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Forces the first executeBindings to refresh every view, so with no values set the counts
        // show 0 and the name shows the login string.
        invalidateAll();
    }

    /**
     * Sets only bit 0x8, which is part of every mask in executeBindings (0x9, 0xa, 0xc), so the
     * next pass rebinds all three groups of views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is still set, meaning a setter or invalidateAll has run
     * since the last executeBindings.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by its BR id to the typed setter and returns false for any other id; a
     * value of the wrong type fails at the cast.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
        case BR.orderstatussize :
            setOrderstatussize((UniversalUserInfoResponse.ResultBean.ChargeStatusSizeBean) variable);
            break;
        case BR.user :
            setUser((UniversalUserInfoResponse.ResultBean.UserDataBean) variable);
            break;
        case BR.action :
            setAction((UserFragment.Presenter) variable);
            break;
        default:
            variableSet = false;
            break;
        }
        return variableSet;
    }

    /**
     * Stores the counts, marks bit 0x1 under the lock, notifies observers and schedules a rebind;
     * a null bean later shows all four bubble counts as 0.
     */
    public void setOrderstatussize(UniversalUserInfoResponse.ResultBean.ChargeStatusSizeBean Orderstatussize) {
        this.mOrderstatussize = Orderstatussize;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.orderstatussize);
        super.requestRebind();
    }
    public UniversalUserInfoResponse.ResultBean.ChargeStatusSizeBean getOrderstatussize() {
        return mOrderstatussize;
    }

    /**
     * Marks bit 0x2 so the next pass refreshes the portrait and the name text; a null user leads
     * to the login string being shown.
     */
    public void setUser(UniversalUserInfoResponse.ResultBean.UserDataBean User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }
    public UniversalUserInfoResponse.ResultBean.UserDataBean getUser() {
        return mUser;
    }

    /**
     * Marks bit 0x4 so the next pass rewraps the presenter in the click listeners, or clears the
     * listeners when it is null.
     */
    public void setAction(UserFragment.Presenter Action) {
        this.mAction = Action;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.action);
        super.requestRebind();
    }
    public UserFragment.Presenter getAction() {
        return mAction;
    }

    /**
     * No observable fields are registered, so no field change ever triggers a rebind here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Applies pending changes to the views, touching only the groups whose bits are set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step means a setter called during this pass
        // sets its bit again for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at 0 or null, so any group whose source value is null is bound with these
        // defaults.
        int orderstatussizeWaitDeliverCount = 0;
        android.view.View.OnClickListener actionOnSettingEntry = null;
        android.view.View.OnClickListener actionOnOrderAcceptedEntry = null;
        android.view.View.OnClickListener actionOnLoginEntry = null;
        java.lang.String userName = null;
        boolean hasUserName = false;
        com.pelrorio.qicodegift.model.UniversalUserInfoResponse.ResultBean.ChargeStatusSizeBean orderstatussize = mOrderstatussize;
        int orderstatussizeHaveFinishedCount = 0;
        android.view.View.OnClickListener actionOnOrderToDispatchEntry = null;
        android.view.View.OnClickListener actionOnOrderTaobaoEntry = null;
        int orderstatussizeWaitPayCount = 0;
        int orderstatussizeWaitAcceptCount = 0;
        com.pelrorio.qicodegift.model.UniversalUserInfoResponse.ResultBean.UserDataBean user = mUser;
        java.lang.String userPortrait = null;
        android.view.View.OnClickListener actionAllOrderEntry = null;
        com.pelrorio.qicodegift.fragment.UserFragment.Presenter action = mAction;
        android.view.View.OnClickListener actionOnOrderToPayEntry = null;
        android.view.View.OnClickListener actionOnOrderCollectionEntry = null;
        android.view.View.OnClickListener actionOnAboutUsEntry = null;
        java.lang.String nameText = null;
        android.view.View.OnClickListener actionOnOrderFeedBackEntry = null;
        android.view.View.OnClickListener actionOnOrderToReceiver = null;

        // Mask 0x9 is orderstatussize or a full invalidation; for example, after only setUser the
        // flags are 0x2, 0x2 & 0x9 is 0, and the counts are left untouched.
        if ((dirtyFlags & 0x9L) != 0) {
            // With a null bean the four counts stay 0.
            if (orderstatussize != null) {
                orderstatussizeWaitDeliverCount = orderstatussize.getWait_deliver_count();
                orderstatussizeHaveFinishedCount = orderstatussize.getHave_finished_count();
                orderstatussizeWaitPayCount = orderstatussize.getWait_pay_count();
                orderstatussizeWaitAcceptCount = orderstatussize.getWait_accept_count();
            }
        }
        // Mask 0xa is user or a full invalidation; after only setUser, 0x2 & 0xa is 0x2, so the
        // name and portrait are recomputed.
        if ((dirtyFlags & 0xaL) != 0) {
            if (user != null) {
                userName = user.getName();
                userPortrait = user.getPortrait();
            }
            // A user whose name is null is treated the same as no user at all.
            hasUserName = (userName) != (null);
            // The branch bits 0x10 and 0x20 are recorded only in the local copy of the flags.
            if ((dirtyFlags & 0xaL) != 0) {
                if(hasUserName) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // Mask 0xc is action or a full invalidation; when action is null this block leaves all
        // listener locals null.
        if ((dirtyFlags & 0xcL) != 0) {





            if (action != null) {
                // read action::onSettingEntry
                if (mSettingListener == null) {
                    mSettingListener = new OnClickListenerImpl();
                }
                // setValue returns the listener itself here because action is known to be
                // non-null; the same pattern repeats for each of the eleven listeners.
                actionOnSettingEntry = mSettingListener.setValue(action);
                // read action::onOrderAcceptedEntry
                if (mOrderAcceptedListener == null) {
                    mOrderAcceptedListener = new OnClickListenerImpl1();
                }
                actionOnOrderAcceptedEntry = mOrderAcceptedListener.setValue(action);
                // read action::onLoginEntry
                if (mLoginListener == null) {
                    mLoginListener = new OnClickListenerImpl2();
                }
                actionOnLoginEntry = mLoginListener.setValue(action);
                // read action::onOrderToDispatchEntry
                if (mToDispatchListener == null) {
                    mToDispatchListener = new OnClickListenerImpl3();
                }
                actionOnOrderToDispatchEntry = mToDispatchListener.setValue(action);
                // read action::onOrderTaobaoEntry
                if (mTaobaoListener == null) {
                    mTaobaoListener = new OnClickListenerImpl4();
                }
                actionOnOrderTaobaoEntry = mTaobaoListener.setValue(action);
                // read action::onAllOrderEntry
                if (mAllOrderListener == null) {
                    mAllOrderListener = new OnClickListenerImpl5();
                }
                actionAllOrderEntry = mAllOrderListener.setValue(action);
                // read action::onOrderToPayEntry
                if (mToPayListener == null) {
                    mToPayListener = new OnClickListenerImpl6();
                }
                actionOnOrderToPayEntry = mToPayListener.setValue(action);
                // read action::onOrderCollectionEntry
                if (mCollectionListener == null) {
                    mCollectionListener = new OnClickListenerImpl7();
                }
                actionOnOrderCollectionEntry = mCollectionListener.setValue(action);
                // read action::onAboutUsEntry
                if (mAboutUsListener == null) {
                    mAboutUsListener = new OnClickListenerImpl8();
                }
                actionOnAboutUsEntry = mAboutUsListener.setValue(action);
                // read action::onOrderFeedBackEntry
                if (mFeedbackListener == null) {
                    mFeedbackListener = new OnClickListenerImpl9();
                }
                actionOnOrderFeedBackEntry = mFeedbackListener.setValue(action);
                // read action::onOrderToReceiver
                if (mToReceiverListener == null) {
                    mToReceiverListener = new OnClickListenerImpl10();
                }
                actionOnOrderToReceiver = mToReceiverListener.setValue(action);
            }
        }
        // The display name is chosen in the same user-dirty case that read the name above.
        if ((dirtyFlags & 0xaL) != 0) {


            // For example, a user named "Ann" shows "Ann".
            if(hasUserName) {
                nameText = userName;
            }
            else {
                // With a null user or null name, the text comes from R.string.login in the root
                // view's resources.
                nameText = getRoot().getResources().getString(R.string.login);
            }
        }
        // Passing null here removes any earlier listener, so clearing the presenter leaves these
        // views without click handling.
        if ((dirtyFlags & 0xcL) != 0) {

            // Each view is paired with one presenter method: the bubbles with the order handlers,
            // mboundView9 to mboundView12 with the list entries, mboundView3 with settings and
            // sdvHead with login.
            this.layoutBubbleAllOrders.setOnClickListener(actionAllOrderEntry);
            this.layoutBubbleToComment.setOnClickListener(actionOnOrderAcceptedEntry);
            this.layoutBubbleToDispatch.setOnClickListener(actionOnOrderToDispatchEntry);
            this.layoutBubbleToPay.setOnClickListener(actionOnOrderToPayEntry);
            this.layoutBubbleToReceiver.setOnClickListener(actionOnOrderToReceiver);
            this.mboundView10.setOnClickListener(actionOnOrderCollectionEntry);
            this.mboundView11.setOnClickListener(actionOnAboutUsEntry);
            this.mboundView12.setOnClickListener(actionOnOrderFeedBackEntry);
            this.mboundView3.setOnClickListener(actionOnSettingEntry);
            this.mboundView9.setOnClickListener(actionOnOrderTaobaoEntry);
            this.sdvHead.setOnClickListener(actionOnLoginEntry);
        }
        // Runs under the same mask as the count reads, so the bubbles always receive the values
        // read in this pass.
        if ((dirtyFlags & 0x9L) != 0) {

            // The comment bubble shows the finished count, the dispatch bubble the wait-deliver
            // count, the pay bubble the wait-pay count and the receiver bubble the wait-accept
            // count.
            com.pelrorio.qicodegift.fragment.UserFragment.loadBubbleCount(this.layoutBubbleToComment, orderstatussizeHaveFinishedCount);

            com.pelrorio.qicodegift.fragment.UserFragment.loadBubbleCount(this.layoutBubbleToDispatch, orderstatussizeWaitDeliverCount);

            com.pelrorio.qicodegift.fragment.UserFragment.loadBubbleCount(this.layoutBubbleToPay, orderstatussizeWaitPayCount);

            com.pelrorio.qicodegift.fragment.UserFragment.loadBubbleCount(this.layoutBubbleToReceiver, orderstatussizeWaitAcceptCount);
        }
        // The portrait and the name are refreshed together whenever the user bit or the full
        // invalidation bit is set.
        if ((dirtyFlags & 0xaL) != 0) {

            // Receives the portrait value as read above, which is null when there is no user.
            com.pelrorio.qicodegift.fragment.UserFragment.loadUserHeadImg(this.sdvHead, userPortrait);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, nameText);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Presenter that receives the click; every listener class below holds one in the same way.
         */
        private UserFragment.Presenter value;
        /**
         * Returns null for a null presenter so the caller would install no listener rather than
         * one with nothing to call.
         */
        public OnClickListenerImpl setValue(UserFragment.Presenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Calls the presenter's onSettingEntry with the clicked view, relying on setValue having
         * been given a non-null presenter.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSettingEntry(arg0); 
        }
    }
    /**
     * Same pattern as above, forwarding to onOrderAcceptedEntry; classes Impl2 through Impl10
     * differ only in the presenter method they call.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private UserFragment.Presenter value;
        public OnClickListenerImpl1 setValue(UserFragment.Presenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onOrderAcceptedEntry(arg0); 
        }
    }
    public static class OnClickListenerImpl10 implements android.view.View.OnClickListener{
        private UserFragment.Presenter value;
        public OnClickListenerImpl10 setValue(UserFragment.Presenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onOrderToReceiver(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private UserFragment.Presenter value;
        public OnClickListenerImpl2 setValue(UserFragment.Presenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onLoginEntry(arg0); 
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private UserFragment.Presenter value;
        public OnClickListenerImpl3 setValue(UserFragment.Presenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onOrderToDispatchEntry(arg0); 
        }
    }
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private UserFragment.Presenter value;
        public OnClickListenerImpl4 setValue(UserFragment.Presenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onOrderTaobaoEntry(arg0); 
        }
    }
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private UserFragment.Presenter value;
        public OnClickListenerImpl5 setValue(UserFragment.Presenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAllOrderEntry(arg0); 
        }
    }
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private UserFragment.Presenter value;
        public OnClickListenerImpl6 setValue(UserFragment.Presenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onOrderToPayEntry(arg0); 
        }
    }
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private UserFragment.Presenter value;
        public OnClickListenerImpl7 setValue(UserFragment.Presenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onOrderCollectionEntry(arg0); 
        }
    }
    public static class OnClickListenerImpl8 implements android.view.View.OnClickListener{
        private UserFragment.Presenter value;
        public OnClickListenerImpl8 setValue(UserFragment.Presenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAboutUsEntry(arg0); 
        }
    }
    public static class OnClickListenerImpl9 implements android.view.View.OnClickListener{
        private UserFragment.Presenter value;
        public OnClickListenerImpl9 setValue(UserFragment.Presenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onOrderFeedBackEntry(arg0); 
        }
    }
    /**
     * Inflates with the default binding component and hands off to the four-argument form.
     */
    public static FragmentUserBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates R.layout.fragment_user under the given parent and returns the
     * binding for its root.
     */
    public static FragmentUserBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentUserBinding>inflate(inflater, R.layout.fragment_user, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent using the default component.
     */
    public static FragmentUserBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and no attachment, then checks the result through bind.
     */
    public static FragmentUserBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_user, null, false), bindingComponent);
    }
    /**
     * Binds an already inflated view using the default component.
     */
    public static FragmentUserBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Creates a new binding for a view that was inflated from R.layout.fragment_user.
     */
    public static FragmentUserBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/fragment_user_0"; any other tag, or none, throws a
        // RuntimeException that includes the tag found.
        if (!"layout/fragment_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUserBinding(bindingComponent, view);
    }
}
