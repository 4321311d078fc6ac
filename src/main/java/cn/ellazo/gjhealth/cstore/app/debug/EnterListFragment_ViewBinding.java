/*
 * Fills EnterListFragment's recyclerView from the view with id rv_enter_list when constructed and
 * nulls it in unbind(), so the fragment keeps no view after its view is gone.
 */
package cn.ellazo.gjhealth.cstore.app.debug;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ellazo.gjhealth.cstore.R;

/**
 * Binds EnterListFragment's list view by id; unbind() clears it and may be called once only.
 */
public class EnterListFragment_ViewBinding implements Unbinder {
  private EnterListFragment target;

  @UiThread
  public EnterListFragment_ViewBinding(EnterListFragment target, View source) {
    this.target = target;

    // Throws when the view is missing; the quoted field name goes into that message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_enter_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
