/*
 * Binds the custom-gift screen to a gift detail record and a CustomGiftActivity Presenter. The
 * constructor maps eighteen view slots into fields and schedules a first bind. setDetail and
 * setAction each store their value, set their own dirty bit and request a rebind. executeBindings
 * then copies the detail's title and sub_title into tvGiftTitle and mboundView2. It also wires
 * onSelectTemplateEntry to both mboundView3 and sdvCustomGiftTemplate, and onCustomEntry to
 * mboundView5. Separate dirty bits let a detail change refresh only the texts and an action change
 * refresh only the listeners.
 */
package com.pelrorio.giftbox.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.pelrorio.giftbox.BR;
import com.pelrorio.giftbox.R;

public class ActivityCustomGiftBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 0 to 5 are bound views found by tag, and slots 6 to 17 are views found by id.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_style_container, 6);
        sViewsWithIds.put(R.id.rl_style, 7);
        sViewsWithIds.put(R.id.sdv_style_thumb, 8);
        sViewsWithIds.put(R.id.tv_gift_custom_style_price, 9);
        sViewsWithIds.put(R.id.fl_styles, 10);
        sViewsWithIds.put(R.id.ll_template_container, 11);
        sViewsWithIds.put(R.id.tv_template_head, 12);
        sViewsWithIds.put(R.id.tv_template_tip, 13);
        sViewsWithIds.put(R.id.tv_custom_gift_style_name, 14);
        sViewsWithIds.put(R.id.img_arrow, 15);
        sViewsWithIds.put(R.id.ll_custom_options_container, 16);
        sViewsWithIds.put(R.id.ll_title, 17);
    }
    // views
    public final com.pelrorio.qicodegift.widget.FlowLayout flStyles;
    public final android.widget.ImageView imgArrow;
    public final android.widget.LinearLayout llCustomOptionsContainer;
    public final android.widget.LinearLayout llStyleContainer;
    public final android.widget.LinearLayout llTemplateContainer;
    public final View llTitle;
    /**
     * Private bound views are used only by executeBindings; the public fields are for code that
     * holds the binding.
     */
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView2;
    private final RelativeLayout mboundView3;
    private final com.rey.material.widget.TextView mboundView5;
    public final RelativeLayout rlStyle;
    public final com.facebook.drawee.view.SimpleDraweeView sdvCustomGiftTemplate;
    public final com.facebook.drawee.view.SimpleDraweeView sdvStyleThumb;
    public final android.widget.TextView tvCustomGiftStyleName;
    public final android.widget.TextView tvGiftCustomStylePrice;
    public final android.widget.TextView tvGiftTitle;
    public final android.widget.TextView tvTemplateHead;
    public final android.widget.TextView tvTemplateTip;
    // 3 = com.pelrorio.qicodegift.model.GiftDetailResponse.ResultBean detail;
    private com.pelrorio.qicodegift.model.GiftDetailResponse.ResultBean mDetail;
    // 1 = com.pelrorio.qicodegift.activity.CustomGiftActivity.Presenter action;
    private com.pelrorio.qicodegift.activity.CustomGiftActivity.Presenter mAction;
    /**
     * Both listener objects are made on the first bind with a non-null presenter and then reused;
     * only their target changes.
     */
    private OnClickListenerImpl mAndroidViewViewOnCl;
    private OnClickListenerImpl1 mAndroidViewViewOnCl1;
    /**
     * Bit 0x1 means detail changed, 0x2 action changed and 0x4 a full rebind. The constructor's
     * call to invalidateAll replaces the all-ones start value with 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Expects the root of activity_custom_gift. Each slot is cast to its field type, so a layout
     * with different view kinds fails here with ClassCastException.
     */
    public ActivityCustomGiftBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 18 is the highest slot (17) plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.flStyles = (com.pelrorio.qicodegift.widget.FlowLayout) bindings[10];
        this.imgArrow = (android.widget.ImageView) bindings[15];
        this.llCustomOptionsContainer = (android.widget.LinearLayout) bindings[16];
        this.llStyleContainer = (android.widget.LinearLayout) bindings[6];
        this.llTemplateContainer = (android.widget.LinearLayout) bindings[11];
        this.llTitle = (View) bindings[17];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view found by tag has that tag removed once it is mapped.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (com.rey.material.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.rlStyle = (RelativeLayout) bindings[7];
        this.sdvCustomGiftTemplate = (com.facebook.drawee.view.SimpleDraweeView) bindings[4];
        // sdvCustomGiftTemplate is a tag-found bound view because executeBindings gives it a click
        // listener; sdvStyleThumb is only found by id.
        this.sdvCustomGiftTemplate.setTag(null);
        this.sdvStyleThumb = (com.facebook.drawee.view.SimpleDraweeView) bindings[8];
        this.tvCustomGiftStyleName = (android.widget.TextView) bindings[14];
        this.tvGiftCustomStylePrice = (android.widget.TextView) bindings[9];
        this.tvGiftTitle = (android.widget.TextView) bindings[1];
        this.tvGiftTitle.setTag(null);
        this.tvTemplateHead = (android.widget.TextView) bindings[12];
        this.tvTemplateTip = (android.widget.TextView) bindings[13];
        setRootTag(root);
        // The first bind sets both texts to null and clears all three listeners, since neither
        // detail nor action is set yet.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes both the 0x5 and 0x6 masks, so the next pass refreshes both the texts
                // and the listeners.
                mDirtyFlags = 0x4L;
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
     * Dispatches BR.detail (3) to setDetail and BR.action (1) to setAction; other ids return
     * false. A value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.detail == variableId) {
            setDetail((com.pelrorio.qicodegift.model.GiftDetailResponse.ResultBean) variable);
        }
        else if (BR.action == variableId) {
            setAction((com.pelrorio.qicodegift.activity.CustomGiftActivity.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is accepted; the next bind then sets both title texts to null.
     */
    public void setDetail(com.pelrorio.qicodegift.model.GiftDetailResponse.ResultBean detail) {
        this.mDetail = detail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property callbacks hear of the change before the rebind is queued.
        notifyPropertyChanged(BR.detail);
        super.requestRebind();
    }
    public com.pelrorio.qicodegift.model.GiftDetailResponse.ResultBean getDetail() {
        return mDetail;
    }
    /**
     * Null is accepted and removes all three click listeners on the next bind.
     */
    public void setAction(com.pelrorio.qicodegift.activity.CustomGiftActivity.Presenter action) {
        this.mAction = action;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.action);
        super.requestRebind();
    }
    public com.pelrorio.qicodegift.activity.CustomGiftActivity.Presenter getAction() {
        return mAction;
    }

    /**
     * Nothing observable is tracked, so no field change causes a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and clears the dirty bits under the lock, so a setter called during the pass sets new
     * bits and triggers another pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All values start null, so a null detail or action yields null texts or listeners rather
        // than keeping the old ones.
        java.lang.String detailTitle = null;
        com.pelrorio.qicodegift.model.GiftDetailResponse.ResultBean detail = mDetail;
        android.view.View.OnClickListener androidViewViewOnCl = null;
        android.view.View.OnClickListener androidViewViewOnCli1 = null;
        java.lang.String detailSubTitle = null;
        com.pelrorio.qicodegift.activity.CustomGiftActivity.Presenter action = mAction;

        // 0x5 means detail changed or a full rebind. For example, after only setDetail the flags
        // are 0x1: 0x1 & 0x5 is 1, so the texts refresh, while 0x1 & 0x6 is 0, so the listeners
        // are left alone.
        if ((dirtyFlags & 0x5L) != 0) {


                if (detail != null) {
                    // read detail.title
                    detailTitle = detail.getTitle();
                    // read detail.sub_title
                    detailSubTitle = detail.getSub_title();
                }
        }
        // 0x6 means action changed or a full rebind. After only setAction the flags are 0x2, which
        // passes here but not the 0x5 text step.
        if ((dirtyFlags & 0x6L) != 0) {



                if (action != null) {
                    // read action::onCustomEntry(v)
                    androidViewViewOnCl = (((mAndroidViewViewOnCl == null) ? (mAndroidViewViewOnCl = new OnClickListenerImpl()) : mAndroidViewViewOnCl).setValue(action));
                    // read action::onSelectTemplateEntry(v)
                    androidViewViewOnCli1 = (((mAndroidViewViewOnCl1 == null) ? (mAndroidViewViewOnCl1 = new OnClickListenerImpl1()) : mAndroidViewViewOnCl1).setValue(action));
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The sub-title goes to mboundView2 and the title to tvGiftTitle; both get null when
            // detail is null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, detailSubTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGiftTitle, detailTitle);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // One onSelectTemplateEntry listener serves both mboundView3 and
            // sdvCustomGiftTemplate, so a click on either reaches the same presenter method.
            this.mboundView3.setOnClickListener(androidViewViewOnCli1);
            this.mboundView5.setOnClickListener(androidViewViewOnCl);
            this.sdvCustomGiftTemplate.setOnClickListener(androidViewViewOnCli1);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The presenter that each click is forwarded to; it is replaced on every rebind with a
         * non-null action.
         */
        private com.pelrorio.qicodegift.activity.CustomGiftActivity.Presenter value;
        public OnClickListenerImpl setValue(com.pelrorio.qicodegift.activity.CustomGiftActivity.Presenter value) {
            this.value = value;
            // Returns null for a null presenter, so no listener that would throw on click is
            // installed.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            // Hands the clicked view to onCustomEntry.
            value.onCustomEntry(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        /**
         * Follows the same pattern as OnClickListenerImpl but forwards to onSelectTemplateEntry;
         * one instance serves two views.
         */
        private com.pelrorio.qicodegift.activity.CustomGiftActivity.Presenter value;
        public OnClickListenerImpl1 setValue(com.pelrorio.qicodegift.activity.CustomGiftActivity.Presenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            value.onSelectTemplateEntry(arg0); 
        }
    }
    public static ActivityCustomGiftBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCustomGiftBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_custom_gift into root, attaching it if attachToRoot is
        // true, and builds the binding from the result.
        return (ActivityCustomGiftBinding)DataBindingUtil.<ActivityCustomGiftBinding>inflate(inflater, com.pelrorio.giftbox.R.layout.activity_custom_gift, root, attachToRoot, bindingComponent);
    }
    public static ActivityCustomGiftBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCustomGiftBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root stays detached and gets no container layout params.
        return bind(inflater.inflate(com.pelrorio.giftbox.R.layout.activity_custom_gift, null, false), bindingComponent);
    }
    public static ActivityCustomGiftBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCustomGiftBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged layout/activity_custom_gift_0 is accepted; otherwise a
        // RuntimeException reports the tag found.
        if (!"layout/activity_custom_gift_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCustomGiftBinding(bindingComponent, view);
    }
}
