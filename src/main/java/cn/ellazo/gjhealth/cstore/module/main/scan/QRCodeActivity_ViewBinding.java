/*
 * Binds the scanner activity's views from its layout, failing with an error naming the field when
 * a required id is missing or of the wrong type. The back, torch and search views get debouncing
 * click listeners that all forward to onViewClicked, which tells them apart by id. unbind clears
 * every bound field and detaches the three listeners, and may run only once.
 */
package cn.ellazo.gjhealth.cstore.module.main.scan;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ellazo.gjhealth.cstore.R;
import cn.ellazo.gjhealth.cstore.view.IconFontView;
import cn.ellazo.gjhealth.cstore.view.widget.ViewfinderView;

public class QRCodeActivity_ViewBinding implements Unbinder {
  private QRCodeActivity target;

  /**
   * Views holding click listeners, kept so unbind can detach them.
   */
  private View viewOpenBright;

  private View viewSearch;

  private View viewBack;

  @UiThread
  public QRCodeActivity_ViewBinding(QRCodeActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRCodeActivity_ViewBinding(final QRCodeActivity target, View source) {
    this.target = target;

    View view;
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.rim, "field 'frameLayout'", FrameLayout.class);
    target.viewFinder = Utils.findRequiredViewAsType(source, R.id.view_finder, "field 'viewFinder'", ViewfinderView.class);
    // The torch view is both bound to a field and wired to the click handler, so it is looked up
    // untyped first and cast afterwards.
    view = Utils.findRequiredView(source, R.id.ll_open_bright, "field 'llOpenBright' and method 'onViewClicked'");
    target.llOpenBright = Utils.castView(view, R.id.ll_open_bright, "field 'llOpenBright'", LinearLayout.class);
    viewOpenBright = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llFlashBg = Utils.findRequiredViewAsType(source, R.id.ll_flash_bg, "field 'llFlashBg'", LinearLayout.class);
    target.tvOpenBright = Utils.findRequiredViewAsType(source, R.id.tv_open_bright, "field 'tvOpenBright'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llMember = Utils.findRequiredViewAsType(source, R.id.ll_member, "field 'llMember'", LinearLayout.class);
    target.iconFlash = Utils.findRequiredViewAsType(source, R.id.icon_flash, "field 'iconFlash'", IconFontView.class);
    target.imgChooseBtn = Utils.findRequiredViewAsType(source, R.id.img_choose_btn, "field 'imgChooseBtn'", ImageView.class);
    // The back view has no field; it is kept only for its listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QRCodeActivity target = this.target;
    // A second unbind fails here, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.viewFinder = null;
    target.llOpenBright = null;
    target.llFlashBg = null;
    target.tvOpenBright = null;
    target.llSearch = null;
    target.llMember = null;
    target.iconFlash = null;
    target.imgChooseBtn = null;

    viewOpenBright.setOnClickListener(null);
    viewOpenBright = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
