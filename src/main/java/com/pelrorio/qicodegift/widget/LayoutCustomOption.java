/*
 * A row for one customisation option of a gift template. It shows the option name and format
 * description, an editable content field, and a button that cycles through suggested contents.
 * bindOptionData must run before getOptionId and isContentValid are meaningful, since it sets the
 * option id and the regex. It also pre-fills the field with the first suggestion. isContentValid
 * matches the whole current text against the option's regex, and an empty or unset regex counts as
 * valid.
 */
package com.pelrorio.qicodegift.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrorio.giftbox.R;
import com.pelrorio.qicodegift.model.GiftDetailResponse;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 自定义选项布局
 */

public class LayoutCustomOption extends LinearLayout {

    private TextView mNameTv;
    private TextView mFormatDesTv;
    private EditText mOptionContentEt;
    private ImageView mRandomContentEntry;
    private String mRegular;
    private int mOptionId;


    public LayoutCustomOption(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_custom_option, this, true);
        mNameTv = (TextView) findViewById(R.id.tv_option_name);
        mFormatDesTv = (TextView) findViewById(R.id.tv_format_desc);
        mOptionContentEt = (EditText) findViewById(R.id.et_option_content);
        mRandomContentEntry = (ImageView) findViewById(R.id.img_suggestion_options_entry);
    }

    public LayoutCustomOption(Context context) {
        this(context, null);
    }

    public void setOptionName(String name) {
        mNameTv.setText(name);
    }

    public void setHint(String hint) {
        mOptionContentEt.setHint(hint);
    }

    /**
     * Index of the suggestion the next click shows; rebinding does not reset it.
     */
    private int mSuggestionOptionIndex;

    public void bindOptionData(final GiftDetailResponse.ResultBean.TemplateBean.CustomOptionBean optionBean) {
        setOptionName(optionBean.getName());
        mFormatDesTv.setText(optionBean.getRegular_desc());
        mOptionId = optionBean.getId();
        mRegular = optionBean.getRegular();
        // Needs at least one default entry; an empty list throws IndexOutOfBoundsException here.
        mOptionContentEt.setText(optionBean.getDefaultX().get(0).getContent());//默认的显示出来
        mRandomContentEntry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // 循环切换推荐内容
                List<GiftDetailResponse.ResultBean.TemplateBean.CustomOptionBean.DefaultBean> suggestionContent = optionBean.getDefaultX();
                // The first click shows index 0, the same text as the pre-fill. With three
                // suggestions, clicks show 0, 1, 2, 0, and so on.
                mOptionContentEt.setText(suggestionContent.get(mSuggestionOptionIndex).getContent());
                mSuggestionOptionIndex++;
                // Wraps to 0 once the index reaches the list size, so the next get stays in range.
                if (mSuggestionOptionIndex == suggestionContent.size()) {
                    mSuggestionOptionIndex = 0;
                }
            }
        });
    }

    public int getOptionId() {
        return mOptionId;
    }

    public String getContent() {
        return mOptionContentEt.getText().toString();
    }

    public String getRegular() {
        // Returns the displayed format description text, trimmed, and not the pattern held in
        // mRegular.
        return mFormatDesTv.getText().toString().trim();
    }

    public boolean isContentValid() {
        // Without a regex any content, including empty text, is accepted.
        if (TextUtils.isEmpty(mRegular)) return true;
        // Compiled on each call; a malformed pattern throws PatternSyntaxException.
        Pattern p = Pattern.compile(mRegular);
        Matcher m = p.matcher(getContent());
        // matches() requires the whole text to fit. For example, "\\d{4}" accepts "1234" but
        // rejects "12345".
        return m.matches();
    }
}
