/*
 * Drives the checkout screen for one gift order, identified by a charge id taken from the
 * launching intent. The flow runs in a chain. The order-info request fills the style, express and
 * address sections. It then loads the pay-method list, and that in turn triggers a price request.
 * When the user picks another express, address or pay method in a child screen, the result comes
 * back through onActivityResult, which updates the shared selection fields and reprices. The pay
 * button sends those selected ids for a charge, which is handed to Pingpp. Pingpp's outcome also
 * returns through onActivityResult. Nearly every step reads mResponse or the selected ids, so
 * order info must load before any other section works.
 */
package com.pelrorio.qicodegift.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.pingplusplus.android.Pingpp;
import com.pelrorio.giftbox.R;
import com.pelrorio.giftbox.databinding.ActivityPayBinding;
import com.pelrorio.qicodegift.constant.NetConstant;
import com.pelrorio.qicodegift.model.DeliveryAddressResponse;
import com.pelrorio.qicodegift.model.GiftOrderInfoResponse;
import com.pelrorio.qicodegift.model.GiftOrderPriceResponse;
import com.pelrorio.qicodegift.model.PayCharge;
import com.pelrorio.qicodegift.model.PayMethodListResponse;
import com.pelrorio.qicodegift.utils.ActivityUtils;
import com.pelrorio.qicodegift.utils.DialogUtils;
import com.pelrorio.qicodegift.utils.NetUtils;
import com.pelrorio.qicodegift.utils.StringUtils;
import com.pelrorio.qicodegift.utils.UmengUtils;
import com.pelrorio.qicodegift.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayActivity extends BaseBindingActivity implements View.OnClickListener {

    /**
     * Request codes for the child screens; onActivityResult tells results apart only by these
     * values, so each must stay distinct from the others and from Pingpp.REQUEST_CODE_PAYMENT,
     * which is checked first.
     */
    private final int REQUEST_CODE_PAY_METHOD = 1;
    private final int REQUEST_CODE_SELECT_ADDRESS = 2;
    private final int REQUEST_CODE_ADD_ADDRESS = 3;
    private final int REQUEST_CODE_SELECT_EXPRESS = 4;

    private ActivityPayBinding mBinding;
    private Context mContext;

    /**
     * Filled by PayMethodListCallBack and indexed by mSelectedPayMethodIndex; stays empty until
     * that request succeeds, which disables the pay-method picker and the pay button.
     */
    private List<PayMethodListResponse.ResultBean.PayMethodBean> mPayMethods = new ArrayList<>();
    /**
     * Result of the order-info request; null until GiftOrderInfoCallback succeeds, and read by the
     * express, address and style helpers.
     */
    private GiftOrderInfoResponse.ResultBean mResponse;

    /**
     * Charge id from the intent, 0 when the extra is missing; 0 blocks both the price request and
     * the charge request.
     */
    private int mChargeId;
    /**
     * Selected ids where 0 means nothing chosen yet; startGetPriceRequest and onPayAction refuse
     * to send a request while a required id is 0.
     */
    private int mSelectedPayMethodId;
    private int mSelectedAddressId;
    private int mSelectedExpressId;

    /**
     * Position in mPayMethods; it starts at 0, so the first listed method becomes the default, and
     * it round-trips through PayMethodListActivity as an intent extra.
     */
    private int mSelectedPayMethodIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_pay);
        // Defaults to 0 when absent, which later shows the order-error toast instead of sending
        // requests.
        mChargeId = getIntent().getIntExtra("INTENT_KEY_GIFT_CHARGE_ID", 0);
        mBinding.setAction(new UserAction());
        mBinding.lineExpressEntry.setShowIcon(false);
        mBinding.linePayMethodEntry.setShowIcon(false);
        mBinding.llNoDefaultAddr.setShowIcon(false);
        // Starts the whole loading chain; every other section is filled from this request's
        // callback.
        startGiftOrderInfoRequest();
        initTitle();
    }

    private void initTitle() {
        ((TextView) mBinding.layoutTitle.findViewById(R.id.tv_title)).setText(R.string.user_pay);
        View backView = mBinding.layoutTitle.findViewById(R.id.tv_back);
        backView.setOnClickListener(this);
    }

    /**
     * 标题栏点击事件
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                // finish() only marks the activity to close, so the analytics event below still
                // runs in this call.
                finish();
                Map<String, String> params = new HashMap<>();
                params.put(UmengUtils.KEY_PARAMS_GIFT_ID, String.valueOf(mChargeId));
                UmengUtils.onEvent(mContext, UmengUtils.EventEnum.Click_Title_Back, params);
                break;
        }
    }

    private void fetchExpressInfo() {
        // Prefers the express already stored on the order's charge and falls back to the
        // commodity's default express.
        GiftOrderInfoResponse.ResultBean.ChargeBean.ExpressBean express = null;
        if (mResponse.getCharge() != null) {
            express = mResponse.getCharge().getExpress();
        }
        if (express == null) {
            // 没有订单快递时使用商品默认快递
            GiftOrderInfoResponse.ResultBean.CommodityBean.DefaultExpressBean defaultExpress = mResponse.getCommodity().getDefault_express();
            // Converts the default-express bean into an ExpressBean with a Gson JSON round trip;
            // fields with matching JSON names are copied and the rest are left at their defaults.
            Gson gson = new Gson();
            String expressJson = gson.toJson(defaultExpress);
            express = gson.fromJson(expressJson, GiftOrderInfoResponse.ResultBean.ChargeBean.ExpressBean.class);
        }
        mBinding.lineExpressEntry.setHeadTitle("快递方式");
        String name = express.getName();
        // A priced express shows its name, three spaces and the price, with the price part
        // coloured red0; a price of 0 or less shows the name followed by the free-shipping suffix.
        if (express.getPrice() > 0) {
            String priceStr = StringUtils.getString(name, "   ", StringUtils.getPrice(express.getPrice()));
            mBinding.lineExpressEntry.setSpannable(StringUtils.getSpannable(mContext, priceStr, StringUtils.getPrice(express.getPrice()), R.color.red0));
        } else {
            String priceStr = StringUtils.getString(express.getName());
            mBinding.lineExpressEntry.setDescText(StringUtils.getString(priceStr, "(包邮)"));
        }
        // Shows the commodity's delivery delay as a number of hours, independent of which express
        // is chosen.
        mBinding.tvExpressPrice.setText(mResponse.getCommodity().getDelivery_delay() + "小时");
        // Stored so the price and charge requests use this express until the user picks another
        // one.
        mSelectedExpressId = express.getId();
    }

    /**
     * 初始化个性装内容
     */
    private void initGiftContent() {
        GiftOrderInfoResponse.ResultBean.StyleBean styleBean = mResponse.getStyle();
        // The stored image URL goes through StringUtils.restoreEncodeUrl before being parsed, and
        // the aspect ratio sizes the thumbnail.
        mBinding.sdvStyleThumb.setImageURI(Uri.parse(StringUtils.restoreEncodeUrl(styleBean.getImage().getImage_url())));
        mBinding.sdvStyleThumb.setAspectRatio((float) styleBean.getImage().getAspect_ratio());
        mBinding.tvStyleName.setText(styleBean.getName());
        // This is the style's original price; GiftOrderPriceCallBack later overwrites the same
        // view with the server's product price.
        mBinding.tvGiftCustomStylePrice.setText(StringUtils.getPrice(styleBean.getOrigin_price()));
    }

    /**
     * 获取订单详情
     */
    private void startGiftOrderInfoRequest() {
        showProgressDialog();
        NetUtils.getInstance().postNocache(mContext, NetConstant.URL_GET_GIFT_ORDER_INFO, NetConstant.getGiftOrderInfo(mContext, mChargeId), new GiftOrderInfoCallback(mContext));
    }

    // 收货地址
    private void fetchDeliveryAddress() {
        // Uses the address saved on the order's charge when there is one; otherwise it asks the
        // server for the user's default address.
        if (mResponse != null && mResponse.getCharge() != null && mResponse.getCharge().getDelivery_address() != null) {
            GiftOrderInfoResponse.ResultBean.ChargeBean.DeliveryAddressBean deliveryAddress = mResponse.getCharge().getDelivery_address();
            String name = deliveryAddress.getName();
            String phone = deliveryAddress.getPhone();
            String prov = deliveryAddress.getProvince().getFull_name();
            String city = deliveryAddress.getCity().getFull_name();
            String zone = deliveryAddress.getZone().getFull_name();
            String detail = deliveryAddress.getDetail();

            mBinding.rlAddress.bindAddress(name, phone, prov, city, zone, detail);
            // Saving the id enables onSelectAddress and the pay button; showing the address block
            // and hiding the no-address entry keeps onAddAddress out of the way.
            mSelectedAddressId = deliveryAddress.getId();
            mBinding.rlAddress.setVisibility(View.VISIBLE);
            mBinding.imgAddressDiv.setVisibility(View.VISIBLE);
            mBinding.llNoDefaultAddr.setVisibility(View.GONE);
        } else {
            startDefaultAddressRequest();
        }
    }

    // 获取默认地址
    private void startDefaultAddressRequest() {
        // The result is handled by DefaultAddressCallBack; it shows no progress dialog, so the
        // screen stays usable while it loads.
        NetUtils.getInstance().postNocache(mContext, NetConstant.URL_GET_DEFAULT_ADDRESS, NetConstant.getDefaultAddressParams(mContext), new DefaultAddressCallBack(mContext));
    }

    // 请求支付方式
    private void startPayMethodListRequest() {
        // The dialog is dismissed by PayMethodListCallBack on both success and failure.
        showProgressDialog();
        NetUtils.getInstance().postNocache(this, NetConstant.URL_PAYMETHOD_LIST, NetConstant.getPayMethodListParams(this), new PayMethodListCallBack(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch below reads the returned intent, so a result without data is ignored,
        // including a child screen closed with no selection.
        if (data == null) {
            return;
        }

        // Pingpp reports the payment outcome here after Pingpp.createPayment has been called in
        // PayChargeCallBack.
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode != RESULT_OK) {
                return;
            }

            // The "pay_result" extra holds one of the strings matched below; an empty or missing
            // value does nothing.
            String result = data.getExtras().getString("pay_result");
            Map<String, String> params = new HashMap<>();
            params.put(UmengUtils.KEY_PARAMS_GIFT_ID, String.valueOf(mChargeId));
            if (!TextUtils.isEmpty(result)) {
                switch (result) {
                    case "success":
                        // Broadcasts the order id under this action so that any registered
                        // receiver can react to the successful payment.
                        Intent intent = new Intent("com.pelrorio.gift.payssuccess");
                        intent.putExtra("order_id", mChargeId);
                        sendBroadcast(intent);
                        // Closing the success dialog ends this screen and opens MainActivity.
                        DialogUtils.showPaySuccessDialog(mContext, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                                ActivityUtils.jump(mContext, MainActivity.class);
                            }
                        });
                        UmengUtils.onEvent(mContext, UmengUtils.EventEnum.Pay_Success, params);
                        break;

                    case "cancel":
                        DialogUtils.showShortPromptToast(mContext, "支付取消");
                        UmengUtils.onEvent(mContext, UmengUtils.EventEnum.Pay_Cancel, params);
                        break;

                    case "fail":
                        String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                        String extraMsg = data.getExtras().getString("extra_msg"); // 额外信息
                        Log.e("=====微信支付======", "支付失败 " + errorMsg + "--" + extraMsg);
                        DialogUtils.showShortPromptToast(mContext, "支付失败 " + errorMsg + "--" + extraMsg);
                        UmengUtils.onEvent(mContext, UmengUtils.EventEnum.Pay_Fail, params);
                        break;

                    case "invalid":
                        DialogUtils.showShortPromptToast(mContext, "支付控件不可用");
                        UmengUtils.onEvent(mContext, UmengUtils.EventEnum.Pay_Invalid, params);
                        break;

                    // An unrecognised result string shows a generic failure toast and records no
                    // analytics event.
                    default:
                        DialogUtils.showShortPromptToast(mContext, "支付失败" + "未知");
                        break;
                }
            }
        } else if (requestCode == REQUEST_CODE_PAY_METHOD) {
            // The returned index replaces the current selection; the method at that position
            // supplies the new id and label, and the price is then requested again.
            mSelectedPayMethodIndex = data.getExtras().getInt("INTENT_KEY_PAY_METHOD_INDEX", 0);
            PayMethodListResponse.ResultBean.PayMethodBean payMethod = mPayMethods.get(mSelectedPayMethodIndex);
            mSelectedPayMethodId = payMethod.getId();
            mBinding.linePayMethodEntry.setDesc(payMethod.getName());
            startGetPriceRequest();
        } else if (requestCode == REQUEST_CODE_SELECT_ADDRESS || requestCode == REQUEST_CODE_ADD_ADDRESS) {
            // Both the select and add screens return the chosen address as JSON under the same
            // key, so one branch handles both and shows the address block.
            String jsonString = data.getStringExtra("INTENT_KEY_ADDRESS_JSON");
            Gson gson = new Gson();
            DeliveryAddressResponse.ResultBean resultBean = gson.fromJson(jsonString, DeliveryAddressResponse.ResultBean.class);
            mBinding.rlAddress.bindAddress(resultBean);
            mSelectedAddressId = resultBean.getId();
            mBinding.rlAddress.setVisibility(View.VISIBLE);
            mBinding.imgAddressDiv.setVisibility(View.VISIBLE);
            mBinding.llNoDefaultAddr.setVisibility(View.GONE);
        } else if (requestCode == REQUEST_CODE_SELECT_EXPRESS) {
            String jsonString = data.getStringExtra("INTENT_KEY_EXPRESS_JSON");
            Gson gson = new Gson();
            // The chosen express comes back as a DefaultExpressBean JSON and is displayed by the
            // same rule fetchExpressInfo uses.
            GiftOrderInfoResponse.ResultBean.CommodityBean.DefaultExpressBean expressBean = gson.fromJson(jsonString, GiftOrderInfoResponse.ResultBean.CommodityBean.DefaultExpressBean.class);
            if (expressBean.getPrice() > 0) {
                String priceStr = StringUtils.getString(expressBean.getName(), "   ", StringUtils.getPrice(expressBean.getPrice()));
                mBinding.lineExpressEntry.setSpannable(StringUtils.getSpannable(mContext, priceStr, StringUtils.getPrice(expressBean.getPrice()), R.color.red0));
            } else {
                String priceStr = StringUtils.getString(expressBean.getName());
                mBinding.lineExpressEntry.setDescText(StringUtils
                        .getString(priceStr, "(包邮)"));
            }
            mBinding.tvExpressPrice.setText(mResponse.getCommodity().getDelivery_delay() + "小时");
            mSelectedExpressId = expressBean.getId();
            // Changing the express changes the total, so the price is fetched again with the new
            // express id.
            startGetPriceRequest();
        }
    }

    // 获取订单价格
    private void startGetPriceRequest() {
        // Each guard shows a toast and returns without a request, so the displayed price stays
        // unchanged until all three ids are set.
        if (mChargeId == 0) {
            DialogUtils.showShortPromptToast(mContext, "订单信息错误");
            return;
        }

        if (mSelectedPayMethodId == 0) {
            DialogUtils.showShortPromptToast(mContext, "支付方式错误");
            return;
        }

        if (mSelectedExpressId == 0) {
            DialogUtils.showShortPromptToast(mContext, "快递信息错误");
            return;
        }

        // Sends the charge, express and pay-method ids; the response is shown by
        // GiftOrderPriceCallBack.
        NetUtils.getInstance().postNocache(mContext, NetConstant.URL_GET_GIFT_ORDER_PRICE,
                NetConstant.getGiftOrderPrice(mContext, 1, mChargeId, mSelectedExpressId, mSelectedPayMethodId), new GiftOrderPriceCallBack(mContext));
    }

    // 比较返回参数中的支付方式id与当前选择的支付方式id
    private boolean isPayMethodNoModify() {
        // Returns true when order info, its charge or its pay method is missing, or when that pay
        // method's id differs from mSelectedPayMethodId; it returns false only when the two ids
        // match.
        return mResponse == null || mResponse.getCharge() == null || mResponse.getCharge().getPay_method() == null
                || mResponse.getCharge().getPay_method().getId() != mSelectedPayMethodId;
    }

    /**
     * Click handlers bound to the layout through mBinding.setAction in onCreate.
     */
    public class UserAction {

        // 选择快递物流
        public void onSelectExpress(View view) {
            // Ignores the tap until order info has loaded, because the express list is keyed by
            // the commodity id.
            if (mResponse == null || mResponse.getCommodity() == null) {
                return;
            }
            int giftId = mResponse.getCommodity().getId();
            Intent intent = new Intent(mContext, SelectExpressActivity.class);
            intent.putExtra("INTENT_KEY_ORDER_ID", giftId);
            // Passes the current express id so the picker can mark it; the result arrives under
            // REQUEST_CODE_SELECT_EXPRESS.
            intent.putExtra("INTENT_KEY_EXPRESS_ID", mSelectedExpressId);
            startActivityForResult(intent, REQUEST_CODE_SELECT_EXPRESS);
            Map<String, String> params = new HashMap<>();
            params.put(UmengUtils.KEY_PARAMS_GIFT_ID, String.valueOf(mChargeId));
            UmengUtils.onEvent(mContext, UmengUtils.EventEnum.Click_Select_Express, params);
        }

        public void onSelectAddress(View view) {
            // Only opens when an address is already selected; with no address, the add-address
            // entry handled by onAddAddress is shown instead.
            if (mSelectedAddressId == 0) {
                return;
            }
            Intent intent = new Intent(mContext, AddressManagerActivity.class);
            intent.putExtra("INTENT_KEY_ADDRESS_ID", mSelectedAddressId);
            startActivityForResult(intent, REQUEST_CODE_SELECT_ADDRESS);
            Map<String, String> params = new HashMap<>();
            params.put(UmengUtils.KEY_PARAMS_GIFT_ID, String.valueOf(mChargeId));
            UmengUtils.onEvent(mContext, UmengUtils.EventEnum.Click_Select_Address, params);
        }

        public void onSelectPayMethod(View view) {
            // Opens the picker only after the pay-method list has loaded, but the click event is
            // recorded either way.
            if (mPayMethods != null && mPayMethods.size() > 0) {
                Intent intent = new Intent(mContext, PayMethodListActivity.class);
                intent.putExtra("INTENT_KEY_PAY_METHOD_INDEX", mSelectedPayMethodIndex);
                startActivityForResult(intent, REQUEST_CODE_PAY_METHOD);
            }
            Map<String, String> params = new HashMap<>();
            params.put(UmengUtils.KEY_PARAMS_GIFT_ID, String.valueOf(mChargeId));
            UmengUtils.onEvent(mContext, UmengUtils.EventEnum.Click_Select_Pay_Method, params);
        }

        public void onPayAction(View v) {
            if (mChargeId == 0) {
                DialogUtils.showShortPromptToast(mContext, "订单信息错误");
                return;
            }

            // A non-zero id alone is not enough; the list must also be loaded.
            if (mSelectedPayMethodId == 0 || mPayMethods == null || mPayMethods.size() == 0) {
                DialogUtils.showShortPromptToast(mContext, "支付方式错误");
                return;
            }

            if (mSelectedAddressId == 0) {
                DialogUtils.showShortPromptToast(mContext, "请填写收货地址");
                return;
            }

            // PayChargeCallBack dismisses this dialog and, on success, starts the Pingpp payment.
            showProgressDialog();
            NetUtils.getInstance().postNocache(mContext, NetConstant.URL_GET_CHARGE,
                    NetConstant.getChargeParams(mContext, mChargeId, mSelectedExpressId, mSelectedPayMethodId, mSelectedAddressId), new PayChargeCallBack(mContext));
            Map<String, String> params = new HashMap<>();
            params.put(UmengUtils.KEY_PARAMS_GIFT_ID, String.valueOf(mChargeId));
            UmengUtils.onEvent(mContext, UmengUtils.EventEnum.Click_Pay_Btn, params);
        }

        public void onAddAddress(View view) {
            // Acts only when no address is selected; the new address returns under
            // REQUEST_CODE_ADD_ADDRESS and is shown like a selected one.
            if (mSelectedAddressId == 0) {
                Intent intent = new Intent(mContext, AddAddressActivity.class);
                intent.putExtra("INTENT_KEY_NEED_ADD_ADDR_RESULT", true);
                startActivityForResult(intent, REQUEST_CODE_ADD_ADDRESS);
                Map<String, String> params = new HashMap<>();
                params.put(UmengUtils.KEY_PARAMS_GIFT_ID, String.valueOf(mChargeId));
                UmengUtils.onEvent(mContext, UmengUtils.EventEnum.Click_Add_Address_Btn, params);
            }
        }
    }

    /**
     * Handles the default-address response used when the order carries no address.
     */
    private class DefaultAddressCallBack extends NetUtils.Callback<DeliveryAddressResponse> {

        public DefaultAddressCallBack(Context context) {
            super(context, DeliveryAddressResponse.class);
        }

        @Override
        public void onNetSuccess(DeliveryAddressResponse resultBean) {
            if (resultBean != null) {
                if (resultBean.isResponseSuccess()) {
                    mBinding.rlAddress.bindAddress(resultBean.getResult());
                    mSelectedAddressId = resultBean.getResult().getId();
                    // Also records the id through UserInfoUtils as the user's default address.
                    UserInfoUtils.setUserDefaultAddrId(mContext, mSelectedAddressId);
                    mBinding.rlAddress.setVisibility(View.VISIBLE);
                    mBinding.imgAddressDiv.setVisibility(View.VISIBLE);
                    mBinding.llNoDefaultAddr.setVisibility(View.GONE);
                } else {
                    DialogUtils.showShortPromptToast(mContext, resultBean.getErroMessage());
                }
            } else {
                DialogUtils.showShortPromptToast(mContext, R.string.load_failed);
            }
        }

        @Override
        public void onNetFailed(HttpException e) {
            // 没有默认地址
            if (e.getExceptionCode() == NetUtils.CODE_NO_DATA) {
                mBinding.rlAddress.setVisibility(View.GONE);
                mBinding.imgAddressDiv.setVisibility(View.GONE);
                mBinding.llNoDefaultAddr.setVisibility(View.VISIBLE);
            }
        }
    }

    private class PayMethodListCallBack extends NetUtils.Callback<PayMethodListResponse> {

        public PayMethodListCallBack(Context context) {
            super(context, PayMethodListResponse.class);
        }

        @Override
        public void onNetSuccess(PayMethodListResponse resultBean) {
            dismissProgressDialog();
            if (resultBean != null) {
                if (resultBean.isResponseSuccess()) {
                    // Replaces the list. On first load mSelectedPayMethodIndex is 0, so the first
                    // method becomes the selection, and its id then lets startGetPriceRequest pass
                    // its pay-method guard.
                    mPayMethods = resultBean.getResult().getPay_method();
                    PayMethodListResponse.ResultBean.PayMethodBean defaultPayMethod = mPayMethods.get(mSelectedPayMethodIndex);
                    mSelectedPayMethodId = defaultPayMethod.getId();
                    mBinding.linePayMethodEntry.setHeadTitle("支付方式");
                    mBinding.linePayMethodEntry.setDesc(defaultPayMethod.getName());
                    startGetPriceRequest();
                } else {
                    DialogUtils.showShortPromptToast(mContext, resultBean.getErroMessage());
                }
            } else {
                DialogUtils.showShortPromptToast(mContext, R.string.load_failed);
            }
        }

        @Override
        public void onNetFailed(HttpException e) {
            dismissProgressDialog();
            DialogUtils.showShortPromptToast(mContext, e.getLocalizedMessage());
        }
    }

    private class GiftOrderInfoCallback extends NetUtils.Callback<GiftOrderInfoResponse> {

        public GiftOrderInfoCallback(Context context) {
            super(context, GiftOrderInfoResponse.class);
        }

        @Override
        public void onNetSuccess(GiftOrderInfoResponse resultBean) {
            dismissProgressDialog();
            if (resultBean != null) {
                if (resultBean.isResponseSuccess()) {
                    // The order matters here. mResponse must be set before the helpers that read
                    // it, and fetchExpressInfo must set the express id before the pay-method list
                    // leads to the price request.
                    mResponse = resultBean.getResult();
                    mBinding.setGift(mResponse);
                    initGiftContent();
                    fetchExpressInfo();
                    fetchDeliveryAddress();
                    startPayMethodListRequest();
                } else {
                    DialogUtils.showShortPromptToast(mContext, resultBean.getErroMessage());
                }
            } else {
                DialogUtils.showShortPromptToast(mContext, R.string.load_failed);
            }
        }

        @Override
        public void onNetFailed(HttpException e) {
            dismissProgressDialog();
            DialogUtils.showShortPromptToast(mContext, e.getLocalizedMessage());
        }
    }

    private class PayChargeCallBack extends NetUtils.Callback<PayCharge> {

        public PayChargeCallBack(Context context) {
            super(context, PayCharge.class);
        }

        @Override
        public void onNetSuccess(PayCharge resultBean) {
            dismissProgressDialog();
            if (resultBean != null) {
                if (resultBean.isResponseSuccess()) {
                    Gson gson = new Gson();
                    // The charge object is serialised back to JSON because Pingpp.createPayment
                    // takes a JSON string; the payment result returns through onActivityResult.
                    String payChargeStr = gson.toJson(resultBean.getResult().getCharge()); // 从服务器请求的支付信息
                    Pingpp.createPayment(PayActivity.this, payChargeStr);
                } else {
                    DialogUtils.showShortPromptToast(mContext, resultBean.getErroMessage());
                }
            } else {
                DialogUtils.showShortPromptToast(mContext, R.string.load_failed);
            }
        }

        @Override
        public void onNetFailed(HttpException e) {
            dismissProgressDialog();
            DialogUtils.showShortPromptToast(mContext, e.getLocalizedMessage());
        }
    }

    private class GiftOrderPriceCallBack extends NetUtils.Callback<GiftOrderPriceResponse> {

        public GiftOrderPriceCallBack(Context context) {
            super(context, GiftOrderPriceResponse.class);
        }

        @Override
        public void onNetSuccess(GiftOrderPriceResponse resultBean) {
            if (resultBean != null) {
                if (resultBean.isResponseSuccess()) {
                    // Replaces the style's original price shown by initGiftContent with the
                    // server's product price.
                    mBinding.tvGiftCustomStylePrice.setText(StringUtils.getPrice(resultBean.getResult().getProduct_price()));

                    // Builds "合计:" followed by "￥" and the total price, then colours only the "￥"
                    // and price part red0.
                    String highLightTotalPriceStr = StringUtils.getString("￥", StringUtils.getPrice(resultBean.getResult().getTotal_price()));
                    String priceTotalStr = StringUtils.getString("合计:", highLightTotalPriceStr);
                    mBinding.tvTotalPrice.setText(StringUtils.getSpannable(mContext, priceTotalStr, highLightTotalPriceStr, R.color.red0));
                } else {
                    DialogUtils.showShortPromptToast(mContext, resultBean.getErroMessage());
                }
            } else {
                DialogUtils.showShortPromptToast(mContext, R.string.load_failed);
            }
        }

        @Override
        public void onNetFailed(HttpException e) {
            // No progress dialog is shown for price requests, so a failure only shows the error
            // message.
            DialogUtils.showShortPromptToast(mContext, e.getLocalizedMessage());
        }
    }
}
