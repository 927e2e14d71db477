/*
 * Binds the order-state screen's views, fills three text fields from a ChargeDataBean order record
 * and wires one click target to an OrderStateActivity.UserAction. setDetail and setAction each set
 * their own dirty bit and request a rebind. executeBindings then takes and clears the bits under
 * the instance lock and recomputes only the groups whose bits are set. The order text is read
 * through three nested beans (template, commodity, style), and any of them may be null. The
 * factories inflate or bind the layout and reject a root that lacks the expected tag.
 */
package com.pelrorio.giftbox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelrorio.giftbox.BR;
import com.pelrorio.giftbox.R;
import com.pelrorio.qicodegift.activity.OrderStateActivity;
import com.pelrorio.qicodegift.model.UserOrderListResponse;
import com.pelrorio.qicodegift.widget.LayoutOrderStateAddressContainer;
import com.pelrorio.qicodegift.widget.UniversalLineEntry;

public class ActivityOrderStateBinding extends ViewDataBinding {

    /**
     * Stays null because this layout pulls in no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view IDs to slots 6 to 17 for views located by ID rather than by a binding tag.
     */
    private static final SparseIntArray sViewsWithIds;

    public final RelativeLayout containerOrderInfo;
    public final ImageView imgStamp;
    public final UniversalLineEntry llExpressTraceEntry;
    public final View llTitle;
    private final RelativeLayout mboundView0;
    private final LinearLayout mboundView1;
    private final TextView mboundView5;
    public final LayoutOrderStateAddressContainer rlAddress;
    public final RelativeLayout rlFoot;
    public final SimpleDraweeView sdvOrderIcon;
    public final RelativeLayout titleContainer;
    public final TextView tvOrderCount;
    public final TextView tvOrderCreateTime;
    public final TextView tvOrderGiftName;
    public final TextView tvOrderGiftSize;
    public final TextView tvOrderPrice;
    public final TextView tvOrderSubtitle;
    public final TextView tvOrderTemplateName;
    public final TextView tvOrderTitle;
    /**
     * The order record whose nested beans supply the text; it may be null.
     */
    private UserOrderListResponse.ResultBean.ChargeDataBean mDetail;
    private OrderStateActivity.UserAction mAction;
    /**
     * This listener is created lazily and reused across rebinds, with only its UserAction swapped.
     */
    private OnClickListenerImpl mAndroidViewViewOnCl;
    /**
     * Bit 1 means the detail changed, bit 2 means the action changed and bit 4 means a full
     * invalidation.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_container, 6);
        sViewsWithIds.put(R.id.tv_order_title, 7);
        sViewsWithIds.put(R.id.tv_order_subtitle, 8);
        sViewsWithIds.put(R.id.container_order_info, 9);
        sViewsWithIds.put(R.id.sdv_order_icon, 10);
        sViewsWithIds.put(R.id.tv_order_price, 11);
        sViewsWithIds.put(R.id.tv_order_count, 12);
        sViewsWithIds.put(R.id.tv_order_create_time, 13);
        sViewsWithIds.put(R.id.img_stamp, 14);
        sViewsWithIds.put(R.id.rl_address, 15);
        sViewsWithIds.put(R.id.ll_express_trace_entry, 16);
        sViewsWithIds.put(R.id.rl_foot, 17);
    }

    public ActivityOrderStateBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // There are eighteen slots: 0 to 5 are tagged views and 6 to 17 come from sViewsWithIds.
        // Every cast below depends on that numbering.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 18, ActivityOrderStateBinding.sIncludes, ActivityOrderStateBinding.sViewsWithIds);
        this.containerOrderInfo = (RelativeLayout) bindings[9];
        imgStamp = (ImageView) bindings[14];
        llExpressTraceEntry = (UniversalLineEntry) bindings[16];
        // Slot 1 is also read into mboundView1 below, so both fields hold the same view object.
        llTitle = (View) bindings[1];
        llTitle.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        rlAddress = (LayoutOrderStateAddressContainer) bindings[15];
        rlFoot = (RelativeLayout) bindings[17];
        sdvOrderIcon = (SimpleDraweeView) bindings[10];
        titleContainer = (RelativeLayout) bindings[6];
        tvOrderCount = (TextView) bindings[12];
        tvOrderCreateTime = (TextView) bindings[13];
        tvOrderGiftName = (TextView) bindings[2];
        tvOrderGiftName.setTag(null);
        tvOrderGiftSize = (TextView) bindings[3];
        tvOrderGiftSize.setTag(null);
        tvOrderPrice = (TextView) bindings[11];
        tvOrderSubtitle = (TextView) bindings[8];
        tvOrderTemplateName = (TextView) bindings[4];
        tvOrderTemplateName.setTag(null);
        tvOrderTitle = (TextView) bindings[7];
        this.setRootTag(root);
        // Swaps the initial -1 for the full-invalidation bit and schedules the first pass.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 passes both tests in executeBindings, because 4 & 5 = 4 and 4 & 6 = 4, so text
            // and listener are both refreshed.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // Starts true and is cleared only for IDs this layout does not declare.
        boolean handled = true;
        switch (variableId) {
            case BR.action:
                this.setAction((OrderStateActivity.UserAction) variable);
                break;
            case BR.detail:
                this.setDetail((UserOrderListResponse.ResultBean.ChargeDataBean) variable);
                break;
            default:
                handled = false;
        }
        return handled;
    }

    public void setDetail(UserOrderListResponse.ResultBean.ChargeDataBean Detail) {
        this.mDetail = Detail;
        // Only the dirty bit is guarded; the field itself is written before the lock.
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.detail);
        super.requestRebind();
    }

    public UserOrderListResponse.ResultBean.ChargeDataBean getDetail() {
        return this.mDetail;
    }

    public void setAction(OrderStateActivity.UserAction Action) {
        this.mAction = Action;
        synchronized (this) {
            // Uses its own bit so a new action rewires the click target without recomputing any
            // text.
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(BR.action);
        super.requestRebind();
    }

    public OrderStateActivity.UserAction getAction() {
        return this.mAction;
    }

    /**
     * No observable fields are registered (the constructor passes 0), so this never triggers a
     * rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        final long dirtyFlags;
        OrderStateActivity.UserAction action;
        UserOrderListResponse.ResultBean.ChargeDataBean detail;
        UserOrderListResponse.ResultBean.ChargeDataBean.TemplateBean templateDetail;
        UserOrderListResponse.ResultBean.ChargeDataBean.CommodityBean commodityDetail;
        UserOrderListResponse.ResultBean.ChargeDataBean.StyleBean styleDetail;
        String customTemplate;
        String customGift;
        String customSize;
        OnClickListenerImpl androidViewViewOnCl;
        // Reads and resets the flags atomically; a setter running afterwards sets a new bit and
        // triggers another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        customTemplate = null;
        androidViewViewOnCl = null;
        detail = this.mDetail;
        customGift = null;
        customSize = null;
        action = this.mAction;
        // Mask 5 is the detail bit 1 plus the full bit 4. For example, after only setDetail the
        // flags are 1, so 1 & 5 = 1 refreshes the text while 1 & 6 = 0 leaves the listener as it
        // was.
        if ((5L & dirtyFlags) != 0L) {
            templateDetail = null;
            commodityDetail = null;
            styleDetail = null;
            // Each level is null-checked, so a null detail or a null sub-bean leaves its string
            // null rather than throwing.
            if (detail != null) {
                templateDetail = detail.getTemplate();
                commodityDetail = detail.getCommodity();
                styleDetail = detail.getStyle();
            }
            if (templateDetail != null) {
                customTemplate = templateDetail.getName();
            }
            if (commodityDetail != null) {
                customGift = commodityDetail.getTitle();
            }
            if (styleDetail != null) {
                customSize = styleDetail.getName();
            }
        }
        // Mask 6 is the action bit 2 plus the full bit 4. The listener is prepared only for a
        // non-null action.
        if ((6L & dirtyFlags) != 0L && action != null) {
            if (this.mAndroidViewViewOnCl == null) {
                this.mAndroidViewViewOnCl = new OnClickListenerImpl();
            }
            androidViewViewOnCl = this.mAndroidViewViewOnCl.setValue(action);
        }
        // Also runs for a null action, in which case the local is still null and the click
        // target's listener is removed.
        if ((6L & dirtyFlags) != 0L) {
            this.mboundView5.setOnClickListener(androidViewViewOnCl);
        }
        // Sets the commodity title as the gift name, the style name as the size and the template
        // name as the template text; each may be null.
        if ((5L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.tvOrderGiftName, customGift);
            TextViewBindingAdapter.setText(this.tvOrderGiftSize, customSize);
            TextViewBindingAdapter.setText(this.tvOrderTemplateName, customTemplate);
        }
    }

    public static ActivityOrderStateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ActivityOrderStateBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOrderStateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityOrderStateBinding) DataBindingUtil.inflate(inflater, R.layout.activity_order_state, root, attachToRoot, bindingComponent);
    }

    public static ActivityOrderStateBinding inflate(LayoutInflater inflater) {
        return ActivityOrderStateBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOrderStateBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then routes through bind so the tag check still applies.
        return ActivityOrderStateBinding.bind(inflater.inflate(R.layout.activity_order_state, null, false), bindingComponent);
    }

    public static ActivityOrderStateBinding bind(View view) {
        return ActivityOrderStateBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOrderStateBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag; a null or different tag throws.
        if (!"layout/activity_order_state_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOrderStateBinding(bindingComponent, view);
    }

    public static class OnClickListenerImpl implements View.OnClickListener {

        private OrderStateActivity.UserAction value;

        public ActivityOrderStateBinding.OnClickListenerImpl setValue(OrderStateActivity.UserAction value) {
            this.value = value;
            // Returning null for a null action lets the caller pass the result straight to
            // setOnClickListener to clear it.
            return (value == null) ? null : this;
        }

        public void onClick(View arg0) {
            // value is non-null here, because this listener is attached only after setValue has
            // returned this.
            this.value.onCustomGift(arg0);
        }
    }
}
