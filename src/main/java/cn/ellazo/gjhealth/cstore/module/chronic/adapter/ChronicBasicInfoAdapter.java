/*
 * Supplies an AdapterView with one cell per label, filling each cell from the item_chronic_label
 * layout. It keeps the list reference it is given without copying it, so changes to that list show
 * after notifyDataSetChanged.
 */
package cn.ellazo.gjhealth.cstore.module.chronic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.ellazo.gjhealth.cstore.R;
import cn.ellazo.gjhealth.cstore.module.app.adapter.CommonViewHolder;
import cn.ellazo.gjhealth.cstore.module.chronic.model.ChronicBasicInfoModel;

import java.util.List;

/**
 * Cells of a home module's figures: value over its description.
 */
public class ChronicBasicInfoAdapter extends BaseAdapter {
    private final Context context;
    private final List<ChronicBasicInfoModel.LabelsBean> labels;

    public ChronicBasicInfoAdapter(Context context, List<ChronicBasicInfoModel.LabelsBean> labels) {
        this.context = context;
        this.labels = labels;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem is never reached for it.
        return labels == null ? 0 : labels.size();
    }

    @Override
    public ChronicBasicInfoModel.LabelsBean getItem(int position) {
        return labels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Both texts are set on every call, because the cell may be a reused one that still shows
        // another label.
        CommonViewHolder holder = CommonViewHolder.get(context, convertView, parent, R.layout.item_chronic_label);
        holder.setText(R.id.tv_label_value, getItem(position).value).setText(R.id.tv_label_describe, getItem(position).describe);
        return holder.getConvertView();
    }
}
