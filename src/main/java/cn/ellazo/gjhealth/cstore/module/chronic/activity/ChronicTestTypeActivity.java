/*
 * Shows the screen for starting a new measurement for one patient: server-supplied detect items
 * fill two grids (real-time and history), and fixed device buttons route to device introduction
 * screens. initData registers with EventBus, reads patientId, then starts two independent
 * requests. getData fills the grids through initRecyclerView. getUnfinishedDetectItems fetches
 * unfinished plan counts, converts them with convertToWarmReminderBean and queues
 * showWarmReminderDialog, whose selection lives in each HealthPlan's isSelected flag. A
 * CHRONICTESTTYPE MessageEvent finishes the activity, and onDestroy dismisses the dialog and
 * unregisters from EventBus.
 */
package cn.ellazo.gjhealth.cstore.module.chronic.activity;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ellazo.gjhealth.cstore.R;
import cn.ellazo.gjhealth.cstore.app.ApiManager;
import cn.ellazo.gjhealth.cstore.app.GRouter;
import cn.ellazo.gjhealth.cstore.app.UserManager;
import cn.ellazo.gjhealth.cstore.base.BaseSwipeBackActivity;
import cn.ellazo.gjhealth.cstore.constant.Constant;
import cn.ellazo.gjhealth.cstore.http.callback.GJNewCallback;
import cn.ellazo.gjhealth.cstore.http.model.GResponse;
import cn.ellazo.gjhealth.cstore.manage.uelog.EventEnum;
import cn.ellazo.gjhealth.cstore.manage.uelog.GUELog;
import cn.ellazo.gjhealth.cstore.module.app.bean.MessageEvent;
import cn.ellazo.gjhealth.cstore.module.chronic.adapter.ChronicTestTypeAdapter;
import cn.ellazo.gjhealth.cstore.module.chronic.dialog.FollowDialogManager;
import cn.ellazo.gjhealth.cstore.module.chronic.model.ChronicItemBean;
import cn.ellazo.gjhealth.cstore.module.chronic.model.WarmReminderBean;
import cn.ellazo.gjhealth.cstore.view.widget.CustomGridView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gjhealth.library.http.GHttp;
import com.gjhealth.library.utils.ArrayUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 新建测量类Activity
 */
@Route(path = "/ncds/testtype")
public class ChronicTestTypeActivity extends BaseSwipeBackActivity {
    /**
     * Adapter for the real-time grid; it stays null when the response has no real-time items, and
     * null is then what setAdapter receives.
     */
    private ChronicTestTypeAdapter chronicTestTypeAdapter; //实时检测项
    private ChronicTestTypeAdapter chronicHistoryTestTypeAdapter; //历史检测项
    /**
     * Read once from the intent extra "patientId"; when empty, device clicks post no sticky event
     * and getUnfinishedDetectItems returns without sending a request.
     */
    private String patientId;
    /**
     * The dialog last built by showWarmReminderDialog; the close button, the go button and
     * onDestroy all dismiss it through this field.
     */
    private AlertDialog warmReminderDialog;

    /**
     * 将全局健康计划数据转换为WarmReminderBean
     * @param globalHealthPlanList 原始健康计划数据
     * @return 转换后的WarmReminderBean
     */
    private WarmReminderBean convertToWarmReminderBean(List<PlanData> globalHealthPlanList) {
        // Returns null when ArrayUtils reports the list empty; getUnfinishedDetectItems checks for
        // null before showing anything.
        if (ArrayUtils.isEmpty(globalHealthPlanList)) return null;
        
        // Plans with no action types are skipped, so the result can have an empty healthPlans list
        // even for non-empty input. Example: plans A (actionTypes ["x","y"]) and B (actionTypes
        // []) give one HealthPlan for A holding two TaskItems.
        WarmReminderBean warmReminderBean = new WarmReminderBean();
        
        // 转换健康计划数据为HealthPlan对象
        for (PlanData globalPlan : globalHealthPlanList) {
            // 过滤掉未完成任务类型为空的计划
            if (ArrayUtils.isEmpty(globalPlan.actionTypes)) continue;
            
            // 创建HealthPlan对象
            WarmReminderBean.HealthPlan healthPlan =
                new WarmReminderBean.HealthPlan(
                    globalPlan.planRecordId,  // planRecordId
                    globalPlan.planId,     // planId
                    globalPlan.planName,   // planName
                    globalPlan.count       // 未完成检测数
                );
            
            // 转换检测项为TaskItem对象
            for (String actionType : globalPlan.actionTypes) {
                // Each action type string becomes one TaskItem that carries its plan's
                // planRecordId, so the task count equals the number of action types.
                WarmReminderBean.TaskItem taskItem = new WarmReminderBean.TaskItem(actionType, globalPlan.planRecordId);
                healthPlan.tasks.add(taskItem);
            }
            
            // 添加到健康计划列表
            warmReminderBean.healthPlans.add(healthPlan);
        }
        
        return warmReminderBean;
    }
    
