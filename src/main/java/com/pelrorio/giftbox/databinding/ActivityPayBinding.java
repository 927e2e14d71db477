/*
 * Binds the pay screen layout to a gift order result and a user-action handler. The constructor
 * maps the layout's marked views into fields and then marks every binding dirty, so the first
 * rebind fills every view. setGift and setAction store a value, set one dirty bit and request a
 * rebind. executeBindings later takes and clears the bits under the lock. When the gift bit is set
 * it copies the commodity title and subtitle into two text views, and when the action bit is set
 * it attaches five click listeners that forward to the action. The static inflate and bind
 * overloads create an instance, and bind rejects a view whose tag does not name this layout.
 */
package com.pelrorio.giftbox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelrorio.giftbox.BR;
import com.pelrorio.giftbox.R;
import com.pelrorio.qicodegift.activity.PayActivity;
import com.pelrorio.qicodegift.model.GiftOrderInfoResponse;
import com.pelrorio.qicodegift.widget.LayoutAddress;
import com.pelrorio.qicodegift.widget.UniversalLineEntry;

public class ActivityPayBinding extends ViewDataBinding {

    /**
     * No included layouts exist here, so mapBindings is given null and resolves views only through
     * tags and sViewsWithIds.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These are views that have an id but no binding expression. They map to slots 8–15 of the
     * array that mapBindings returns; slots 0–7 hold the views bound by expressions.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_address_div, 8);
        sViewsWithIds.put(R.id.rl_style, 9);
        sViewsWithIds.put(R.id.sdv_style_thumb, 10);
        sViewsWithIds.put(R.id.tv_style_name, 11);
        sViewsWithIds.put(R.id.tv_gift_custom_style_price, 12);
        sViewsWithIds.put(R.id.tv_express_price, 13);
        sViewsWithIds.put(R.id.tv_total_price, 14);
        sViewsWithIds.put(R.id.layout_title, 15);
    }
    // views
    public final android.widget.ImageView imgAddressDiv;
    public final android.view.View layoutTitle;
    public final UniversalLineEntry lineExpressEntry;
    public final UniversalLineEntry linePayMethodEntry;
    public final UniversalLineEntry llNoDefaultAddr;
    private final android.widget.LinearLayout mboundView0;
    private final com.rey.material.widget.TextView mboundView7;
    public final LayoutAddress rlAddress;
    public final android.widget.RelativeLayout rlStyle;
    public final com.facebook.drawee.view.SimpleDraweeView sdvStyleThumb;
    public final android.widget.TextView tvExpressPrice;
    public final android.widget.TextView tvGiftCustomStylePrice;
    public final android.widget.TextView tvGiftSubTitle;
    public final android.widget.TextView tvGiftTitle;
    public final android.widget.TextView tvStyleName;
    public final com.rey.material.widget.TextView tvTotalPrice;
    // variables
    private GiftOrderInfoResponse.ResultBean mGift;
    private PayActivity.UserAction mAction;
    // listeners
    private OnClickListenerImpl mAndroidViewViewOnCl;
    private OnClickListenerImpl1 mAndroidViewViewOnCl1;
    private OnClickListenerImpl2 mAndroidViewViewOnCl2;
    private OnClickListenerImpl3 mAndroidViewViewOnCl3;
    private OnClickListenerImpl4 mAndroidViewViewOnCl4;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityPayBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 16 slots are indices 0–15, matching the highest slot, 15, in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.imgAddressDiv = (android.widget.ImageView) bindings[8];
        this.layoutTitle = (android.view.View) bindings[15];
        this.lineExpressEntry = (UniversalLineEntry) bindings[5];
        // Clears the tag that marked this view for binding once the view has been captured in its
        // field; the other expression-bound views below get the same treatment.
        this.lineExpressEntry.setTag(null);
        this.linePayMethodEntry = (UniversalLineEntry) bindings[6];
        this.linePayMethodEntry.setTag(null);
        this.llNoDefaultAddr = (UniversalLineEntry) bindings[2];
        this.llNoDefaultAddr.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (com.rey.material.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.rlAddress = (LayoutAddress) bindings[1];
        this.rlAddress.setTag(null);
        this.rlStyle = (android.widget.RelativeLayout) bindings[9];
        this.sdvStyleThumb = (com.facebook.drawee.view.SimpleDraweeView) bindings[10];
        this.tvExpressPrice = (android.widget.TextView) bindings[13];
        this.tvGiftCustomStylePrice = (android.widget.TextView) bindings[12];
        this.tvGiftSubTitle = (android.widget.TextView) bindings[4];
        this.tvGiftSubTitle.setTag(null);
        this.tvGiftTitle = (android.widget.TextView) bindings[3];
        this.tvGiftTitle.setTag(null);
        this.tvStyleName = (android.widget.TextView) bindings[11];
        this.tvTotalPrice = (com.rey.material.widget.TextView) bindings[14];
        // Links the root view to this binding so DataBindingUtil can find the binding from the
        // view later.
        setRootTag(root);
        // Without this call no text or listener would be applied until a variable was set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x4 overlaps both masks tested in executeBindings (0x4 & 0x5 = 0x4 and 0x4 & 0x6
                // = 0x4), so a full invalidation reruns both the text and the listener groups. The
                // flag is assigned rather than OR-ed, because it already covers everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero flag means a change has been recorded but not yet applied by
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * BR.gift and BR.action select the gift and the action. Any other id returns false, which
     * tells the caller the variable does not belong to this layout.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case BR.gift :
                setGift((GiftOrderInfoResponse.ResultBean) variable);
                return true;
            case BR.action :
                setAction((PayActivity.UserAction) variable);
                return true;
        }
        return false;
    }

    /**
     * mGift is written outside the lock and only the dirty bit is set inside it. executeBindings
     * reads the field after it has taken the bits.
     */
    public void setGift(GiftOrderInfoResponse.ResultBean Gift) {
        this.mGift = Gift;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change listeners of this binding that the gift variable was replaced,
        // separately from rebinding the views.
        notifyPropertyChanged(BR.gift);
        super.requestRebind();
    }
    public GiftOrderInfoResponse.ResultBean getGift() {
        return mGift;
    }
    /**
     * Uses bit 0x2, which executeBindings tests through mask 0x6 to decide whether to rewire the
     * click listeners.
     */
    public void setAction(PayActivity.UserAction Action) {
        this.mAction = Action;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.action);
        super.requestRebind();
    }
    public PayActivity.UserAction getAction() {
        return mAction;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and cleared together under the lock. A setter that runs during binding
        // then sets a fresh bit and triggers another pass, and its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String giftSubTitle = null;
        java.lang.String giftTitle = null;
        com.pelrorio.qicodegift.model.GiftOrderInfoResponse.ResultBean gift = mGift;
        android.view.View.OnClickListener androidViewViewOnClInLinePayMethodEntryAndroi = null;
        android.view.View.OnClickListener androidViewViewOnClInGiftPayActionA = null;
        com.pelrorio.qicodegift.activity.PayActivity.UserAction action = mAction;
        com.pelrorio.qicodegift.model.GiftOrderInfoResponse.ResultBean.CommodityBean giftCommodity = null;
        android.view.View.OnClickListener androidViewViewOnClInLlNoDefaultAddrAndroid = null;
        android.view.View.OnClickListener androidViewViewOnClInLineExpressEntryAndroi = null;
        android.view.View.OnClickListener androidViewViewOnClInRlAddressAndroidView = null;

        // 0x5 is the gift bit or the full-invalidation bit. For example, after only setGift the
        // flags are 0x1, so this block runs while the 0x6 blocks are skipped and the listeners
        // stay as they were.
        if ((dirtyFlags & 0x5L) != 0) {
                if (gift != null) {
                    // read gift.commodity
                    giftCommodity = gift.getCommodity();
                }


                // A null gift or commodity leaves both strings null, and they are passed on to the
                // text views as null.
                if (giftCommodity != null) {
                    // read gift.commodity.sub_title
                    giftSubTitle = giftCommodity.getSub_title();
                    // read gift.commodity.title
                    giftTitle = giftCommodity.getTitle();
                }
        }
        // Each listener object is created once and then reused. setValue points it at the current
        // action, and when the action is null this block is skipped, so the locals stay null.
        if (((dirtyFlags & 0x6L) != 0) && (action != null)) {
            if (mAndroidViewViewOnCl == null) {
                    mAndroidViewViewOnCl = new OnClickListenerImpl();
            }
            androidViewViewOnClInRlAddressAndroidView = mAndroidViewViewOnCl.setValue(action);
            if (mAndroidViewViewOnCl1 == null) {
                    mAndroidViewViewOnCl1 = new OnClickListenerImpl1();
            }
            androidViewViewOnClInGiftPayActionA = mAndroidViewViewOnCl1.setValue(action);
            if (mAndroidViewViewOnCl2 == null) {
                    mAndroidViewViewOnCl2 = new OnClickListenerImpl2();
            }
            androidViewViewOnClInLlNoDefaultAddrAndroid = mAndroidViewViewOnCl2.setValue(action);
            if (mAndroidViewViewOnCl3 == null) {
                    mAndroidViewViewOnCl3 = new OnClickListenerImpl3();
            }
            androidViewViewOnClInLineExpressEntryAndroi = mAndroidViewViewOnCl3.setValue(action);
            if (mAndroidViewViewOnCl4 == null) {
                    mAndroidViewViewOnCl4 = new OnClickListenerImpl4();
            }
            androidViewViewOnClInLinePayMethodEntryAndroi = mAndroidViewViewOnCl4.setValue(action);
        }
        // This block runs even when action is null, so every listener is then replaced with null
        // and the five views are detached from the old handler.
        if ((dirtyFlags & 0x6L) != 0) {

            this.lineExpressEntry.setOnClickListener(androidViewViewOnClInLineExpressEntryAndroi);
            this.linePayMethodEntry.setOnClickListener(androidViewViewOnClInLinePayMethodEntryAndroi);
            this.llNoDefaultAddr.setOnClickListener(androidViewViewOnClInLlNoDefaultAddrAndroid);
            // The view in slot 7 gets the pay listener; it has no public field.
            this.mboundView7.setOnClickListener(androidViewViewOnClInGiftPayActionA);
            this.rlAddress.setOnClickListener(androidViewViewOnClInRlAddressAndroidView);
        }
        // Uses the same mask as the block above, so the text is written only when the strings were
        // just recomputed.
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGiftSubTitle, giftSubTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGiftTitle, giftTitle);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private PayActivity.UserAction value;
        public OnClickListenerImpl setValue(PayActivity.UserAction value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this instance is attached, because setValue hands out the
            // instance only for a non-null action.
            this.value.onSelectAddress(arg0); 
        }
    }
    /**
     * Same pattern as above, forwarding clicks on the slot-7 view to onPayAction.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private PayActivity.UserAction value;
        public OnClickListenerImpl1 setValue(PayActivity.UserAction value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPayAction(arg0); 
        }
    }
    /**
     * Same pattern, forwarding clicks on llNoDefaultAddr to onAddAddress.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private PayActivity.UserAction value;
        public OnClickListenerImpl2 setValue(PayActivity.UserAction value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAddAddress(arg0); 
        }
    }
    /**
     * Same pattern, forwarding clicks on lineExpressEntry to onSelectExpress.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private PayActivity.UserAction value;
        public OnClickListenerImpl3 setValue(PayActivity.UserAction value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSelectExpress(arg0); 
        }
    }
    /**
     * Same pattern, forwarding clicks on linePayMethodEntry to onSelectPayMethod.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private PayActivity.UserAction value;
        public OnClickListenerImpl4 setValue(PayActivity.UserAction value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSelectPayMethod(arg0); 
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * These overloads use the default binding component and delegate to the overloads that take
     * one.
     */
    public static ActivityPayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityPayBinding)DataBindingUtil.inflate(inflater, com.pelrorio.giftbox.R.layout.activity_pay, root, attachToRoot, bindingComponent);
    }
    public static ActivityPayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPayBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates the layout without a parent, then goes through bind, which checks the root tag.
        return bind(inflater.inflate(com.pelrorio.giftbox.R.layout.activity_pay, null, false), bindingComponent);
    }
    public static ActivityPayBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPayBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The tag on the root view identifies the layout it came from. Any other view, or one
        // without a tag, is rejected before the constructor casts its views.
        if (!"layout/activity_pay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPayBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): gift
        flag 1 (0x2L): action
        flag 2 (0x4L): null
    flag mapping end*/
}
