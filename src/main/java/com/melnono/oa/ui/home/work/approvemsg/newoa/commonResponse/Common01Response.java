/*
 * Gson target for one approval-form response shared by many kinds of form. Each JSON key is bound
 * to a public field through @SerializedName, and keys a given form omits leave their fields at
 * their initial values: null for references, 0 for the two long fields and false for isUseDetails.
 * Nested payloads reuse inner classes of NewOaCommon01ApplyRequest,
 * NewOaOfficialBusinessCommitReApply, NewOaTakeOutStampReApply and NewOaEngravingStampReApply, so
 * request and response share one shape for those parts. The nested CompanyDocumentsUseEnum holds
 * key/value pairs used by typeList, matter and ObjectResponse. The data field nests another
 * instance of this same class.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.newoa.ApplicationAddReq;
import com.melnono.oa.manage.entity.entity.newoa.NewOaEngravingStampReApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaOfficialBusinessCommitReApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaTakeOutStampReApply;
import com.melnono.oa.manage.entity.response.NewOaOfficialBusinessStampResponse;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;

import java.io.Serializable;
import java.util.List;

/**
 * Every field is public and written directly by Gson through reflection, so there are no setters
 * or checks, and any mix of the fields may be null for a given form.
 */
public class Common01Response extends BaseResponse {

    public boolean isUseDetails = false;

    /**
     * Boxed Long, so a missing or null id stays null, and unboxing it into a long throws
     * NullPointerException.
     */
    @SerializedName("id")
    public Long id;
    @SerializedName("processId")
    public String processId;
    @SerializedName("name")
    public String name;
    @SerializedName("key")
    public String key;
    /**
     * Primitive long: when userId is absent or JSON null, Gson leaves the default 0, so 0 cannot
     * be told apart from a real zero; driverId below behaves the same way.
     */
    @SerializedName("userId")
    public long userId;
    @SerializedName("driverId")
    public long driverId;
    @SerializedName("driverCode")
    public String driverCode;
    @SerializedName("driverName")
    public String driverName;
    @SerializedName("driverAvatar")
    public String driverAvatar;
    @SerializedName("avatar")
    public String avatar;

    @SerializedName("applicationNumber")
    public String applicationNumber;
    @SerializedName("appliCode")
    public String appliCode;
    @SerializedName("applyNum")
    public String applyNum;
    @SerializedName("companyName")
    public String companyName;
    @SerializedName("realDeptCode")
    public String realDeptCode;
    @SerializedName("realDeptName")
    public String realDeptName;
    @SerializedName("secDeptCode")
    public String secDeptCode;
    @SerializedName("secDeptName")
    public String secDeptName;
    @SerializedName("staffNo")
    public String staffNo;
    @SerializedName("position")
    public String position;
    @SerializedName("personName")
    public String personName;
    @SerializedName("personCode")
    public String personCode;
    @SerializedName("personId")
    public String  personId;
    @SerializedName("personAddr")
    public String personAddr;

    /**
     * Parses into the request-side Apply class, so adding or renaming a field in that class also
     * changes what is read here.
     */
    @SerializedName("apply")
    public NewOaCommon01ApplyRequest.Apply apply;
    @SerializedName("arriveAddr")
    public String arriveAddr;
    @SerializedName("departureAddr")
    public String departureAddr;
    @SerializedName("worktel")
    public String worktel;
    @SerializedName("msn")
    public String msn;
    @SerializedName("bookNum")
    public String bookNum;
    @SerializedName("processDto")
    public NewOaOfficialBusinessStampResponse.ProcessDto processDto;
    /**
     * Uses the same ProcessDto type as processDto but a different key; the two are filled
     * independently and either can be null.
     */
    @SerializedName("applyDetailRespDto")
    public NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto;
    /**
     * The element type SealFileDetail comes from NewOaOfficialBusinessCommitReApply. Lists here
     * and below stay null, not empty, when their key is missing, so check them before iterating.
     */
    @SerializedName("sealFiles")
    public List<NewOaOfficialBusinessCommitReApply.SealFileDetail> sealFiles;
    /**
     * sealDetails and sealList hold different SealDetail classes, one from
     * NewOaOfficialBusinessCommitReApply and one from NewOaTakeOutStampReApply, so their items are
     * not interchangeable despite the shared simple name.
     */
    @SerializedName("sealDetails")
    public List<NewOaOfficialBusinessCommitReApply.SealDetail> sealDetails;
    @SerializedName("sealList")
    public List<NewOaTakeOutStampReApply.SealDetail> sealList;
    @SerializedName("detailList")
    public List<NewOaCommon01ApplyRequest.DetailList> detailList;
    @SerializedName("foods")
    public List<NewOaCommon01ApplyRequest.Food> foods;
    @SerializedName("renter")
    public List<NewOaCommon01ApplyRequest.Renter> renter;
    /**
     * A separate key from renter with the same element type; Gson fills each list only from its
     * own key and never merges the two.
     */
    @SerializedName("renters")
    public List<NewOaCommon01ApplyRequest.Renter> renters;
    @SerializedName("rooms")
    public List<NewOaCommon01ApplyRequest.Room> rooms;
    @SerializedName("list")
    public List<NewOaCommon01ApplyRequest.CommonList> list;
    @SerializedName("reason")
    public String reason;
    /**
     * Gson keys are case-sensitive, so typeValuekey here (a string) and typevaluekey below (an
     * integer) are distinct fields. Reusing a key within this class would make Gson reject the
     * class when it builds its adapter.
     */
    @SerializedName("typeValuekey")
    public String typeValuekey;
    @SerializedName("typeValueshow")
    public String typeValueshow;

