/*
 * Lets the user customise one gift and submit it for payment. On creation it reads the gift id
 * from the intent and requests the gift detail. The detail callback caches the response, builds
 * one chip per style in the FlowLayout, shows the current template and adds one LayoutCustomOption
 * per custom option of that template. Picking another template opens TemplateActivity, and
 * onActivityResult rebuilds the template views from the cached response. Submitting checks style,
 * template and option input, posts them with the gift id, and on success opens PayActivity with
 * the returned charge id.
 */
package com.pelrorio.qicodegift.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.pelrorio.giftbox.R;
import com.pelrorio.giftbox.databinding.ActivityCustomGiftBinding;
import com.pelrorio.qicodegift.constant.NetConstant;
import com.pelrorio.qicodegift.model.CommitCustomGift;
import com.pelrorio.qicodegift.model.CustomOptionMode;
import com.pelrorio.qicodegift.model.GiftDetailResponse;
import com.pelrorio.qicodegift.utils.ActivityUtils;
import com.pelrorio.qicodegift.utils.DialogUtils;
import com.pelrorio.qicodegift.utils.NetUtils;
import com.pelrorio.qicodegift.utils.StringUtils;
import com.pelrorio.qicodegift.utils.UmengUtils;
import com.pelrorio.qicodegift.widget.FlowLayout;
import com.pelrorio.qicodegift.widget.LayoutCustomOption;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomGiftActivity extends BaseBindingActivity {
    private Context mContext;
    private ActivityCustomGiftBinding mBinding;
    /**
     * Read from the launching intent and 0 when the extra is absent. It is sent in both the detail
     * request and the commit request, and 0 blocks submission in onCustomEntry.
     */
    private int mGiftId;
    // 选中的样式 id
    private int mSelectedStyleId;
    // 选中的样式 index
    private int mSelectedStyleIndex;
    /**
     * Stays null until a successful detail response arrives. Template entry and template results
     * are ignored while it is null, because both index into its template list.
     */
    private GiftDetailResponse mResponse;
    // 选中的模板 id
    private int mSelectedTemplateId;
    // 请求码
    private final int REQUEST_CODE_SELECT_TEMPLATE = 1;
    // 选中的模板 index
    private int mSelectedTemplateIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_custom_gift);
        mBinding.setAction(new Presenter());
        mGiftId = getIntent().getIntExtra("INTENT_KEY_ORDER_ID", 0);
        initTitle();
        // The progress dialog shown here is dismissed in both the success and the failure path of
        // CustomDetailCallback.
        startCustomGiftDetailRequest();
    }

    // 初始化标题
    private void initTitle() {
        TextView tvTitle = (TextView) mBinding.llTitle.findViewById(R.id.tv_title);
        tvTitle.setText("订制详情");
        mBinding.llTitle.findViewById(R.id.tv_right).setVisibility(View.GONE);
    }

    // 获取定制礼品详情请求
    private void startCustomGiftDetailRequest() {
        showProgressDialog();
        NetUtils.getInstance().postNocache(mContext, NetConstant.URL_CUSTOM_GIFT_DETAIL,
                NetConstant.getCustomGiftDetailParam(mContext, mGiftId),
                new CustomDetailCallback(mContext));
    }

    // 拼接选项为 json，有选项为空时返回 null
    private String getCustomOptionJson() {
        List<CustomOptionMode> models = new ArrayList<CustomOptionMode>();
        for (int i = 0, count = mBinding.llCustomOptionsContainer.getChildCount(); i < count; i++) {
            View childView = mBinding.llCustomOptionsContainer.getChildAt(i);
            // Only LayoutCustomOption children count, and any other view in the container is
            // skipped.
            if (childView instanceof LayoutCustomOption) {
                LayoutCustomOption child = (LayoutCustomOption) childView;
                int id = child.getOptionId();
                String content = child.getContent();
                // The first option with id 0 or empty text aborts the whole build. So one blank
                // field out of three gives null, not partial JSON.
                if (id == 0 || TextUtils.isEmpty(content)) {
                    return null;
                }
                CustomOptionMode mode = new CustomOptionMode();
                mode.setCustom_option_id(id);
                mode.setContent(content);
                models.add(mode);
            }
        }
        // With no option views the result is "[]". That is not empty text, so onCustomEntry lets a
        // template without options through.
        return new Gson().toJson(models);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the template picker is handled. A cancelled pick leaves the
        // current template and any typed option text unchanged.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SELECT_TEMPLATE) {
            // 返回来的模板 index
            final int resultIndex = data.getIntExtra("INTENT_KEY_SELECTED_TEMPLATE_INDEX", 0);
            // Stored before mResponse is checked, so the next template entry reopens the picker at
            // this position.
            mSelectedTemplateIndex = resultIndex;
            if (mResponse != null) {
                // Assumes the returned index is inside the template list and that the template has
                // at least one image. Only the first image is shown.
                GiftDetailResponse.ResultBean.TemplateBean templateBean = mResponse.getResult().getTemplate().get(resultIndex);
                GiftDetailResponse.ResultBean.TemplateBean.ImageBean imageBean = templateBean.getImage().get(0);
                mBinding.tvCustomGiftStyleName.setText(templateBean.getName());
                mBinding.sdvCustomGiftTemplate.setImageURI(Uri.parse(StringUtils.restoreEncodeUrl(imageBean.getImage_url())));
                mBinding.sdvCustomGiftTemplate.setAspectRatio((float) imageBean.getAspect_ratio());
                // 选中的模板 id
                mSelectedTemplateId = templateBean.getId();
                List<GiftDetailResponse.ResultBean.TemplateBean.CustomOptionBean> beans = templateBean.getCustom_option();
                // 将原来的清空
                mBinding.llCustomOptionsContainer.removeAllViews();
                // Rebuilding discards text typed for the previous template. Each new view is bound
                // from one option bean, in list order.
                for (int i = 0; i < beans.size(); i++) {
                    GiftDetailResponse.ResultBean.TemplateBean.CustomOptionBean optionBean = beans.get(i);
                    LayoutCustomOption customOption = new LayoutCustomOption(mContext);
                    customOption.bindOptionData(optionBean);
                    mBinding.llCustomOptionsContainer.addView(customOption);
                }
            }
        }
    }

    // 自定义详情回调
    private class CustomDetailCallback extends NetUtils.Callback<GiftDetailResponse> {
        public CustomDetailCallback(Context context) {
            super(context, GiftDetailResponse.class);
        }

        @Override
        public void onNetSuccess(GiftDetailResponse response) {
            // Dismissed first so the dialog closes on every outcome, including a server-side
            // error.
            dismissProgressDialog();
            if (response != null) {
                if (response.isResponseSuccess()) {
                    // Cached before the views are filled so that Presenter and onActivityResult
                    // can reuse the same template list.
                    mResponse = response;
                    GiftDetailResponse.ResultBean resultBean = mResponse.getResult();
                    final List<GiftDetailResponse.ResultBean.StyleBean> styleBeans = resultBean.getStyle();
                    mBinding.setDetail(resultBean);
                    // 设置样式缩略图
                    mBinding.sdvStyleThumb.setImageURI(Uri.parse(StringUtils.restoreEncodeUrl(styleBeans.get(mSelectedStyleIndex).getImage().getImage_url())));
                    // 样式价格
                    mBinding.tvGiftCustomStylePrice.setText(StringUtils.getString("¥", StringUtils.getPrice(styleBeans.get(mSelectedStyleIndex).getPrice())));
                    // Style chips are rebuilt from scratch on each response. Each chip is a
                    // TextView tagged with its position, and the listener's pos is used as an
                    // index into styleBeans.
                    mBinding.flStyles.removeAllViews();
                    mBinding.flStyles.setTag(0);
                    for (int i = 0; i < styleBeans.size(); i++) {
                        GiftDetailResponse.ResultBean.StyleBean bean = styleBeans.get(i);
                        TextView textView = new TextView(mContext);
                        textView.setText(bean.getName());
                        textView.setPadding(14, 10, 14, 10);
                        textView.setTextSize(14);
                        // 将这个索引保存进 tag 中
                        textView.setTag(i);
                        mBinding.flStyles.addView(textView);
                    }
                    // mSelectedStyleIndex starts at 0, so the first style is highlighted on first
                    // load. A later reload keeps the user's earlier choice.
                    mBinding.flStyles.setCurrentSelectedIndex(mSelectedStyleIndex);
                    mBinding.flStyles.setTagSelectedListener(new FlowLayout.OnFlowTagOnSelectedListener() {
                        @Override
                        public void onFlowTagSelected(int section, int pos) {
                            // Index, thumbnail, price and id change together, so the committed
                            // style id always matches the one displayed.
                            mSelectedStyleIndex = pos;
                            mBinding.sdvStyleThumb.setImageURI(Uri.parse(StringUtils.restoreEncodeUrl(styleBeans.get(mSelectedStyleIndex).getImage().getImage_url())));
                            mBinding.tvGiftCustomStylePrice.setText(StringUtils.getString("¥", StringUtils.getPrice(styleBeans.get(mSelectedStyleIndex).getPrice())));
                            mSelectedStyleId=styleBeans.get(mSelectedStyleIndex).getId();
                        }
                    });
                    // 选中的样式 id，默认选中 0
                    mSelectedStyleId=styleBeans.get(mSelectedStyleIndex).getId();
                    // 模板列表
                    List<GiftDetailResponse.ResultBean.TemplateBean> templateBeans = resultBean.getTemplate();
                    // Uses mSelectedTemplateIndex, which is 0 unless a pick came back from
                    // TemplateActivity. As in onActivityResult, the first image supplies the
                    // picture and the aspect ratio.
                    GiftDetailResponse.ResultBean.TemplateBean templateBean = templateBeans.get(mSelectedTemplateIndex);
                    mBinding.tvCustomGiftStyleName.setText(templateBean.getName());
                    mBinding.sdvCustomGiftTemplate.setImageURI(Uri.parse(StringUtils.restoreEncodeUrl(templateBean.getImage().get(0).getImage_url())));
                    mBinding.sdvCustomGiftTemplate.setAspectRatio((float) templateBean.getImage().get(0).getAspect_ratio());
                    List<GiftDetailResponse.ResultBean.TemplateBean.CustomOptionBean> beans = templateBean.getCustom_option();
                    // Same rebuild as in onActivityResult: old option views are dropped and one
                    // LayoutCustomOption is added per option bean.
                    mBinding.llCustomOptionsContainer.removeAllViews();
                    for (int i = 0; i < beans.size(); i++) {
                        GiftDetailResponse.ResultBean.TemplateBean.CustomOptionBean optionBean = beans.get(i);
                        LayoutCustomOption customOption = new LayoutCustomOption(mContext);
                        customOption.bindOptionData(optionBean);
                        mBinding.llCustomOptionsContainer.addView(customOption);
                    }
                    // 选中的模板 id
                    mSelectedTemplateId=templateBean.getId();
                } else {
                    // A failed business result keeps any earlier mResponse and views, and only the
                    // server's message is shown.
                    DialogUtils.showShortPromptToast(mContext, response.getErroMessage());
                }
            } else {
                DialogUtils.showShortPromptToast(mContext, R.string.load_failed);
            }
        }

        @Override
        public void onNetFailed(HttpException e) {
            dismissProgressDialog();
            // A transport failure shows the exception message and leaves mResponse as it was.
            DialogUtils.showShortPromptToast(mContext, e.getLocalizedMessage());
        }
    }

    // 提交定制表单回调
    private class CommitCustomGiftCallback extends NetUtils.Callback<CommitCustomGift> {

        public CommitCustomGiftCallback(Context context) {
            super(context, CommitCustomGift.class);
        }

        @Override
        public void onNetSuccess(CommitCustomGift response) {
            dismissProgressDialog();
            if (response != null) {
                if (response.isResponseSuccess()) {
                    // The charge id of the created order is the only data handed to PayActivity.
                    int id = response.getResult().getCharge_id();
                    Intent intent = new Intent(mContext, PayActivity.class);
                    intent.putExtra("INTENT_KEY_GIFT_CHARGE_ID", id);
                    ActivityUtils.jump(mContext, intent);
                } else {
                    DialogUtils.showShortPromptToast(mContext, response.getErroMessage());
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


    // 逻辑处理
    public class Presenter {
        // 从模板缩略图等进入template
        public void onSelectTemplateEntry(View view) {
            // Does nothing until the detail has loaded. The full template list goes over as JSON
            // along with the current index, and the choice comes back through onActivityResult
            // under REQUEST_CODE_SELECT_TEMPLATE.
            if (mResponse != null) {
                Intent intent = new Intent(mContext, TemplateActivity.class);
                List<GiftDetailResponse.ResultBean.TemplateBean> templateBeans = mResponse.getResult().getTemplate();
                String json = new Gson().toJson(templateBeans);
                intent.putExtra("INTENT_KEY_TEMPLATE_JSON", json);
                intent.putExtra("INTENT_KEY_SELECTED_TEMPLATE_INDEX", mSelectedTemplateIndex);
                startActivityForResult(intent, REQUEST_CODE_SELECT_TEMPLATE);
                // 统计点击模板列表的次数
                Map<String, String> map = new HashMap<String, String>();
                map.put(UmengUtils.KEY_PARAMS_GIFT_ID, String.valueOf(mGiftId));
                UmengUtils.onEvent(mContext, UmengUtils.EventEnum.Click_Template_Entry, map);
            }
        }

        // 提交定制信息
        public void onCustomEntry(View view) {
            // Checks run in this order: gift id, style, template, non-empty options, then each
            // option's validity. The first failure shows its toast and nothing is sent. For all
            // three ids, 0 means not set.
            if (mGiftId == 0) {
                DialogUtils.showShortPromptToast(mContext, "礼物信息错误");
                return;
            }
            if (mSelectedStyleId == 0) {
                DialogUtils.showShortPromptToast(mContext, "请选择一款样式");
                return;
            }
            if (mSelectedTemplateId == 0) {
                DialogUtils.showShortPromptToast(mContext, "请选择一种模板");
            } else {
                String formData = getCustomOptionJson();
                // A null result from getCustomOptionJson counts as empty here, so any blank option
                // stops the commit.
                if (TextUtils.isEmpty(formData)) {
                    DialogUtils.showShortPromptToast(mContext, "定制内容不能为空");
                } else {
                    // 验证输入是否合法
                    for (int i = 0, count = mBinding.llCustomOptionsContainer.getChildCount(); i<count; i++) {
                        View childAt = mBinding.llCustomOptionsContainer.getChildAt(i);
                        if (childAt instanceof LayoutCustomOption) {
                            // Validity is checked only after every option is non-empty. The
                            // failing view's getRegular() text is shown as the message.
                            boolean isValid = ((LayoutCustomOption) childAt).isContentValid();
                            if (!isValid) {
                                // 输入正则错误
                                DialogUtils.showShortPromptToast(mContext,((LayoutCustomOption) childAt).getRegular());
                                return;
                            }
                        }
                    }
                    // CommitCustomGiftCallback dismisses the dialog on success or failure. The
                    // analytics event is logged once the request is queued, whatever the outcome.
                    showProgressDialog();
                    NetUtils.getInstance().postNocache(mContext, NetConstant.URL_CREATE_GIFT_URL,
                            NetConstant.getCommitGiftCustomParam(mContext, mGiftId, mSelectedStyleId, mSelectedTemplateId, formData),
                            new CommitCustomGiftCallback(mContext));
                    // 友盟统计
                    Map<String, String> map = new HashMap<String, String>();
                    map.put(UmengUtils.KEY_PARAMS_GIFT_ID, String.valueOf(mGiftId));
                    UmengUtils.onEvent(mContext, UmengUtils.EventEnum.Click_Commit_Custom_Options_Entry, map);
                }
            }
        }
    }
}
