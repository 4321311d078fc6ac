/*
 * Fills a grid with text cells from the item_test_type layout. getView writes each item's name
 * into the cell and returns the cell, which may be a reused one.
 */
package cn.ellazo.gjhealth.cstore.module.chronic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.ellazo.gjhealth.cstore.R;
import cn.ellazo.gjhealth.cstore.module.app.adapter.CommonViewHolder;
import cn.ellazo.gjhealth.cstore.module.chronic.model.ChronicItemBean;
import cn.ellazo.gjhealth.cstore.view.widget.CustomGridView;

import java.util.List;

/**
 * Grid cells of detect items, one per item in list order, for the grid given.
 */
public class ChronicTestTypeAdapter extends BaseAdapter {
    private final Context context;
    private final List<ChronicItemBean.ItemBean> items;

    public ChronicTestTypeAdapter(Context context, List<ChronicItemBean.ItemBean> items, CustomGridView grid) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // items must be non-null, since its size is read directly.
        return items.size();
    }

    @Override
    public ChronicItemBean.ItemBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.get(context, convertView, parent, R.layout.item_test_type);
        // A null entry shows an empty name instead of throwing, and this still overwrites any text
        // left in a reused cell.
        holder.setText(R.id.tv_test_name, getItem(position) == null ? "" : getItem(position).itemName);
        return holder.getConvertView();
    }
}
