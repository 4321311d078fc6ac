/*
 * Shows one chronic-disease patient's record: a header with name, sex, age, status and tags, a row
 * of action buttons, and a tab pager of per-patient fragments. Patient data arrives either as a
 * serialized intent extra or, when only a phone number is known, from a patient-info request.
 * Either way it reaches updateView, which fills the header and, on first load only, builds the
 * tabs and indicator and starts the follow-status and menu requests. EventBus messages refresh the
 * header or switch tabs, and finishActivity posts events back that depend on where the screen was
 * opened from. The fields id, memberId, telephone and currentPosition are shared by the callbacks,
 * and the action buttons rely on updateView having set id and memberId.
 */
package cn.ellazo.gjhealth.cstore.module.chronic.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ellazo.gjhealth.cstore.R;
import cn.ellazo.gjhealth.cstore.app.ApiManager;
import cn.ellazo.gjhealth.cstore.app.UserManager;
import cn.ellazo.gjhealth.cstore.base.BaseSwipeBackActivity;
import cn.ellazo.gjhealth.cstore.constant.ApiConstant;
import cn.ellazo.gjhealth.cstore.constant.Constant;
import cn.ellazo.gjhealth.cstore.http.callback.GJCallback;
import cn.ellazo.gjhealth.cstore.http.callback.GJNewCallback;
import cn.ellazo.gjhealth.cstore.http.callback.JsonConvert;
import cn.ellazo.gjhealth.cstore.http.callback.SimpleCallback;
import cn.ellazo.gjhealth.cstore.http.model.GResponse;
import cn.ellazo.gjhealth.cstore.module.app.bean.MessageEvent;
import cn.ellazo.gjhealth.cstore.module.chronic.dialog.FollowDialogManager;
import cn.ellazo.gjhealth.cstore.module.chronic.fragment.ChronicFragmentFactory;
import cn.ellazo.gjhealth.cstore.module.chronic.model.BusinessData;
import cn.ellazo.gjhealth.cstore.module.chronic.model.BusinessItem;
import cn.ellazo.gjhealth.cstore.module.chronic.model.ChronicPatientInfoListBean;
import cn.ellazo.gjhealth.cstore.module.chronic.model.ChronicTagBean;
import cn.ellazo.gjhealth.cstore.module.chronic.model.CommonParams;
import cn.ellazo.gjhealth.cstore.module.chronic.model.DiseaseItemBean;
import cn.ellazo.gjhealth.cstore.module.chronic.model.PatientBusinessModel;
import cn.ellazo.gjhealth.cstore.module.chronic.model.PatientInfoForWx;
import cn.ellazo.gjhealth.cstore.module.chronic.model.TelephoneBean;
import cn.ellazo.gjhealth.cstore.module.chronic.view.PushHealthReportView;
import cn.ellazo.gjhealth.cstore.module.chronic.view.SelectModelDialog;
import cn.ellazo.gjhealth.cstore.module.chronic.view.TagDialog;
import cn.ellazo.gjhealth.cstore.module.chronic.view.TelephoneDialog;
import cn.ellazo.gjhealth.cstore.module.chronic.view.VisitFloatView;
import cn.ellazo.gjhealth.cstore.module.dianzhang.adapter.BaseFragmentStateAdapter;
import cn.ellazo.gjhealth.cstore.utils.ToastUtils;
import cn.ellazo.gjhealth.cstore.utils.jsonutils.JsonObjectBuilder;
import cn.ellazo.gjhealth.cstore.view.widget.CircleImageView;
import cn.ellazo.gjhealth.cstore.view.widget.SweetAlertDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gjhealth.library.http.GHttp;
import com.gjhealth.library.http.request.GetRequest;
import com.gjhealth.library.http.request.PostRequest;
import com.gjhealth.library.utils.ArrayUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reached through the router path below; callers pass fromWhere and patientInfo as intent extras,
 * and phoneNumber, selectIndex, isPatientRecord and sourceSearchCode through the bundle handed to
 * onInitialization and initView.
 */
