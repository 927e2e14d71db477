/*
 * Lets the user pick one gift template from a two-column grid and returns the choice to the
 * caller. The caller supplies the current selection index and a JSON list of templates through the
 * Intent. onCreate parses the list with Gson and binds each template's name and first image
 * through a UniversalAdapter. The item at the selected index is drawn in the theme red, the others
 * in gray. Tapping an item returns its position with RESULT_OK under the same extra key the index
 * came in with, finishes the screen and logs the chosen template's id.
 */
package com.pelrorio.qicodegift.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrorio.giftbox.R;
import com.pelrorio.giftbox.databinding.ActivityTemplateSelectBinding;
import com.pelrorio.qicodegift.adapter.UniversalAdapter;
import com.pelrorio.qicodegift.adapter.UniversalViewHolder;
import com.pelrorio.qicodegift.model.GiftDetailResponse;
import com.pelrorio.qicodegift.utils.UmengUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 礼物样板选择Activity
 */
public class TemplateActivity extends BaseBindingActivity implements View.OnClickListener {

    /**
     * An index into mData, not a template id; it defaults to 0, so the first item is highlighted
     * when the caller passes nothing.
     */
    private int mSelectedIndex;//已选模版的位置
    private List<GiftDetailResponse.ResultBean.TemplateBean> mData;
    private ActivityTemplateSelectBinding mBinding;
    private UniversalAdapter<GiftDetailResponse.ResultBean.TemplateBean> mAdapter;

    /**
     * Set to this at the start of onCreate, before the adapter or listeners use it.
     */
    private Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_template_select);
        mSelectedIndex = getIntent().getIntExtra("INTENT_KEY_SELECTED_TEMPLATE_INDEX", 0);
        String templateJson = getIntent().getStringExtra("INTENT_KEY_TEMPLATE_JSON");
        // The anonymous TypeToken subclass keeps the List element type, which erasure would
        // otherwise lose, so each entry becomes a TemplateBean.
        mData = new Gson().fromJson(templateJson, new TypeToken<List<GiftDetailResponse.ResultBean.TemplateBean>>() {
        }.getType());
        mAdapter = new UniversalAdapter<GiftDetailResponse.ResultBean.TemplateBean>(mData, new UniversalAdapter.OnBindDataInterface<GiftDetailResponse.ResultBean.TemplateBean>() {
            @Override
            public void onBindData(GiftDetailResponse.ResultBean.TemplateBean model, UniversalViewHolder holder, int pos, int type) {
                TextView nameTv = (TextView) holder.getSubView(R.id.tv_template_name);
                nameTv.setText(model.getName());
                SimpleDraweeView sdv = (SimpleDraweeView) holder.getSubView(R.id.sdv_template);
                // Each template must carry at least one image, because only index 0 is read and
                // get(0) throws on an empty list.
                sdv.setImageURI(Uri.parse(model.getImage().get(0).getImage_url()));
                // The aspect ratio is width over height, so 0.75 at a width of 300px gives a
                // height of 400px.
                sdv.setAspectRatio((float) model.getImage().get(0).getAspect_ratio());
                final View container = holder.getSubView(R.id.ll_container);
                final View div = holder.getSubView(R.id.template_div);
                // Holders are reused across positions, so both branches reset the text color, text
                // background, container and divider color.
                if (pos == mSelectedIndex) {
                    nameTv.setTextColor(getResources().getColor(R.color.white));
                    nameTv.setBackgroundColor(getResources().getColor(R.color.app_theme_red));
                    container.setBackgroundResource(R.drawable.bg_content_stroke_red);
                    div.setBackgroundColor(getResources().getColor(R.color.app_theme_red));
                } else {
                    nameTv.setTextColor(getResources().getColor(R.color.app_theme_gray));
                    nameTv.setBackgroundColor(getResources().getColor(R.color.white));
                    container.setBackgroundResource(R.drawable.bg_content_stroke_gray);
                    div.setVisibility(View.VISIBLE);
                    div.setBackgroundColor(getResources().getColor(R.color.app_theme_gray));
                }
                // The position is stored on the item view and read back as the boxed Integer in
                // the click handler.
                holder.getContentView().setTag(pos);
                holder.getContentView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = (int) v.getTag();
                        Intent intent = new Intent();
                        intent.putExtra("INTENT_KEY_SELECTED_TEMPLATE_INDEX", pos);
                        // The result is set before finish so that the caller's onActivityResult
                        // receives the index; the logging after finish still runs.
                        setResult(RESULT_OK, intent);
                        finish();
                        Map<String, String> map = new HashMap<String, String>();
                        // Analytics get the template's own id, not its grid position.
                        map.put("id", String.valueOf(mData.get(pos).getId()));
                        UmengUtils.onEvent(mContext, UmengUtils.EventEnum.Click_Template_Item, map);
                    }
                });
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_template;
            }
        });
        // Two columns per row.
        mBinding.rcvTemplate.setLayoutManager(new GridLayoutManager(mContext, 2));
        mBinding.rcvTemplate.setAdapter(mAdapter);
        initTitle();
    }

    private void initTitle() {
        ((TextView) mBinding.layoutTitle.findViewById(R.id.tv_title)).setText(R.string.selected_template);
        View backView = mBinding.layoutTitle.findViewById(R.id.tv_back);
        backView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

}
