/*
 * Connects the views of a BaseNativeWebActivity's layout to that activity's fields and click
 * handlers, and later disconnects them. The constructor looks up each id under a source view and
 * stores the cast view in a field of the activity. The views for the app name, close and right
 * title send clicks to onClick, and the back image sends clicks to onViewClicked. Each view that
 * gets a listener is also kept in a private field so that unbind can remove the listener. unbind
 * may run once after construction, and a second call throws.
 */
package cn.ellazo.gjhealth.cstore.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ellazo.gjhealth.cstore.R;
import cn.ellazo.gjhealth.cstore.view.widget.jswebview.NativeProgressBarWebView;

public class BaseNativeWebActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  private BaseNativeWebActivity target;

  /**
   * This and the next three fields hold only views that received a click listener, so unbind can
   * detach each one.
   */
  private View viewIndexAppName;

  private View viewImgClose;

  private View viewTvTitleRight;

  private View viewImgBack;

  @UiThread
  public BaseNativeWebActivity_ViewBinding(BaseNativeWebActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseNativeWebActivity_ViewBinding(final BaseNativeWebActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when no view with this id exists under source, and its message
    // includes this description, so the error names the field and method that could not be bound.
    view = Utils.findRequiredView(source, R.id.index_app_name, "field 'indexAppName' and method 'onClick'");
    target.indexAppName = Utils.castView(view, R.id.index_app_name, "field 'indexAppName'", TextView.class);
    viewIndexAppName = view;
    // The debouncing listener ignores a click that arrives before the main thread has re-enabled
    // clicks after the previous one, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", NativeProgressBarWebView.class);
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    viewImgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", LinearLayout.class);
    target.errorStr = Utils.findRequiredViewAsType(source, R.id.error_str, "field 'errorStr'", TextView.class);
    target.errorUrl = Utils.findRequiredViewAsType(source, R.id.error_url, "field 'errorUrl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onClick'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    viewTvTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivDownarrow = Utils.findRequiredViewAsType(source, R.id.iv_downarrow, "field 'ivDownarrow'", ImageView.class);
    target.titlebar = Utils.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.rlWeb = Utils.findRequiredViewAsType(source, R.id.rl_web, "field 'rlWeb'", RelativeLayout.class);
    // img_back is bound to a method only, so it is found and given a listener but never cast or
    // stored on target.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseNativeWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views; the listeners are cleared below because
    // each one captures target.
    target.indexAppName = null;
    target.mWebView = null;
    target.imgClose = null;
    target.errorLayout = null;
    target.errorStr = null;
    target.errorUrl = null;
    target.tvTitleRight = null;
    target.ivDownarrow = null;
    target.titlebar = null;
    target.rlWeb = null;

    viewIndexAppName.setOnClickListener(null);
    viewIndexAppName = null;
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
    viewTvTitleRight.setOnClickListener(null);
    viewTvTitleRight = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
