/*
 * A general list row with an icon shown by a Fresco SimpleDraweeView, a title, a description and
 * an arrow. The constructor inflates the row, then reads caption, description and icon from XML
 * attributes, with ic_launcher as the default icon. Setters later replace the icon by URL, set
 * plain or spanned description text, toggle the icon and arrow, and bold the title. Hiding the
 * icon uses GONE, while hiding the arrow uses INVISIBLE so the arrow keeps its space.
 */
package com.pelrorio.qicodegift.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelrorio.giftbox.R;

/**
 * 万能的列表布局
 */

public class UniversalLineEntry extends RelativeLayout {

    private TextView mHeadTv;
    private TextView mDescTv;
    private SimpleDraweeView mSdv;
    private View mArrow;

    public UniversalLineEntry(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.universal_entry_line, this, true);
        mSdv = (SimpleDraweeView) findViewById(R.id.sdv_line_head);
        mHeadTv = (TextView) findViewById(R.id.tv_line_head);
        mDescTv = (TextView) findViewById(R.id.tv_desc);
        mArrow = findViewById(R.id.img_line_arrow);


        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UniversalLineEntry);
        String title = a.getString(R.styleable.UniversalLineEntry_entryCaption);
        String desc = a.getString(R.styleable.UniversalLineEntry_entryDesc);
        int iconResId = a.getResourceId(R.styleable.UniversalLineEntry_entryIcon, R.drawable.ic_launcher);
        // Attribute icons are local resources; setIcon replaces them with a URI.
        mSdv.setImageResource(iconResId);
        mHeadTv.setText(title);
        mDescTv.setText(desc);
        a.recycle();
    }

    public UniversalLineEntry(Context context) {
        this(context, null);
    }

    public void setIcon(String url) {
        mSdv.setImageURI(Uri.parse(url));
    }

    public void setIcon(String url, float ratio) {
        mSdv.setImageURI(Uri.parse(url));
        // The ratio is width over height, so 2.0f makes the icon half as tall as it is wide.
        mSdv.setAspectRatio(ratio);
    }

    public void setHeadTitle(String title) {
        mHeadTv.setText(title);
    }

    /**
     * Sets the same description view as setDescText.
     */
    public void setDesc(String title) {
        mDescTv.setText(title);
    }

    /**
     * Passing the builder keeps its spans, such as colours or sizes, in the description.
     */
    public void setSpannable(SpannableStringBuilder builder) {
        mDescTv.setText(builder);
    }

    public void setDescText(String text) {
        mDescTv.setText(text);
    }

    public void setShowIcon(boolean isVisble) {
        mSdv.setVisibility(isVisble ? VISIBLE : GONE);
    }

    public void setShowArrow(boolean isVisble) {
        // INVISIBLE keeps the arrow's space, so the description keeps its position in the row.
        mArrow.setVisibility(isVisble ? VISIBLE : INVISIBLE);
    }

    public void setTitleBold() {
        // Bolds through the paint's synthetic stroke rather than a typeface change; nothing in
        // this class turns it off again.
        mHeadTv.getPaint().setFakeBoldText(true);
    }
}
