/*
 * Wires ChronicTestTypeActivity's views to its fields, and undoes that in unbind. The constructor
 * looks each view up by id under source and stores it in the target's field. For each clickable
 * view it also keeps its own reference, so unbind can still detach the listener after the target's
 * fields are nulled. Every click reaches the same target.onClick(View), which must tell the views
 * apart by id. unbind clears target before anything else, so the target is released from this
 * binding before any view is touched.
 */
package cn.ellazo.gjhealth.cstore.module.chronic.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import cn.ellazo.gjhealth.cstore.view.widget.CustomGridView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ellazo.gjhealth.cstore.R;

/**
 * Binds ChronicTestTypeActivity's views by id and routes their clicks to onClick; unbind() clears everything and may
 * be called once only.
 */
public class ChronicTestTypeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind reads null here as the sign that the bindings
   * were already cleared.
   */
  private ChronicTestTypeActivity target;

  /**
   * Each view* field holds a clickable view apart from the target's field so unbind can remove its
   * listener. For tv_bp_yuwell_oxy this is the only reference, since the target has no field for
   * it.
   */
  private View viewImgBack;

  private View viewTvHemoglobinTest;

  private View viewTvBgYuwell305b;

  private View viewTvNewHemoglobinTest;

  private View viewTvSugarTest;

  private View viewTvBpTest;

  private View viewTvBpYuwellYe650d;

  private View viewTvSinocareTest;

  private View viewTvSinocareHxj;

  private View viewTvSinocareBpTest;

  private View viewTvBpYuwellOxy;

  private View viewTvSinocareSlxTest;

  private View viewTvSinocarePch50;

  /**
   * Binds against the activity's decor view, so it must run after the content view is set.
   * Otherwise the required lookups find nothing and throw.
   */
  @UiThread
  public ChronicTestTypeActivity_ViewBinding(ChronicTestTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: a missing id, or a view of another class, throws at once, and
   * the quoted field description appears in the message.
   */
  @UiThread
  public ChronicTestTypeActivity_ViewBinding(final ChronicTestTypeActivity target, View source) {
    this.target = target;

    // Holds each clickable view between its lookup and the listener setup, and is reused for the
    // next one.
    View view;
    target.gvTestType = Utils.findRequiredViewAsType(source, R.id.gv_test_type, "field 'gvTestType'", CustomGridView.class);
    target.gvHistoryTestType = Utils.findRequiredViewAsType(source, R.id.gv_history_test_type, "field 'gvHistoryTestType'", CustomGridView.class);
    // Looked up as a plain View first, so one reference serves the cast field, the saved view and
    // the listener.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtMsgnum = Utils.findRequiredViewAsType(source, R.id.txt_msgnum, "field 'txtMsgnum'", TextView.class);
    target.indexAppName = Utils.findRequiredViewAsType(source, R.id.index_app_name, "field 'indexAppName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sinocare_test, "field 'tvSinocareTest' and method 'onClick'");
    target.tvSinocareTest = Utils.castView(view, R.id.tv_sinocare_test, "field 'tvSinocareTest'", TextView.class);
    viewTvSinocareTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id tv_sinocare_hxj binds to the field tvSinoHXJA1, and tv_sinocare_pch_50 binds to
    // tvSinoPCH50. Ids and field names differ here, so follow a click by its id.
    view = Utils.findRequiredView(source, R.id.tv_sinocare_hxj, "field 'tvSinoHXJA1' and method 'onClick'");
    target.tvSinoHXJA1 = Utils.castView(view, R.id.tv_sinocare_hxj, "field 'tvSinoHXJA1'", TextView.class);
    viewTvSinocareHxj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sinocare_bp_test, "field 'tvSinocareBPTest' and method 'onClick'");
    target.tvSinocareBPTest = Utils.castView(view, R.id.tv_sinocare_bp_test, "field 'tvSinocareBPTest'", TextView.class);
    viewTvSinocareBpTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sugar_test, "field 'tvSugarTest' and method 'onClick'");
    target.tvSugarTest = Utils.castView(view, R.id.tv_sugar_test, "field 'tvSugarTest'", TextView.class);
    viewTvSugarTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bp_test, "field 'tvBpTest' and method 'onClick'");
    target.tvBpTest = Utils.castView(view, R.id.tv_bp_test, "field 'tvBpTest'", TextView.class);
    viewTvBpTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_hemoglobin_test, "field 'tvNewHemoglobinTest' and method 'onClick'");
    target.tvNewHemoglobinTest = Utils.castView(view, R.id.tv_new_hemoglobin_test, "field 'tvNewHemoglobinTest'", TextView.class);
    viewTvNewHemoglobinTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bp_yuwell_ye650d, "field 'tvBpYuwellYe650D' and method 'onClick'");
    target.tvBpYuwellYe650D = Utils.castView(view, R.id.tv_bp_yuwell_ye650d, "field 'tvBpYuwellYe650D'", TextView.class);
    viewTvBpYuwellYe650d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hemoglobin_test, "field 'tvHemoglobinTest' and method 'onClick'");
    target.tvHemoglobinTest = Utils.castView(view, R.id.tv_hemoglobin_test, "field 'tvHemoglobinTest'", TextView.class);
    viewTvHemoglobinTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bg_yuwell_305b, "field 'tvBgYuwell305b' and method 'onClick'");
    target.tvBgYuwell305b = Utils.castView(view, R.id.tv_bg_yuwell_305b, "field 'tvBgYuwell305b'", TextView.class);
    viewTvBgYuwell305b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sinocare_slx_test, "field 'tvSinocareSLXTest' and method 'onClick'");
    target.tvSinocareSLXTest = Utils.castView(view, R.id.tv_sinocare_slx_test, "field 'tvSinocareSLXTest'", TextView.class);
    viewTvSinocareSlxTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sinocare_pch_50, "field 'tvSinoPCH50' and method 'onClick'");
    target.tvSinoPCH50 = Utils.castView(view, R.id.tv_sinocare_pch_50, "field 'tvSinoPCH50'", TextView.class);
    viewTvSinocarePch50 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_bp_yuwell_oxy is bound for clicks only. The activity has no field for it, and onClick can
    // recognise it only by its id.
    view = Utils.findRequiredView(source, R.id.tv_bp_yuwell_oxy, "method 'onClick'");
    viewTvBpYuwellOxy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A subclass that overrides this must call it, or the listeners stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChronicTestTypeActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding counts as unbound even if a later step throws.
    this.target = null;

    // Nulls the activity's view fields so it no longer holds these views; reading them after
    // unbind gives null.
    target.gvTestType = null;
    target.gvHistoryTestType = null;
    target.imgBack = null;
    target.txtMsgnum = null;
    target.indexAppName = null;
    target.tvSinocareTest = null;
    target.tvSinoHXJA1 = null;
    target.tvSinocareBPTest = null;
    target.tvSugarTest = null;
    target.tvBpTest = null;
    target.tvNewHemoglobinTest = null;
    target.tvBpYuwellYe650D = null;
    target.tvHemoglobinTest = null;
    target.tvBgYuwell305b = null;
    target.tvSinocareSLXTest = null;
    target.tvSinoPCH50 = null;

    // Listeners are removed through the saved views, because the target's fields are already null
    // and one view never had a field.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvHemoglobinTest.setOnClickListener(null);
    viewTvHemoglobinTest = null;
    viewTvBgYuwell305b.setOnClickListener(null);
    viewTvBgYuwell305b = null;
    viewTvNewHemoglobinTest.setOnClickListener(null);
    viewTvNewHemoglobinTest = null;
    viewTvSugarTest.setOnClickListener(null);
    viewTvSugarTest = null;
    viewTvBpTest.setOnClickListener(null);
    viewTvBpTest = null;
    viewTvBpYuwellYe650d.setOnClickListener(null);
    viewTvBpYuwellYe650d = null;
    viewTvSinocareTest.setOnClickListener(null);
    viewTvSinocareTest = null;
    viewTvSinocareHxj.setOnClickListener(null);
    viewTvSinocareHxj = null;
    viewTvSinocareBpTest.setOnClickListener(null);
    viewTvSinocareBpTest = null;
    viewTvBpYuwellOxy.setOnClickListener(null);
    viewTvBpYuwellOxy = null;
    viewTvSinocareSlxTest.setOnClickListener(null);
    viewTvSinocareSlxTest = null;
    viewTvSinocarePch50.setOnClickListener(null);
    viewTvSinocarePch50 = null;
  }
}
