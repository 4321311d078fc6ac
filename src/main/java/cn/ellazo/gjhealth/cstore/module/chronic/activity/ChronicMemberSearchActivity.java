/*
 * Member search screen for the chronic-disease module. A phone or card number comes from typing, a
 * history chip or a String posted on EventBus, goes to the presenter, and comes back in
 * onPatientInfoRequest. A hit fills a member card and a grid of detection, service and report
 * entries; a miss shows an empty view with a book-building button. With no member shown, the
 * screen lists home sections that each onResume reloads, and emptying the input returns to that
 * layout and drops the member. Member-dependent clicks read the dataBean, memberId and patientId
 * fields set by the last hit, and search history is kept newest first as a JSON array in private
 * preferences, shown as a popup under the input.
 */
package cn.ellazo.gjhealth.cstore.module.chronic.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ellazo.gjhealth.cstore.R;
import cn.ellazo.gjhealth.cstore.app.ApiManager;
import cn.ellazo.gjhealth.cstore.app.GRouter;
import cn.ellazo.gjhealth.cstore.app.UserManager;
import cn.ellazo.gjhealth.cstore.base.BaseSwipeBackActivity;
import cn.ellazo.gjhealth.cstore.constant.ApiConstant;
import cn.ellazo.gjhealth.cstore.constant.Constant;
import cn.ellazo.gjhealth.cstore.http.callback.GJNewCallback;
import cn.ellazo.gjhealth.cstore.http.model.GResponse;
import cn.ellazo.gjhealth.cstore.manage.uelog.GUELog;
import cn.ellazo.gjhealth.cstore.module.app.adapter.CommonViewHolder;
import cn.ellazo.gjhealth.cstore.module.chronic.adapter.ChronicBasicInfoAdapter;
import cn.ellazo.gjhealth.cstore.module.chronic.adapter.ChronicLastDetectResultListAdapter;
import cn.ellazo.gjhealth.cstore.module.chronic.contract.ChronicMemberSearchContract;
import cn.ellazo.gjhealth.cstore.module.chronic.dialog.FollowDialogManager;
import cn.ellazo.gjhealth.cstore.module.chronic.model.ChronicBasicInfoModel;
import cn.ellazo.gjhealth.cstore.module.chronic.model.ChronicImBean;
import cn.ellazo.gjhealth.cstore.module.chronic.model.ChronicImSendBean;
import cn.ellazo.gjhealth.cstore.module.chronic.model.ChronicPatientInfoListBean;
import cn.ellazo.gjhealth.cstore.module.chronic.model.ChronicTagBean;
import cn.ellazo.gjhealth.cstore.module.chronic.model.CommonParams;
import cn.ellazo.gjhealth.cstore.module.chronic.model.DiseaseItemBean;
import cn.ellazo.gjhealth.cstore.module.chronic.presenter.ChronicMemberSearchPresenter;
import cn.ellazo.gjhealth.cstore.module.chronic.view.SelectModelDialog;
import cn.ellazo.gjhealth.cstore.module.chronic.view.ServicePackageExchangeEntranceView;
import cn.ellazo.gjhealth.cstore.module.chronic.view.TagDialog;
import cn.ellazo.gjhealth.cstore.module.mine.login.UserBean;
import cn.ellazo.gjhealth.cstore.utils.ToastUtils;
import cn.ellazo.gjhealth.cstore.utils.ext.UserExtKt;
import cn.ellazo.gjhealth.cstore.view.WaterMarkBg;
import cn.ellazo.gjhealth.cstore.view.widget.CustomGridView;
import cn.ellazo.gjhealth.cstore.view.widget.EditTextDel;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.common.internal.Objects;
import com.gjhealth.library.adapter.base.BaseQuickAdapter;
import com.gjhealth.library.adapter.base.BaseViewHolder;
import com.gjhealth.library.http.GHttp;
import com.gjhealth.library.http.model.Response;
import com.gjhealth.library.http.request.GetRequest;
import com.gjhealth.library.http.request.PostRequest;
import com.gjhealth.library.http.utils.Convert;
import com.gjhealth.library.utils.ArrayUtils;
import com.gjhealth.library.utils.log.Logger;
import com.sinocare.multicriteriasdk.db.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import net.wujingchao.android.view.SimpleTagImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Registered with ARouter under the member-search path; the activity is its own click and
 * editor-action listener, and it is the contract view the presenter reports search results to.
 */