    /**
     * Spelled businesValuekey; businessValuekey further down is a different key, so a server value
     * arrives in only one of the pair.
     */
    @SerializedName("businesValuekey")
    public String businesValuekey;
    @SerializedName("businesValueshow")
    public String businesValueshow;
    /**
     * Times such as this one are kept as the Long sent, with no conversion in this class; a
     * missing value stays null.
     */
    @SerializedName("startTimeClass")
    public Long startTimeClass;
    @SerializedName("endTimeClass")
    public Long endTimeClass;
    @SerializedName("deptType")
    public Integer deptType;
    /**
     * Integer: a numeric JSON value or a numeric string parses, while non-numeric text makes Gson
     * throw JsonSyntaxException for the whole response.
     */
    @SerializedName("typevaluekey")
    public Integer typevaluekey;
    @SerializedName("typevalueshow")
    public String typevalueshow;
    @SerializedName("applyRemark")
    public String applyRemark;
    @SerializedName("subsidyAppli")
    public NewOaCommon01ApplyRequest.SubsidyAppli subsidyAppli;
    /**
     * Integer flags like isSpecial stay null when absent, so compare with equals or check for null
     * instead of unboxing.
     */
    @SerializedName("isSpecial")
    public Integer isSpecial;
    @SerializedName("mOther")
    public String mOther;
    @SerializedName("moneyStandard")
    public String moneyStandard;
    @SerializedName("publicUrl")
    public String publicUrl;

//    费用审批新版接口
    @SerializedName("applicationId")
    public String applicationId;
    /**
     * List of the nested CompanyDocumentsUseEnum pairs; matter holds a single one of the same
     * type.
     */
    @SerializedName("typeList")
    public List<CompanyDocumentsUseEnum> typeList;
    @SerializedName("detailAddReqs")
    public List<NewOaCommon01ApplyRequest.DetailAddReqs> detailAddReqs;
    /**
     * Typed as ApplicationAddReq, a request-side class that is reused here for parsing the
     * response.
     */
    @SerializedName("application")
    public ApplicationAddReq application;
    @SerializedName("coList")
    public List<NewOaCommon01ApplyRequest.CoList> coList;





//领取出差费用
       @SerializedName("remark")
    public String remark;
    @SerializedName("projectValue")
    public String projectValue;
    @SerializedName("projectShow")
    public String projectShow;
    @SerializedName("applyReason")
    public String applyReason;
    @SerializedName("areaName")
    public String areaName;
    @SerializedName("cityName")
    public String cityName;
    @SerializedName("completeTime")
    public String completeTime;
   @SerializedName("details")
    public List<NewOaCommon01ApplyRequest.Detail> details;
     @SerializedName("outList")
    public List<NewOaCommon01ApplyRequest.OutList> outList;
     /**
      * Money and count values such as allSum are kept as the raw strings sent, so callers must
      * parse them; loseAccount and replaceAccount are the only amounts read as Double.
      */
     @SerializedName("allSum")
    public String allSum;


