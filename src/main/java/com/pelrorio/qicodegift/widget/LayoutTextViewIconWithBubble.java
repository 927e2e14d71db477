/*
 * A label with a top icon and a number bubble, set up from the XML attributes caption, icon and
 * number and updated later through setBubbleCount. The constructor inflates the layout, reads the
 * styled attributes, puts the icon above the text and applies the bubble rule. The bubble is
 * hidden when the count is zero; otherwise it shows the count as text.
 */
package com.pelrorio.qicodegift.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrorio.giftbox.R;

/**
 * 带图标和数字气泡的文字布局
 */

public class LayoutTextViewIconWithBubble extends RelativeLayout {

    private TextView mNameTv;
    private TextView mBubbleTv;

    public LayoutTextViewIconWithBubble(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_textview_icon_bubble, this, true);
        mNameTv = (TextView) findViewById(R.id.tv_name);
        mBubbleTv = (TextView) findViewById(R.id.tv_bubble);

        // With null attrs from the one-argument constructor, this yields defaults: the ic_launcher
        // icon, a null caption and a count of 0.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LayoutTextviewIconWithBubble);
        String name = a.getString(R.styleable.LayoutTextviewIconWithBubble_bubbleCaption);
        // Falls back to ic_launcher when no icon attribute is given.
        int iconResId = a.getResourceId(R.styleable.LayoutTextviewIconWithBubble_bubbleIcon, R.drawable.ic_launcher);
        int count = a.getInteger(R.styleable.LayoutTextviewIconWithBubble_bubbleNumber, 0);
        Drawable topDrawable = getResources().getDrawable(iconResId);
        // Places the icon in the top slot at its intrinsic size, so it sits above the caption.
        mNameTv.setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, null, null);
        mNameTv.setText(name);
        // For example, count 3 shows "3" and a negative count is shown as it is; only exactly 0
        // hides the bubble.
        if (count == 0) {
            mBubbleTv.setVisibility(GONE);
        } else {
            mBubbleTv.setVisibility(VISIBLE);
            mBubbleTv.setText(String.valueOf(count));
        }
        // Returns the TypedArray to the system; it must come after the last attribute read.
        a.recycle();
    }

    public LayoutTextViewIconWithBubble(Context context) {
        this(context, null);
    }

    /**
     * Applies the same zero-hides rule as the constructor, so XML and code updates behave alike.
     */
    public void setBubbleCount(int count) {
        if (count == 0) {
            mBubbleTv.setVisibility(GONE);
        } else {
            mBubbleTv.setVisibility(VISIBLE);
            mBubbleTv.setText(String.valueOf(count));
        }
    }
}
