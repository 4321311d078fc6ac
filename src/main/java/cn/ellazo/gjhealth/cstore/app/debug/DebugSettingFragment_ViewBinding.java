/*
 * Connects the debug settings fragment to its inflated layout through ButterKnife. The constructor
 * looks up each required view by id, stores several of them in the fragment's fields, and attaches
 * debounced click listeners that all forward to the fragment's single onViewClicked(View) handler.
 * The binding keeps its own reference to every clickable view so that unbind can later detach
 * those listeners and null the fragment's fields. It must be constructed after the layout exists
 * and unbound exactly once, because a second unbind throws.
 */
package cn.ellazo.gjhealth.cstore.app.debug;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ellazo.gjhealth.cstore.R;

/**
 * Implements Unbinder so the fragment can hold this object and release all its bindings with one
 * unbind call when its view goes away.
 */
public class DebugSettingFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private DebugSettingFragment target;

  /**
   * Each of the nineteen ...View fields keeps a clickable view found in the constructor, including
   * views never exposed to the fragment, so that unbind can clear its click listener.
   */
  private View rlDeviceBindView;

  private View rlWechatShareView;

  private View rlHttpClearView;

  private View rlAppUpdateView;

  private View rlRnView;

  private View rlHttpView;

  private View layoutDebugView;

  private View rlDemoListView;

  private View layoutWebviewView;

  private View rnSettingView;

  private View layoutCerView;

  private View layoutMiniView;

  private View layoutMiniShareView;

  private View layoutWorkChatShareView;

  private View layoutWorkChatShareImageView;

  private View layoutWorkChatShareWebView;

  private View layoutWorkChatShareMiniView;

  private View layoutOpenMarketView;

  private View layoutNativeWebviewView;

  /**
   * Runs on the UI thread because it touches views. If source lacks any of these ids, the
   * ButterKnife lookup throws with the field or method named in the description string, so the
   * layout and these bindings must change together.
   */
  @UiThread
  public DebugSettingFragment_ViewBinding(final DebugSettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view and also checks that it is a TextView, failing with
    // the description if the layout uses another class.
    target.tvEnv = Utils.findRequiredViewAsType(source, R.id.tv_env, "field 'tvEnv'", TextView.class);
    target.tvDeviceBind = Utils.findRequiredViewAsType(source, R.id.tv_device_bind, "field 'tvDeviceBind'", TextView.class);
    // A view that is both a field and a click target is found once and cast for the field. The
    // same View object is then reused for the listener, so it is stored both in rlDeviceBindView
    // and in target.rlDeviceBind.
    view = Utils.findRequiredView(source, R.id.rl_device_bind, "field 'rlDeviceBind' and method 'onViewClicked'");
    target.rlDeviceBind = Utils.castView(view, R.id.rl_device_bind, "field 'rlDeviceBind'", RelativeLayout.class);
    rlDeviceBindView = view;
    // Every listener calls the same target.onViewClicked, so the fragment tells the rows apart by
    // the id of v. The debouncing base class drops rapid repeat clicks before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wechat_share, "field 'rlWechatShare' and method 'onViewClicked'");
    target.rlWechatShare = Utils.castView(view, R.id.rl_wechat_share, "field 'rlWechatShare'", RelativeLayout.class);
    rlWechatShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_http_clear, "field 'rlHttpClear' and method 'onViewClicked'");
    target.rlHttpClear = Utils.castView(view, R.id.rl_http_clear, "field 'rlHttpClear'", RelativeLayout.class);
    rlHttpClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAppUpdate = Utils.findRequiredViewAsType(source, R.id.tv_app_update, "field 'tvAppUpdate'", TextView.class);
    target.tvCer = Utils.findRequiredViewAsType(source, R.id.tv_cer, "field 'tvCer'", TextView.class);
    target.tvVersionDebug = Utils.findRequiredViewAsType(source, R.id.tv_version_debug, "field 'tvVersionDebug'", TextView.class);
    // viewDeviceLine is assigned as a plain View with no type check, because no cast is requested.
    target.viewDeviceLine = Utils.findRequiredView(source, R.id.view_device_line, "field 'viewDeviceLine'");
    // From here on, views are bound only for clicks. The description names just the method and the
    // fragment gets no field for them, so only the local ...View fields reference these views.
    view = Utils.findRequiredView(source, R.id.rl_app_update, "method 'onViewClicked'");
    rlAppUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rn, "method 'onViewClicked'");
    rlRnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_http, "method 'onViewClicked'");
    rlHttpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_debug, "method 'onViewClicked'");
    layoutDebugView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_demo_list, "method 'onViewClicked'");
    rlDemoListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_webview, "method 'onViewClicked'");
    layoutWebviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rn_setting, "method 'onViewClicked'");
    rnSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_cer, "method 'onViewClicked'");
    layoutCerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_mini, "method 'onViewClicked'");
    layoutMiniView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_mini_share, "method 'onViewClicked'");
    layoutMiniShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_work_chat_share, "method 'onViewClicked'");
    layoutWorkChatShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_work_chat_share_image, "method 'onViewClicked'");
    layoutWorkChatShareImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_work_chat_share_web, "method 'onViewClicked'");
    layoutWorkChatShareWebView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_work_chat_share_mini, "method 'onViewClicked'");
    layoutWorkChatShareMiniView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_open_market, "method 'onViewClicked'");
    layoutOpenMarketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_native_webview, "method 'onViewClicked'");
    layoutNativeWebviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DebugSettingFragment target = this.target;
    // Copying target into a local and nulling the field first makes a second call fail fast
    // instead of working on views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the old view hierarchy be collected while the
    // fragment itself lives on. Afterwards the fragment must not read these fields.
    target.tvEnv = null;
    target.tvDeviceBind = null;
    target.rlDeviceBind = null;
    target.rlWechatShare = null;
    target.rlHttpClear = null;
    target.tvAppUpdate = null;
    target.tvCer = null;
    target.tvVersionDebug = null;
    target.viewDeviceLine = null;

    // Clearing each listener breaks the reference from the view to its anonymous listener, which
    // captures the fragment through the final target parameter. The view fields are then nulled
    // for the same reason.
    rlDeviceBindView.setOnClickListener(null);
    rlDeviceBindView = null;
    rlWechatShareView.setOnClickListener(null);
    rlWechatShareView = null;
    rlHttpClearView.setOnClickListener(null);
    rlHttpClearView = null;
    rlAppUpdateView.setOnClickListener(null);
    rlAppUpdateView = null;
    rlRnView.setOnClickListener(null);
    rlRnView = null;
    rlHttpView.setOnClickListener(null);
    rlHttpView = null;
    layoutDebugView.setOnClickListener(null);
    layoutDebugView = null;
    rlDemoListView.setOnClickListener(null);
    rlDemoListView = null;
    layoutWebviewView.setOnClickListener(null);
    layoutWebviewView = null;
    rnSettingView.setOnClickListener(null);
    rnSettingView = null;
    layoutCerView.setOnClickListener(null);
    layoutCerView = null;
    layoutMiniView.setOnClickListener(null);
    layoutMiniView = null;
    layoutMiniShareView.setOnClickListener(null);
    layoutMiniShareView = null;
    layoutWorkChatShareView.setOnClickListener(null);
    layoutWorkChatShareView = null;
    layoutWorkChatShareImageView.setOnClickListener(null);
    layoutWorkChatShareImageView = null;
    layoutWorkChatShareWebView.setOnClickListener(null);
    layoutWorkChatShareWebView = null;
    layoutWorkChatShareMiniView.setOnClickListener(null);
    layoutWorkChatShareMiniView = null;
    layoutOpenMarketView.setOnClickListener(null);
    layoutOpenMarketView = null;
    layoutNativeWebviewView.setOnClickListener(null);
    layoutNativeWebviewView = null;
  }
}