   //申请原因
    @SerializedName("reasonContent")
    public String reasonContent;
    //备注
    @SerializedName("memo")
    public String memo;

//团队文具/打印
    @SerializedName("mobile")
    public String mobile;//手机
    @SerializedName("phone")
    public String phone;//电话
    @SerializedName("workEmail")
    public String workEmail;//公司邮箱
    @SerializedName("fax")
    public String fax;//传真
    @SerializedName("content")
    public String content;//个性化签名
    @SerializedName("price")
    public String price;//商品单价
    @SerializedName("total")
    public String total;//商品数量
    /**
     * useDate is a Long while useDateStart and useDateEnd are strings, so the single date and the
     * range arrive in different forms.
     */
    @SerializedName("useDate")
    public Long useDate;//使用日期
    @SerializedName("useDateStart")
    public String useDateStart;//使用日期(起)
    @SerializedName("useDateEnd")
    public String useDateEnd;//使用日期(止)
    @SerializedName("useReason")
    public String useReason;//用途与原因
    @SerializedName("print")
    public NewOaCommon01ApplyRequest.Print print;
    @SerializedName("num")
    public String num;
    @SerializedName("paperContent")
    public String paperContent;//耗材内容
    @SerializedName("useNature")
    public Integer useNature;//用途性质

//产品报价
    @SerializedName("numBigContent")
    public String numBigContent;
//难题悬赏
    @SerializedName("businessValuekey")
    public String businessValuekey;
    @SerializedName("businessValueshow")
    public String businessValueshow;
//工会记录
    @SerializedName("unionMoneyApplication")
   public  NewOaCommon01ApplyRequest.UnionMoneyApplication unionMoneyApplication;
    @SerializedName("cultivateBudget")
     public String cultivateBudget;//培训预算
    @SerializedName("cultivateContent")
    public String cultivateContent;//培训内容
    @SerializedName("unionName")
    public  String  unionName;
    @SerializedName("partyFundsOut")
    public NewOaCommon01ApplyRequest.PartyFundsOut partyFundsOut;


//离职申请隐式key/values 抽句
    @SerializedName("followStr")
    public String followStr;
     @SerializedName("flowStr")
    public String flowStr;
//印章entity  key values  接口
     @SerializedName("addrFilesList")
    public List<NewOaEngravingStampReApply.PicInfo> addrFilesList;
    @SerializedName("useEffect")
    public String useEffect;
    @SerializedName("sealEngravingAppli")
    public NewOaEngravingStampReApply.SealEngravingAppli sealEngravingAppli;
    @SerializedName("stopContent")
    public String stopContent;//是否续停
    @SerializedName("stopList")
    public List<NewOaEngravingStampReApply.PicInfo> stopList;//项目列表
    @SerializedName("mayangSum")
    public String mayangSum;//合同金额
     @SerializedName("mayangRealsum")
    public  String mayangRealsum;//实收
    @SerializedName("tuition")
    public String tuition;//学费
    @SerializedName("otherNeed")
    public String otherNeed;//其他费用
     @SerializedName("fileList")
     public List<NewOaEngravingStampReApply.PicInfo> fileList;
      @SerializedName("sealCategory")
      public Integer sealCategory;//印章类别
    @SerializedName("sealType")
    public Integer sealType;
    @SerializedName("sealBelong")
    public Integer sealBelong;
    @SerializedName("sealBelongCode")
    public String sealBelongCode;
    @SerializedName("sealBelongName")
    public String sealBelongName;
    @SerializedName("sealBelongDept")
    public String sealBelongDept;
    @SerializedName("sealBelongDeptCode")
    public String sealBelongDeptCode;

    @SerializedName("videoNum")
    public String videoNum;//视频培训场次
    @SerializedName("videoSumMin")
    public String videoSumMin;//视频时长
    /**
     * Despite its name this is a single string, not a list; a JSON array under videoList would
     * make parsing fail.
     */
    @SerializedName("videoList")
    public String videoList;//视频列表

