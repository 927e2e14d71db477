/*
 * A general RecyclerView adapter that holds a list and leaves item layouts and binding to a
 * caller-supplied OnBindDataInterface. onCreateViewHolder asks the interface for a layout id per
 * view type, and onBindViewHolder passes the item, holder, position and type back to it.
 * getItemViewType is not overridden, so every row has type 0 unless a subclass changes that.
 */
package com.pelrorio.qicodegift.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 通用 RecyclerView 适配器，条目布局和数据绑定交给 OnBindDataInterface
 */
public class UniversalAdapter<T> extends RecyclerView.Adapter<UniversalViewHolder> {

    private List<T> mData;
    private OnBindDataInterface<T> mBindDataInterface;

    public UniversalAdapter(List<T> data, OnBindDataInterface<T> bindDataInterface) {
        mData = data;
        mBindDataInterface = bindDataInterface;
    }

    /**
     * 替换数据并刷新
     */
    public void setData(List<T> data) {
        // Keeps the given list reference itself, then redraws every row.
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public UniversalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(mBindDataInterface.getItemLayoutId(viewType), parent, false);
        return new UniversalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UniversalViewHolder holder, int position) {
        mBindDataInterface.onBindData(mData.get(position), holder, position, getItemViewType(position));
    }

    @Override
    public int getItemCount() {
        // 数据可能为 null（如 Gson 解析空串），按空列表处理
        return mData == null ? 0 : mData.size();
    }

    public interface OnBindDataInterface<T> {
        void onBindData(T model, UniversalViewHolder holder, int pos, int type);

        int getItemLayoutId(int viewType);
    }
}
