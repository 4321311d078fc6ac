/*
 * Shows a DTP patient's health-record detail screen: a collapsing header with name, sex and age,
 * service staff, clickable tags and avatar, over a tabbed pager of fragments. The patient comes
 * either as a serialized intent extra or from a fetch by telephone number; updateView renders the
 * header and, on the first render only, stores id and memberId and builds the tabs. Those two ids
 * then feed the tag-check, remind and disease-item requests, the web pages opened from the menu,
 * and the fragments. EventBus messages refresh the header or switch tabs, and onResume re-runs the
 * tag check each time the screen returns.
 */
package cn.ellazo.gjhealth.cstore.module.dtp;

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
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ellazo.gjhealth.cstore.R;
import cn.ellazo.gjhealth.cstore.app.ApiManager;
import cn.ellazo.gjhealth.cstore.app.UserManager;
import cn.ellazo.gjhealth.cstore.base.BaseSwipeBackActivity;
import cn.ellazo.gjhealth.cstore.constant.ApiConstant;
import cn.ellazo.gjhealth.cstore.http.callback.GJCallback;
import cn.ellazo.gjhealth.cstore.http.callback.GJNewCallback;
import cn.ellazo.gjhealth.cstore.http.model.GResponse;
import cn.ellazo.gjhealth.cstore.module.app.bean.MessageEvent;
import cn.ellazo.gjhealth.cstore.module.chronic.model.ChronicPatientInfoListBean;
import cn.ellazo.gjhealth.cstore.module.chronic.model.ChronicTagBean;
import cn.ellazo.gjhealth.cstore.module.chronic.model.CommonParams;
import cn.ellazo.gjhealth.cstore.module.chronic.model.DiseaseItemBean;
import cn.ellazo.gjhealth.cstore.module.chronic.view.SelectModelDialog;
import cn.ellazo.gjhealth.cstore.module.chronic.view.TagDialog;
import cn.ellazo.gjhealth.cstore.module.chronic.view.TelephoneDialog;
import cn.ellazo.gjhealth.cstore.module.dtp.fragment.DTPFragmentFactory;
import cn.ellazo.gjhealth.cstore.utils.ToastUtils;
import cn.ellazo.gjhealth.cstore.view.widget.CircleImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gjhealth.library.http.GHttp;
import com.gjhealth.library.http.model.Response;
import com.gjhealth.library.http.request.GetRequest;
import com.gjhealth.library.utils.ArrayUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/DTP/patientInfo")
public class DTPPatientDetailActivity extends BaseSwipeBackActivity {
    @BindView(R.id.scrollview)
    CoordinatorLayout scrollview;
    @BindView(R.id.img_toolback)
    ImageView imgToolback;
    @BindView(R.id.index_app_name)
    TextView indexAppName;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_teltephone)
    ImageView tvTeltephone;
    @BindView(R.id.tv_sex_age)
    TextView tvSexAge;
    @BindView(R.id.myMainScrollView)
    LinearLayout myMainScrollView;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.patient_tag)
    TagFlowLayout patientTag;
    @BindView(R.id.tv_member_status)
    TextView tvMemberStatus;
    @BindView(R.id.notice_img)
    ImageView noticeImg;
    @BindView(R.id.notice_nonet_img)
    ImageView noticeNonetImg;
    @BindView(R.id.item_layout)
    LinearLayout itemLayout;
    @BindView(R.id.ll_menu)
    LinearLayout llMenu;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.class_viewpager)
    ViewPager classViewpager;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.linear_new_disease)
    LinearLayout tvNewDisease;
    @BindView(R.id.ll_menu_hide)
    LinearLayout llMenuHide;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBar;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv_small_head)
    CircleImageView mHeadImage;
    @BindView(R.id.im_talk)
    ImageView imTalk;
    @BindView(R.id.iv_white_back)
    ImageView ivWhiteBack;

    /**
     * Sex label built in updateView and then joined with the age into the sex/age line.
     */
    private String sexStr = "";

    private CommonNavigatorAdapter commonNavigatorAdapter;
    private FragmentPagerAdapter fragmentPagerAdapter;

    private List<String> typeList;
    /**
     * Patient passed in the intent extra; when absent, the patient is fetched by telephone
     * instead.
     */
    private ChronicPatientInfoListBean.ContentBean contentBean;
    private TagAdapter<ChronicPatientInfoListBean.TagListBean> mAdapter;
    /**
     * Set when the screen is opened with a telephone number rather than a patient bean.
     */
    private boolean isFromH5 = false;

    private String wxheadurl;
    private String telephone;
    private String fromWhere;
    /**
     * Tab index as a string from the launch bundle; initView parses it into currentPosition.
     */
    private String selectIndex;
    /**
     * Tab restored after an "updateInfo" refresh; set from selectIndex at start and to 1 by a
     * "DTP" event.
     */
    private int currentPosition = 0;
    /**
     * Patient id and member id, both written only by the first non-update updateView; they stay 0
     * until then, and every request and URL below reads them.
     */
    private long id;
    private long memberId;

    private TelephoneDialog mTelephoneDailog;
    /**
     * Defaults to true, but onInitialization overwrites it with false whenever a bundle without
     * "dtpFlag" is present.
     */
    private boolean dtpFlag = true;

    /**
     * Built by showDialog for each prompt; one still on screen is shown as it is.
     */
    private TagDialog mTagDialog = null;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Collapsed toolbar height; subtracted from the app bar height to get how far the header
        // can scroll.
        float height = getResources().getDimension(R.dimen.tool_bar_height);
        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The listener can fire after the views are unbound, so a null bar stops it before
                // any view is touched.
                if (mAppBar == null) return;
                // fraction is 0 when fully expanded and near 1 when collapsed. For example, a
                // 600px bar and a 150px toolbar give a range of 450; an offset of -270 gives 0.6,
                // which is not above 0.6, so the title stays transparent at 60% scale and alpha.
                // An offset of -300 gives about 0.667, so alpha snaps to 1 and the title bar turns
                // white.
                float fraction = (0.0f - verticalOffset)
                        / (mAppBar.getHeight() - height);
                float alpha;
                if (fraction > 0.6f) {
                    alpha = 1f;
                    llTitle.setBackgroundColor(Color.WHITE);
                } else {
                    alpha = fraction;
                    llTitle.setBackgroundColor(Color.TRANSPARENT);

                }

                // The small title, avatar and right button grow and fade in together with alpha,
                // so at a fraction of 0 they are scaled to zero and invisible.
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patient_detail_dtp_layout;
    }

    @Override
    protected void onInitialization(Bundle bundle) {
        // Reads the launch arguments that initView relies on; with no bundle, telephone and
        // selectIndex stay null and dtpFlag keeps its default of true.
        if (bundle != null) {
            telephone = bundle.getString("phoneNumber");
            selectIndex = bundle.getString("selectIndex");
            dtpFlag = bundle.getBoolean("dtpFlag", false);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; getMessageEvent only receives events while
        // registered.
        EventBus.getDefault().register(this);
        setSupportActionBar(mToolbar);
        mToolbar.setTitle("");
        indexAppName.setText("健康档案详情");
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("更新病历");
        // fromWhere is stored here but not read anywhere in this class.
        fromWhere = getIntent().getStringExtra("fromWhere");
        contentBean = (ChronicPatientInfoListBean.ContentBean) getIntent().getSerializableExtra("patientInfo");
        if (contentBean != null) {
            // false makes updateView also record the ids and build the tab pager.
            updateView(contentBean, false);
        } else {
            try {
                // Only on the fetch path: a missing or non-numeric selectIndex throws, is logged,
                // and leaves currentPosition at 0.
                currentPosition = Integer.parseInt(selectIndex);
            } catch (Exception e) {
                Log.e("", e.getMessage());
            }

            // Without a telephone there is nothing to query, so the header stays empty and no tabs
            // are built.
            if (!TextUtils.isEmpty(telephone)) {
                isFromH5 = true;
                getPatientInfo(new CommonParams(),false);
            }
        }
    }

    private SelectModelDialog mDialog;
    private DiseaseItemBean mDiseaseItemBean;

    /**
     * Shows a picker of disease items; choosing one opens the chronic-disease edit screen for this
     * patient with the chosen name and item id.
     */
    private void createDialog(DiseaseItemBean bean) {
        if (bean == null) {
            return;
        }
        mDialog = new SelectModelDialog(this);
        mDialog.setYesOnclickListener(new SelectModelDialog.onYesOnclickListener() {
            @Override
            public void onYesClick(int id, String name) {
                mDialog.dismiss();
                // The lambda parameter id is the chosen item's id; the outer patient id is reached
                // through DTPPatientDetailActivity.this.id to avoid the shadowing.
                getRouter().showChronicDiseaseEditActivity(name, String.valueOf(DTPPatientDetailActivity.this.id), id);
            }
        });
        // show() runs before the window attributes are changed, so the dialog's window exists when
        // it is resized.
        mDialog.show();
        mDialog.setData(bean);
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        Display d = mDialog.getWindow().getWindowManager().getDefaultDisplay();//获取屏幕
        // Sizes the dialog relative to the screen; for example, a 1080×1920 display gives 756×768
        // pixels.
        lp.width = (int) (d.getWidth() * 0.7);
        lp.height = (int) (d.getHeight() * 0.4);
        mDialog.getWindow().setAttributes(lp);
    }


    /**
     * Fetches the patient by the current telephone and store context and hands a non-null result
     * to updateView; update = true refreshes only the header and leaves the ids and tabs as they
     * were.
     */
    private void getPatientInfo(CommonParams params,boolean update) {
        GetRequest<ChronicPatientInfoListBean.ContentBean> request = GHttp.<ChronicPatientInfoListBean.ContentBean>get(ApiConstant.GETPATIENTINFO)
                .mockUrl("http://203.0.113.10:7780/mockjsdata/4/digitalstore/api/chronic/getPatientInfoForApp")
                .mock(false);
        // The flag is sent only when true; when false, the parameter is left out entirely.
        if (dtpFlag) {
            request.params("dtpFlag", dtpFlag);
        }

        request
                .params("telephone", telephone)
                .params("businessId", params.businessId)
                .params("businessName", params.businessName)
                .params("storeId", params.storeId)
                .params("storeName", params.storeName)
                .execute(new GJNewCallback<ChronicPatientInfoListBean.ContentBean>(this, true) {

                    @Override
                    public void onGSuccess(GResponse<ChronicPatientInfoListBean.ContentBean> response) {
                        ChronicPatientInfoListBean.ContentBean contentBean = response.data;
                        if (contentBean != null) {
                            // A null data body is ignored, so the previously shown header stays as
                            // it was.
                            updateView(contentBean,update);
                            if (!update) {
                                getTagDetail();
                            }
                        }
                    }
                });

    }


    /**
     * Loads the disease items for a patient and, on success with data, opens the picker dialog; a
     * failed call shows the server message as a toast.
     */
    private void getPatientList(long patientId) {
        GHttp
                .get(ApiConstant.GETCHRONICEDITLIST)
                .mockUrl("http://203.0.113.10:7780/mockjsdata/58/api/chronic/patient/getDiseaseItems")
                .mock(false)
                .params("patientId", patientId)
                .execute(new GJNewCallback<DiseaseItemBean>(this, true) {

                    @Override
                    public void onError(Response<Object> response) {
                        super.onError(response);
                        showToast(response.message());
                    }

                    @Override
                    public void onGSuccess(GResponse<DiseaseItemBean> response) {
                        // A response can reach onGSuccess and still not be OK; in that case its
                        // msg is shown instead of the dialog.
                        if (response.isOk()) {
                            if (response.data != null) {
                                mDiseaseItemBean = response.data;
                                DTPPatientDetailActivity.this.createDialog(mDiseaseItemBean);
                            }
                        } else {
                            ToastUtils.showToast(DTPPatientDetailActivity.this, response.msg);
                        }
                    }
                });
    }

    /**
     * Checks whether a tag prompt should be shown for the current patient; runs on every onResume
     * once the patient is loaded, and when a patient fetched by telephone arrives, and opens
     * showDialog only when the server sets showFlag.
     */
    private void getTagDetail() {
        GHttp.<ChronicTagBean.DataBean>get(ApiConstant.CHRONIC_GET_TAG)
                .mockUrl("http://203.0.113.10:7780/mockjsdata/58/chronicdisease/api/chronic/checkTag")
                .mock(false)
                .tag(this)
                .params("patientId", id)
                .params("memberId", memberId)
                .execute(new GJNewCallback<ChronicTagBean.DataBean>(this, false) {
                    @Override
                    public void onGSuccess(GResponse<ChronicTagBean.DataBean> response) {
                        if (response.isOk()) {
                            if (response.data != null && response.data.isShowFlag()) {
                                DTPPatientDetailActivity.this.showDialog(response.data);
                            }

                        }
                    }
                });
    }

    /**
     * Sends the patient and member ids when the user ticks the dialog's checkbox; the result is
     * not used.
     */
    private void postRemind() {
        GHttp.<Boolean>get(ApiConstant.CHRONIC_GET_REMIND)
                .tag(this)
                .params("patientId", id)
                .params("memberId", memberId)
                .mock(false)
                .mockUrl("http://203.0.113.10:7780/mockjsdata/58/chronicdisease/api/chronic/neverCheckTag")
                .execute(new GJCallback<Boolean>(this,true) {
                    @Override
                    public void onGSuccess(GResponse<Boolean> response) {

                    }
                });

    }

    /**
     * Shows the prompt with the bean's title and tag list; a prompt still on screen stays as it
     * is.
     */
    private void showDialog(final ChronicTagBean.DataBean mBean) {
        if (mTagDialog == null || !mTagDialog.isShowing()) {
            mTagDialog = new TagDialog(this);
            mTagDialog.setTitle(mBean.getTitle());
            mTagDialog.setYesOnclickListener(new TagDialog.onYesOnclickListener() {
                @Override
                public void onYesClick(Boolean isCheck) {
                    mTagDialog.dismiss();

                    // Either button sends the remind request when the checkbox is ticked; the yes
                    // button then also starts editing.
                    if (isCheck) {
                        postRemind();
                    }

                    if (!ArrayUtils.isEmpty(mBean.getTagList())) {
                        // Several tags are wrapped in a DiseaseItemBean so the same picker dialog
                        // can be reused; a single tag opens the edit screen directly with its name
                        // and tag.
                        if (mBean.getTagList().size() > 1) {
                            DiseaseItemBean bean = new DiseaseItemBean();
                            bean.setItems(mBean.getTagList());
                            DTPPatientDetailActivity.this.createDialog(bean);
                        } else {
                            getRouter().showChronicDiseaseEditActivity(mBean.getTagList().get(0).getName(), String.valueOf(id), mBean.getTagList().get(0).getTag());
                        }
                    }
                }
            });
            mTagDialog.setNoOnclickListener(new TagDialog.onNoOnclickListener() {
                @Override
                public void onNoClick(Boolean isCheck) {
                    mTagDialog.dismiss();

                    if (isCheck) {
                        postRemind();
                    }
                }
            });
        }
        mTagDialog.show();
    }

    /**
     * Renders the header from a patient bean; it also takes the bean's telephone so later
     * refreshes and the drug-record URL use it. Only when update is false does it store id and
     * memberId and build the pager and tab indicator.
     */
    private void updateView(final ChronicPatientInfoListBean.ContentBean contentBean,boolean update) {
        tvName.setText(!TextUtils.isEmpty(contentBean.name) ? contentBean.name : "");
        indexAppName.setText(!TextUtils.isEmpty(contentBean.name) ? contentBean.name : "");
        this.telephone = contentBean.telephone;
        int sex = contentBean.sex;
        int age = contentBean.age;

        // sex 1 and 2 map to the two sex labels; any other value gives an empty label, so the line
        // shows only the age.
        if (sex == 1) {
            sexStr = "男";
        } else if (sex == 2) {
            sexStr = "女";
        } else {
            sexStr = "";
        }
        // createdByType 1 swaps in the alternate menu row, whose buttons are handled as the _hide
        // ids in onClick.
        if (contentBean.createdByType == 1) {
            llMenu.setVisibility(View.GONE);
            llMenuHide.setVisibility(View.VISIBLE);
        } else {
            llMenu.setVisibility(View.VISIBLE);
            llMenuHide.setVisibility(View.GONE);

        }
        if (!TextUtils.isEmpty(contentBean.employeeUserName)) {
            tvService.setVisibility(View.VISIBLE);
            tvService.setText("由" + contentBean.employeeUserName + "提供服务");
        } else {
            tvService.setVisibility(View.GONE);
        }


        tvSexAge.setText(sexStr + "  " + age + "岁");
        // With an empty tag list no adapter is set, so the flow layout keeps whatever it showed
        // before.
        if (!ArrayUtils.isEmpty(contentBean.tagList)) {
            mAdapter = new TagAdapter<ChronicPatientInfoListBean.TagListBean>(contentBean.tagList) {
                @Override
                public View getView(FlowLayout parent, final int position, ChronicPatientInfoListBean.TagListBean s) {
                    TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_tag_textview_chronic,
                            parent, false);
                    // The last tag gets no trailing bar separator, and tags with a jumpUrl get "
                    // >". For example, tags A, B (with url), C render as "A ｜", "B > ｜", "C".
                    if (position == contentBean.tagList.size() - 1) {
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
            patientTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Only tags carrying a jumpUrl open a web page; returning false leaves the
                    // tag's selection behaviour to the layout.
                    if (contentBean.tagList.get(position) != null && !TextUtils.isEmpty(contentBean.tagList.get(position).jumpUrl)) {
                        getRouter().showWebviewWithUrl(contentBean.tagList.get(position).jumpUrl);
                    }
                    return false;
                }
            });
        }

        // The large and small avatars both load wxheadurl and fall back to the default member head
        // on error.
        wxheadurl = contentBean.headUrl;
        Glide.with(getContext())
                .load(wxheadurl)
                .apply(new RequestOptions()
                        .error(R.drawable.icon_memberhead)
                        .override(200, 200).centerCrop())
                .into(ivHead);
        Glide.with(getContext())
                .load(wxheadurl)
                .apply(new RequestOptions()
                        .override(24, 24)
                        .centerCrop()
                        .error(R.drawable.icon_memberhead))
                .into(mHeadImage);


        // Refreshes stop here so the pager, and the fragments built from the stored ids, are not
        // rebuilt.
        if(update){
            return;
        }
        id = contentBean.id;
        memberId = contentBean.memberId;
        // Tab titles come from a resource array; its length fixes both the page count and the
        // number of indicator titles.
        typeList = Arrays.asList(getResources().getStringArray(R.array.dtp_tab_names));
        fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return typeList.size();
            }

            @Override
            public Fragment getItem(int position) {

                // Each page is created by the factory from its position and the patient and member
                // ids as strings.
                return DTPFragmentFactory.getFragment(position, id + "", memberId + "");
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return typeList.get(position);
            }
        };
        classViewpager.setAdapter(fragmentPagerAdapter);
        // Keeps every tab's fragment alive off-screen, so switching tabs does not recreate pages.
        classViewpager.setOffscreenPageLimit(typeList.size());
        final CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return typeList == null ? 0 : typeList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed width set below (24dp by 4dp)
                // rather than spanning the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(DTPPatientDetailActivity.this.getResources().getColor(R.color.color_E60036));
                indicator.setLineHeight(UIUtil.dip2px(getContext(), 4));
                indicator.setLineWidth(UIUtil.dip2px(getContext(), 24));

                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                ColorTransitionPagerTitleView commonPagerTitleView = new ColorTransitionPagerTitleView(context);
                commonPagerTitleView.setNormalColor(getContext().getResources().getColor(R.color.color_666666));
                commonPagerTitleView.setSelectedColor(getContext().getResources().getColor(R.color.color_E60036));
                commonPagerTitleView.setText(typeList.get(index));
                commonPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Tapping a title moves the pager; the ViewPagerHelper binding below moves
                        // the indicator back in step with swipes.
                        classViewpager.setCurrentItem(index);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                return commonPagerTitleView;
            }

        };

        // Adjust mode spreads the titles evenly across the indicator's width instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, classViewpager);

    }


    @OnClick({R.id.img_toolback, R.id.linear_new_build, R.id.tv_title_right, R.id.linear_new_disease,
            R.id.linear_edit_info, R.id.linear_drug, R.id.iv_white_back, R.id.linear_drug_hide, R.id.linear_edit_info_hide, R.id.linear_new_build_hide})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // A fresh CommonParams supplies the business, store and user values for the drug-record
        // URL.
        CommonParams params = new CommonParams();

        switch (view.getId()) {
            case R.id.img_toolback:
            case R.id.iv_white_back:
                finish();
                break;
            case R.id.tv_title_right:
            case R.id.linear_new_build:
            case R.id.linear_new_build_hide:
                // The title's right button and the new-build item open the same page; both embed
                // the current patient id, which is 0 until the patient has loaded.
                String url = ApiManager.getInstance().getWebURL() + "/app/dtpSecond/addNewDetect?type=9&detectItem=9&patientId=" + id;
                getRouter().showWebviewWithUrl(url);
                break;
            case R.id.linear_new_disease:
                // Fetches the disease items first; the picker dialog opens only from that
                // request's success callback.
                getPatientList(id);
                break;
            case R.id.linear_edit_info:
            case R.id.linear_edit_info_hide:
                String healthDocUrl = ApiManager.getInstance().getWebURL() + "/app/dtpSecond/healthDoc?type=9&detectItem=9&patientId=" + id;
                getRouter().showWebviewWithUrl(healthDocUrl);
                break;
            case R.id.linear_drug:
            case R.id.linear_drug_hide:
                // Builds the drug-record URL from the store context, the telephone taken by
                // updateView, and the current ERP code of the signed-in business.
                String drugRecordUrl = ApiManager.getInstance().getWebURL() + "/app/dtpSecond/patientDrugRecord?businessId=" + params.businessId + "&storeId=" + params.storeId + "&phone=" + telephone
                        + "&curStoreErpCode=" + UserManager.getInstance().getBusinessInfo().getCurErpCode() + "&userId=" + params.userId;
                getRouter().showWebviewWithUrl(drugRecordUrl);

                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Walks every page position through the adapter's getItem, and so through the factory,
        // before the factory releases its fragments.
        if (fragmentPagerAdapter != null) {
            int count = fragmentPagerAdapter.getCount();
            for (int i = 0; i < count; i++) {
                Fragment item = fragmentPagerAdapter.getItem(i);
                if (item != null) {
                    item.onDestroy();
                }
            }
        }
        DTPFragmentFactory.releaseFragments();

        // Matches the register in initView so the destroyed activity no longer receives events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void getMessageEvent(MessageEvent messageEvent) {
        if (messageEvent != null) {
            String msg = messageEvent.getMessage();
            // "updateInfo" re-fetches only the header (update = true) and returns to the
            // remembered tab; "DTP" jumps to tab 1 and remembers it for the next refresh.
            if (msg.equals("updateInfo")) {
                this.getPatientInfo(new CommonParams(),true);
                classViewpager.setCurrentItem(currentPosition);
            }else if(msg.equals("DTP")){
                currentPosition = 1;
                classViewpager.setCurrentItem(1);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checks on every resume once the patient is loaded, so the tag prompt can appear again
        // after returning from the edit or web screens.
        if (id != 0) {
            getTagDetail();
        }
    }
}