@Route(path = "/membersearch/index")
public class ChronicMemberSearchActivity extends BaseSwipeBackActivity<ChronicMemberSearchPresenter> implements View.OnClickListener, TextView.OnEditorActionListener, ChronicMemberSearchContract.View {
    @BindView(R.id.et_input)
    EditTextDel etInput;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.gv_bg)
    CustomGridView gvBg;
    @BindView(R.id.bt_chroincpatient)
    TextView btChroincPatient;
    @BindView(R.id.ll_chronic_basic_info)
    LinearLayout llChronicBasicInfo;
    @BindView(R.id.rv_chronic_basic_info)
    RecyclerView rvChronicBasicInfo;
    @BindView(R.id.iv_head)
    SimpleTagImageView ivHead;
    @BindView(R.id.tv_nomemeber)
    TextView tvNomemeber;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.item_layout)
    LinearLayout itemLayout;
    @BindView(R.id.im_talk)
    ImageView imTalk;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.index_app_name)
    TextView indexAppName;
    @BindView(R.id.ll_bg_input)
    LinearLayout llBgInput;
    @BindView(R.id.ll_blue_tooth)
    LinearLayout llBlueTooth;
    @BindView(R.id.ll_disease_manager)
    LinearLayout llDiseaseManager;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.ll_pills)
    LinearLayout llPills;
    @BindView(R.id.ll_quick_entry)
    LinearLayout llQuickEntry;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.history_flow_layout)
    FlowLayout historyFlowLayout;
    @BindView(R.id.iv_delete_all)
    ImageView ivDeleteAll;
    @BindView(R.id.history_container)
    RelativeLayout historyContainer;
    @BindView(R.id.tvFollowPatientAdjust)
    View tvFollowPatientAdjust;
    @BindView(R.id.qr_service_pack)
    ImageView qr_service_pack;
    @BindView(R.id.servicePackageExchange)
    ServicePackageExchangeEntranceView servicePackageExchange;
    @BindView(R.id.serviceFamilyCare)
    ServicePackageExchangeEntranceView serviceFamilyCare;

    /**
     * Raw-typed adapter for the home-section list; initView builds it for ChronicBasicInfoModel
     * rows and getChronicBasicInfo replaces its data.
     */
    private BaseQuickAdapter adapter;
    private GRouter routerManager;
    private String sex, telephone, phone;
    private SelectModelDialog mDialog;
    private DiseaseItemBean mDiseaseItemBean;
    private ChronicLastDetectResultListAdapter chronicLastDetectResultListAdapter;
    /**
     * Handed to chronicLastDetectResultListAdapter at construction; every change below clears or
     * appends in place and is followed by notifyDataSetChanged.
     */
    private List<ChronicPatientInfoListBean.LastDetectResultListBean> lastDetectResultListBeanList = new ArrayList<>();

    @BindView(R.id.patient_tag)
    TextView patientTag;
    @BindView(R.id.tv_button_patient_value)
    TextView tvPatientValueTag;
    @BindView(R.id.tv_history_title)
    TextView tvHistoryTitle;

    @BindView(R.id.title_qr)
    ImageView titleQr;
    @BindView(R.id.title_notice)
    ImageView titleNotice;
    @BindView(R.id.tvPatientNo)
    TextView tvPatientNo;
    /**
     * Preference key, inside the HISTORY_PREF_NAME file, whose value is the history list
     * serialized as a JSON array string.
     */
    private static final String HISTORY_KEY = "chronic_search_history";
    @BindView(R.id.ll_buttons)
    LinearLayout llButtons;

    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.updateAgreementShadow)
    View updateAgreementShadow;


    @BindView(R.id.tv_sex_age)
    TextView tvSexAge;
    private static final String HISTORY_PREF_NAME = "search_history";

    /**
     * Set when the agreement shadow is tapped; onResume then searches again for the keyword that
     * the input held when the user came back.
     */
    private boolean isClick2UpdateAgreement = false;

    private CommonParams params;
    /**
     * Member from the last successful search, null before any hit and reset to null when the input
     * is emptied; memberId and patientId are copied from its memberId and id.
     */
    private ChronicPatientInfoListBean.ContentBean dataBean;
    private String memberId;
    private String patientId;
    /**
     * Search keywords, newest first and at most 15 after saveSearchHistory; kept in step with the
     * preference value and with the chips in historyFlowLayout.
     */
    private List<String> historyList = new ArrayList<>();
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.item_membersearch)
    View itemMembersearch;
    @BindView(R.id.bt_bookbuilding)
    TextView btBookbuilding;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chronic_membersearch_layout;
    }

    /**
     * Receives String events on the main thread and branches on their value: an 11-character
     * string, the literal clear, or one of two Constant markers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPhone(String phone) {
        // An 11-character value is taken as a phone number: it fills the input, hides the member
        // card, shows the empty view and puts the caret after the last character.
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            this.phone = phone;
            etInput.setText(phone);
            itemMembersearch.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            etInput.setSelection(this.phone.length());
        } else if (phone.equals("clear")) {
            etInput.setText("");
        } else if (phone.equals(Constant.FROMINPUT)) {
            // Re-queries the member for the text already in the input, emptying the old detection
            // entries first so the grid is blank until the result arrives.
            lastDetectResultListBeanList.clear();
            chronicLastDetectResultListAdapter.notifyDataSetChanged();
            getPresenter().getPatientInfoForApp(etInput.getText().toString(), params.businessId, params.businessName, params.storeId, params.storeName);
        } else if (phone.equals(Constant.CLEARINPUT)) {
            etInput.setText("");
        }
    }


    @Override
    protected boolean regEvent() {
        return true;
    }

    @Override
    protected void onInitialization(Bundle bundle) {

    }

    @Override
    protected void initData(Bundle bundle) {
        routerManager = GRouter.getInstance();
    }

    @Override
    protected void initView(Bundle bundle) {
        // params has to exist before any request, click handler or adapter binding below reads its
        // fields.
        params = new CommonParams();
        indexAppName.setText("");
        titleNotice.setVisibility(View.VISIBLE);
        titleNotice.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_memberscan));
        titleQr.setVisibility(View.VISIBLE);
        // Registers the history listeners before the reset watcher further down, so on each text
        // change the history watcher runs first.
        initHistorySearch();
        UserBean userInfo = UserManager.getInstance().getUserInfo();
        // The watermark text is the user's name, plus the last four characters of an 11-character
        // phone: phone 12345678901 adds 8901. With no name, no watermark is set on the four views.
        if (!TextUtils.isEmpty(userInfo.name)) {
            StringBuffer sb = new StringBuffer(userInfo.name);
            if (!TextUtils.isEmpty(userInfo.phone) && userInfo.phone.length() == 11) {

                sb.append(userInfo.phone.substring(7, 11));
            }
            llRoot.setBackgroundDrawable(new WaterMarkBg(sb.toString(), true, "#88888888", true));
            rvChronicBasicInfo.setBackgroundDrawable(new WaterMarkBg(sb.toString(), true, "#88888888", true));
            itemLayout.setBackgroundDrawable(new WaterMarkBg(sb.toString(), true, "#88888888", true));
            llChronicBasicInfo.setBackgroundDrawable(new WaterMarkBg(sb.toString(), true, "#88888888", true));

        }

        chronicLastDetectResultListAdapter = new ChronicLastDetectResultListAdapter(getContext(), lastDetectResultListBeanList);
        chronicLastDetectResultListAdapter.setOnItemClickListener(new ChronicLastDetectResultListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CommonViewHolder holder, ChronicPatientInfoListBean.LastDetectResultListBean lastDetectResultListBean) {
                // Routes by entry type: a health report opens the record screen's report tab if
                // one exists, otherwise a web page built from the member's id, name and archive
                // id; a service entry opens the service-pack tab; any other entry opens the
                // visit-task tab.
                if (lastDetectResultListBean instanceof ChronicPatientInfoListBean.HealthReportDto) {
                    // Each value falls back to an empty string when no member is loaded.
                    String memberId = "";
                    if (dataBean != null) {
                        memberId = dataBean.memberId + "";
                    }
                    String memberName = "";
                    if (dataBean != null) {
                        memberName = dataBean.name;
                    }
                    String healthArchiveNo = "";
                    if (dataBean != null) {
                        healthArchiveNo = dataBean.id + "";
                    }
                    ChronicPatientInfoListBean.HealthReportDto dto = (ChronicPatientInfoListBean.HealthReportDto) lastDetectResultListBean;

                    if (dto.hasHealthReport()) {
                        getRouter().showChronicPatientRecordActivityWithSearchKey(dataBean, "fragment_health_report", getPresenter().getSourceSearchCode());
                    } else {
                        getRouter().showWebviewWithUrl(dto.getReportFragmentWebUrl(memberId, memberName, healthArchiveNo));
                    }

                } else if (lastDetectResultListBean instanceof ChronicPatientInfoListBean.ServiceDto) {
                    getRouter().showChronicPatientRecordActivityWithSearchKey(dataBean, "fragment_server_pack", getPresenter().getSourceSearchCode());
                } else {
                    getRouter().showChronicPatientRecordActivityWithSearchKey(dataBean, Constant.VISITTASK, getPresenter().getSourceSearchCode());
                }
            }
        });
        gvBg.setAdapter(chronicLastDetectResultListAdapter);


        rvChronicBasicInfo.setLayoutManager(new LinearLayoutManager(getContext()));
        // Binds one home section per row: a title row that navigates to the section's jumpUrl and
        // a grid of labels.
        adapter = new BaseQuickAdapter<ChronicBasicInfoModel, BaseViewHolder>(R.layout.item_chronic_info) {
            @Override
            protected void convert(BaseViewHolder helper, final ChronicBasicInfoModel item) {
                if (item == null) {
                    return;
                }

                RelativeLayout rlChronicTitle = helper.getView(R.id.rl_chronic_title);
                rlChronicTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Logs which section was opened, with the employee, store and business
                        // taken from params and the logged-in user.
                        UserBean loginUser = UserManager.getInstance().getUserInfo();
                        GUELog.logEvent("Chronicdisease_service_event_tracking", "which", item.title, "employeeid",
                                params.userId, "employeename", loginUser.name, "store", params.storeName, "business",
                                params.businessName);
                        // This one path goes through openWeb; every other jumpUrl is treated as an
                        // ARouter path and gets the business, user and store ids as extras.
                        if ("/app/MemberTask/MemberTaskPackage".equals(item.jumpUrl)) {
                            getRouter().openWeb(item.jumpUrl);
                        } else {
                            getRouter()
                                    .build(item.jumpUrl)
                                    .withString("businessId", params.businessId)
                                    .withString("userId", params.userId)
                                    .withString("storeId", params.storeId)
                                    .navigation();
                        }

                    }
                });

                helper.setText(R.id.tv_title, TextUtils.isEmpty(item.title) ? "" : item.title);

                CustomGridView customGridView = helper.getView(R.id.gv_chronic_basic_info);


                final List<ChronicBasicInfoModel.LabelsBean> labels = item.labels;

                // A new label adapter is created on every bind, so a recycled row always shows the
                // labels of the item it is bound to.
                ChronicBasicInfoAdapter chronicBasicInfoAdapter = new ChronicBasicInfoAdapter(ChronicMemberSearchActivity.this.getContext(), labels);

                customGridView.setAdapter(chronicBasicInfoAdapter);
                final String title = !TextUtils.isEmpty(item.title) ? item.title : "";

                customGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Behaviour depends on the section title, not on the position of the
                        // section: in this section cell 0 opens the custom-service screen and any
                        // other cell opens the group-send history page.
                        if (TextUtils.equals("患者咨询", title)) {
                            if (position == 0) {
                                ChronicMemberSearchActivity.this.gStartActivity(ChronicCustomServiceActivity.class);
                            } else {
                                String groupSendHistoryUrl = ApiManager.getInstance().getWebURL() + "/app/Chronicdisease/imService/GroupSendHistory";
                                Logger.e("url==" + groupSendHistoryUrl);
                                ChronicMemberSearchActivity.this.getRouter().showWebviewWithUrl(groupSendHistoryUrl);
                            }
                        } else if (TextUtils.equals("合约情况", title)) {
                            // In this section only a label whose describe text matches opens the
                            // missed-signing page; other labels do nothing on click.
                            Object label = parent.getAdapter().getItem(position);
                            if (label instanceof ChronicBasicInfoModel.LabelsBean &&
                                    TextUtils.equals("签约错失人数", ((ChronicBasicInfoModel.LabelsBean) label).describe)) {
                                GRouter.getInstance().openWeb("/app/Chronicdisease/SignatoryCountry/MissSigned");
                            }
                        }
                    }
                });

            }
        };
        rvChronicBasicInfo.setAdapter(adapter);


        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the input returns the screen to its home state and drops dataBean, the
                // ids taken from it and its sticky post, so the member-dependent clicks stop acting
                // on the old member.
                if (TextUtils.isEmpty(s.toString())) {
                    dataBean = null;
                    memberId = "";
                    patientId = "";
                    EventBus.getDefault().removeStickyEvent(ChronicPatientInfoListBean.ContentBean.class);
                    itemMembersearch.setVisibility(View.GONE);
                    llChronicBasicInfo.setVisibility(View.VISIBLE);
                    llButtons.setVisibility(View.VISIBLE);
                    btBookbuilding.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    lastDetectResultListBeanList.clear();
                    chronicLastDetectResultListAdapter.notifyDataSetChanged();
                }
            }
        });

        // The IME search key is handled in onEditorAction.
        etInput.setOnEditorActionListener(this);

        // Opens the service-pack scanner for a result, using request code 2.
        qr_service_pack.setOnClickListener(v -> {
            ScannerServicePackActivity.openForResult(this, 2);
        });

        // Reuses the service-package entrance view with its own text and icon for the family-care
        // web page.
        serviceFamilyCare.setText("家庭关爱项目");
        serviceFamilyCare.setIcon(R.drawable.ic_service_family_care);
        serviceFamilyCare.setOnClickListener(v -> {
            ChronicWebActivity.Companion.open(getContext(), "/app/family/familyManagement");
        });
    }

    /**
     * Loads the home sections with an unread count of 0.
     */
    private void getConversationList() {
        getChronicBasicInfo(0);
    }
    /**
     * Requests the home-page sections for the business in params; the type argument is sent as the
     * unreadCount query parameter.
     */
    private void getChronicBasicInfo(int type) {
        GetRequest<List<ChronicBasicInfoModel>> request = GHttp.<List<ChronicBasicInfoModel>>get("/mm-chronicdisease/api/chronic/homePage")
                .mockUrl("http://203.0.113.16:7780/mockjsdata/58/chronicdisease/api/chronic/homePage")
                .mock(false)
                .params("businessId", params.businessId)
                .params("unreadCount", type);
        request.execute(new GJNewCallback<List<ChronicBasicInfoModel>>(this, true) {

            @Override
            public void onGSuccess(GResponse<List<ChronicBasicInfoModel>> response) {
                if (response.isOk()) {
                    // A null or empty list leaves the sections already shown in place instead of
                    // clearing them.
                    if (response.data != null && !ArrayUtils.isEmpty(response.data)) {
                        adapter.setNewData(response.data);
                    }
                } else {
                    showToast(response.msg);
                }
            }

            @Override
            public void onError(Response<Object> response) {
                super.onError(response);
                showToast(response.message());
            }
        });

    }



    /**
     * Sends an IM message from the logged-in user to a single receiver, the member of the last
     * hit, with message type and type both 1; the request body is the JSON of the bean.
     */
    private void getImUserId() {
        ChronicImSendBean sendBean = new ChronicImSendBean();
        sendBean.messageType = 1;
        sendBean.sender.userId = UserManager.getInstance().getUserInfo().userId;
        sendBean.type = 1;
        List<ChronicImSendBean.ReceiversBean> receivers = sendBean.receivers;
        ChronicImSendBean.ReceiversBean receiversBean = new ChronicImSendBean.ReceiversBean();
        receiversBean.userId = memberId;
        receivers.add(receiversBean);
        String json = Convert.toJson(sendBean);
        PostRequest<ChronicImBean> request = GHttp.<ChronicImBean>post("/chronicdisease/api/chronic/chronicGroupMessageResource/sendMsgToIm")
                .mockUrl("http://203.0.113.16:7780/mockjsdata/58/chronicdisease/api/chronic/homePage")
                .mock(false)
                .upJson(json);
        request.execute(new GJNewCallback<ChronicImBean>(this, true) {


            @Override
            public void onGSuccess(GResponse<ChronicImBean> response) {
                // Only a failed reply is shown to the user; a successful send gives no feedback
                // here.
                if (!response.isOk()) {
                    showToast(response.msg);
                }
            }

            @Override
            public void onError(Response<Object> response) {
                super.onError(response);
                showToast(response.message());
            }
        });

    }

    @Override
    @OnClick({R.id.tv_search, R.id.bt_chroincpatient, R.id.title_qr, R.id.item_layout, R.id.ll_info, R.id.ll_quick_entry,
            R.id.title_notice, R.id.ll_bg_input, R.id.ll_blue_tooth, R.id.img_back, R.id.im_talk, R.id.ll_disease_manager
            , R.id.ll_pills, R.id.tvFollowPatientAdjust,R.id.bt_bookbuilding})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                // Unlike onEditorAction, the text is not trimmed here, so surrounding spaces go
                // into the search and into history.
                String phoneInput = etInput.getText().toString();
                if (TextUtils.isEmpty(phoneInput)) {
                    showToast("请输入手机号或会员卡号");
                    return;
                }
                performSearch(phoneInput);
                break;
            case R.id.bt_bookbuilding:
                // Book-building needs exactly 11 characters after trimming; that text is passed to
                // the patient-files page as the phone parameter.
                if(!TextUtils.isEmpty(etInput.getText().toString().trim()) && etInput.getText().toString().trim().length() == 11){
                    String url = ApiManager.getInstance().getWebURL() + "/app/dtp/patientFiles?phone=" + etInput.getText().toString().trim();
                    getRouter().showWebviewWithUrl(url);
                }else {
                    showToast("请输入有效的手机号码");
                }

                break;
            case R.id.item_layout:
                if (dataBean != null) {
                    // fromSearch 0 marks that the record screen was opened from the member card.
                    dataBean.fromSearch = 0;
                    getRouter().showChronicPatientRecordActivityWithSearchKey(dataBean, Constant.FROMINPUT, getPresenter().getSourceSearchCode());

                }
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_info:
                // patientId comes from the last hit and is empty after the input is cleared.
                getRouter().showStepInfoActivity(params.businessId, patientId);
                break;
            case R.id.ll_pills:
                // The contract-plan page gets memberId and businessId as query parameters.
                String url = ApiManager.getInstance().getWebURL() + "/app/purchaseContract/contractPlan?memberId=" + memberId + "&businessId=" + params.businessId;
                getRouter().showWebviewWithUrl(url);
                break;
            case R.id.ll_quick_entry:
                String detectionUrl = ApiManager.getInstance().getWebURL() + "/app/detection/detail";
                getRouter().showWebviewWithUrl(detectionUrl);
                break;
            case R.id.ll_bg_input:
            case R.id.ll_blue_tooth:
                if (dataBean != null) {
                    // The member is posted as a sticky event with fromSearch set to BPMTEST, so a
                    // screen that registers after it opens still receives it; the empty-input
                    // watcher removes the sticky copy.
                    dataBean.fromSearch = Constant.BPMTEST;
                    EventBus.getDefault().postSticky(dataBean);

                }
                // The test-type screen opens even when no member is loaded, in which case nothing
                // is posted.
                getRouter().showTestTypeActivity(patientId);

                break;


            case R.id.im_talk:
                getImUserId();
                break;
            case R.id.title_qr:
                gStartActivity(ChronicQrCodeKtActivity.class);
                break;
            case R.id.title_notice:

                Properties properties = new Properties();
                properties.setProperty("Action", "进入会员扫描页面");

                // Opens the member scanner for a result with request code 200.
                getRouter().chronicScanner(this, 200);

                break;


            case R.id.bt_chroincpatient:
                getRouter().showChronicPatientListActivity();
                break;
            case R.id.ll_disease_manager:
                // Loads the disease items of the current patient and shows a selection dialog when
                // they arrive.
                getPatientList(patientId);
                break;
            case R.id.tvFollowPatientAdjust:
                // The follow-detail URL carries the patient id, the logged-in user's phone and
                // fixed tab and source flags.
                String followDetailUrl = ApiManager.getInstance().getWebURL() + "/app/dtp/followDetail?";
                followDetailUrl += "ids=" + patientId;
                followDetailUrl += "&telephone=" + UserManager.getInstance().getUserInfo().phone;
                followDetailUrl += "&checkType=0&tabIndex=0&flag=true&source=chronic";
                getRouter().showWebviewWithUrl(followDetailUrl);
                break;
        }
    }


    /**
     * Does nothing for a null bean; otherwise shows a disease selection dialog whose confirm
     * button opens the disease editor for the chosen name and id, using the current patientId.
     */
    private void createDialog(DiseaseItemBean mBean) {
        if (mBean != null) {
            mDialog = new SelectModelDialog(getContext());
            mDialog.setYesOnclickListener(new SelectModelDialog.onYesOnclickListener() {
                @Override
                public void onYesClick(int id, String name) {
                    mDialog.dismiss();
                    getRouter().showChronicDiseaseEditActivity(name, patientId, id);
                }
            });
            mDialog.show();
            mDialog.setData(mBean);
            // The size is set on the window after show and setData, and takes effect through
            // setAttributes.
            WindowManager.LayoutParams p = mDialog.getWindow().getAttributes();  //获取对话框当前的参数值

            Display d = mDialog.getWindow().getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高
            // Width is 70% and height 40% of the display, truncated: a 1080x1920 display gives a
            // 756x768 dialog.
            p.width = (int) (d.getWidth() * 0.7); //宽度设置为屏幕的0.7
            p.height = (int) (d.getHeight() * 0.4);

            mDialog.getWindow().setAttributes(p);  //设置生效
        }

    }

    /**
     * Shows the tag dialog for the current member; both buttons dismiss it and, when the save flag
     * is set, call postRemind.
     */
    private void showDialog(ChronicTagBean.DataBean mBean) {

        TagDialog mTagDialog = new TagDialog(this);
        mTagDialog.setTitle(mBean.getTitle());
        mTagDialog.setYesOnclickListener(new TagDialog.onYesOnclickListener() {
            @Override
            public void onYesClick(Boolean isSaveFlag) {
                mTagDialog.dismiss();
                if (isSaveFlag) {
                    postRemind();
                }
                // With several tags the user picks one in the disease selection dialog; with
                // exactly one, its editor opens directly; with none, nothing follows.
                if (!ArrayUtils.isEmpty(mBean.getTagList())) {
                    if (mBean.getTagList().size() > 1) {
                        DiseaseItemBean bean = new DiseaseItemBean();
                        bean.setItems(mBean.getTagList());
                        createDialog(bean);
                    } else {
                        getRouter().showChronicDiseaseEditActivity(mBean.getTagList().get(0).getName(), patientId, mBean.getTagList().get(0).getTag());
                    }
                }
            }
        });
        mTagDialog.setNoOnclickListener(new TagDialog.onNoOnclickListener() {
            @Override
            public void onNoClick(Boolean isSaveFlag) {
                mTagDialog.dismiss();
                if (isSaveFlag) {
                    postRemind();
                }
            }
        });
        mTagDialog.show();

    }

    /**
     * Fetches the disease items for the given patient, stores them in mDiseaseItemBean and shows
     * them through createDialog.
     */
    private void getPatientList(String mPatientId) {
        GetRequest<DiseaseItemBean> request = GHttp.<DiseaseItemBean>get(ApiConstant.GETCHRONICEDITLIST)
                .mockUrl("http://203.0.113.16:7780/mockjsdata/58/api/chronic/patient/getDiseaseItems")
                .mock(false)
                .params("patientId", mPatientId);
        request.execute(new GJNewCallback<DiseaseItemBean>(this, true) {


            @Override
            public void onGSuccess(GResponse<DiseaseItemBean> response) {
                if (response.isOk()) {
                    // A successful reply with no data shows nothing.
                    if (response.data != null) {
                        mDiseaseItemBean = response.data;
                        createDialog(mDiseaseItemBean);
                    }
                } else {
                    ToastUtils.showToast(getContext(), response.msg);
                }
            }

            @Override
            public void onError(Response<Object> response) {
                super.onError(response);
                showToast(response.message());
            }
        });

    }

    /**
     * Sends the patient and member ids to the remind endpoint; the success callback does nothing.
     */
    private void postRemind() {
        GetRequest<Boolean> request = GHttp.<Boolean>get(ApiConstant.CHRONIC_GET_REMIND)
                .tag(this)
                .params("patientId", patientId)
                .params("memberId", memberId)
                .mock(false)
                .mockUrl("http://203.0.113.16:7780/mockjsdata/58/chronicdisease/api/chronic/neverCheckTag");
        request.execute(new GJNewCallback<Boolean>(this, true) {

            @Override
            public void onGSuccess(GResponse<Boolean> response) {

            }

        });
    }

    /**
     * Asks the server whether the tag dialog should be shown for the current patient and member;
     * it is called right after onPatientInfoRequest sets patientId and memberId, so it reads the
     * new member's ids.
     */
    private void getTag() {
        GetRequest<ChronicTagBean.DataBean> request = GHttp.<ChronicTagBean.DataBean>get(ApiConstant.CHRONIC_GET_TAG)
                .tag(this)
                .params("patientId", patientId)
                .params("memberId", memberId)
                .mock(false)
                .mockUrl("http://203.0.113.16:7780/mockjsdata/58/chronicdisease/api/chronic/checkTag");
        request.execute(new GJNewCallback<ChronicTagBean.DataBean>(this, false) {


            @Override
            public void onGSuccess(GResponse<ChronicTagBean.DataBean> response) {
                // The dialog only appears for a successful reply with data whose show flag is set;
                // anything else is ignored without a message.
                if (response.isOk() && response.data != null) {
                    ChronicTagBean.DataBean mBean = response.data;
                    if (mBean.isShowFlag()) {
                        showDialog(mBean);
                    }
                }
            }

        });
    }

    /**
     * Only the IME search action is handled; any other action returns false so the default
     * handling still runs.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            //收起键盘
            InputMethodManager imm = (InputMethodManager) etInput.getContext().getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            // 获取输入的关键字或手机号并执行搜索
            String phoneInput = etInput.getText().toString().trim();

            // Returning false for an empty keyword leaves the event unconsumed after the toast.
            if (TextUtils.isEmpty(phoneInput)) {
                showToast("请输入手机号或会员卡号");
                return false;
            }

            // 执行搜索操作
            performSearch(phoneInput);
            return true;
        }
        return false;
    }

    /**
     * 执行搜索
     */
    private void performSearch(String phoneInput) {
        // Rejects an empty keyword before anything is saved to history or sent to the presenter.
        if (TextUtils.isEmpty(phoneInput)) {
            showToast("请输入手机号或会员卡号");
            return;
        }

        // 保存到搜索历史
        saveSearchHistory(phoneInput);

        // 收起键盘
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when a view has focus, since getCurrentFocus can return
        // null.
        if (getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }

        // 隐藏历史记录弹窗
        hideHistoryPopup();

        // 执行搜索操作
        getPresenter().getPatientInfoForApp(phoneInput, params.businessId, params.businessName, params.storeId, params.storeName);
    }

    /**
     * Presenter callback for getPatientInfoForApp: a successful reply with data fills the member
     * card and detection grid, and anything else switches to the empty layout.
     */
    @Override
    public void onPatientInfoRequest(GResponse<ChronicPatientInfoListBean.ContentBean> result) {
        if (result.isOk() && result.data != null) {
            dataBean = result.data;
            itemMembersearch.setVisibility(View.VISIBLE);
            // The follow-adjust button is shown only when UserExtKt.isDz holds for the logged-in
            // user.
            if (UserExtKt.isDz(UserManager.getInstance().getUserInfo())) {
                tvFollowPatientAdjust.setVisibility(View.VISIBLE);
            } else {
                tvFollowPatientAdjust.setVisibility(View.GONE);
            }

            // INVISIBLE keeps the archive number's space in the layout when the member has none.
            if (TextUtils.isEmpty(dataBean.healthArchiveNo)) {
                tvPatientNo.setVisibility(View.INVISIBLE);
            } else {
                tvPatientNo.setText("| " + dataBean.healthArchiveNo);
                tvPatientNo.setVisibility(View.VISIBLE);
            }

            llChronicBasicInfo.setVisibility(View.GONE);
            llButtons.setVisibility(View.VISIBLE);
            btBookbuilding.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);

            //DES 高潜价值标签
            switch (dataBean.layer) {
                // Layer 1 and layer 2 each get their own value label; any other layer hides the
                // label.
                case 1:
                    tvPatientValueTag.setVisibility(View.VISIBLE);
                    tvPatientValueTag.setText("高价值会员");
                    break;
                case 2:
                    tvPatientValueTag.setVisibility(View.VISIBLE);
                    tvPatientValueTag.setText("高潜会员");
                    break;

                default:
                    tvPatientValueTag.setVisibility(View.GONE);
            }

            //DES 设置在线与离线客户标签
            if (dataBean.miniProgramLoginStaus == 1) {
                // The head image shows one tag text when miniProgramLoginStaus is 1 and the other
                // for any other value.
                ivHead.setTagText("激活");
            } else {
                ivHead.setTagText("未激活");
            }


            if (!TextUtils.isEmpty(dataBean.employeeUserName)) {
                tvService.setVisibility(View.VISIBLE);
                //设置患者咨询服务人员名称
                tvService.setText("由" + dataBean.employeeUserName + "提供服务");
            } else {
                // Without a serving employee, isDz users keep the line's space as INVISIBLE and
                // others drop it with GONE.
                tvService.setVisibility(UserExtKt.isDz(UserManager.getInstance().getUserInfo()) ? View.INVISIBLE : View.GONE);
            }


            // The head image is loaded at 200x200 with center crop, falling back to the default
            // member head on error.
            Glide.with(this).load(dataBean.headUrl)
                    .apply(new RequestOptions()
                            .error(R.drawable.icon_memberhead)
                            .override(200, 200)
                            .centerCrop())
                    .into(ivHead);


            if (dataBean != null) {
                FollowDialogManager.INSTANCE.setContentBean(dataBean);
                // memberId and patientId are set here, before getTag runs and before any later
                // click reads them.
                memberId = String.valueOf(dataBean.memberId);
                tvName.setText(TextUtils.isEmpty(dataBean.name) ? "" : dataBean.name);
                // Sex 1 and 2 map to their labels; any other value gives an empty label, so the
                // line starts with spaces before the age.
                switch (dataBean.sex) {
                    case 1:
                        sex = "男";
                        break;
                    case 2:
                        sex = "女";
                        break;
                    default:
                        sex = "";
                        break;
                }

                tvSexAge.setText(sex + "  " + dataBean.age + "岁");
                telephone = dataBean.telephone;
                patientId = String.valueOf(dataBean.id);


                List<String> tagText = dataBean.tagText;
                if (!ArrayUtils.isEmpty(tagText)) {
                    // Each tag is trimmed and followed by a bar, then the last bar is cut off:
                    // tags ["a ", "b"] become "a|b".
                    String[] mTagArray = tagText.toArray(new String[tagText.size()]);
                    StringBuffer buffer = new StringBuffer();
                    for (int i = 0; i < mTagArray.length; i++) {
                        buffer.append(mTagArray[i].trim() + "|");
                    }
                    String sBuffer = buffer.toString();
                    patientTag.setText(sBuffer.substring(0,sBuffer.length()-1));
                }else {
                    patientTag.setText("");
                }
                getTag();

                List<ChronicPatientInfoListBean.LastDetectResultListBean> lastDetectResultList = dataBean.lastDetectResultList;

                // The grid is rebuilt in a fixed order: the last detection results, then the
                // WeChat, follow-up, service and health entries, each only when present.
                lastDetectResultListBeanList.clear();

                if (!ArrayUtils.isEmpty(lastDetectResultList)) {
                    lastDetectResultListBeanList.addAll(lastDetectResultList);
                }

                if (dataBean.wechatDto != null) {
                    lastDetectResultListBeanList.add(dataBean.wechatDto);
                }

                if (dataBean.followupDto != null) {
                    // The follow-up value shows the view label when its showFlag is set and the
                    // none label otherwise.
                    dataBean.followupDto.value = dataBean.followupDto.showFlag ? "查看" : "无";
                    lastDetectResultListBeanList.add(dataBean.followupDto);
                }

                if (dataBean.serviceDto != null) {
                    dataBean.serviceDto.title = "购买服务包";
                    // The service value becomes the view label when isService equals the literal
                    // being compared, otherwise it shows isService as returned.
                    dataBean.serviceDto.value = Objects.equal("是", dataBean.serviceDto.isService) ? "查看" :  dataBean.serviceDto.isService;
                    lastDetectResultListBeanList.add(dataBean.serviceDto);

                }

                if (dataBean.healthStatus != null) {
                    dataBean.healthStatus.title = "健康报告解读";
                    // The health entry offers a view of the report when one exists and the
                    // questionnaire otherwise; the same check picks the route in the grid click
                    // handler.
                    dataBean.healthStatus.value = dataBean.healthStatus.hasHealthReport() ? "查看" : "填写问卷";
                    lastDetectResultListBeanList.add(dataBean.healthStatus);

                }
                chronicLastDetectResultListAdapter.notifyDataSetChanged();

            }

            emptyView.setVisibility(View.GONE);
            // When the member needs the updated agreement, a shadow covers the card and opens the
            // agreement page with memberId, businessId and phone.
            if (dataBean.isShowShadow()) {
                updateAgreementShadow.setVisibility(View.VISIBLE);
                updateAgreementShadow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isClick2UpdateAgreement = true;
                        ChronicWebActivity.Companion.open(getContext(), "/app/dtp/updateProtocol?memberId=" + memberId + "&businessId=" + dataBean.businessId + "&phone=" + dataBean.telephone);
                    }
                });
            } else {
                updateAgreementShadow.setVisibility(View.GONE);
            }

        } else {
            // A failed or empty reply shows the empty view and the book-building button and hides
            // both the member card and the home sections.
            itemMembersearch.setVisibility(View.GONE);
            llButtons.setVisibility(View.GONE);
            btBookbuilding.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.VISIBLE);
            llChronicBasicInfo.setVisibility(View.GONE);

            updateAgreementShadow.setVisibility(View.GONE);

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the home sections on every resume.
        getConversationList();
        // Clearing the text fires the empty-input watcher, which drops dataBean and restores the
        // home layout, so a found member is not kept across pauses; after the agreement page the
        // member is queried again with the keyword the input held.
        String keyword = etInput.getText().toString();
        etInput.setText("");
        // Clearing the text also fires the history watcher, which can show the popup while the
        // input has focus; hiding it afterwards keeps it closed on return.
        hideHistoryPopup();
        //如果更新协议不为空
        if (updateAgreementShadow.getVisibility() == View.VISIBLE && isClick2UpdateAgreement && !TextUtils.isEmpty(keyword)) {
            // The shadow's visibility and the keyword were taken before clearing, so this repeats
            // the search for the member whose agreement page was just left.
            getPresenter().getPatientInfoForApp(keyword, params.businessId, params.businessName, params.storeId, params.storeName);
        }

    }

    /**
     * 初始化搜索历史功能
     */
    private void initHistorySearch() {
        // 初始化SharedPreferences
        SharedPreferencesUtils.sharedPreferences = getSharedPreferences(HISTORY_PREF_NAME, android.content.Context.MODE_PRIVATE);

        // 全部删除按钮点击事件
        ivDeleteAll.setOnClickListener(v -> deleteAllHistory());

        // 加载历史记录
        loadHistoryData();

        // 设置点击事件 - 显示历史记录
        etInput.setOnClickListener(v -> {
            // Covers taps while the input already has focus, when the focus listener does not fire
            // again.
            if (!historyList.isEmpty()) {
                showHistoryPopup();
            }
        });

        // 设置焦点变化监听器
        etInput.setOnFocusChangeListener((v, hasFocus) -> {
            // Gaining focus with saved history opens the popup; losing focus, or having no
            // history, closes it.
            if (hasFocus && !historyList.isEmpty()) {
                showHistoryPopup();
            } else {
                hideHistoryPopup();
            }
        });

        // 设置文字变化监听器
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 文字变化时隐藏历史记录
                if (s.length() > 0) {
                    // Typing hides the popup; emptying the input while focused brings it back if
                    // there is history.
                    hideHistoryPopup();
                } else if (etInput.hasFocus() && !historyList.isEmpty()) {
                    showHistoryPopup();
                }
            }
        });
    }

    /**
     * 加载历史数据
     */
    private void loadHistoryData() {

        // A missing key yields the empty default and leaves the list unchanged; parsed entries are
        // appended in stored order.
        String historyJson = SharedPreferencesUtils.sharedPreferences.getString(HISTORY_KEY, "");
        if (!TextUtils.isEmpty(historyJson)) {
            try {
                JSONArray jsonArray = new JSONArray(historyJson);
                for (int i = 0; i < jsonArray.length(); i++) {
                    historyList.add(jsonArray.getString(i));
                }
                refreshHistoryFlowLayout();
            } catch (JSONException e) {
                // On malformed JSON, entries parsed before the error stay in historyList but the
                // chips are not refreshed.
                e.printStackTrace();
            }
        }
    }

    /**
     * 刷新历史记录流式布局
     */
    private void refreshHistoryFlowLayout() {
        // 清空现有内容
        historyFlowLayout.removeAllViews();

        // 添加历史记录项
        for (int i = 0; i < historyList.size(); i++) {
            // Chips are rebuilt in list order, so the newest keyword comes first.
            String historyItem = historyList.get(i);
            View viewItem = createHistoryItemView(historyItem, i);
            historyFlowLayout.addView(viewItem);
        }
    }

    /**
     * 保存搜索历史
     */
    private void saveSearchHistory(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // 移除重复项
        historyList.remove(keyword);
        // 添加到开头
        historyList.add(0, keyword);
        // 最多保留15条
        if (historyList.size() > 15) {
            // Keeps the 15 newest entries: adding a 16th keyword drops the oldest. Searching a
            // keyword already listed moves it to the front, so [a, b, c] with b becomes [b, a, c].
            historyList = new ArrayList<>(historyList.subList(0, 15));
        }
        // 持久化保存
        saveHistoryToStorage();
        // 刷新流式布局
        refreshHistoryFlowLayout();
    }

    /**
     * 创建历史记录项视图
     */
    private View createHistoryItemView(String historyItem, int position) {
        // Inflated against the flow layout for its layout params but not attached;
        // refreshHistoryFlowLayout adds it.
        View view = LayoutInflater.from(this).inflate(R.layout.item_history_flow, historyFlowLayout, false);
        TextView textView = view.findViewById(R.id.tv_history_text);
        textView.setText(historyItem);

        // 设置点击事件
        view.setOnClickListener(v -> {
            // Setting the text fires the watchers, which hide the popup; the search then saves the
            // keyword again, moving it to the front.
            etInput.setText(historyItem);
            etInput.setSelection(historyItem.length());
            hideHistoryPopup();
            performSearch(historyItem);
        });

        return view;
    }

    /**
     * 显示历史记录弹窗
     */
    private void showHistoryPopup() {
        // With no history the popup stays closed, so an empty box is never shown.
        if (historyList.isEmpty()) {
            return;
        }
        historyContainer.setVisibility(View.VISIBLE);
        ivDeleteAll.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏历史记录弹窗
     */
    private void hideHistoryPopup() {

        // The delete-all icon is hidden with the container, as showHistoryPopup shows them
        // together.
        historyContainer.setVisibility(View.GONE);
        ivDeleteAll.setVisibility(View.GONE);
    }

    /**
     * 全部删除历史记录
     */
    private void deleteAllHistory() {
        // The empty list is stored as an empty JSON array, so the next loadHistoryData finds no
        // entries.
        historyList.clear();
        saveHistoryToStorage();
        refreshHistoryFlowLayout();
        hideHistoryPopup();
        showToast("已清空搜索历史");
    }

    /**
     * 保存历史记录到本地存储
     */
    private void saveHistoryToStorage() {
        try {
            // The list is serialized as a JSON array of strings; apply writes the preferences
            // asynchronously.
            JSONArray jsonArray = new JSONArray(historyList);
            SharedPreferencesUtils.sharedPreferences.edit()
                    .putString(HISTORY_KEY, jsonArray.toString())
                    .apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击外部区域关闭历史记录弹窗
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, once per gesture; taps on the input are excluded so its own
        // click and focus listeners decide.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 检查是否点击在历史记录弹窗区域之外
            if (historyContainer.getVisibility() == View.VISIBLE) {
                if (!isPointInView(historyContainer, ev.getRawX(), ev.getRawY())
                        && !isPointInView(etInput, ev.getRawX(), ev.getRawY())) {
                    hideHistoryPopup();
                }
            }
        }
        // The event is always passed on, so the tap that closes the popup still reaches the view
        // under it.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 检查点是否在视图内的屏幕坐标
     */
    private boolean isPointInView(View view, float screenX, float screenY) {
        // Compares raw screen coordinates with the view's on-screen bounds, edges included: a view
        // at (100, 200) sized 300x50 accepts x from 100 to 400 and y from 200 to 250.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getWidth();
        int bottom = top + view.getHeight();
        return screenX >= left && screenX <= right && screenY >= top && screenY <= bottom;
    }

    @Override
    public void onBackPressed() {
        // 如果历史记录弹窗显示，先关闭弹窗
        if (historyContainer.getVisibility() == View.VISIBLE) {
            // The first back press only closes the history popup; the next one goes to the default
            // handling.
            hideHistoryPopup();
        } else {
            super.onBackPressed();
        }
    }
}
