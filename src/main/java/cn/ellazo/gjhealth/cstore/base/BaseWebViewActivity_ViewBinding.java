/*
 * Binds the layout views of a BaseWebViewActivity to its fields and forwards their clicks, and
 * undoes this again. The constructor finds each required id under a source view and assigns the
 * cast view to the activity. Clicks on the app name, close and right title views call onClick, and
 * clicks on the back image call onViewClicked. The four clickable views are remembered privately
 * so that unbind can strip their listeners. unbind works once, and any later call throws.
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
import cn.ellazo.gjhealth.cstore.view.widget.jswebview.ProgressBarWebView;

public class BaseWebViewActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind clears it, and a null here makes any later unbind throw.
   */
  private BaseWebViewActivity target;

  /**
   * This and the next three fields are held only so unbind can detach the listener set on each
   * view.
   */
  private View viewIndexAppName;

  private View viewImgClose;

  private View viewTvTitleRight;

  private View viewImgBack;

  @UiThread
  public BaseWebViewActivity_ViewBinding(BaseWebViewActivity target) {
    // The decor view is the search root, so the lookups cover the entire window of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseWebViewActivity_ViewBinding(final BaseWebViewActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw, with this description in the message, so the
    // failure identifies which field and method were being bound.
    view = Utils.findRequiredView(source, R.id.index_app_name, "field 'indexAppName' and method 'onClick'");
    target.indexAppName = Utils.castView(view, R.id.index_app_name, "field 'indexAppName'", TextView.class);
    viewIndexAppName = view;
    // The debouncing listener drops a click that comes before clicks are re-enabled on the main
    // thread, so rapid taps call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The web view must be a ProgressBarWebView; a view of another type under web_view fails here
    // at bind time.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", ProgressBarWebView.class);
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
    // The back image is wired only to onViewClicked, so it is located and given a listener but not
    // assigned to any field.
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
    BaseWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields; the listeners are removed afterwards since each holds a
    // reference to target.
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