    @SerializedName("caseReason")
    public String caseReason;//案由
    @SerializedName("expectedReturnTime")
    public Long expectedReturnTime;
    @SerializedName("taxiApplication")
    public NewOaCommon01ApplyRequest.TaxiApplication taxiApplication;
    @SerializedName("plantTuitionSum")
    public String plantTuitionSum;//计划培训总额(元)
    @SerializedName("realTuitionSum")
    public String realTuitionSum;//实际培训总额(元)
    @SerializedName("changeReason")
    public String changeReason;//更改原因
    @SerializedName("changeContent")
    public String changeContent;//更改具体内容
    @SerializedName("writtenTime")
    public Long writtenTime;//成文时间
    @SerializedName("classStatus")
    public String classStatus;//开班状态
    @SerializedName("classPersonNum")
    public String classPersonNum;//学员人数
    @SerializedName("stuTime")
    public String stuTime;//学生人员
    @SerializedName("oldStuSituation")
    public String oldStuSituation;//往期学生情况
    @SerializedName("teacherName")
    public String teacherName;//班主任姓名
    @SerializedName("classIdNum")
    public String classIdNum;//班级密码
    @SerializedName("paperType")
    public Integer paperType;//介质类型
    @SerializedName("takeawayReason")
    public String takeawayReason;//带出原因
    @SerializedName("outStop")
    public Integer outStop;//是否尾款截留盖章
    @SerializedName("outTime")
    public Long outTime;//外带时间
    @SerializedName("backTime")
    public Long backTime;//归还时间
    @SerializedName("optContent")
    public String optContent;//操作内容
    @SerializedName("faceTime")
    public Long faceTime;//面试时间
    @SerializedName("optList")
    public List<NewOaEngravingStampReApply.PicInfo> optList;//环节图纸
    @SerializedName("useTime")
    public Long useTime;//使用时间
    @SerializedName("addContent")
    public String addContent;//加印内容
    @SerializedName("addList")
    public List<NewOaEngravingStampReApply.PicInfo> addList;//使用图纸
    @SerializedName("classBelong")
    public String classBelong;//所属班组
    @SerializedName("equipmentUsername")
    public String equipmentUsername;//设备使用人名字
    @SerializedName("equipmentUserid")
    public String equipmentUserid;//设备使用人id
    @SerializedName("equipmentUserphone")
    public String equipmentUserphone;//设备使用人手机号
    @SerializedName("equipmentUserpostid")
    public String equipmentUserpostid;//设备使用人岗位id
    @SerializedName("equipmentUserdeptcode")
    public String equipmentUserdeptcode;//设备使用人部门code
    @SerializedName("equipmentUserdeptname")
    public String equipmentUserdeptname;//设备使用人部门name
    @SerializedName("equipmentUsercode")
    public String equipmentUsercode;//设备使用人code
    @SerializedName("equipmentUserpostname")
    public String equipmentUserpostname;//设备使用人岗位name
    @SerializedName("equipmentUserdeptdetailname")
    public String equipmentUserdeptdetailname;//设备使用人部门详情
    @SerializedName("equipmentUserdeptdetailcode")
    public String equipmentUserdeptdetailcode;
     @SerializedName("equipmentUseravatar")
     public String  equipmentUseravatar;
      @SerializedName("equipmentUseremail")
       public String equipmentUseremail;
      @SerializedName("backDate")
    public Long backDate;






    /**
     * Integer, so besides the values in the comment it can be null or any other number the server
     * sends; nothing here restricts it.
     */
    @SerializedName("equipmentType")
    public Integer equipmentType;//设备类型，0新设备使用，1设备维护
    @SerializedName("maintainDescribe")
    public String maintainDescribe;//描述
    @SerializedName("campusName")
    public String campusName;//校区
    @SerializedName("maintainReason")
    public String maintainReason;//原因
    @SerializedName("classNum")
    public String classNum;//班级人数
    @SerializedName("classType")
    public Integer classType;//班级性质
    @SerializedName("className")
    public String className;//班级名称
    @SerializedName("recruitNum")
    public String recruitNum;//招生量
    @SerializedName("classStartTime")
    public Long  classStartTime;//开班时间
    @SerializedName("classEndTime")
    public Long classEndTime;//最晚开班时间






    /**
     * matter must arrive as a JSON object; a plain string under this key makes Gson throw
     * JsonSyntaxException.
     */
    @SerializedName("matter")
    public CompanyDocumentsUseEnum matter;
    /**
     * virtual and car reuse request-side inner classes of NewOaCommon01ApplyRequest, so their
     * shape follows those classes.
     */
    @SerializedName("virtual")
    public NewOaCommon01ApplyRequest.Virtua virtual;
    @SerializedName("car")
    public NewOaCommon01ApplyRequest.KeyAndValue car;
    @SerializedName("outDay")
    public String outDay;
    @SerializedName("outMileage")
    public String outMileage;
    @SerializedName("carCard")
    public String carCard;






