/*
 * A ScrollView that drags its first child along with the finger while scrolled to the top or
 * bottom edge, then slides it back on release. onFinishInflate captures the child, and each touch
 * event goes first to commOnTouchEvent and then to normal ScrollView handling. On moves at an
 * edge, the child's resting bounds are saved once in mNormalRect and the child is laid out offset
 * by half the finger movement. On release, if bounds were saved, animation() returns the child and
 * clears the rect. y and mIsCaculate carry the previous move position across events within one
 * gesture.
 */
package com.pelrorio.qicodegift.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * 仿制ios的Bounce效果
 */
public class BounceScrollView extends ScrollView {

    /**
     * The only constructor; it takes the attribute set supplied when the view is inflated from
     * layout XML.
     */
    public BounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The child's resting bounds; an empty rect means the child is not displaced.
     */
    private Rect mNormalRect = new Rect();
    private View mContentView;
    /**
     * Y of the last move event, used to compute the next delta.
     */
    private float y;
    /**
     * Stays false until the first move of a gesture has recorded y, so that move's stale delta is
     * ignored.
     */
    private boolean mIsCaculate = false;


    @Override
    protected void onFinishInflate() {
        // Only the first child bounces. With no children mContentView stays null, and touches then
        // get plain ScrollView behaviour.
        if (getChildCount() > 0) {
            mContentView = getChildAt(0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mContentView != null) {
            commOnTouchEvent(ev);
        }

        // Always falls through, so normal scrolling keeps working alongside the bounce.
        return super.onTouchEvent(ev);
    }

    public void commOnTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:

                break;
            case MotionEvent.ACTION_MOVE:
                float preY = y;
                float nowY = ev.getY();
                // Positive when the finger moves up. For example, previous y 300 and now 260 gives
                // deltaY 40, and the child is shifted up by 20.
                int deltaY = (int) (preY - nowY);
                if (!mIsCaculate) { // 如果在onTouch里面一直对y赋值会导致每次都为0
                    // On a gesture's first move y still holds the last gesture's position, so the
                    // delta is zeroed to avoid a jump.
                    deltaY = 0;
                }
                y = nowY;
                if (isNeedMove()) {
                    // Captures the bounds only at the start of a displacement, so later moves keep
                    // the original rest position.
                    if (mNormalRect.isEmpty()) {
                        mNormalRect.set(mContentView.getLeft(), mContentView.getTop(), mContentView.getRight(), mContentView.getBottom());
                    }
                    //摇动的比例可以自己定，这里始终除以2
                    mContentView.layout(mContentView.getLeft(), mContentView.getTop() - deltaY / 2, mContentView.getRight(), mContentView.getBottom() - deltaY / 2);
                }
                mIsCaculate = true;
                break;

            case MotionEvent.ACTION_UP:
                // Animates only when a move actually displaced the child.
                if (isNeedAnimation()) {
                    animation();
                }
                // Reset after every gesture, so the next gesture's first move is ignored.
                mIsCaculate = false;
                break;
        }
    }

    public void animation() {
        // Starts a 200 ms translate, then immediately lays the child back at its saved bounds.
        TranslateAnimation ta = new TranslateAnimation(0, 0, mContentView.getTop(), mNormalRect.top);
        ta.setDuration(200);
        mContentView.startAnimation(ta);
        mContentView.layout(mNormalRect.left, mNormalRect.top, mNormalRect.right, mNormalRect.bottom);
        // Clearing the rect makes isNeedAnimation false and lets the next edge drag capture fresh
        // bounds.
        mNormalRect.setEmpty();
    }

    public boolean isNeedAnimation() {
        return !mNormalRect.isEmpty();
    }

    public boolean isNeedMove() {

        // offset is the largest scrollY. For example, child 1500 and view 1000 give 500, so moves
        // bounce at scrollY 0 or 500; a child shorter than the view gives a negative offset, and
        // only 0 matches.
        int offset = mContentView.getMeasuredHeight() - getHeight();
        int scrollY = getScrollY();
        // 0是顶部，后面那个是底部
        return scrollY == 0 || scrollY == offset;
    }
}
