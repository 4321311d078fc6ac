/*
 * Groups unfinished detect tasks under the health plan they belong to; both lists start empty, so
 * code can add to them without a null check.
 */
package cn.ellazo.gjhealth.cstore.module.chronic.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The unfinished-detection reminder: a member's health plans with their unfinished detect tasks.
 */
public class WarmReminderBean {
    public List<HealthPlan> healthPlans = new ArrayList<>();

    public static class HealthPlan {
        public String planRecordId;
        public String planId;
        public String planName;
        public int unfinishedCount;
        public boolean isSelected;
        public List<TaskItem> tasks = new ArrayList<>();

        /**
         * isSelected starts false and tasks starts empty; unfinishedCount is given here, not
         * counted from tasks.
         */
        public HealthPlan(String planRecordId, String planId, String planName, int unfinishedCount) {
            this.planRecordId = planRecordId;
            this.planId = planId;
            this.planName = planName;
            this.unfinishedCount = unfinishedCount;
        }
    }

    public static class TaskItem {
        public String taskName;
        public String planRecordId;

        /**
         * planRecordId ties the task to the HealthPlan of the same record.
         */
        public TaskItem(String taskName, String planRecordId) {
            this.taskName = taskName;
            this.planRecordId = planRecordId;
        }
    }
}
