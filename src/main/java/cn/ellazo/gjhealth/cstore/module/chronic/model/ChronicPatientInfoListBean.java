package cn.ellazo.gjhealth.cstore.module.chronic.model;

import cn.ellazo.gjhealth.cstore.app.ApiManager;

import java.io.Serializable;
import java.util.List;

/**
 * A chronic-care patient as the patient-info API gives it.
 */
public class ChronicPatientInfoListBean implements Serializable {

    public static class ContentBean implements Serializable {
        /** Patient id. */
        public long id;
        public long memberId;
        public String name;
        public String telephone;
        /** 1 male, 2 female. */
        public int sex;
        public int age;
        /** 1 when the record was built by the store. */
        public int createdByType;
        /** Staff member who serves the patient. */
        public String employeeUserName;
        public List<TagListBean> tagList;
        public List<String> tagText;
        /** 1 when the member has logged in to the mini program. */
        public int miniProgramLoginStaus;
        /** Where the record screen was opened from. */
        public int fromSearch;
        /** Member value layer: 1 high value, 2 high potential. */
        public int layer;
        public String healthArchiveNo;
        public String headUrl;
        public String businessId;
        public List<LastDetectResultListBean> lastDetectResultList;
        public LastDetectResultListBean wechatDto;
        public FollowupDto followupDto;
        public ServiceDto serviceDto;
        public HealthReportDto healthStatus;
        /** Whether the member's agreement must be renewed. */
        public boolean showShadow;

        public boolean isShowShadow() {
            return showShadow;
        }
    }

    public static class TagListBean implements Serializable {
        public String tagName;
        public String jumpUrl;
    }

    /** One row of the member card: a title and its latest value. */
    public static class LastDetectResultListBean implements Serializable {
        public String title;
        public String value;
    }

    public static class FollowupDto extends LastDetectResultListBean {
        public boolean showFlag;
    }

    public static class ServiceDto extends LastDetectResultListBean {
        /** "是" when the member has bought a service pack. */
        public String isService;
    }

    public static class HealthReportDto extends LastDetectResultListBean {
        public boolean hasReport;

        public boolean hasHealthReport() {
            return hasReport;
        }

        /** The questionnaire page that leads to the member's health report. */
        public String getReportFragmentWebUrl(String memberId, String memberName, String healthArchiveNo) {
            return ApiManager.getInstance().getWebURL() + "/app/healthReport/questionnaire?memberId=" + memberId
                    + "&memberName=" + memberName + "&healthArchiveNo=" + healthArchiveNo;
        }
    }
}