    //第三方费用申请
    @SerializedName("nowNum")
    public  String  nowNum;//花费
     @SerializedName("addr")
      public  String addr;
    @SerializedName("estimateNum")
     public String estimateNum;
     @SerializedName("moneyYue")
     public String moneyYue;
     @SerializedName("dataInValuekey")
      public String dataInValuekey;
    @SerializedName("dataInValueshow")
      public String dataInValueshow;
    @SerializedName("isOutBj")
    public Integer isOutBj;
     @SerializedName("capacityNum")
     public   String capacityNum;
    @SerializedName("moneyType")
    public  Integer moneyType;
     @SerializedName("discountSum")
     public  String discountSum;
     @SerializedName("isOutStop")
    public Integer isOutStop;
    @SerializedName("personAvatar")
    public String personAvatar;
    @SerializedName("personDept")
    public String personDept;
   @SerializedName("personPost")
    public String personPost;
   @SerializedName("personPhone")
     public String personPhone;
    @SerializedName("addresseeName")
    public String addresseeName;
   @SerializedName("addresseeAvatar")
    public String addresseeAvatar;
    @SerializedName("addresseeId")
    public String addresseeId;
    @SerializedName("addresseeCode")
    public String addresseeCode;
   @SerializedName("addresseePhone")
    public String addresseePhone;
   @SerializedName("addresseeAddr")
    public String addresseeAddr;
    @SerializedName("chineseName")
    public String chineseName;
     @SerializedName("englishName")
     public  String englishName;
     @SerializedName("englishPosition")
     public String englishPosition;
     @SerializedName("postUserid")
    public String postUserid;
     @SerializedName("postUsercode")
    public String postUsercode;
     @SerializedName("postUsername")
    public String postUsername;
     @SerializedName("postAddr")
    public String postAddr;
     @SerializedName("postPhone")
    public String postPhone;
     @SerializedName("postAvatar")
    public String postAvatar;
    @SerializedName("needScript")
    public Integer needScript;
     @SerializedName("needMail")
    public Integer needMail;
    @SerializedName("needPost")
    public Integer needPost;
     /**
      * A field, not a getter, bound to the literal key getMaintainDescribe, which is separate from
      * the maintainDescribe key above.
      */
     @SerializedName("getMaintainDescribe")
     public  String getMaintainDescribe;
//证书系列
     @SerializedName("copyReason")
     public  String  copyReason;
     /**
      * Holds another Common01Response under the data key, so one response can wrap a full nested
      * form. Each level is parsed with the same set of fields, and the nesting goes as deep as the
      * JSON does.
      */
     @SerializedName("data")
     public Common01Response data;
     @SerializedName("certificatesBelong")
     public  Integer certificatesBelong;
    //市外开财务
    @SerializedName("upType")
    public Integer upType;//汇款类型
    @SerializedName("tuitionType")
    public Integer tuitionType;
    @SerializedName("loseDepartureAddr")
    public String loseDepartureAddr;//丢单开财务部地址
    @SerializedName("losearriveAddr")
    public String losearriveAddr;//丢单返回地址
    /**
     * Double stores the amount as binary floating point, so decimal values may not be exact; it is
     * null when absent.
     */
    @SerializedName("loseAccount")
    public Double loseAccount;//丢单金额
    @SerializedName("userCardId")
    public Long userCardId;//转出账户
    @SerializedName("replaceDepartureAddr")
    public String replaceDepartureAddr;//替单开财务部地址
    @SerializedName("replaceArriveAddr")
    public String replaceArriveAddr;//替单返回地址
    @SerializedName("replaceAccount")
    public Double replaceAccount;//替单金额
    //摄影报备
    @SerializedName("workTime")
    public String workTime;
    @SerializedName("teachDate")
    public  Long teachDate;
    @SerializedName("teachAddr")
    public String teachAddr;
    @SerializedName("teachClass")
    public String teachClass;
    @SerializedName("teachSchool")
    public String teachSchool;
    /**
     * Not a Java enum: a plain Serializable holder of four string fields, any of which may be
     * null; ObjectResponse uses it as well.
     */
    public static class  CompanyDocumentsUseEnum implements Serializable {
        @SerializedName("key")
        public String key;

        @SerializedName("value")
        public String value;

        @SerializedName("valuekey")
        public String valuekey;

        @SerializedName("valueshow")
        public String valueshow;
    }


    public String orderNumber;
  public    String orderTypeName;

    public String orderPersonName;
}
