/*
 * Finds the activity's views by id under a root view, stores them in the activity's fields, and
 * gives ten clickable views a debouncing listener that forwards to the activity's onClick. Each
 * clickable view is also kept in a field here, including the six with no activity field, so unbind
 * can detach its listener. Lookups are required: a missing id or a view of another type throws
 * IllegalStateException while the constructor runs. unbind nulls every activity field set here and
 * every kept view, and clears the target first.
 */
package cn.ellazo.gjhealth.cstore.module.dtp;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;
import cn.ellazo.gjhealth.cstore.view.widget.CircleImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.zhy.view.flowlayout.TagFlowLayout;
import net.lucode.hackware.magicindicator.MagicIndicator;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ellazo.gjhealth.cstore.R;

/**
 * Binds DTPPatientDetailActivity's views by id and routes their clicks to onClick; unbind() clears everything and may
 * be called once only.
 */
public class DTPPatientDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private DTPPatientDetailActivity target;

  /**
   * Each view field holds a clickable view only so unbind can remove its listener.
   */
  private View viewImgToolback;

  private View viewLinearNewBuild;

  private View viewTvTitleRight;

  private View viewLinearNewDisease;

  private View viewLinearEditInfo;

  private View viewLinearDrug;

  private View viewIvWhiteBack;

  private View viewLinearDrugHide;

  private View viewLinearEditInfoHide;

  private View viewLinearNewBuildHide;

  /**
   * Meant for the main thread, since it reads and changes views.
   */
  @UiThread
  public DTPPatientDetailActivity_ViewBinding(DTPPatientDetailActivity target) {
    // Uses the window's decor view as root, so it must run after the content view is set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DTPPatientDetailActivity_ViewBinding(final DTPPatientDetailActivity target, View source) {
    // Assigned first; the listeners below capture the final parameter, not this field, so nulling
    // it in unbind does not affect them.
    this.target = target;

    View view;
    // Finds and casts in one step; the string names the field in the exception message if the view
    // is missing or of the wrong type.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", CoordinatorLayout.class);
    // For a clickable view the lookup and the cast are split so the uncast view can be kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.img_toolback, "field 'imgToolback' and method 'onClick'");
    target.imgToolback = Utils.castView(view, R.id.img_toolback, "field 'imgToolback'", ImageView.class);
    viewImgToolback = view;
    // DebouncingOnClickListener drops further clicks, on this or any other such listener, until
    // the main thread has handled the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click goes to the same onClick with the view, so onClick has to tell views apart
        // by their id.
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one call, with no copy kept here.
    target.indexAppName = Utils.findRequiredViewAsType(source, R.id.index_app_name, "field 'indexAppName'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // tvTeltephone must be an ImageView in the layout, whatever its name says.
    target.tvTeltephone = Utils.findRequiredViewAsType(source, R.id.tv_teltephone, "field 'tvTeltephone'", ImageView.class);
    target.tvSexAge = Utils.findRequiredViewAsType(source, R.id.tv_sex_age, "field 'tvSexAge'", TextView.class);
    target.myMainScrollView = Utils.findRequiredViewAsType(source, R.id.myMainScrollView, "field 'myMainScrollView'", LinearLayout.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
    target.patientTag = Utils.findRequiredViewAsType(source, R.id.patient_tag, "field 'patientTag'", TagFlowLayout.class);
    target.tvMemberStatus = Utils.findRequiredViewAsType(source, R.id.tv_member_status, "field 'tvMemberStatus'", TextView.class);
    target.noticeImg = Utils.findRequiredViewAsType(source, R.id.notice_img, "field 'noticeImg'", ImageView.class);
    target.noticeNonetImg = Utils.findRequiredViewAsType(source, R.id.notice_nonet_img, "field 'noticeNonetImg'", ImageView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
    target.llMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'llMenu'", LinearLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.classViewpager = Utils.findRequiredViewAsType(source, R.id.class_viewpager, "field 'classViewpager'", ViewPager.class);
    // tv_title_right is both stored on the activity and kept here for its listener.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onClick'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    viewTvTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_new_disease, "field 'tvNewDisease' and method 'onClick'");
    // tvNewDisease is bound to linear_new_disease and must be a LinearLayout.
    target.tvNewDisease = Utils.castView(view, R.id.linear_new_disease, "field 'tvNewDisease'", LinearLayout.class);
    viewLinearNewDisease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llMenuHide = Utils.findRequiredViewAsType(source, R.id.ll_menu_hide, "field 'llMenuHide'", LinearLayout.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mHeadImage = Utils.findRequiredViewAsType(source, R.id.iv_small_head, "field 'mHeadImage'", CircleImageView.class);
    target.imTalk = Utils.findRequiredViewAsType(source, R.id.im_talk, "field 'imTalk'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_white_back, "field 'ivWhiteBack' and method 'onClick'");
    target.ivWhiteBack = Utils.castView(view, R.id.iv_white_back, "field 'ivWhiteBack'", ImageView.class);
    viewIvWhiteBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This and the five lookups below give the activity no field; the views are kept here only for
    // their listeners.
    view = Utils.findRequiredView(source, R.id.linear_new_build, "method 'onClick'");
    viewLinearNewBuild = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_edit_info, "method 'onClick'");
    viewLinearEditInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_drug, "method 'onClick'");
    viewLinearDrug = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_drug_hide, "method 'onClick'");
    viewLinearDrugHide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_edit_info_hide, "method 'onClick'");
    viewLinearEditInfoHide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_new_build_hide, "method 'onClick'");
    viewLinearNewBuildHide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Works on a local copy because the field is nulled before the clearing starts.
    DTPPatientDetailActivity target = this.target;
    // A second call finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a failure partway still leaves the binding marked as cleared.
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so code using them after
    // unbind meets null.
    target.scrollview = null;
    target.imgToolback = null;
    target.indexAppName = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvTeltephone = null;
    target.tvSexAge = null;
    target.myMainScrollView = null;
    target.tvService = null;
    target.patientTag = null;
    target.tvMemberStatus = null;
    target.noticeImg = null;
    target.noticeNonetImg = null;
    target.itemLayout = null;
    target.llMenu = null;
    target.llTitle = null;
    target.magicIndicator = null;
    target.classViewpager = null;
    target.tvTitleRight = null;
    target.tvNewDisease = null;
    target.llMenuHide = null;
    target.mAppBar = null;
    target.mToolbar = null;
    target.mHeadImage = null;
    target.imTalk = null;
    target.ivWhiteBack = null;

    // Listeners are cleared because each one holds the activity through its captured target.
    viewImgToolback.setOnClickListener(null);
    viewImgToolback = null;
    viewLinearNewBuild.setOnClickListener(null);
    viewLinearNewBuild = null;
    viewTvTitleRight.setOnClickListener(null);
    viewTvTitleRight = null;
    viewLinearNewDisease.setOnClickListener(null);
    viewLinearNewDisease = null;
    viewLinearEditInfo.setOnClickListener(null);
    viewLinearEditInfo = null;
    viewLinearDrug.setOnClickListener(null);
    viewLinearDrug = null;
    viewIvWhiteBack.setOnClickListener(null);
    viewIvWhiteBack = null;
    viewLinearDrugHide.setOnClickListener(null);
    viewLinearDrugHide = null;
    viewLinearEditInfoHide.setOnClickListener(null);
    viewLinearEditInfoHide = null;
    viewLinearNewBuildHide.setOnClickListener(null);
    viewLinearNewBuildHide = null;
  }
}
