/*
 * Shows the names of a DiseaseItemBean's items in a plain list; setData builds the list and binds
 * taps, and a tap passes the tapped item's tag and name to the listener.
 */
package cn.ellazo.gjhealth.cstore.module.chronic.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.ellazo.gjhealth.cstore.module.chronic.model.DiseaseItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists diseases to choose one from; the choice reaches the yes listener with its id and name.
 */
public class SelectModelDialog extends Dialog {
    private final ListView listView;
    private onYesOnclickListener yesListener;

    public interface onYesOnclickListener {
        void onYesClick(int id, String name);
    }

    public SelectModelDialog(Context context) {
        super(context);
        setTitle("选择病种");
        listView = new ListView(context);
        setContentView(listView);
    }

    public void setYesOnclickListener(onYesOnclickListener listener) {
        yesListener = listener;
    }

    public void setData(DiseaseItemBean bean) {
        // A null item list shows an empty list instead of failing.
        List<DiseaseItemBean.ItemsBean> items = bean.getItems() == null ? new ArrayList<>() : bean.getItems();
        // names is built in the order of items, so a row's position indexes the same disease in
        // both lists.
        List<String> names = new ArrayList<>();
        for (DiseaseItemBean.ItemsBean item : items) {
            names.add(item.getName());
        }
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        // setYesOnclickListener must be called before a row is tapped; the tap does not dismiss
        // the dialog here.
        listView.setOnItemClickListener((parent, view, position, id) ->
                yesListener.onYesClick(items.get(position).getTag(), items.get(position).getName()));
    }
}
