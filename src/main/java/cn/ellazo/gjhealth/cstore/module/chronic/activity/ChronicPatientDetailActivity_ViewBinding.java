/*
 * Connects ChronicPatientDetailActivity to its layout. The constructor looks up each required view
 * by id, checks its class and stores it in an activity field. Nine clickable views also get a
 * debouncing listener that passes the clicked view to the activity's onClick. Two of those,
 * linear_edit_info and linear_new_build, have no activity field and are held only by this object
 * for their listeners. unbind nulls the activity's fields, then detaches every listener through
 * the view* fields, and throws if called a second time.
 */
package cn.ellazo.gjhealth.cstore.module.chronic.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;
import cn.ellazo.gjhealth.cstore.module.chronic.view.PushHealthReportView;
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
 * Binds ChronicPatientDetailActivity's views by id and routes their clicks to onClick; unbind() clears everything and may
 * be called once only.
 */
public class ChronicPatientDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null here means the bindings are already gone.
   */
  private ChronicPatientDetailActivity target;

  /**
   * viewLinearEditInfo and viewLinearNewBuild are the only references to their views in this
   * binding, since no activity field receives them.
   */
  private View viewLinearEditInfo;

  private View viewLinearNewBuild;

  private View viewLinearNewDisease;

  private View viewLinearContract;

  /**
   * The listener holders are declared in the order unbind clears them, not the order the
   * constructor binds them.
   */
  private View viewTvTitleRight;

  private View viewTvTeltephone;

  private View viewIvWhiteBack;

  private View viewImgToolback;

  private View viewImTalk;

  @UiThread
  public ChronicPatientDetailActivity_ViewBinding(ChronicPatientDetailActivity target) {
    // Searches from the window's decor view, so setContentView must have run first or the first
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChronicPatientDetailActivity_ViewBinding(final ChronicPatientDetailActivity target, View source) {
    // Stored before any lookup; a throwing lookup means this object is never returned.
    this.target = target;

    View view;
    // mToolbar is the androidx Toolbar; a framework android.widget.Toolbar under this id fails the
    // class check.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // A clickable view is looked up once untyped, cast for the field and kept for unbinding; the
    // description names both the field and onClick for the error message.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onClick'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    viewTvTitleRight = view;
    // The debouncing listener ignores a click that comes while an earlier debounced click is still
    // pending, so a double tap on the title-right view acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSexAge = Utils.findRequiredViewAsType(source, R.id.tv_sex_age, "field 'tvSexAge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_toolback, "field 'imgToolback' and method 'onClick'");
    target.imgToolback = Utils.castView(view, R.id.img_toolback, "field 'imgToolback'", ImageView.class);
    viewImgToolback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The indicator and the ViewPager are bound next to each other, but any link between them is
    // left to the activity.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.classViewpager = Utils.findRequiredViewAsType(source, R.id.class_viewpager, "field 'classViewpager'", ViewPager.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
    // myMainScrollView is a LinearLayout and scrollview is a CoordinatorLayout; the casts follow
    // the view classes, not the field names.
    target.myMainScrollView = Utils.findRequiredViewAsType(source, R.id.myMainScrollView, "field 'myMainScrollView'", LinearLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", CoordinatorLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    // patientTag here is a TagFlowLayout, unlike the TextView bound under the same id in the
    // member search binding.
    target.patientTag = Utils.findRequiredViewAsType(source, R.id.patient_tag, "field 'patientTag'", TagFlowLayout.class);
    target.tvFollowStatus = Utils.findRequiredViewAsType(source, R.id.tvFollowStatus, "field 'tvFollowStatus'", TextView.class);
    target.indexAppName = Utils.findRequiredViewAsType(source, R.id.index_app_name, "field 'indexAppName'", TextView.class);
    // mHeadImage comes from id iv_small_head, a second CircleImageView besides ivHead.
    target.mHeadImage = Utils.findRequiredViewAsType(source, R.id.iv_small_head, "field 'mHeadImage'", CircleImageView.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_white_back, "field 'ivWhiteBack' and method 'onClick'");
    target.ivWhiteBack = Utils.castView(view, R.id.iv_white_back, "field 'ivWhiteBack'", ImageView.class);
    viewIvWhiteBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_talk, "field 'imTalk' and method 'onClick'");
    target.imTalk = Utils.castView(view, R.id.im_talk, "field 'imTalk'", ImageView.class);
    viewImTalk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // linear_new_disease is stored in tvNewDisease, and below linear_contract is stored in
    // tvContract, both cast to LinearLayout.
    view = Utils.findRequiredView(source, R.id.linear_new_disease, "field 'tvNewDisease' and method 'onClick'");
    target.tvNewDisease = Utils.castView(view, R.id.linear_new_disease, "field 'tvNewDisease'", LinearLayout.class);
    viewLinearNewDisease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pushHealthView = Utils.findRequiredViewAsType(source, R.id.pushHealthView, "field 'pushHealthView'", PushHealthReportView.class);
    target.noticeImg = Utils.findRequiredViewAsType(source, R.id.notice_img, "field 'noticeImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_contract, "field 'tvContract' and method 'onClick'");
    target.tvContract = Utils.castView(view, R.id.linear_contract, "field 'tvContract'", LinearLayout.class);
    viewLinearContract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMemberStatus = Utils.findRequiredViewAsType(source, R.id.tv_member_status, "field 'tvMemberStatus'", TextView.class);
    target.noticeNonetImg = Utils.findRequiredViewAsType(source, R.id.notice_nonet_img, "field 'noticeNonetImg'", ImageView.class);
    target.tvAddWx = Utils.findRequiredViewAsType(source, R.id.tvAddWx, "field 'tvAddWx'", TextView.class);
    // splitFollowLine is taken as a plain View with no class check.
    target.splitFollowLine = Utils.findRequiredView(source, R.id.splitFollowLine, "field 'splitFollowLine'");
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_teltephone, "field 'tvTeltephone' and method 'onClick'");
    // tvTeltephone is cast to ImageView, so the layout element under tv_teltephone must be an
    // image view.
    target.tvTeltephone = Utils.castView(view, R.id.tv_teltephone, "field 'tvTeltephone'", ImageView.class);
    viewTvTeltephone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a listener is bound for linear_edit_info, so the description mentions just onClick and
    // the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.linear_edit_info, "method 'onClick'");
    viewLinearEditInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // linear_new_build is bound the same way, for its click alone.
    view = Utils.findRequiredView(source, R.id.linear_new_build, "method 'onClick'");
    viewLinearNewBuild = view;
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
    // Copied to a local so the field can be nulled before the clearing below.
    ChronicPatientDetailActivity target = this.target;
    // A second unbind throws here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 29 activity fields set by the constructor are nulled here, so activity code that reads
    // one after unbind gets null.
    target.mToolbar = null;
    target.tvName = null;
    target.tvTitleRight = null;
    target.tvSexAge = null;
    target.imgToolback = null;
    target.magicIndicator = null;
    target.classViewpager = null;
    target.itemLayout = null;
    target.myMainScrollView = null;
    target.scrollview = null;
    target.ivHead = null;
    target.patientTag = null;
    target.tvFollowStatus = null;
    target.indexAppName = null;
    target.mHeadImage = null;
    target.mAppBar = null;
    target.llTitle = null;
    target.ivWhiteBack = null;
    target.imTalk = null;
    target.tvNewDisease = null;
    target.pushHealthView = null;
    target.noticeImg = null;
    target.tvContract = null;
    target.tvMemberStatus = null;
    target.noticeNonetImg = null;
    target.tvAddWx = null;
    target.splitFollowLine = null;
    target.tvService = null;
    target.tvTeltephone = null;

    // Each of the nine listeners is removed through its view* field, which drops the activity
    // reference the anonymous listener held.
    viewLinearEditInfo.setOnClickListener(null);
    viewLinearEditInfo = null;
    viewLinearNewBuild.setOnClickListener(null);
    viewLinearNewBuild = null;
    viewLinearNewDisease.setOnClickListener(null);
    viewLinearNewDisease = null;
    viewLinearContract.setOnClickListener(null);
    viewLinearContract = null;
    viewTvTitleRight.setOnClickListener(null);
    viewTvTitleRight = null;
    viewTvTeltephone.setOnClickListener(null);
    viewTvTeltephone = null;
    viewIvWhiteBack.setOnClickListener(null);
    viewIvWhiteBack = null;
    viewImgToolback.setOnClickListener(null);
    viewImgToolback = null;
    viewImTalk.setOnClickListener(null);
    // The last view reference is dropped, so nothing here refers to a view once unbind returns.
    viewImTalk = null;
  }
}
