/*
 * Binds the gift-detail screen's views to fields and wires four of them to a
 * GiftDetailActivity.Presenter. The inflate and bind factories build an instance, and its
 * constructor maps the view tree into a fixed slot array, then marks everything dirty. Setting the
 * presenter through setAction or setVariable records a dirty bit and asks for a rebind. Later,
 * executeBindings takes the dirty bits and installs one cached click listener per view, each
 * forwarding to a different presenter method. The dirty-flag field is the state shared by the
 * setters and executeBindings, so both touch it only inside synchronized blocks.
 */
package com.pelrorio.giftbox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelrorio.giftbox.BR;
import com.pelrorio.giftbox.R;
import com.pelrorio.qicodegift.activity.GiftDetailActivity;
import com.rey.material.widget.TextView;

public class ActivityGiftDetailBinding extends ViewDataBinding {

    /**
     * Stays null because this layout pulls in no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view IDs to slot indices for the views that are found by ID rather than by a binding
     * tag.
     */
    private static final SparseIntArray sViewsWithIds;

    public final ImageView imgCollection;
    public final ImageView imgShare;
    private final LinearLayout mboundView0;
    private final TextView mboundView4;
    public final RelativeLayout rlHeader;
    public final android.widget.TextView tvBack;
    public final android.widget.TextView tvTitle;
    public final WebView webGiftDetail;
    /**
     * May be null, in which case executeBindings removes every click listener.
     */
    private GiftDetailActivity.Presenter mAction;
    /**
     * These listener instances are created lazily and then reused across rebinds, with only their
     * presenter swapped.
     */
    private OnClickListenerImpl mAndroidViewViewOnCl;
    private OnClickListenerImpl1 mAndroidViewViewOnCl1;
    private OnClickListenerImpl2 mAndroidViewViewOnCl2;
    private OnClickListenerImpl3 mAndroidViewViewOnCl3;
    /**
     * Bit 1 means the presenter changed and bit 2 means a full invalidation; zero means nothing is
     * pending.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // These IDs take slots 5 to 7, after the tagged views in slots 0 to 4 of the same array.
        sViewsWithIds.put(R.id.rl_header, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.web_gift_detail, 7);
    }

    public ActivityGiftDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // There are eight slots: 0 is the root LinearLayout, 1 to 4 are views carrying binding
        // tags, and 5 to 7 come from sViewsWithIds. Every cast below depends on that numbering.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, ActivityGiftDetailBinding.sIncludes, ActivityGiftDetailBinding.sViewsWithIds);
        this.imgCollection = (ImageView) bindings[2];
        // Each tagged view has its lookup tag cleared once it is captured; views fetched by ID
        // (rlHeader, tvTitle, webGiftDetail) are left alone.
        this.imgCollection.setTag(null);
        this.imgShare = (ImageView) bindings[3];
        this.imgShare.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.rlHeader = (RelativeLayout) bindings[5];
        this.tvBack = (android.widget.TextView) bindings[1];
        this.tvBack.setTag(null);
        this.tvTitle = (android.widget.TextView) bindings[6];
        this.webGiftDetail = (WebView) bindings[7];
        this.setRootTag(root);
        // Replaces the initial -1 with the full-invalidation bit and schedules the first pass, so
        // the listener step runs even if setAction is never called.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs. Bit 2 alone is enough, because executeBindings tests
            // mask 3 and 2 & 3 = 2 is nonzero.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean handled;
        // Only BR.action belongs to this layout; any other ID returns false so the caller knows
        // the variable was not taken.
        switch (variableId) {
            case BR.action:
                this.setAction((GiftDetailActivity.Presenter) variable);
                handled = true;
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    public void setAction(GiftDetailActivity.Presenter Action) {
        // The field is assigned outside the lock; only the dirty bit is guarded.
        this.mAction = Action;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.action);
        super.requestRebind();
    }

    public GiftDetailActivity.Presenter getAction() {
        return this.mAction;
    }

    /**
     * No observable fields are registered (the constructor passes 0), so there is no field change
     * to react to.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        final long dirtyFlags;
        // Snapshot and clear happen in one locked step, so a setAction arriving afterwards sets a
        // fresh bit and gets its own pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        OnClickListenerImpl androidViewViewOnCl = null;
        OnClickListenerImpl1 androidViewViewOnCl1 = null;
        GiftDetailActivity.Presenter action = this.mAction;
        OnClickListenerImpl2 androidViewViewOnCl2 = null;
        OnClickListenerImpl3 androidViewViewOnCl3 = null;
        // Listeners are prepared only for a non-null presenter; with bit 1 or 2 set and a null
        // presenter, all four locals stay null.
        if ((dirtyFlags & 3L) != 0L && action != null) {
            if (this.mAndroidViewViewOnCl == null) {
                this.mAndroidViewViewOnCl = new OnClickListenerImpl();
            }
            // setValue retargets the cached instance and hands that same instance back.
            androidViewViewOnCl = this.mAndroidViewViewOnCl.setValue(action);
            if (this.mAndroidViewViewOnCl1 == null) {
                this.mAndroidViewViewOnCl1 = new OnClickListenerImpl1();
            }
            androidViewViewOnCl1 = this.mAndroidViewViewOnCl1.setValue(action);
            if (this.mAndroidViewViewOnCl2 == null) {
                this.mAndroidViewViewOnCl2 = new OnClickListenerImpl2();
            }
            androidViewViewOnCl2 = this.mAndroidViewViewOnCl2.setValue(action);
            if (this.mAndroidViewViewOnCl3 == null) {
                this.mAndroidViewViewOnCl3 = new OnClickListenerImpl3();
            }
            androidViewViewOnCl3 = this.mAndroidViewViewOnCl3.setValue(action);
        }
        // Runs even when action is null, so clearing the presenter detaches all four listeners.
        if ((dirtyFlags & 3L) != 0L) {
            // The mapping is imgCollection to onCollection, imgShare to onShare, mboundView4 to
            // onCustomGift and tvBack to onFinish.
            this.imgCollection.setOnClickListener(androidViewViewOnCl);
            this.imgShare.setOnClickListener(androidViewViewOnCl3);
            this.mboundView4.setOnClickListener(androidViewViewOnCl1);
            this.tvBack.setOnClickListener(androidViewViewOnCl2);
        }
    }

    public static ActivityGiftDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ActivityGiftDetailBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityGiftDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding it creates for it.
        return (ActivityGiftDetailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_gift_detail, root, attachToRoot, bindingComponent);
    }

    public static ActivityGiftDetailBinding inflate(LayoutInflater inflater) {
        return ActivityGiftDetailBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityGiftDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then hands the root to bind so the tag check still applies.
        return ActivityGiftDetailBinding.bind(inflater.inflate(R.layout.activity_gift_detail, null, false), bindingComponent);
    }

    public static ActivityGiftDetailBinding bind(View view) {
        return ActivityGiftDetailBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityGiftDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag; a null or different tag throws, which
        // refuses to bind an unrelated view.
        if (!"layout/activity_gift_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGiftDetailBinding(bindingComponent, view);
    }

    public static class OnClickListenerImpl implements View.OnClickListener {

        private GiftDetailActivity.Presenter value;

        public ActivityGiftDetailBinding.OnClickListenerImpl setValue(GiftDetailActivity.Presenter value) {
            this.value = value;
            // Returning null for a null presenter lets the result go straight to
            // setOnClickListener and clear it.
            return (value == null) ? null : this;
        }

        public void onClick(View arg0) {
            // value is non-null here, because a listener is attached only after setValue has
            // returned this.
            this.value.onCollection(arg0);
        }
    }

    public static class OnClickListenerImpl1 implements View.OnClickListener {

        private GiftDetailActivity.Presenter value;

        public ActivityGiftDetailBinding.OnClickListenerImpl1 setValue(GiftDetailActivity.Presenter value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        public void onClick(View arg0) {
            // Forwards the click on the fourth tagged view to the presenter's custom-gift handler.
            this.value.onCustomGift(arg0);
        }
    }

    public static class OnClickListenerImpl2 implements View.OnClickListener {

        private GiftDetailActivity.Presenter value;

        public ActivityGiftDetailBinding.OnClickListenerImpl2 setValue(GiftDetailActivity.Presenter value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        public void onClick(View arg0) {
            // Forwards the back-text click to the presenter's finish handler.
            this.value.onFinish(arg0);
        }
    }

    public static class OnClickListenerImpl3 implements View.OnClickListener {

        private GiftDetailActivity.Presenter value;

        public ActivityGiftDetailBinding.OnClickListenerImpl3 setValue(GiftDetailActivity.Presenter value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        public void onClick(View arg0) {
            // Forwards the share-icon click to the presenter's share handler.
            this.value.onShare(arg0);
        }
    }
}
