/*
 * Shows each latest detect result as a title-and-value cell. A tap on a cell passes its holder and
 * bean to the listener given to setOnItemClickListener. The listener is read only when a tap
 * happens, so it can be set or replaced after the cells exist.
 */
package cn.ellazo.gjhealth.cstore.module.chronic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.ellazo.gjhealth.cstore.R;
import cn.ellazo.gjhealth.cstore.module.app.adapter.CommonViewHolder;
import cn.ellazo.gjhealth.cstore.module.chronic.model.ChronicPatientInfoListBean;

import java.util.List;

/**
 * Cells of a member's latest results: title and value; a tap reaches the click listener.
 */
public class ChronicLastDetectResultListAdapter extends BaseAdapter {
    private final Context context;
    private final List<ChronicPatientInfoListBean.LastDetectResultListBean> list;
    /**
     * Null until set, and while it is null, taps do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(CommonViewHolder holder, ChronicPatientInfoListBean.LastDetectResultListBean bean);
    }

    public ChronicLastDetectResultListAdapter(Context context, List<ChronicPatientInfoListBean.LastDetectResultListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getCount() {
        // The list given must be non-null, since its size is read directly.
        return list.size();
    }

    @Override
    public ChronicPatientInfoListBean.LastDetectResultListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.get(context, convertView, parent, R.layout.item_chronic_result);
        ChronicPatientInfoListBean.LastDetectResultListBean bean = getItem(position);
        holder.setText(R.id.tv_result_title, bean.title).setText(R.id.tv_result_value, bean.value);
        // A fresh listener is set on every call, so a reused cell reports the bean it shows now,
        // not the one it first showed.
        holder.getConvertView().setOnClickListener(v -> {
            // Checked when the tap happens, so a listener set later still receives taps on
            // existing cells.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(holder, bean);
            }
        });
        return holder.getConvertView();
    }
}
