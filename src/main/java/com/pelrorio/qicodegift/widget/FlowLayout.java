/*
 * Lays children out left to right with a 6 dp gap, starts a new row when the next child would pass
 * the right padding edge, and spaces rows by the same 6 dp. onMeasure and onLayout apply the same
 * wrap test, so the measured height matches where children end up. Clicks on Integer-tagged
 * children restyle every child through setCurrentSelectedIndex and then report this layout's
 * section and the child's tag to the listener.
 */
package com.pelrorio.qicodegift.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrorio.giftbox.R;
import com.pelrorio.qicodegift.utils.SizeUtils;

/**
 * 流式布局：子 View 依次横排，放不下时换行。
 * 以 Integer 下标为 tag 的子 View 可点击选中，选中状态由本布局标出（文字颜色 + 边框）。
 */
public class FlowLayout extends ViewGroup {

    private int mSpacing;
    private OnFlowTagOnSelectedListener mTagSelectedListener;

    /**
     * Selection follows the child's position while the listener receives the child's tag, so the
     * two agree only when tags equal child positions.
     */
    private OnClickListener mTagClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            setCurrentSelectedIndex(indexOfChild(v));
            if (mTagSelectedListener != null) {
                // 本布局的 tag 为分组号，未设置时为 0
                int section = getTag() instanceof Integer ? (int) getTag() : 0;
                // The cast holds because addView attaches this listener only to children that have
                // Integer tags.
                mTagSelectedListener.onFlowTagSelected(section, (int) v.getTag());
            }
        }
    };

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSpacing = (int) SizeUtils.dp2Px(context, 6);
    }

    @Override
    public void addView(View child, int index, LayoutParams params) {
        // Every ViewGroup addView overload, XML inflation included, ends up here. The tag must be
        // set before the child is added: a tag set later, or an android:tag from XML (which is a
        // String), leaves the child unclickable.
        super.addView(child, index, params);
        // 只有以下标为 tag 的子 View 才能被选中，其余（如首页标签）不拦截点击
        if (child.getTag() instanceof Integer) {
            child.setOnClickListener(mTagClickListener);
        }
    }

    /**
     * 选中第 index 个子 View，其余取消选中
     */
    public void setCurrentSelectedIndex(int index) {
        // An index outside the child range leaves every child unselected. All children, tagged or
        // not, get a red or gray stroke background that replaces any background they had.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean selected = i == index;
            child.setSelected(selected);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(getResources().getColor(
                        selected ? R.color.app_theme_red : R.color.app_theme_gray));
            }
            child.setBackgroundResource(selected ? R.drawable.bg_content_stroke_red
                    : R.drawable.bg_content_stroke_gray);
        }
    }

    public void setTagSelectedListener(OnFlowTagOnSelectedListener listener) {
        mTagSelectedListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An UNSPECIFIED width sets no limit, so every child stays on one row.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int maxWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // The lineWidth > 0 test keeps the first child of a row on that row even when it alone
            // is wider than the limit. Example with limit 300, spacing 18 and widths 100, 100,
            // 100: the row grows to 100, then 218, then 218 + 18 + 100 = 336 > 300 wraps. That
            // gives width 218 and, for 40 px children, height 40 + 18 + 40 = 98.
            if (lineWidth > 0 && lineWidth + mSpacing + childWidth > maxLineWidth) {
                // 换行
                maxWidth = Math.max(maxWidth, lineWidth);
                totalHeight += lineHeight + mSpacing;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += (lineWidth > 0 ? mSpacing : 0) + childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        // Closes the last row, whose width and height have not been added yet.
        maxWidth = Math.max(maxWidth, lineWidth);
        totalHeight += lineHeight;
        setMeasuredDimension(
                resolveSize(maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // left already holds the previous child's right edge plus spacing, so this is the same
            // test as in onMeasure: lineWidth + spacing + childWidth against the width inside the
            // padding.
            if (left > getPaddingLeft() && left + childWidth > maxRight) {
                left = getPaddingLeft();
                top += lineHeight + mSpacing;
                lineHeight = 0;
            }
            child.layout(left, top, left + childWidth, top + childHeight);
            left += childWidth + mSpacing;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    /**
     * 标签选中回调
     */
    public interface OnFlowTagOnSelectedListener {
        /**
         * @param section 本布局的 tag（分组号）
         * @param pos     被点击子 View 的 tag（下标）
         */
        void onFlowTagSelected(int section, int pos);
    }
}
