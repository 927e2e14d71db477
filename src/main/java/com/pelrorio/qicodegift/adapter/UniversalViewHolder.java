/*
 * Holder for UniversalAdapter rows that finds each child view by id once, caches it in a
 * SparseArray, and offers setters that act on the cached view. setText, setTextColor, setImage and
 * setSimpleDraweeView cast the view, so the id must name a view of the matching type.
 */
package com.pelrorio.qicodegift.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 通用 ViewHolder，按 id 缓存子 View
 */
public class UniversalViewHolder extends RecyclerView.ViewHolder {

    private View mContentView;
    private SparseArray<View> mSubViews = new SparseArray<>();

    public UniversalViewHolder(View itemView) {
        super(itemView);
        mContentView = itemView;
    }

    /**
     * @return 条目的根 View
     */
    public View getContentView() {
        return mContentView;
    }

    public View getSubView(int id) {
        View view = mSubViews.get(id);
        // On a miss the id is looked up once; if findViewById returns null, that null is stored
        // and the lookup runs again on the next call.
        if (view == null) {
            view = mContentView.findViewById(id);
            mSubViews.put(id, view);
        }
        return view;
    }

    public void setText(int id, String text) {
        ((TextView) getSubView(id)).setText(text);
    }

    /**
     * 设置图片地址和宽高比
     */
    public void setSimpleDraweeView(int id, String url, double aspectRatio) {
        SimpleDraweeView draweeView = (SimpleDraweeView) getSubView(id);
        draweeView.setImageURI(Uri.parse(url));
        // Fresco's ratio is width over height, so 1.5 makes the image one and a half times as wide
        // as it is tall.
        draweeView.setAspectRatio((float) aspectRatio);
    }

    public void setViewSelected(int id, boolean selected) {
        getSubView(id).setSelected(selected);
    }

    public void setImage(int id, int drawableRes) {
        ((ImageView) getSubView(id)).setImageResource(drawableRes);
    }

    public void setTextColor(int id, int color) {
        ((TextView) getSubView(id)).setTextColor(color);
    }

    public void setBackGroundColor(int id, int color) {
        getSubView(id).setBackgroundColor(color);
    }

    public void setBackGroundDrawable(int id, int drawableRes) {
        getSubView(id).setBackgroundResource(drawableRes);
    }

    /**
     * 点击时通过 (int) v.getTag() 取回条目位置
     */
    public void setOnclickListener(int id, int pos, View.OnClickListener listener) {
        View view = getSubView(id);
        // Each bind overwrites the tag, so the listener reads the position of the row most
        // recently bound to this holder.
        view.setTag(pos);
        view.setOnClickListener(listener);
    }
}