    /**
     * The two grid fields are injected by ButterKnife from the layout returned by getLayoutId;
     * initRecyclerView sets their adapters and visibility.
     */
    @BindView(R.id.gv_test_type)
    CustomGridView gvTestType;            //实时检测项
    @BindView(R.id.gv_history_test_type)
    CustomGridView gvHistoryTestType;     //历史检测项
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_msgnum)
    TextView txtMsgnum;
    @BindView(R.id.index_app_name)
    TextView indexAppName;
    @BindView(R.id.tv_sinocare_test)
    TextView tvSinocareTest;                //Sinocare UG11
    @BindView(R.id.tv_sinocare_hxj)
    TextView tvSinoHXJA1;                   //Sinocare HXJ A1
    @BindView(R.id.tv_sinocare_bp_test)
    TextView tvSinocareBPTest;             // Sinocare 血压计
    @BindView(R.id.tv_sugar_test)
    TextView tvSugarTest;                  //血糖仪
    @BindView(R.id.tv_bp_test)
    TextView tvBpTest;                     //血压
    @BindView(R.id.tv_new_hemoglobin_test)
    TextView tvNewHemoglobinTest;          //fora M12血红蛋白仪
    @BindView(R.id.tv_bp_yuwell_ye650d)
    TextView tvBpYuwellYe650D;             //yuwell YE650D 血压计
    @BindView(R.id.tv_hemoglobin_test)
    TextView tvHemoglobinTest;             //fora ez2血红蛋白 仪
    @BindView(R.id.tv_bg_yuwell_305b)
    TextView tvBgYuwell305b;               // bg305b 血糖仪
    @BindView(R.id.tv_sinocare_slx_test)
    TextView tvSinocareSLXTest;            // Sinocare SLX-120
    @BindView(R.id.tv_sinocare_pch_50)
    TextView tvSinoPCH50;            // Sinocare PCH-50
    @Override
    protected void onInitialization(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle bundle) {
        // Registration is needed for toFinish to receive MessageEvent; onDestroy undoes it.
        EventBus.getDefault().register(this);
        // May be null or empty; every later use is guarded by TextUtils.isEmpty.
        patientId = getIntent().getStringExtra("patientId");
        indexAppName.setText("新建检测");

        // 获取检测项数据
        getData();

        // 获取未完成的检测项
        getUnfinishedDetectItems();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chronic_testtype_layout;
    }

    /**
     * Each device branch follows the same pattern: post patientId as a sticky EventBus event when
     * it is non-empty, then route with a display name and an integer argument. Sticky posting lets
     * a screen that registers later still receive the id.
     */
    @OnClick({R.id.img_back, R.id.tv_hemoglobin_test, R.id.tv_bg_yuwell_305b, R.id.tv_new_hemoglobin_test, R.id.tv_sugar_test, R.id.tv_bp_test, R.id.tv_bp_yuwell_ye650d, R.id.tv_sinocare_test
            , R.id.tv_sinocare_hxj, R.id.tv_sinocare_bp_test, R.id.tv_bp_yuwell_oxy, R.id.tv_sinocare_slx_test, R.id.tv_sinocare_pch_50})
    public void onClick(View view) {
        int viewId = view.getId();
        // The back arrow only finishes this activity.
        if (viewId == R.id.img_back) {
            finish();
        } else if (viewId == R.id.tv_hemoglobin_test) { // ez2血红蛋白仪
            if (!TextUtils.isEmpty(patientId)) EventBus.getDefault().postSticky(patientId);
            GRouter.getInstance().showBlutoothDevicesIntroduceActivity(getString(R.string.string_ez2_hemoglobin), 7);
        } else if (viewId == R.id.tv_bg_yuwell_305b) { // 血糖仪 yuwell bg305b
            if (!TextUtils.isEmpty(patientId)) EventBus.getDefault().postSticky(patientId);
            GRouter.getInstance().showBlutoothDevicesIntroduceActivity(getString(R.string.string_bg_305b_yuwell), 10);
        } else if (viewId == R.id.tv_new_hemoglobin_test) { // fora M12血红蛋白仪
            if (!TextUtils.isEmpty(patientId)) EventBus.getDefault().postSticky(patientId);
            GRouter.getInstance().showBlutoothDevicesIntroduceActivity(getString(R.string.string_m12_hemoglobin), 8);
        } else if (viewId == R.id.tv_sugar_test) {//血糖仪   MB_JCJLBT_XT
            // Only the two generic meter buttons log a usage event before navigating, and only
            // they route through getRouter() with a Constant type instead of a device name.
            GUELog.log(EventEnum.MB_JCJLBT_XT);
            if (!TextUtils.isEmpty(patientId)) EventBus.getDefault().postSticky(patientId);
            getRouter().showDevicesIntroActivity(Constant.BGMTEST);
        } else if (viewId == R.id.tv_bp_test) {//血压计  MB_JCJLBT_XY
            GUELog.log(EventEnum.MB_JCJLBT_XY);
            if (!TextUtils.isEmpty(patientId)) EventBus.getDefault().postSticky(patientId);
            getRouter().showDevicesIntroActivity(Constant.BPMTEST);
        } else if (viewId == R.id.tv_bp_yuwell_ye650d) { // 血压仪  yuwell血压仪ye650d
            if (!TextUtils.isEmpty(patientId)) EventBus.getDefault().postSticky(patientId);
            GRouter.getInstance().showBlutoothDevicesIntroduceActivity(getString(R.string.string_bp_ye650d_yuwell), 9);
        } else if (viewId == R.id.tv_sinocare_bp_test) {     // Sinocare 血压计
            if (!TextUtils.isEmpty(patientId)) EventBus.getDefault().postSticky(patientId);
            GRouter.getInstance().showSinoDevicesIntroduceActivity(getString(R.string.sino_bp_ba_803), 7);
        } else if (viewId == R.id.tv_sinocare_hxj) {     // Sinocare HXJ A1
            if (!TextUtils.isEmpty(patientId)) EventBus.getDefault().postSticky(patientId);
            GRouter.getInstance().showSinoDevicesIntroduceActivity(getString(R.string.sino_hxj_a1), 18);
        } else if (viewId == R.id.tv_sinocare_test) {     // Sinocare UG11
            if (!TextUtils.isEmpty(patientId)) EventBus.getDefault().postSticky(patientId);
            GRouter.getInstance().showSinoDevicesIntroduceActivity(getString(R.string.sino_ug11), 50);
        } else if (viewId == R.id.tv_bp_yuwell_oxy) {     // yuwell血氧
            if (!TextUtils.isEmpty(patientId)) EventBus.getDefault().postSticky(patientId);
            GRouter.getInstance().showBlutoothDevicesIntroduceActivity(getString(R.string.string_bp_yuwell_oxy), 13);
        } else if (viewId == R.id.tv_sinocare_slx_test) {     // Sinocare SLX-120
            if (!TextUtils.isEmpty(patientId)) EventBus.getDefault().postSticky(patientId);
            GRouter.getInstance().showSinoDevicesIntroduceActivity(getString(R.string.sino_slx_120), 13);
        } else if (viewId == R.id.tv_sinocare_pch_50) { // Sinocare PCH-50
            if (!TextUtils.isEmpty(patientId)) EventBus.getDefault().postSticky(patientId);
            GRouter.getInstance().showSinoDevicesIntroduceActivity(getString(R.string.sino_pch_50), 51);
        }

    }

    /**
     * Builds both grids from one ChronicItemBean; a null bean hides both, as getData does for any
     * failed or empty response.
     */
    private void initRecyclerView(final ChronicItemBean itemBean) {
        if (itemBean == null) {
            gvTestType.setVisibility(View.GONE);
            gvHistoryTestType.setVisibility(View.GONE);
            return;
        }

        // Each grid is shown only when its own list is non-empty, so one grid can be visible while
        // the other is gone.
        if (!ArrayUtils.isEmpty(itemBean.realTimeItem)) {
            chronicTestTypeAdapter = new ChronicTestTypeAdapter(this, itemBean.realTimeItem, gvTestType);
            gvTestType.setVisibility(View.VISIBLE);
        } else {
            gvTestType.setVisibility(View.GONE);
        }
        if (!ArrayUtils.isEmpty(itemBean.historyItem)) {
            gvHistoryTestType.setVisibility(View.VISIBLE);
            chronicHistoryTestTypeAdapter = new ChronicTestTypeAdapter(this, itemBean.historyItem, gvHistoryTestType);
        } else {
            gvHistoryTestType.setVisibility(View.GONE);
        }

        // Both adapters are set even if one was never created; the hidden grid then simply has no
        // adapter.
        gvTestType.setAdapter(chronicTestTypeAdapter);
        gvHistoryTestType.setAdapter(chronicHistoryTestTypeAdapter);

        // The listener indexes itemBean.realTimeItem, the same list the adapter was built from, so
        // a clicked position maps to the item it displays.
        gvTestType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                ChronicItemBean.ItemBean item = itemBean.realTimeItem.get(position);
                if(item == null) return;
                // Opens the input screen for this patient and item; the other arguments are fixed
                // for this entry point.
                getRouter().showBPInputActivity(patientId, false, "",item , true);
            }
        });

        gvHistoryTestType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                ChronicItemBean.ItemBean item = itemBean.historyItem.get(position);
                if(item == null) return;
                // A history item opens that item's history list for the same patient.
                getRouter().showChronicHistoryActivity(item, patientId, true);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog window from staying attached after the activity is
        // destroyed.
        if (warmReminderDialog != null) {
            warmReminderDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 显示未完成检测温馨提示弹窗
     *
     * @param warmReminderData 健康计划数据
     */
    public void showWarmReminderDialog(WarmReminderBean warmReminderData) {

        // Shows nothing when there is no data or no plan; plans with no tasks are dropped again in
        // the loop below.
        if(warmReminderData == null || ArrayUtils.isEmpty(warmReminderData.healthPlans)) return;

        // 加载自定义布局
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_warm_reminder, null);

        // 关闭按钮
        ImageView ivClose = dialogView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (warmReminderDialog != null && warmReminderDialog.isShowing()) {
                    warmReminderDialog.dismiss();
                }
            }
        });

        // 动态生成健康计划列表
        LinearLayout llPlansContainer = dialogView.findViewById(R.id.ll_plans_container);
        // Clears the container so only the rows built below are shown.
        llPlansContainer.removeAllViews(); // 清空容器

        // 用于管理所有RadioButton，实现单选效果
        List<RadioButton> allPlanRadioButtons = new ArrayList<>();
        // 用于保存RadioButton和健康计划的对应关系
        Map<RadioButton, WarmReminderBean.HealthPlan> radioButtonMap = new HashMap<>();
        // 标志第一个计划是否已选中，用于默认选择第一计划
        boolean isFirstPlan = true;

        // Plans without tasks get no row, no radio button and no map entry.
        for (WarmReminderBean.HealthPlan plan : warmReminderData.healthPlans) {
            if(ArrayUtils.isEmpty(plan.tasks)) continue;
            // 加载计划布局
            View planView = LayoutInflater.from(this).inflate(R.layout.item_plan_reminder, llPlansContainer, false);
            RadioButton rbPlan = planView.findViewById(R.id.rb_plan);
            TextView tvPlanTitle = planView.findViewById(R.id.tv_plan_title);
            // The title row below combines name and count, e.g. planName "P" with unfinishedCount
            // 3 gives "P (3个未完成检测)".
            LinearLayout llPlanTasks = planView.findViewById(R.id.ll_plan_tasks);

            // 设置计划标题
            tvPlanTitle.setText(plan.planName + " (" + plan.unfinishedCount + "个未完成检测)");
            
            // 保存RadioButton和HealthPlan的对应关系
            allPlanRadioButtons.add(rbPlan);
            radioButtonMap.put(rbPlan, plan);
            
            // 默认选中第一个计划
            if (isFirstPlan) {
                // The first displayed plan starts checked and flagged, so the go button finds a
                // selection even if the user never taps a radio button.
                rbPlan.setChecked(true);
                // 更新健康计划的选中状态
                plan.isSelected = true;
                isFirstPlan = false;
            }
            
            // 设置RadioButton的点击监听器，实现单选互斥
            rbPlan.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // 取消其他所有RadioButton的选中状态
                    for (RadioButton rb : allPlanRadioButtons) {
                        // The radio buttons sit in separately inflated rows rather than in one
                        // RadioGroup, so exclusivity is kept by unchecking every other collected
                        // button.
                        if (rb != rbPlan) {
                            rb.setChecked(false);
                        }
                    }
                    
                    // 更新所有健康计划的选中状态
                    for (WarmReminderBean.HealthPlan p : warmReminderData.healthPlans) {
                        // Clears the flag on every plan, including ones skipped for having no
                        // tasks, so exactly one plan is flagged after the click.
                        p.isSelected = false;
                    }
                    
                    // 设置当前计划为选中状态
                    plan.isSelected = true;
                    // Re-checks the clicked button so it ends checked whatever its state was
                    // before.
                    rbPlan.setChecked(true);
                }
            });
            
            // 动态添加任务项
            for (WarmReminderBean.TaskItem task : plan.tasks) {
                // Each task row goes into its own plan's task container, not the outer plans
                // container.
                View taskView = LayoutInflater.from(this).inflate(R.layout.item_task_reminder, llPlanTasks, false);
                TextView tvTaskName = taskView.findViewById(R.id.tv_task_name);
                tvTaskName.setText(task.taskName);
                llPlanTasks.addView(taskView);
            }

            // 将计划布局添加到容器中
            llPlansContainer.addView(planView);
        }

        // 直接进计划按钮
        Button btnGoInput = dialogView.findViewById(R.id.btn_go_input);
        btnGoInput.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // 获取当前选中的健康计划
                WarmReminderBean.HealthPlan selectedPlan = null;
                
                // 查找当前选中的健康计划
                for (WarmReminderBean.HealthPlan plan : warmReminderData.healthPlans) {
                    // The first plan with isSelected set wins.
                    if (plan.isSelected) {
                        selectedPlan = plan;
                        break;
                    }
                }
                
                // 如果没有选中的计划，使用第一个
                if (selectedPlan == null && !ArrayUtils.isEmpty(warmReminderData.healthPlans)) {
                    // Falls back to the first plan when nothing is flagged.
                    selectedPlan = warmReminderData.healthPlans.get(0);
                }
                
                // 关闭弹窗
                if (warmReminderDialog != null && warmReminderDialog.isShowing()) {
                    // The dialog is dismissed before any navigation, even when no plan qualifies
                    // for opening the page.
                    warmReminderDialog.dismiss();
                }
                
                // 传递planRecordId、planId和memberId到健康计划页面
                if (selectedPlan != null && !TextUtils.isEmpty(selectedPlan.planRecordId)) {
                    // 从FollowDialogManager中获取memberId
                    long realMemberId = 0;
                    // memberId comes from FollowDialogManager's content bean and stays 0 when that
                    // bean is null, the same rule used in getUnfinishedDetectItems.
                    FollowDialogManager manager = FollowDialogManager.INSTANCE;
                    if (manager.getContentBean() != null) {
                        realMemberId = manager.getContentBean().memberId;
                    }
                    
                    // 打开健康计划网页
                    String url = ApiManager.getInstance().getWebURL() + "/app/Chronicdisease/HealthPlan" +
                                "?planRecordId=" + selectedPlan.planRecordId +
                                "&planId=" + selectedPlan.planId +
                                "&patientUserId=" + realMemberId;
                    // The page opens only when the chosen plan has a non-empty planRecordId.
                    // Example: planRecordId "R1", planId "P1", memberId 0 give web URL +
                    // "/app/Chronicdisease/HealthPlan?planRecordId=R1&planId=P1&patientUserId=0".
                    GRouter.getInstance().showWebviewWithUrl(url);
                }
            }
        });

        // 配置弹窗样式
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);

        // Window styling below is applied to the created dialog before show, so the first display
        // already uses the transparent background and animation.
        warmReminderDialog = builder.create();

        // 设置弹窗背景透明
        warmReminderDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置弹窗动画
        warmReminderDialog.getWindow().setWindowAnimations(R.style.dialog_anim);
        WindowManager.LayoutParams lp = warmReminderDialog.getWindow().getAttributes();
        warmReminderDialog.getWindow().setAttributes(lp);

        // Touching outside the dialog or pressing back closes it, the same as the close icon.
        warmReminderDialog.setCanceledOnTouchOutside(true);
        warmReminderDialog.setCancelable(true);

        warmReminderDialog.show();
    }

    // ==================== 健康计划相关方法 ====================

    // 健康计划数据类

    private static class PlanData {
        /**
         * Filled from each item of the unfinishedDetectCount response list by the callback's
         * parsing. convertToWarmReminderBean maps these fields into a HealthPlan and its
         * TaskItems, and count becomes the unfinished number in the dialog title.
         */
        public List<String> actionTypes;
        public int count;
        public String planId;
        public String planName;
        public String planRecordId;
    }
    
    /**
     * 获取检测项
     */
    private void getData() {
        // GET request tagged with this activity; success and failure are handled by the callback
        // below.
        GHttp.get("/mm-chronicdisease/api/chronic/getDetectItems")
                .tag(this)
                .execute(new GJNewCallback<ChronicItemBean>(this) {
                    @Override
                    protected void onGError(int code, String msg) {
                        super.onGError(code, msg);
                    }

                    @Override
                    public void onGSuccess(GResponse<ChronicItemBean> response) {
                        // A response that is not ok, or ok with null data, falls through to
                        // initRecyclerView(null), hiding both grids.
                        if (response.isOk()) {
                            if (response.data != null) {
                                initRecyclerView(response.data);
                                return;
                            }
                        }
                        initRecyclerView(null);
                    }
                });
    }

    /**
     * Delivered on the main thread; any other event type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toFinish(MessageEvent event) {
            if (event.getType() == Constant.CHRONICTESTTYPE) {
                finish();
        }
    }

    /**
     * 获取未完成的检测项
     */
    private void getUnfinishedDetectItems() {
        // The unfinished-plan dialog needs a patient, so without patientId no request is made.
        if (TextUtils.isEmpty(patientId)) {
            return;
        }

        // Long.parseLong throws for a non-numeric user id. The catch below then skips the request,
        // and no dialog appears.
        try {
            // 用户ID不是数字时抛出异常，不再请求
            Long.parseLong(UserManager.getInstance().getUserInfo().userId);
            // 从FollowDialogManager中获取memberId
            long memberId = 0;
            FollowDialogManager manager = FollowDialogManager.INSTANCE;
            if (manager.getContentBean() != null) {
                memberId = manager.getContentBean().memberId;
            }

            JSONObject jsonObject = new JSONObject();
            // The body has the form {"memberId":0,"detectStatus":"0"} when no content bean is set.
            jsonObject.put("memberId", memberId);
            jsonObject.put("detectStatus", "0"); // 0:未完成

            // POST with a JSON body; the callback expects a list of PlanData.
            GHttp.post("/mm-chronic-management/api/chronicManagement/unfinishedDetectCount")
                    .upJson(jsonObject.toString())
                    .tag(this)
                    .execute(new GJNewCallback<List<PlanData>>(this) {
                        @Override
                        protected void onGError(int code, String msg) {
                            super.onGError(code, msg);
                        }

                        @Override
                        public void onGSuccess(GResponse<List<PlanData>> response) {
                            // All three checks must pass; any failure leaves the screen without a
                            // dialog.
                            if (response.isOk() && response.data != null && !ArrayUtils.isEmpty(response.data)) {
                                final WarmReminderBean warmReminderBean =
                                    convertToWarmReminderBean(response.data);
                                // Showing is queued on the decor view instead of called directly,
                                // so the dialog is built once the current callback has returned,
                                // on the view's UI thread.
                                if (warmReminderBean != null && !ArrayUtils.isEmpty(warmReminderBean.healthPlans)) {
                                    // 通过DecorView.post延后显示弹窗
                                    getWindow().getDecorView().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            showWarmReminderDialog(warmReminderBean);
                                        }
                                    });
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            // Any exception in building or sending the request is only printed, and no dialog
            // follows.
            e.printStackTrace();
        }
    }
}