@Route(path = "/chronicdisease/patientRecord")
public class ChronicPatientDetailActivity extends BaseSwipeBackActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.tv_sex_age)
    TextView tvSexAge;
    @BindView(R.id.img_toolback)
    ImageView imgToolback;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.class_viewpager)
    ViewPager classViewpager;
    @BindView(R.id.item_layout)
    LinearLayout itemLayout;
    @BindView(R.id.myMainScrollView)
    LinearLayout myMainScrollView;
    @BindView(R.id.scrollview)
    CoordinatorLayout scrollview;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.patient_tag)
    TagFlowLayout patientTag;
    @BindView(R.id.tvFollowStatus)
    TextView tvFollowStatus;
    @BindView(R.id.index_app_name)
    TextView indexAppName;
    @BindView(R.id.iv_small_head)
    CircleImageView mHeadImage;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBar;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.iv_white_back)
    ImageView ivWhiteBack;
    @BindView(R.id.im_talk)
    ImageView imTalk;
    @BindView(R.id.linear_new_disease)
    LinearLayout tvNewDisease;
    @BindView(R.id.pushHealthView)
    PushHealthReportView pushHealthView;
    @BindView(R.id.notice_img)
    ImageView noticeImg;
    @BindView(R.id.linear_contract)
    LinearLayout tvContract;
    @BindView(R.id.tv_member_status)
    TextView tvMemberStatus;
    @BindView(R.id.notice_nonet_img)
    ImageView noticeNonetImg;
    @BindView(R.id.tvAddWx)
    TextView tvAddWx;
    @BindView(R.id.splitFollowLine)
    View splitFollowLine;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_teltephone)
    ImageView tvTeltephone;

    /**
     * Only baseFragmentStateAdapter is assigned and used in the shown code; these two pager
     * adapters are never set.
     */
    private FragmentStatePagerAdapter fragmentStatePagerAdapter;
    private FragmentPagerAdapter fragmentPagerAdapter;
    private List<String> typeList;
    /**
     * Index of the tab to show; set from selectIndex, from fromWhere through
     * ChronicFragmentFactory, or by event messages, and applied later by postSetCurrentItem.
     */
    private int currentPosition = 0;
    private String selectIndex;
    private String sexStr = "";
    /**
     * Patient id and member id taken from the loaded record; they stay 0 until the first
     * non-update call to updateView, and every request and route below passes them on.
     */
    private long id;
    private long memberId;
    private String fromWhere, telephone;
    /**
     * Set when the record is fetched by phone number, so that updateView schedules one more tab
     * switch once the indicator is bound, then clears it.
     */
    private boolean isFromH5 = false;
    private TelephoneDialog mTelephoneDailog;
    private BaseFragmentStateAdapter baseFragmentStateAdapter;
    private CommonNavigatorAdapter commonNavigatorAdapter;
    private SelectModelDialog mDialog;
    private DiseaseItemBean mDiseaseItemBean;
    /**
     * Holds "updateInfo" only after an updateInfo event; finishActivity posts it again on exit so
     * the caller can refresh too.
     */
    private String updateInfo;

    private ChronicPatientInfoListBean.ContentBean contentBean;

    /**
     * Lets other code read the patient passed in the intent; it stays null when the record was
     * fetched by phone number, because updateView does not store the fetched bean here.
     */
    public ChronicPatientInfoListBean.ContentBean getContentBean() {
        return contentBean;
    }

    /**
     * Dismisses the telephone dialog 500 ms after a call request finishes, from a java.util.Timer
     * task that then ends the timer's thread; both the success and the error paths of
     * postCalltelephone use it.
     */
    private void closeDialog() {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                mTelephoneDailog.dismiss();
                timer.cancel();
            }
        }, 500);
    }

    /**
     * Both header images load from this URL; on a load error Glide shows icon_memberhead instead.
     */
    private String wxheadurl;

    /**
     * Runs on the main thread, so it may touch views and the pager directly. "updateInfo"
     * re-fetches the patient with isUpdateInfo true, which refreshes only the header, and jumps to
     * tab 0; the five measurement keys jump to tab 1; any other message clears updateInfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessageEvent(MessageEvent messageEvent) {
        if (messageEvent != null) {
            String message = messageEvent.getMessage();
            if (message.equals("updateInfo")) {
                currentPosition = 0;
                updateInfo = message;
                CommonParams params = new CommonParams();
                // Passing true makes updateView return before it rebuilds the tabs, so the
                // existing fragments and id/memberId are kept.
                getPatientInfo(params, true);
                classViewpager.setCurrentItem(currentPosition);
            } else if (message.equals("BPM") ||
                    message.equals("BGM") ||
                    message.equals("HG") ||
                    message.equals("ALL") ||
                    message.equals("DTP")) {
                currentPosition = 1;
                updateInfo = null;
                classViewpager.setCurrentItem(1);
            } else {
                updateInfo = null;
            }
        }
    }

    /**
     * Fills the header from the record. When isUpdateInfo is true it stops after the images;
     * otherwise it also stores id and memberId, builds the tab adapter and indicator, picks the
     * start tab and starts the follow and menu requests.
     */
    private void updateView(ChronicPatientInfoListBean.ContentBean contentBean, boolean isUpdateInfo) {
        tvName.setText(!TextUtils.isEmpty(contentBean.name) ? contentBean.name : "");
        indexAppName.setText(!TextUtils.isEmpty(contentBean.name) ? contentBean.name : "");
        telephone = contentBean.telephone;

        int sex = contentBean.sex;
        int age = contentBean.age;
        // Sex code 1 shows "男", 2 shows "女", and any other value leaves the text empty, so the
        // line then reads as two spaces, the age and "岁".
        if (sex == 1) {
            sexStr = "男";
        } else if (sex == 2) {
            sexStr = "女";
        } else {
            sexStr = "";
        }
        // Only the value 1 counts as activated; 0 or any other value shows the not-activated text.
        if (contentBean.miniProgramLoginStaus == 1) {
            tvMemberStatus.setText("激活");
        } else {
            tvMemberStatus.setText("未激活");
        }

        // The service line is hidden when there is no employee name; isFollow later checks this
        // text to decide whether the separator line is shown.
        if (!TextUtils.isEmpty(contentBean.employeeUserName)) {
            tvService.setVisibility(View.VISIBLE);
            tvService.setText("由" + contentBean.employeeUserName + "提供服务");
        } else {
            tvService.setVisibility(View.GONE);
        }
        tvSexAge.setText(sexStr + "  " + age + "岁");
        // The tag adapter and click listener are set only when the list has items; an empty or
        // null list leaves whatever adapter was set before.
        if (!ArrayUtils.isEmpty(contentBean.tagList)) {
            mAdapter = new TagAdapter<ChronicPatientInfoListBean.TagListBean>(contentBean.tagList) {

                @Override
                public View getView(FlowLayout parent, int position, ChronicPatientInfoListBean.TagListBean s) {
                    TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.
                            view_tag_textview_chronic, parent, false);
                    // Every tag except the last ends with a "｜" separator, and a tag with a
                    // jumpUrl also gets " >". For example, tags A (with a url) and B (without one)
                    // show as "A > ｜" and "B".
                    if (position == (contentBean.tagList.size() - 1)) {
                        if (!TextUtils.isEmpty(contentBean.tagList.get(position).jumpUrl)) {
                            tv.setText(s.tagName + " >");
                        } else {
                            tv.setText(s.tagName);
                        }

                    } else {
                        if (!TextUtils.isEmpty(contentBean.tagList.get(position).jumpUrl)) {
                            tv.setText(s.tagName + " > ｜");
                        } else {
                            tv.setText(s.tagName + " ｜");
                        }
                    }
                    return tv;
                }
            };
            patientTag.setAdapter(mAdapter);
            // A tapped tag opens its jumpUrl in a web view; tags with no url do nothing. Returning
            // false hands the click back to TagFlowLayout.
            patientTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    if (contentBean.tagList.get(position) != null) {
                        if (!TextUtils.isEmpty(contentBean.tagList.get(position).jumpUrl)) {
                            getRouter().showWebviewWithUrl(contentBean.tagList.get(position).jumpUrl);
                        }
                    }
                    return false;
                }
            });
        }

        // The large header avatar is decoded at 200x200 and the small toolbar avatar at 24x24,
        // both center-cropped.
        wxheadurl = contentBean.headUrl;
        Glide.with(getContext())
                .load(wxheadurl)
                .apply(new RequestOptions().error(R.drawable.icon_memberhead).
                        override(200, 200)
                        .centerCrop())
                .into(ivHead);

        Glide.with(getContext())
                .load(wxheadurl)
                .apply(new RequestOptions().override(24, 24).centerCrop().error(R.drawable.icon_memberhead))
                .into(mHeadImage);

        // Stops here on an update refresh, so the pager, indicator and follow/menu requests are
        // built only once per load.
        if (isUpdateInfo) {
            return;
        }
        this.id = contentBean.id;
        this.memberId = contentBean.memberId;

        // Tab titles come from the tab_names string array; the factory builds one fragment per
        // title and receives the ids as strings together with the full record.
        typeList = Arrays.asList(getResources().getStringArray(R.array.tab_names));

        List<BaseFragmentStateAdapter.TabInfo> tabInfos = ChronicFragmentFactory.getInstance().getTabInfo(typeList, String.valueOf(id), String.valueOf(memberId), contentBean);

        baseFragmentStateAdapter = new BaseFragmentStateAdapter(this, getSupportFragmentManager(), tabInfos);

        classViewpager.setAdapter(baseFragmentStateAdapter);
        // Keeps every tab's fragment alive by making the offscreen limit equal to the tab count.
        classViewpager.setOffscreenPageLimit(typeList.size());

        // When the screen was opened from a known source, the factory maps that key to a tab
        // index, which replaces any index taken from selectIndex.
        if (!TextUtils.isEmpty(fromWhere)) {
            currentPosition = ChronicFragmentFactory.getPositionByKey(fromWhere);
        }
        postSetCurrentItem(classViewpager);

        // The navigator shows one colored title per tab with a 24 dp by 4 dp underline, and
        // tapping a title moves the pager to that index; ViewPagerHelper then keeps the indicator
        // in step with swipes.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return typeList == null ? 0 : typeList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(getResources().getColor(R.color.color_E60036));
                indicator.setLineHeight(UIUtil.dip2px(getContext(), 4));
                indicator.setLineWidth(UIUtil.dip2px(getContext(), 24));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                ColorTransitionPagerTitleView groupTitle = new ColorTransitionPagerTitleView(context);
                groupTitle.setNormalColor(getContext().getResources().getColor(R.color.color_666666));
                groupTitle.setSelectedColor(getContext().getResources().getColor(R.color.color_E60036));
                groupTitle.setText(typeList.get(index));
                groupTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                groupTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        classViewpager.setCurrentItem(index);
                    }
                });
                return groupTitle;
            }
        };

        commonNavigator.setAdapter(commonNavigatorAdapter);
        commonNavigatorAdapter.notifyDataSetChanged();

        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, classViewpager);

        // When the record came from a phone-number lookup, the tab switch is posted again on the
        // navigator view, after the indicator has been bound.
        if (isFromH5) {
            postSetCurrentItem(commonNavigator);
            isFromH5 = false;
        }

        // Starts the follow-status request, which in turn starts the menu request, and passes
        // memberId to the report view and the floating visit view.
        isFollow();
        pushHealthView.setType(0);
        pushHealthView.setMemberId(memberId + "");
        VisitFloatView.getInstance().setMemberId(memberId + "");
    }

    /**
     * Posts the tab switch 300 ms later on the given view. The runnable reads currentPosition only
     * when it runs, so a value set within those 300 ms is the one used.
     */
    private void postSetCurrentItem(View view) {
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                classViewpager.setCurrentItem(currentPosition);
            }
        }, 300);
    }

    private TagAdapter<ChronicPatientInfoListBean.TagListBean> mAdapter;

    /**
     * Called from back press and from both back icons. A scan source posts "clear" and an input
     * source posts the FROMINPUT constant; a pending updateInfo is posted on its own, and then the
     * activity finishes.
     */
    private void finishActivity() {
        if (!TextUtils.isEmpty(fromWhere) && fromWhere.equals(Constant.FROMSCAN)) {
            EventBus.getDefault().post("clear");
        } else if (!TextUtils.isEmpty(fromWhere) && fromWhere.equals(Constant.FROMINPUT)) {
            EventBus.getDefault().post(Constant.FROMINPUT);
        }
        if (!TextUtils.isEmpty(updateInfo) && updateInfo.equals("updateInfo")) {
            EventBus.getDefault().post(updateInfo);
        }
        finish();
    }


    // 判断患者是否关注公众号
    private void isFollow() {
        // Creates a fresh CommonParams and stores it in the shared params field; its userId and
        // businessId feed this request.
        params = new CommonParams();
        // Asks whether the patient follows the official account and is a WeCom friend of the
        // current employee. A null data object leaves the follow text and the add button hidden.
        GHttp.<PatientInfoForWx>get("/mm-chronicdisease/api/chronic/manager/patientManagerQywx")
                .params("memberId", memberId)
                .params("employeeId", params.userId)
                .params("businessId", params.businessId)
                .execute(new SimpleCallback<PatientInfoForWx>() {
                    @Override
                    public Object convertResponse(Response response) throws Throwable {
                        return new JsonConvert<String>(String.class).convertResponse(response);
                    }

                    @Override
                    public void onSuccess(GResponse<PatientInfoForWx> response) {
                        PatientInfoForWx data = response.data;
                        if (data == null) {
                            return;
                        }
                        // Keeps the result in FollowDialogManager so that the add-friend dialog
                        // opened from tvAddWx can read it.
                        FollowDialogManager.INSTANCE.setPatientInfoForWx(data);
                        tvFollowStatus.setVisibility(View.VISIBLE);
                        if (Boolean.TRUE.equals(data.isFollow())) {
                            tvFollowStatus.setText("该患者已关注公众号");
                        } else {
                            tvFollowStatus.setText("该患者未关注公众号");
                        }
                        // The separator between the service text and the follow text shows only
                        // when the service text is non-empty.
                        if (!TextUtils.isEmpty(tvService.getText())) {
                            splitFollowLine.setVisibility(View.VISIBLE);
                        }
                        // A null or false friend flag shows the add button with a dialog opener;
                        // true hides it with INVISIBLE, so it keeps its space, and drops the
                        // listener.
                        if (!Boolean.TRUE.equals(data.isQywxFriend())) {
                            tvAddWx.setVisibility(View.VISIBLE);
                            tvAddWx.setOnClickListener(view -> {
                                FollowDialogManager.show(getSupportFragmentManager());
                            });
                        } else {
                            tvAddWx.setVisibility(View.INVISIBLE);
                            tvAddWx.setOnClickListener(null);
                        }
                    }
                });
        // Runs right after the follow request is sent, without waiting for its answer.
        getBusiness();
    }

    /**
     * Loads the menu configuration and, for each row that isItemInvisible reports as hidden for
     * the current business, hides the matching action button by its menu title. Titles with no
     * case are ignored.
     */
    private void getBusiness() {
        String url = "/nyuwa/api/user/mdd/" + 382
                + "/t_center_menu/list?menu_scope=mbdn&order=menu_index,asc&status=1";
        GHttp.<PatientBusinessModel>get(url).execute(new SimpleCallback<PatientBusinessModel>() {

            @Override
            public Object convertResponse(Response response) throws Throwable {
                return new JsonConvert<String>(String.class).convertResponse(response);
            }

            @Override
            public void onSuccess(GResponse<PatientBusinessModel> response) {
                String businessId = UserManager.getInstance().getBusinessInfo().getCurBusinessId();
                // A response without data, or without BusinessData in it, changes nothing.
                if (response.data == null) {
                    return;
                }
                BusinessData data = response.data.getData();
                if (data == null) {
                    return;
                }
                List<BusinessItem> rows = data.getRows();
                for (int i = 0; i < rows.size(); i++) {
                    BusinessItem item = rows.get(i);
                    if (item.isItemInvisible(businessId)) {
                        switch (item.getMenuTitle()) {
                            case "新建检测":
                                visibleAction(R.id.linear_new_build);
                                break;
                            case "病情管理":
                                visibleAction(R.id.linear_new_disease);
                                break;
                            case "购药合约":
                                visibleAction(R.id.linear_contract);
                                break;
                            case "健康档案":
                                visibleAction(R.id.linear_edit_info);
                                break;
                        }
                    }
                }
            }

        });
    }

    /**
     * Number of action buttons still shown; it starts at 4 and drops by one each time
     * visibleAction hides a button.
     */
    private int visibleCount = 4;

    /**
     * Hides one action button and then one divider, chosen by how many buttons remain. For
     * example, hiding one button leaves 3 and removes action_line3; a second leaves 2 and removes
     * action_line2. At 0 no case matches, so no divider is hidden. A menu row repeated in the list
     * decrements the count again.
     */
    private void visibleAction(int actionviewId) {
        visibleCount--;
        findViewById(actionviewId).setVisibility(View.GONE);
        switch (visibleCount) {
            case 1:
                findViewById(R.id.action_line1).setVisibility(View.GONE);
                break;
            case 2:
                findViewById(R.id.action_line2).setVisibility(View.GONE);
                break;
            case 3:
                findViewById(R.id.action_line3).setVisibility(View.GONE);
                break;

        }
    }

    /**
     * Built by showDialog for each prompt; one still on screen is shown as it is.
     */
    private TagDialog mTagDialog = null;

    /**
     * Shows the tag prompt with the bean's title and tag list. A prompt still on screen stays as it
     * is.
     */
    private void showDialog(ChronicTagBean.DataBean mBean) {
        if (mTagDialog == null || !mTagDialog.isShowing()) {
            mTagDialog = new TagDialog(this);
            mTagDialog.setTitle(mBean.getTitle());
            mTagDialog.setYesOnclickListener(new TagDialog.onYesOnclickListener() {
                @Override
                public void onYesClick(Boolean remind) {
                    mTagDialog.dismiss();
                    // When the user ticks the remind option on either button, the server is asked
                    // not to prompt again.
                    if (remind) {
                        postRemind();
                    }
                    if (!ArrayUtils.isEmpty(mBean.getTagList())) {
                        // Several tags open a picker that lists them; a single tag goes straight
                        // to the disease editor with that tag's name and tag value.
                        if (mBean.getTagList().size() > 1) {
                            DiseaseItemBean mDiseaseItemBean = new DiseaseItemBean();
                            mDiseaseItemBean.setItems(mBean.getTagList());
                            createDialog(mDiseaseItemBean);
                        } else {
                            getRouter().showChronicDiseaseEditActivity(mBean.getTagList().get(0).getName(), String.valueOf(id), mBean.getTagList().get(0).getTag());
                        }
                    }
                }
            });
            mTagDialog.setNoOnclickListener(new TagDialog.onNoOnclickListener() {
                @Override
                public void onNoClick(Boolean remind) {
                    mTagDialog.dismiss();
                    if (remind) {
                        postRemind();
                    }
                }
            });
        }
        mTagDialog.show();
    }

    /**
     * Runs on every resume once the patient is loaded, and when a patient fetched by phone number
     * arrives; it asks whether a tag prompt should be shown for this patient. The dialog opens only
     * when the response is ok, has data and the show flag is set.
     */
    private void getTagDetail() {
        GetRequest<ChronicTagBean.DataBean> request = GHttp.<ChronicTagBean.DataBean>get(ApiConstant.CHRONIC_GET_TAG)
                .mockUrl("http://172.17.100.16:7780/mockjsdata/58/chronicdisease/api/chronic/checkTag")
                .mock(false)
                .tag(this)
                .params("patientId", id)
                .params("memberId", memberId);
        request.execute(new GJNewCallback<ChronicTagBean.DataBean>(this, false) {
            @Override
            public void onGSuccess(GResponse<ChronicTagBean.DataBean> response) {
                if (!response.isOk() || response.data == null) {
                    return;
                }
                ChronicTagBean.DataBean bean = response.data;
                if (bean.isShowFlag()) {
                    showDialog(bean);
                }
            }
        });
    }


    /**
     * Sends the do-not-remind request for this patient; the success callback is empty, so the
     * result is not used.
     */
    private void postRemind() {
        GetRequest<Boolean> request = GHttp.<Boolean>get(ApiConstant.CHRONIC_GET_REMIND)
                .tag(this)
                .params("patientId", id)
                .params("memberId", memberId)
                .mock(false)
                .mockUrl("http://172.17.100.16:7780/mockjsdata/58/chronicdisease/api/chronic/neverCheckTag");
        request.execute(new GJCallback<Boolean>(this, true) {
            @Override
            public void onGSuccess(GResponse<Boolean> response) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (id != 0) {
            getTagDetail();
        }
    }

    /**
     * Opens the disease-item picker sized to 70% of the screen width and 40% of its height; for a
     * 1080x1920 screen that is 756x768 px. Choosing an item opens the disease editor with its name
     * and status. A null bean shows nothing.
     */
    private void createDialog(DiseaseItemBean mDiseaseItemBean) {
        if (null == mDiseaseItemBean) {
            return;
        }
        mDialog = new SelectModelDialog(this);
        mDialog.setYesOnclickListener(new SelectModelDialog.onYesOnclickListener() {
            @Override
            public void onYesClick(int status, String name) {
                mDialog.dismiss();
                getRouter().showChronicDiseaseEditActivity(name, String.valueOf(id), status);
            }
        });
        // show() runs before the data is set and the window is sized, since the dialog's window
        // attributes are read after it is shown.
        mDialog.show();
        mDialog.setData(mDiseaseItemBean);
        WindowManager m = mDialog.getWindow().getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = mDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.7);
        p.height = (int) (d.getHeight() * 0.4);   //高度设置为屏幕的0.4
        mDialog.getWindow().setAttributes(p);     //设置生效
    }

    /**
     * Reads the bundle fields that initView uses, so it must run before initView; it also starts
     * the floating visit view's observer for this activity.
     */
    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        telephone = savedInstanceState.getString("phoneNumber");
        selectIndex = savedInstanceState.getString("selectIndex");
        // isPatientRecord is true only when the bundle has no "isPatientRecord" string; it
        // controls whether the telephone button is shown.
        isPatientRecord = savedInstanceState.getString("isPatientRecord") == null;
        VisitFloatView.getInstance().observer(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patient_detail_layout;
    }

    /**
     * Fades in the toolbar title, small avatar and right-hand text as the app bar collapses. The
     * ratio is the scroll offset over the app bar height minus the toolbar height. For example,
     * with a 600 px bar, a 150 px toolbar and an offset of -300, 300/450 is about 0.67, which is
     * above 0.6, so the title bar turns white and the ratio is forced to 1.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        float toolbarHeight = getResources().getDimension(R.dimen.tool_bar_height);
        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The listener can still fire while the view binding is being torn down, hence the
                // null check.
                if (mAppBar == null) {
                    return;
                }
                float offset = -verticalOffset;
                float alpha = (offset / (mAppBar.getHeight() - (toolbarHeight)));
                if (alpha > 0.6f) {
                    llTitle.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    alpha = 1;
                } else {
                    llTitle.setBackgroundColor(Color.parseColor("#00000000"));
                }

                indexAppName.setScaleX(alpha);
                indexAppName.setScaleY(alpha);
                indexAppName.setAlpha(alpha);

                mHeadImage.setScaleX(alpha);
                mHeadImage.setScaleY(alpha);
                mHeadImage.setAlpha(alpha);

                tvTitleRight.setScaleX(alpha);
                tvTitleRight.setScaleY(alpha);
                tvTitleRight.setAlpha(alpha);
            }
        });
    }

    private boolean isPatientRecord;

    /**
     * Registers for EventBus first, because the event handler needs this activity registered;
     * onDestroy unregisters it.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        setSupportActionBar(mToolbar);
        mToolbar.setTitle("");
        tvTeltephone.setVisibility(isPatientRecord ? View.VISIBLE : View.GONE);
        indexAppName.setText("健康档案详情");
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("新建检测");
        fromWhere = getIntent().getStringExtra("fromWhere");
        contentBean = (ChronicPatientInfoListBean.ContentBean) getIntent().getSerializableExtra("patientInfo");
        // Read from the saved-state bundle; when non-empty it replaces telephone as the lookup key
        // in getPatientInfo.
        sourceSearchCode = savedInstanceState.getString("sourceSearchCode");
        // With a record in the intent the view is filled at once; otherwise the tab index comes
        // from selectIndex and the record is fetched by phone number.
        if (contentBean != null) {
            updateView(contentBean, false);
        } else {
            try {
                // Index 7 marks a visit-task entry, so fromWhere is rewritten and updateView later
                // maps it to its tab. A null or non-numeric selectIndex lands in the catch block
                // and keeps tab 0.
                currentPosition = Integer.parseInt(selectIndex);
                if (currentPosition == 7) {
                    fromWhere = Constant.VISITTASK;
                }
            } catch (Exception e) {
                Log.e("", e.getMessage());
            }
            // With no phone number there is nothing to look up, and the header stays empty.
            if (!TextUtils.isEmpty(telephone)) {
                isFromH5 = true;
                CommonParams params = new CommonParams();
                getPatientInfo(params, false);
            }
        }
    }

    private CommonParams params;
    private String sourceSearchCode;

    /**
     * Fetches the patient record by phone number, or by sourceSearchCode when that is set, along
     * with the business and store from params. A null data object leaves the screen unchanged;
     * otherwise updateView runs with the given update flag.
     */
    private void getPatientInfo(CommonParams params, boolean isUpdateInfo) {
        GetRequest<ChronicPatientInfoListBean.ContentBean> request = GHttp.<ChronicPatientInfoListBean.ContentBean>get(ApiConstant.GETPATIENTINFO)
                .mockUrl("http://172.17.100.16:7780/mockjsdata/4/digitalstore/api/chronic/getPatientInfoForApp")
                .mock(false)
                .params("telephone", TextUtils.isEmpty(sourceSearchCode) ? telephone : sourceSearchCode)
                .params("businessId", params.businessId)
                .params("businessName", params.businessName)
                .params("storeId", params.storeId)
                .params("storeName", params.storeName);
        request.execute(new GJNewCallback<ChronicPatientInfoListBean.ContentBean>(this, true) {
            @Override
            public void onGSuccess(GResponse<ChronicPatientInfoListBean.ContentBean> response) {
                ChronicPatientInfoListBean.ContentBean data = response.data;
                if (data == null) {
                    return;
                }
                updateView(data, isUpdateInfo);
                if (!isUpdateInfo) {
                    getTagDetail();
                }
            }
        });
    }

    /**
     * Back goes through finishActivity so that the return events are posted before the activity
     * closes.
     */
    @Override
    public void onBackPressed() {
        finishActivity();
    }

    /**
     * Asks the server to place a call. The body carries the business and store, the user, memberId
     * as clerkId and the fixed callType and outId codes. Both outcomes close the telephone dialog
     * after 500 ms.
     */
    private void postCalltelephone(CommonParams params) {
        JsonObjectBuilder requestBodyJson = new JsonObjectBuilder();
        requestBodyJson.append("businessId", params.businessId);
        requestBodyJson.append("callType", 3);
        requestBodyJson.append("clerkId", memberId);
        requestBodyJson.append("outId", 5);
        requestBodyJson.append("storeId", params.storeId);
        requestBodyJson.append("userId", params.userId);
        PostRequest<TelephoneBean> request = GHttp.<TelephoneBean>post(ApiConstant.CALLNETTELEPHONE)
                .tag(this)
                .upJson(requestBodyJson.toString());
        request.execute(new GJCallback<TelephoneBean>(this, false) {
            @Override
            public void onError(com.gjhealth.library.http.model.Response<Object> rawResponse) {
                super.onError(rawResponse);
                showToast(rawResponse.message());
                closeDialog();
            }

            @Override
            public void onGSuccess(GResponse<TelephoneBean> response) {
                TelephoneBean data = response.data;
                // A toast shows only when data is present and its status code is missing or
                // differs from "000000"; a null data object shows no toast.
                if (data != null && (data.getStatusCode() == null || !data.getStatusCode().equals("000000"))) {
                    showToast(response.msg);
                }
                closeDialog();
            }
        });
    }

    @OnClick({R.id.linear_edit_info ///完善信息
            , R.id.linear_new_build,
            R.id.linear_new_disease  //病情管理
            , R.id.linear_contract
            , R.id.tv_title_right,
            R.id.tv_teltephone,
            R.id.iv_white_back,
            R.id.img_toolback,
            R.id.im_talk
    })
    public void onClick(View view) {
        // Routes each bound view: back icons finish, edit and new-test open their screens with the
        // patient id, disease management loads the item list first, the contract button opens a
        // web page built from memberId and businessId, and the phone icon asks for confirmation
        // before calling.
        int viewId = view.getId();
        if (viewId == R.id.img_toolback
                || viewId == R.id.iv_white_back) {
            finishActivity();
        } else if (viewId == R.id.linear_edit_info) {   //完善信息
            CommonParams params = new CommonParams();
            getRouter().showStepInfoActivity(params.businessId, String.valueOf(id));

        } else if (viewId == R.id.linear_new_build || viewId == R.id.tv_title_right) {
            getRouter().showTestTypeActivity(String.valueOf(id));

        } else if (viewId == R.id.linear_new_disease) { //病情管理
            getPatientList(id);
        } else if (viewId == R.id.linear_contract) {  //购药合约

            CommonParams mCommonParams = new CommonParams();
            String url = ApiManager.getInstance().getWebURL() + "/app/purchaseContract/contractPlan?memberId=" + memberId + "&businessId=" + mCommonParams.businessId;
            getRouter().showWebviewWithUrl(url);
        } else if (viewId == R.id.tv_teltephone) {
            new SweetAlertDialog.Builder(this)
                    .setMessage("确定要呼叫？")
                    .setNegativeButton(getString(R.string.string_txt_cancel), new SweetAlertDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(Dialog dialog, int which) {

                        }
                    }).setPositiveButton("确认", new SweetAlertDialog.OnDialogClickListener() {
                @Override
                public void onClick(Dialog dialog, int which) {
                    // The phone dialog is shown at 80% of the screen width before the call request
                    // is sent, and postCalltelephone dismisses it.
                    mTelephoneDailog = new TelephoneDialog(ChronicPatientDetailActivity.this);
                    mTelephoneDailog.show();
                    WindowManager m = mTelephoneDailog.getWindow().getWindowManager();
                    Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
                    WindowManager.LayoutParams p = mTelephoneDailog.getWindow().getAttributes();  //获取对话框当前的参数值
                    p.width = (int) (d.getWidth() * 0.8);
                    mTelephoneDailog.getWindow().setAttributes(p);     //设置生效
                    CommonParams mCommonParams = new CommonParams();
                    postCalltelephone(mCommonParams);
                }
            }).show();
        }
    }

    /**
     * Loads the patient's disease items and opens the picker with them. A response that is not ok
     * shows its message; ok with null data does nothing; a network error shows the error message.
     */
    private void getPatientList(long id) {
        GHttp.<DiseaseItemBean>get(ApiConstant.MMGETCHRONICEDITLIST)
                .mockUrl("http://172.17.100.16:7780/mockjsdata/58/api/chronic/patient/getDiseaseItems")
                .mock(false)
                .params("patientId", id)
                .execute(new GJNewCallback<DiseaseItemBean>(this, true) {
                    @Override
                    public void onError(com.gjhealth.library.http.model.Response<Object> rawResponse) {
                        super.onError(rawResponse);
                        showToast(rawResponse.message());
                    }

                    @Override
                    public void onGSuccess(GResponse<DiseaseItemBean> response) {
                        if (response.isOk()) {
                            DiseaseItemBean data = response.data;
                            if (data == null) {
                                return;
                            }
                            mDiseaseItemBean = data;
                            createDialog(mDiseaseItemBean);
                        } else {
                            ToastUtils.showToast(ChronicPatientDetailActivity.this, response.msg);
                        }
                    }
                });
    }

    /**
     * Calls onDestroy on every fragment the adapter returns, then has the factory release its
     * fragments and unregisters from EventBus, which initView registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (baseFragmentStateAdapter != null) {
            for (int i = 0; i < baseFragmentStateAdapter.getCount(); i++) {
                Fragment item = baseFragmentStateAdapter.getItem(i);
                if (item != null) {
                    item.onDestroy();
                }
            }
        }
        ChronicFragmentFactory.releaseFragments();
        EventBus.getDefault().unregister(this);
    }
}
