/*
 * Connects ChronicMemberSearchActivity to its layout. The constructor looks up each required view
 * by id, checks its class and stores it in the activity's field. For fifteen clickable views it
 * also installs a debouncing listener that forwards the clicked view to the activity's onClick.
 * Those clickable views are held in this object's own fields, apart from the activity's, so that
 * unbind can detach their listeners after nulling the activity's fields. The target field alone
 * marks the binding live: it is set once in the constructor, cleared by unbind, and a second
 * unbind throws.
 */
package cn.ellazo.gjhealth.cstore.module.chronic.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ellazo.gjhealth.cstore.R;
import cn.ellazo.gjhealth.cstore.module.chronic.view.ServicePackageExchangeEntranceView;
import cn.ellazo.gjhealth.cstore.view.widget.CustomGridView;
import cn.ellazo.gjhealth.cstore.view.widget.EditTextDel;

import net.wujingchao.android.view.SimpleTagImageView;

/**
 * Binds ChronicMemberSearchActivity's views by id and routes their clicks to onClick; unbind() clears
 * everything and may be called once only.
 */
public class ChronicMemberSearchActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is non-null from the constructor until unbind, after which null
   * here makes any further unbind fail.
   */
  private ChronicMemberSearchActivity target;

  /**
   * Each view* field below keeps a clicked view so unbind can still reach it after the matching
   * activity field is set to null.
   */
  private View viewTvSearch;

  private View viewBtChroincPatient;

  private View viewItemLayout;

  private View viewImTalk;

  private View viewImgBack;

  private View viewLlBgInput;

  private View viewLlBlueTooth;

  private View viewLlDiseaseManager;

  private View viewLlInfo;

  private View viewLlPills;

  private View viewLlQuickEntry;

  private View viewTvFollowPatientAdjust;

  /**
   * titleQr and titleNotice in the title bar also route to the shared onClick, which receives the
   * view itself.
   */
  private View viewTitleQr;

  private View viewTitleNotice;

  private View viewBtBookbuilding;

  @UiThread
  public ChronicMemberSearchActivity_ViewBinding(ChronicMemberSearchActivity target) {
    // Uses the window's decor view as the search root, so the activity must have set its content
    // view before this runs, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChronicMemberSearchActivity_ViewBinding(final ChronicMemberSearchActivity target, View source) {
    // Stored before any lookup; if a lookup throws, this object is never returned and nothing
    // needs unbinding.
    this.target = target;

    // Reused for each clickable view: it is looked up untyped, cast into the activity's field,
    // then kept in a view* field.
    View view;
    // findRequiredViewAsType throws with the quoted field description when the id is absent or the
    // view is not of the stated class, for example an et_input that is a plain EditText rather
    // than EditTextDel.
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditTextDel.class);
    // The description names both the field and onClick, so a missing tv_search is reported as
    // needed by both.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    viewTvSearch = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending on the main thread, which keeps a double tap from acting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the clicked view, so onClick has to tell the views apart by that
        // argument.
        target.onClick(p0);
      }
    });
    // gvBg is bound as CustomGridView, so putting a stock GridView under gv_bg in the layout makes
    // this throw.
    target.gvBg = Utils.findRequiredViewAsType(source, R.id.gv_bg, "field 'gvBg'", CustomGridView.class);
    view = Utils.findRequiredView(source, R.id.bt_chroincpatient, "field 'btChroincPatient' and method 'onClick'");
    target.btChroincPatient = Utils.castView(view, R.id.bt_chroincpatient, "field 'btChroincPatient'", TextView.class);
    viewBtChroincPatient = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The basic-info container and its RecyclerView are bound separately, and neither gets a
    // listener here.
    target.llChronicBasicInfo = Utils.findRequiredViewAsType(source, R.id.ll_chronic_basic_info, "field 'llChronicBasicInfo'", LinearLayout.class);
    target.rvChronicBasicInfo = Utils.findRequiredViewAsType(source, R.id.rv_chronic_basic_info, "field 'rvChronicBasicInfo'", RecyclerView.class);
    // ivHead must be a SimpleTagImageView instance.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", SimpleTagImageView.class);
    target.tvNomemeber = Utils.findRequiredViewAsType(source, R.id.tv_nomemeber, "field 'tvNomemeber'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // item_layout gets a listener, while tvName and ivHead, bound just above, get none from this
    // binding.
    view = Utils.findRequiredView(source, R.id.item_layout, "field 'itemLayout' and method 'onClick'");
    target.itemLayout = Utils.castView(view, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
    viewItemLayout = view;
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
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.indexAppName = Utils.findRequiredViewAsType(source, R.id.index_app_name, "field 'indexAppName'", TextView.class);
    // The six ll_* entry rows from ll_bg_input to ll_quick_entry all share onClick; adding another
    // row needs a view* field, a block like this one, and two lines in unbind.
    view = Utils.findRequiredView(source, R.id.ll_bg_input, "field 'llBgInput' and method 'onClick'");
    target.llBgInput = Utils.castView(view, R.id.ll_bg_input, "field 'llBgInput'", LinearLayout.class);
    viewLlBgInput = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_blue_tooth, "field 'llBlueTooth' and method 'onClick'");
    target.llBlueTooth = Utils.castView(view, R.id.ll_blue_tooth, "field 'llBlueTooth'", LinearLayout.class);
    viewLlBlueTooth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_disease_manager, "field 'llDiseaseManager' and method 'onClick'");
    target.llDiseaseManager = Utils.castView(view, R.id.ll_disease_manager, "field 'llDiseaseManager'", LinearLayout.class);
    viewLlDiseaseManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_info, "field 'llInfo' and method 'onClick'");
    target.llInfo = Utils.castView(view, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    viewLlInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pills, "field 'llPills' and method 'onClick'");
    target.llPills = Utils.castView(view, R.id.ll_pills, "field 'llPills'", LinearLayout.class);
    viewLlPills = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_quick_entry, "field 'llQuickEntry' and method 'onClick'");
    target.llQuickEntry = Utils.castView(view, R.id.ll_quick_entry, "field 'llQuickEntry'", LinearLayout.class);
    viewLlQuickEntry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llRoot and the history views below are bound without listeners; ivDeleteAll gets no click
    // handling from this binding.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    // historyFlowLayout must be a FlowLayout instance or the class check throws.
    target.historyFlowLayout = Utils.findRequiredViewAsType(source, R.id.history_flow_layout, "field 'historyFlowLayout'", FlowLayout.class);
    target.ivDeleteAll = Utils.findRequiredViewAsType(source, R.id.iv_delete_all, "field 'ivDeleteAll'", ImageView.class);
    target.historyContainer = Utils.findRequiredViewAsType(source, R.id.history_container, "field 'historyContainer'", RelativeLayout.class);
    // tvFollowPatientAdjust is stored as the untyped View without castView, so any view class
    // under that id is accepted.
    view = Utils.findRequiredView(source, R.id.tvFollowPatientAdjust, "field 'tvFollowPatientAdjust' and method 'onClick'");
    target.tvFollowPatientAdjust = view;
    viewTvFollowPatientAdjust = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // qr_service_pack is an ImageView bound without a listener, unlike title_qr further down.
    target.qr_service_pack = Utils.findRequiredViewAsType(source, R.id.qr_service_pack, "field 'qr_service_pack'", ImageView.class);
    // Two separate ids fill servicePackageExchange and serviceFamilyCare with instances of the
    // same ServicePackageExchangeEntranceView class.
    target.servicePackageExchange = Utils.findRequiredViewAsType(source, R.id.servicePackageExchange, "field 'servicePackageExchange'", ServicePackageExchangeEntranceView.class);
    target.serviceFamilyCare = Utils.findRequiredViewAsType(source, R.id.serviceFamilyCare, "field 'serviceFamilyCare'", ServicePackageExchangeEntranceView.class);
    target.patientTag = Utils.findRequiredViewAsType(source, R.id.patient_tag, "field 'patientTag'", TextView.class);
    // The field tvPatientValueTag is filled from id tv_button_patient_value, so searching by field
    // name will not find the id.
    target.tvPatientValueTag = Utils.findRequiredViewAsType(source, R.id.tv_button_patient_value, "field 'tvPatientValueTag'", TextView.class);
    target.tvHistoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_history_title, "field 'tvHistoryTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_qr, "field 'titleQr' and method 'onClick'");
    target.titleQr = Utils.castView(view, R.id.title_qr, "field 'titleQr'", ImageView.class);
    viewTitleQr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_notice, "field 'titleNotice' and method 'onClick'");
    target.titleNotice = Utils.castView(view, R.id.title_notice, "field 'titleNotice'", ImageView.class);
    viewTitleNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPatientNo = Utils.findRequiredViewAsType(source, R.id.tvPatientNo, "field 'tvPatientNo'", TextView.class);
    target.llButtons = Utils.findRequiredViewAsType(source, R.id.ll_buttons, "field 'llButtons'", LinearLayout.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
    // updateAgreementShadow, like itemMembersearch below, is taken as a plain View, so no class
    // check applies to it.
    target.updateAgreementShadow = Utils.findRequiredView(source, R.id.updateAgreementShadow, "field 'updateAgreementShadow'");
    target.tvSexAge = Utils.findRequiredViewAsType(source, R.id.tv_sex_age, "field 'tvSexAge'", TextView.class);
    // emptyView is cast to LinearLayout; changing that element to another container type in the
    // layout breaks the cast.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.itemMembersearch = Utils.findRequiredView(source, R.id.item_membersearch, "field 'itemMembersearch'");
    // btBookbuilding is the last clickable view bound, and its listener is also removed last in
    // unbind.
    view = Utils.findRequiredView(source, R.id.bt_bookbuilding, "field 'btBookbuilding' and method 'onClick'");
    target.btBookbuilding = Utils.castView(view, R.id.bt_bookbuilding, "field 'btBookbuilding'", TextView.class);
    viewBtBookbuilding = view;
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
    ChronicMemberSearchActivity target = this.target;
    // Calling unbind a second time throws here rather than touching fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every activity field set in the constructor, forty in all, is nulled here in the same order,
    // so activity code reading a view field after unbind gets null.
    target.etInput = null;
    target.tvSearch = null;
    target.gvBg = null;
    target.btChroincPatient = null;
    target.llChronicBasicInfo = null;
    target.rvChronicBasicInfo = null;
    target.ivHead = null;
    target.tvNomemeber = null;
    target.tvName = null;
    target.itemLayout = null;
    target.imTalk = null;
    target.imgBack = null;
    target.indexAppName = null;
    target.llBgInput = null;
    target.llBlueTooth = null;
    target.llDiseaseManager = null;
    target.llInfo = null;
    target.llPills = null;
    target.llQuickEntry = null;
    target.llRoot = null;
    target.historyFlowLayout = null;
    target.ivDeleteAll = null;
    target.historyContainer = null;
    target.tvFollowPatientAdjust = null;
    target.qr_service_pack = null;
    target.servicePackageExchange = null;
    target.serviceFamilyCare = null;
    target.patientTag = null;
    target.tvPatientValueTag = null;
    target.tvHistoryTitle = null;
    target.titleQr = null;
    target.titleNotice = null;
    target.tvPatientNo = null;
    target.llButtons = null;
    target.tvService = null;
    target.updateAgreementShadow = null;
    target.tvSexAge = null;
    target.emptyView = null;
    target.itemMembersearch = null;
    target.btBookbuilding = null;

    // Listeners are detached through the view* fields because the activity fields are already
    // null; each anonymous listener captured the activity, so removing it drops that reference
    // from the view.
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewBtChroincPatient.setOnClickListener(null);
    viewBtChroincPatient = null;
    viewItemLayout.setOnClickListener(null);
    viewItemLayout = null;
    viewImTalk.setOnClickListener(null);
    viewImTalk = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewLlBgInput.setOnClickListener(null);
    viewLlBgInput = null;
    viewLlBlueTooth.setOnClickListener(null);
    viewLlBlueTooth = null;
    viewLlDiseaseManager.setOnClickListener(null);
    viewLlDiseaseManager = null;
    viewLlInfo.setOnClickListener(null);
    viewLlInfo = null;
    viewLlPills.setOnClickListener(null);
    viewLlPills = null;
    viewLlQuickEntry.setOnClickListener(null);
    viewLlQuickEntry = null;
    viewTvFollowPatientAdjust.setOnClickListener(null);
    viewTvFollowPatientAdjust = null;
    viewTitleQr.setOnClickListener(null);
    viewTitleQr = null;
    viewTitleNotice.setOnClickListener(null);
    viewTitleNotice = null;
    // The view reference is dropped after its listener, so this object holds no views once unbind
    // returns.
    viewBtBookbuilding.setOnClickListener(null);
    viewBtBookbuilding = null;
  }
}
