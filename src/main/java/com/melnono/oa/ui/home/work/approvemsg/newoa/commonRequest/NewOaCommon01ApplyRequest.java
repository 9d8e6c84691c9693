/*
 * Holds the data of an application request as a tree of public fields that Gson maps to and from
 * JSON keys. The outer object carries identifiers for the application, process and user, plus a
 * free-form DataBean and optional nested blocks such as Apply, TaxiApplication, SubsidyAppli,
 * Print or Virtua. Those blocks in turn hold lists of row types like DetailList, Detail, Room or
 * Food. The class has no methods, validation or derived values, only two initialised flags and an
 * empty map, so every rule about which fields are set comes from the code that fills and sends it.
 * Each nested class is static and Serializable, so it can be built, serialized and read back
 * without an outer instance.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;
import com.melnono.oa.manage.entity.entity.newoa.ApplicationAddReq;
import com.melnono.oa.manage.entity.entity.newoa.NewOaEngravingStampReApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaOfficialBusinessCommitReApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaTakeOutStampReApply;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Gson also serializes fields inherited from BaseRequest, and it rejects a class hierarchy in
 * which two fields map to the same JSON name. A key added here that BaseRequest already declares
 * would therefore fail at serialization time. All fields are public and mutable, and callers
 * assign them directly.
 */
public class NewOaCommon01ApplyRequest extends BaseRequest {
    @SerializedName("appliCode")
    public String appliCode;
    /**
     * application and applicationAddReq have the same type but travel under two separate keys.
     * Setting one leaves the other null, and nothing in this class copies between them.
     */
    @SerializedName("application")
    public ApplicationAddReq application;
    @SerializedName("applicationAddReq")
    public ApplicationAddReq applicationAddReq;
    /**
     * This is a boxed Long, so an unset value is null, and Gson leaves it out under its default
     * settings. Apply.applicationId is a String and the nested blocks use Long, so moving an id
     * between them needs a conversion.
     */
    @SerializedName("applicationId")
    public Long applicationId;
    /**
     * Nested blocks such as apply, data, print, publicData and virtua start as null. Gson omits
     * null objects by default, so only the blocks a caller actually creates appear in the JSON.
     */
    @SerializedName("apply")
    public Apply apply;
    @SerializedName("comment")
    public String comment;
    @SerializedName("data")
    public DataBean data;
    /**
     * detailList and list, further down, hold the same element type under two different keys. Each
     * is independent and may be null.
     */
    @SerializedName("detailList")
    public List<DetailList> detailList;
    @SerializedName("details")
    public List<Detail> details;
    /**
     * The list element is the picture type nested in NewOaEngravingStampReApply. Many classes
     * below reuse it for their file lists, so any change to that type changes all of these lists
     * at once.
     */
    @SerializedName("fileList")
    public List<NewOaEngravingStampReApply.PicInfo> fileList;
    @SerializedName("firstDept")
    public String firstDept;
    @SerializedName("foods")
    public List<Food> foods;
    @SerializedName("key")
    public String key;
    /**
     * Same element type as detailList above, but a separate key. Filling one does not fill the
     * other.
     */
    @SerializedName("list")
    public List<DetailList> list;
    @SerializedName("operaType")
    public Integer operaType;
    @SerializedName("partyFundsOut")
    public PartyFundsOut partyFundsOut;
    @SerializedName("print")
    public Print print;
    @SerializedName("processId")
    public Long processId;
    @SerializedName("publicData")
    public PublicData publicData;
    @SerializedName("remark")
    public String remark;
    @SerializedName("renters")
    public List<Renter> renters;
    /**
     * Role ids are boxed Integers, so the list may contain nulls. Gson writes those as JSON nulls
     * inside the array.
     */
    @SerializedName("roleIds")
    public List<Integer> roleIds;
    @SerializedName("rooms")
    public List<Room> rooms;
    @SerializedName("subsidyAppli")
    public SubsidyAppli subsidyAppli;
    @SerializedName("taxiApplication")
    public TaxiApplication taxiApplication;
    @SerializedName("type")
    public String type;
    @SerializedName("unionMoneyApplication")
    public UnionMoneyApplication unionMoneyApplication;
    /**
     * userId is a String at this level. DataBean.userId is a primitive long, while DetailList,
     * Detail and Room use Long, so a user id moved between these levels must be converted.
     */
    @SerializedName("userId")
    public String userId;
    @SerializedName("usercode")
    public String usercode;
    @SerializedName("username")
    public String username;
    public String version;
    @SerializedName("virtua")
    public Virtua virtua;
    /**
     * isV2 and isV3 are primitive booleans without annotations. A Gson-built body under default
     * settings always carries them under their field names, false when unset, unlike the boxed
     * fields that drop out when null.
     */
    public boolean isV2 = false;
    public boolean isV3 = false;
    /**
     * A newly constructed request starts with this empty HashMap, so callers can put entries
     * without a null check. Gson writes a String-to-String map as a JSON object keyed by the map
     * keys.
     */
    public Map<String, String> historyMap = new HashMap<>();

    /**
     * Gathers fields of many unrelated kinds into one flat object: addressee, driver and car,
     * class and teaching, equipment user, seal, postal and video data. Nothing here ties a field
     * to a particular kind, so the code that builds a request decides which fields to fill. The
     * rest stay null, or 0 for primitives.
     */
    public static class DataBean implements Serializable {

        @SerializedName("addContent")
        public String addContent;
        /**
         * addList, addrFilesList, fileList, optList and stopList all share the picture element
         * type but use separate keys. Each list is filled on its own.
         */
        @SerializedName("addList")
        public List<NewOaEngravingStampReApply.PicInfo> addList;
        @SerializedName("addr")
        public String addr;
        @SerializedName("addrFilesList")
        public List<NewOaEngravingStampReApply.PicInfo> addrFilesList;
        @SerializedName("addresseeAddr")
        public String addresseeAddr;
        @SerializedName("addresseeAvatar")
        public String addresseeAvatar;
        @SerializedName("addresseeCode")
        public String addresseeCode;
        @SerializedName("addresseeId")
        public String addresseeId;
        @SerializedName("addresseeName")
        public String addresseeName;
        @SerializedName("addresseePhone")
        public String addresseePhone;
        @SerializedName("allSum")
        public String allSum;
        @SerializedName("applyNum")
        public String applyNum;
        @SerializedName("applyReason")
        public String applyReason;
        @SerializedName("applyRemark")
        public String applyRemark;
        @SerializedName("areaName")
        public String areaName;
        @SerializedName("arriveAddr")
        public String arriveAddr;
        @SerializedName("avatar")
        public String avatar;
        @SerializedName("backDate")
        public Long backDate;
        @SerializedName("backTime")
        public Long backTime;
        @SerializedName("bookNum")
        public String bookNum;
        /**
         * businesValuekey and businessValuekey, and their matching show fields, are distinct keys
         * that differ by one letter. Gson matches keys exactly, so JSON under one spelling never
         * fills the other field.
         */
        @SerializedName("businesValuekey")
        public String businesValuekey;
        @SerializedName("businesValueshow")
        public String businesValueshow;
        @SerializedName("businessValuekey")
        public String businessValuekey;
        @SerializedName("businessValueshow")
        public String businessValueshow;
        @SerializedName("campusName")
        public String campusName;
        @SerializedName("capacityNum")
        public String capacityNum;
        /**
         * car is a KeyAndValue, an Integer key with a String value, and nests as a small object.
         * Elsewhere in this class such pairs are two flat string fields, such as the ones ending
         * in Valuekey and Valueshow.
         */
        @SerializedName("car")
        public KeyAndValue car;
        @SerializedName("carCard")
        public String carCard;
        @SerializedName("caseReason")
        public String caseReason;
        /**
         * certificatesBelong, like the other Integer flags and types here (classType, deptType,
         * sealBelong, sealType), is boxed. It can therefore be null and omitted, and this class
         * does not restrict its values.
         */
        @SerializedName("certificatesBelong")
        public Integer certificatesBelong;
        @SerializedName("changeContent")
        public String changeContent;
        @SerializedName("changeReason")
        public String changeReason;
        @SerializedName("chineseName")
        public String chineseName;
        @SerializedName("cityName")
        public String cityName;
        @SerializedName("classBelong")
        public String classBelong;
        @SerializedName("classEndTime")
        public Long classEndTime;
        @SerializedName("classIdNum")
        public String classIdNum;
        @SerializedName("className")
        public String className;
        @SerializedName("classNum")
        public String classNum;
        @SerializedName("classPersonNum")
        public String classPersonNum;
        @SerializedName("classStartTime")
        public Long classStartTime;
        @SerializedName("classStatus")
        public String classStatus;
        @SerializedName("classType")
        public Integer classType;
        /**
         * Rows of CoList, declared below. Each row carries its own start and end times and amount,
         * and nothing here totals them.
         */
        @SerializedName("coList")
        public List<CoList> coList;
        @SerializedName("code")
        public String code;
        @SerializedName("companyName")
        public String companyName;
        @SerializedName("completeTime")
        public String completeTime;
        @SerializedName("content")
        public String content;
        @SerializedName("copyReason")
        public String copyReason;
        @SerializedName("cultivateBudget")
        public String cultivateBudget;
        @SerializedName("cultivateContent")
        public String cultivateContent;
        @SerializedName("dataInValuekey")
        public String dataInValuekey;
        @SerializedName("dataInValueshow")
        public String dataInValueshow;
        @SerializedName("departureAddr")
        public String departureAddr;
        @SerializedName("deptType")
        public Integer deptType;
        @SerializedName("detailAddReqs")
        public List<DetailAddReqs> detailAddReqs;
        /**
         * Uses the same DetailList row type as the outer detailList and list fields, but this copy
         * sits inside data and is a separate key.
         */
        @SerializedName("detailList")
        public List<DetailList> detailList;
        @SerializedName("discountSum")
        public String discountSum;
        @SerializedName("driverAvatar")
        public String driverAvatar;
        @SerializedName("driverCode")
        public String driverCode;
        /**
         * driverId is a primitive long, so it is 0 when unset, and Gson writes that 0 instead of
         * omitting it. Reading JSON without the key also leaves 0, so 0 cannot be told apart from
         * a missing driver.
         */
        @SerializedName("driverId")
        public long driverId;
        @SerializedName("driverName")
        public String driverName;
        @SerializedName("endTimeClass")
        public Long endTimeClass;
        @SerializedName("englishName")
        public String englishName;
        @SerializedName("englishPosition")
        public String englishPosition;
        @SerializedName("equipmentType")
        public Integer equipmentType;
        @SerializedName("equipmentUseravatar")
        public String equipmentUseravatar;
        @SerializedName("equipmentUsercode")
        public String equipmentUsercode;
        @SerializedName("equipmentUserdeptcode")
        public String equipmentUserdeptcode;
        @SerializedName("equipmentUserdeptdetailcode")
        public String equipmentUserdeptdetailcode;
        @SerializedName("equipmentUserdeptdetailname")
        public String equipmentUserdeptdetailname;
        @SerializedName("equipmentUserdeptname")
        public String equipmentUserdeptname;
        @SerializedName("equipmentUseremail")
        public String equipmentUseremail;
        @SerializedName("equipmentUserid")
        public String equipmentUserid;
        @SerializedName("equipmentUsername")
        public String equipmentUsername;
        @SerializedName("equipmentUserphone")
        public String equipmentUserphone;
        @SerializedName("equipmentUserpostid")
        public String equipmentUserpostid;
        @SerializedName("equipmentUserpostname")
        public String equipmentUserpostname;
        @SerializedName("estimateNum")
        public String estimateNum;
        @SerializedName("expectedReturnTime")
        public Long expectedReturnTime;
        @SerializedName("faceTime")
        public Long faceTime;
        @SerializedName("fax")
        public String fax;
        @SerializedName("fileList")
        public List<NewOaEngravingStampReApply.PicInfo> fileList;
        @SerializedName("flowStr")
        public String flowStr;
        @SerializedName("followStr")
        public String followStr;
        /**
         * getMaintainDescribe is a plain field with its own key, separate from maintainDescribe
         * further down. Gson reads and writes fields directly, so no accessor method is involved.
         */
        @SerializedName("getMaintainDescribe")
        public String getMaintainDescribe;
        @SerializedName("isOutBj")
        public Integer isOutBj;
        @SerializedName("isOutStop")
        public Integer isOutStop;
        @SerializedName("isSpecial")
        public Integer isSpecial;
        @SerializedName("key")
        public String key;
        /**
         * list here holds CommonList rows. This differs from the outer list field, which holds
         * DetailList rows under the same key name at the top level.
         */
        @SerializedName("list")
        public List<CommonList> list;
        @SerializedName("loseAccount")
        public String loseAccount;
        @SerializedName("loseDepartureAddr")
        public String loseDepartureAddr;
        @SerializedName("losearriveAddr")
        public String losearriveAddr;
        /**
         * The key keeps the leading m exactly as written, so the JSON name is mOther.
         */
        @SerializedName("mOther")
        public String mOther;
        @SerializedName("maintainDescribe")
        public String maintainDescribe;
        @SerializedName("maintainReason")
        public String maintainReason;
        /**
         * matter and typeList use a type nested in Common01Response, so this request shares a type
         * with a response class. Changing that type alters how both request and response are
         * written and read.
         */
        @SerializedName("matter")
        public Common01Response.CompanyDocumentsUseEnum matter;
        @SerializedName("mayangRealsum")
        public String mayangRealsum;
        @SerializedName("mayangSum")
        public String mayangSum;
        @SerializedName("memo")
        public String memo;
        @SerializedName("mobile")
        public String mobile;
        @SerializedName("msg")
        public String msg;
        /**
         * msg1 has no annotation, so unlike msg its key comes from Gson's naming policy, by
         * default the name msg1. TaxiApplication, SubsidyAppli and Apply declare the same
         * unannotated msg1.
         */
        public String msg1;
        @SerializedName("msn")
        public String msn;
        @SerializedName("name")
        public String name;
        @SerializedName("needMail")
        public Integer needMail;
        @SerializedName("needPost")
        public Integer needPost;
        @SerializedName("needScript")
        public Integer needScript;
        @SerializedName("nowNum")
        public String nowNum;
        @SerializedName("num")
        public String num;
        @SerializedName("numBigContent")
        public String numBigContent;
        @SerializedName("oldStuSituation")
        public String oldStuSituation;
        @SerializedName("optContent")
        public String optContent;
        @SerializedName("optList")
        public List<NewOaEngravingStampReApply.PicInfo> optList;
        @SerializedName("otherNeed")
        public String otherNeed;
        @SerializedName("outDay")
        public String outDay;
        @SerializedName("outList")
        public List<OutList> outList;
        @SerializedName("outMileage")
        public String outMileage;
        @SerializedName("outStop")
        public Integer outStop;
        @SerializedName("outTime")
        public Long outTime;
        @SerializedName("paperContent")
        public String paperContent;
        @SerializedName("paperType")
        public Integer paperType;
        @SerializedName("personAddr")
        public String personAddr;
        @SerializedName("personAvatar")
        public String personAvatar;
        @SerializedName("personCode")
        public String personCode;
        @SerializedName("personDept")
        public String personDept;
        @SerializedName("personId")
        public String personId;
        @SerializedName("personName")
        public String personName;
        @SerializedName("personPhone")
        public String personPhone;
        @SerializedName("personPost")
        public String personPost;
        @SerializedName("phone")
        public String phone;
        @SerializedName("plantTuitionSum")
        public String plantTuitionSum;
        @SerializedName("position")
        public String position;
        @SerializedName("postAddr")
        public String postAddr;
        @SerializedName("postAvatar")
        public String postAvatar;
        @SerializedName("postPhone")
        public String postPhone;
        @SerializedName("postUsercode")
        public String postUsercode;
        @SerializedName("postUserid")
        public String postUserid;
        @SerializedName("postUsername")
        public String postUsername;
        @SerializedName("price")
        public String price;
        @SerializedName("projectShow")
        public String projectShow;
        @SerializedName("projectValue")
        public String projectValue;
        @SerializedName("publicUrl")
        public String publicUrl;
        @SerializedName("realDeptCode")
        public String realDeptCode;
        @SerializedName("realDeptName")
        public String realDeptName;
        @SerializedName("realTuitionSum")
        public String realTuitionSum;
        @SerializedName("reason")
        public String reason;
        @SerializedName("reasonContent")
        public String reasonContent;
        @SerializedName("recruitNum")
        public String recruitNum;
        @SerializedName("remark")
        public String remark;
        @SerializedName("replaceAccount")
        public String replaceAccount;
        @SerializedName("replaceArriveAddr")
        public String replaceArriveAddr;
        @SerializedName("replaceDepartureAddr")
        public String replaceDepartureAddr;
        @SerializedName("sealBelong")
        public Integer sealBelong;
        @SerializedName("sealBelongCode")
        public String sealBelongCode;
        @SerializedName("sealBelongDept")
        public String sealBelongDept;
        @SerializedName("sealBelongDeptCode")
        public String sealBelongDeptCode;
        @SerializedName("sealBelongName")
        public String sealBelongName;
        @SerializedName("sealCategory")
        public Integer sealCategory;
        /**
         * sealDetails and sealList both hold types with the simple name SealDetail, nested in two
         * different classes. They are unrelated types, so a row of one cannot be added to the
         * other list.
         */
        @SerializedName("sealDetails")
        public List<NewOaOfficialBusinessCommitReApply.SealDetail> sealDetails;
        /**
         * sealEngravingAppli nests a whole block typed by NewOaEngravingStampReApply inside data.
         * Its fields are defined there, not here.
         */
        @SerializedName("sealEngravingAppli")
        public NewOaEngravingStampReApply.SealEngravingAppli sealEngravingAppli;
        @SerializedName("sealFiles")
        public List<NewOaOfficialBusinessCommitReApply.SealFileDetail> sealFiles;
        @SerializedName("sealList")
        public List<NewOaTakeOutStampReApply.SealDetail> sealList;
        @SerializedName("sealType")
        public Integer sealType;
        @SerializedName("secDeptCode")
        public String secDeptCode;
        @SerializedName("secDeptName")
        public String secDeptName;
        @SerializedName("staffNo")
        public String staffNo;
        @SerializedName("startTimeClass")
        public Long startTimeClass;
        @SerializedName("stopContent")
        public String stopContent;
        @SerializedName("stopList")
        public List<NewOaEngravingStampReApply.PicInfo> stopList;
        @SerializedName("stuTime")
        public String stuTime;
        @SerializedName("takeawayReason")
        public String takeawayReason;
        @SerializedName("teachAddr")
        public String teachAddr;
        @SerializedName("teachClass")
        public String teachClass;
        @SerializedName("teachDate")
        public Long teachDate;
        @SerializedName("teachSchool")
        public String teachSchool;
        @SerializedName("teacherName")
        public String teacherName;
        @SerializedName("total")
        public String total;
        @SerializedName("tuition")
        public String tuition;
        @SerializedName("tuitionType")
        public Integer tuitionType;
        @SerializedName("typeList")
        public List<Common01Response.CompanyDocumentsUseEnum> typeList;
        @SerializedName("typeValuekey")
        public String typeValuekey;
        @SerializedName("typeValueshow")
        public String typeValueshow;
        /**
         * typevaluekey is an Integer, while typeValuekey above is a String. The keys differ only
         * in letter case and Gson treats them as two separate keys, so JSON sent under one never
         * fills the other.
         */
        @SerializedName("typevaluekey")
        public Integer typevaluekey;
        @SerializedName("typevalueshow")
        public String typevalueshow;
        @SerializedName("unionName")
        public String unionName;
        @SerializedName("upType")
        public Integer upType;
        /**
         * useDate is a Long, but useDateStart and useDateEnd are Strings. A single date and a date
         * range therefore use different representations in this class, and callers must fill each
         * in its own form.
         */
        @SerializedName("useDate")
        public Long useDate;
        @SerializedName("useDateEnd")
        public String useDateEnd;
        @SerializedName("useDateStart")
        public String useDateStart;
        @SerializedName("useEffect")
        public String useEffect;
        @SerializedName("useNature")
        public Integer useNature;
        @SerializedName("useReason")
        public String useReason;
        @SerializedName("useTime")
        public Long useTime;
        @SerializedName("userCardId")
        public Long userCardId;
        /**
         * Primitive long, so 0 when unset, and always written by Gson with default settings. The
         * outer request's userId is a String.
         */
        @SerializedName("userId")
        public long userId;
        @SerializedName("value")
        public String value;
        /**
         * videoList holds one String, not a List. Any list content has to be packed into that text
         * by whoever sets it.
         */
        @SerializedName("videoList")
        public String videoList;
        @SerializedName("videoNum")
        public String videoNum;
        @SerializedName("videoSumMin")
        public String videoSumMin;
        @SerializedName("workEmail")
        public String workEmail;
        @SerializedName("workTime")
        public String workTime;
        @SerializedName("worktel")
        public String worktel;
        @SerializedName("writtenTime")
        public Long writtenTime;
    }

    /**
     * A block with its own id and applicationId, kept separate from the outer applicationId.
     * Amounts such as appliMoney, moneyYue and totalMoney are Strings, so nothing here checks or
     * sums them, and arithmetic elsewhere needs parsing first.
     */
    public static class UnionMoneyApplication implements Serializable {
        @SerializedName("id")
        public Long id;
        @SerializedName("applicationId")
        public Long applicationId;
        @SerializedName("appliMoney")
        public String appliMoney;
        @SerializedName("bz")
        public String bz;
        @SerializedName("applicationNumber")
        public String applicationNumber;
        @SerializedName("unionName")
        public String unionName;
        @SerializedName("applicationDate")
        public Long applicationDate;
        @SerializedName("moneyYue")
        public String moneyYue;
        @SerializedName("moneyType")
        public String moneyType;
        @SerializedName("totalMoney")
        public String totalMoney;
        @SerializedName("moneyStandard")
        public String moneyStandard;
    }

    /**
     * Row type of DataBean.coList. stTime and enTime are Long while payDay and paySum are Strings,
     * and no field is derived from another.
     */
    public static class CoList implements Serializable {
        @SerializedName("comName")
        public String comName;
        @SerializedName("payDay")
        public String payDay;
        @SerializedName("stTime")
        public Long stTime;
        @SerializedName("paySum")
        public String paySum;
        @SerializedName("enTime")
        public Long enTime;
        @SerializedName("paName")
        public String paName;
        @SerializedName("paPhone")
        public String paPhone;
    }

    /**
     * Carries its payload as a single String data. Any structured content has to be encoded into
     * that string by the sender and decoded by the reader.
     */
    public static class PublicData implements Serializable {
        @SerializedName("id")
        public Long id;
        @SerializedName("applicationId")
        public Long applicationId;
        @SerializedName("data")
        public String data;
    }

    /**
     * Holds fields of the outer taxiApplication key. calculatedDate is a Long and estimatedAmount
     * a String, and this class checks neither.
     */
    public static class TaxiApplication implements Serializable {
        @SerializedName("id")
        public Long id;
        @SerializedName("applicationId")
        public Long applicationId;
        @SerializedName("calculatedDate")
        public Long calculatedDate;
        @SerializedName("applicationReason")
        public String applicationReason;
        @SerializedName("startStopLocate")
        public String startStopLocate;
        @SerializedName("estimatedAmount")
        public String estimatedAmount;
        @SerializedName("bz")
        public String bz;
        public List<NewOaEngravingStampReApply.PicInfo> fileList;
        public String msg1;
    }

    /**
     * Has both a files String and a fileList list under two keys. Nothing here keeps them
     * consistent, so filling one leaves the other unchanged.
     */
    public static class PartyFundsOut implements Serializable {
        @SerializedName("id")
        public Long id;
        @SerializedName("applicationId")
        public Long applicationId;
        @SerializedName("reason")
        public String reason;
        @SerializedName("money")
        public String money;
        @SerializedName("files")
        public String files;
        /**
         * Unannotated, so keyed as fileList by Gson's default naming. It is independent of the
         * files string above.
         */
        public List<NewOaEngravingStampReApply.PicInfo> fileList;
    }

    /**
     * Print.type is an Integer, while the outer type field is a String. They are different keys at
     * different levels of the JSON.
     */
    public static class Print implements Serializable {
        @SerializedName("id")
        public Long id;
        @SerializedName("applicationId")
        public Long applicationId;
        @SerializedName("designRequirement")
        public String designRequirement;
        @SerializedName("type")
        public Integer type;
        @SerializedName("typeName")
        public String typeName;
        @SerializedName("files")
        public String files;
        @SerializedName("bz")
        public String bz;
        public List<NewOaEngravingStampReApply.PicInfo> fileList;
    }

    /**
     * Fields of the outer subsidyAppli key. The class-teacher fields travel as separate code, id,
     * name and photo values.
     */
    public static class SubsidyAppli implements Serializable {

        @SerializedName("id")
        public Long id;
        @SerializedName("applicationId")
        public Long applicationId;
        /**
         * Nothing derives days or money from begintime and endtime. Changing the dates leaves days
         * unchanged unless the caller updates it too.
         */
        @SerializedName("begintime")
        public Long begintime;
        @SerializedName("days")
        public String days;
        @SerializedName("money")
        public String money;
        @SerializedName("endtime")
        public Long endtime;
        @SerializedName("hotelName")
        public String hotelName;
        @SerializedName("otherMsg")
        public String otherMsg;
        /**
         * isStay is a boxed Integer, so it can be null. Nothing here requires noHotelReason or
         * hotelName to match its value.
         */
        @SerializedName("isStay")
        public Integer isStay;
        public String msg1;
        @SerializedName("belongDeptment")
        public String belongDeptment;
        @SerializedName("classNo")
        public String classNo;
        @SerializedName("noHotelReason")
        public String noHotelReason;
        @SerializedName("classTeacherCode")
        public String classTeacherCode;
        @SerializedName("classTeacherId")
        public Long classTeacherId;
        @SerializedName("classTeacherName")
        public String classTeacherName;
        @SerializedName("classTeacherPhoto")
        public String classTeacherPhoto;
        public List<NewOaEngravingStampReApply.PicInfo> fileList;
    }

    /**
     * Row type of DataBean.list. isSign and isSeal are boxed Integers and may be null, and
     * signName and zlName are filled independently of them.
     */
    public static class CommonList implements Serializable {
        @SerializedName("supplier")
        public String supplier;
        @SerializedName("model")
        public String model;
        @SerializedName("price")
        public String price;
        @SerializedName("name")
        public String name;
        @SerializedName("tuition")
        public String tuition;
        @SerializedName("num")
        public String num;
        @SerializedName("isSign")
        public Integer isSign;
        @SerializedName("isSeal")
        public Integer isSeal;
        @SerializedName("signName")
        public String signName;
        @SerializedName("zlName")
        public String zlName;
        @SerializedName("classNo")
        public String classNo;
        @SerializedName("hours")
        public String hours;
    }

    /**
     * Small pair type used by DataBean.car. key is an Integer, so a non-numeric key in incoming
     * JSON fails to parse rather than being kept as text.
     */
    public static class KeyAndValue implements Serializable {
        @SerializedName("key")
        public Integer key;
        @SerializedName("value")
        public String value;
    }

    /**
     * Row type shared by the outer detailList and list and by DataBean.detailList. It is a wide
     * superset of fields from many row kinds, and any single row uses only some of them.
     */
    public static class DetailList implements Serializable {
        @SerializedName("applicationId")
        public Long applicationId;
        @SerializedName("id")
        public Long id;
        @SerializedName("money")
        public String money;
        @SerializedName("postion")
        public String postion;
        @SerializedName("deptment")
        public String deptment;
        @SerializedName("reason")
        public String reason;
        @SerializedName("useReason")
        public String useReason;
        @SerializedName("tuition")
        public String tuition;
        @SerializedName("userPhoto")
        public String userPhoto;
        /**
         * userId and userid, userPhoto and userphoto, and userName and username are separate keys
         * that differ only in letter case. Gson fills each only from its exact key.
         */
        @SerializedName("userId")
        public Long userId;
        @SerializedName("userPhone")
        public String userPhone;
        @SerializedName("content")
        public String content;
        @SerializedName("num")
        public String num;
        @SerializedName("price")
        public String price;
        @SerializedName("oneDiscount")
        public String oneDiscount;
        @SerializedName("onePrice")
        public String onePrice;
        @SerializedName("youhuiContent")
        public String youhuiContent;
        @SerializedName("discountRange")
        public String discountRange;
        @SerializedName("userCode")
        public String userCode;
        @SerializedName("classNo")
        public String classNo;
        @SerializedName("userName")
        public String userName;
        @SerializedName("userPosition")
        public String userPosition;
        @SerializedName("className")
        public String className;
        @SerializedName("classTimeDescribe")
        public String classTimeDescribe;
        @SerializedName("startDate")
        public Long startDate;
        @SerializedName("endDate")
        public Long endDate;
        @SerializedName("studentNum")
        public String studentNum;
        @SerializedName("startTime")
        public Long startTime;
        @SerializedName("endTime")
        public Long endTime;
        @SerializedName("classImportNum")
        public String classImportNum;
        @SerializedName("applyReason")
        public String applyReason;
        @SerializedName("usercode")
        public String usercode;
        @SerializedName("userid")
        public Long userid;
        @SerializedName("username")
        public String username;
        @SerializedName("userphoto")
        public String userphoto;
        @SerializedName("bookName")
        public String bookName;
        @SerializedName("buyNum")
        public String buyNum;
        /**
         * packageId is a boxed Integer and packageName a String. Nothing links the two, so a
         * caller changing one must set the other.
         */
        @SerializedName("packageId")
        public Integer packageId;
        @SerializedName("subCompany")
        public String subCompany;
        @SerializedName("time")
        public String time;
        @SerializedName("supplier")
        public String supplier;
        @SerializedName("hours")
        public String hours;
        @SerializedName("companyCode")
        public String companyCode;
        @SerializedName("companyName")
        public String companyName;
        @SerializedName("subCompanyCode")
        public String subCompanyCode;

        @SerializedName("packageName")
        public String packageName;
        @SerializedName("shapeCode")
        public String shapeCode;
        @SerializedName("certificatesType")
        public String certificatesType;
        @SerializedName("certificatesNature")
        public String certificatesNature;
        @SerializedName("webName")
        public String webName;
        @SerializedName("website")
        public String website;
        @SerializedName("sealTypeId")
        public String sealTypeId;
        @SerializedName("sealType")
        public String sealType;
        @SerializedName("moulageList")
        public List<NewOaEngravingStampReApply.PicInfo> moulageList;
        @SerializedName("reasonId")
        public String reasonId;
        /**
         * classDetailName and mayang keep their original comments. mayangReal further down is a
         * separate key.
         */
        @SerializedName("classDetailName")//班次描述
        public String classDetailName;
        @SerializedName("mayang")//模样数
        public String mayang;
        @SerializedName("mayangReal")
        public String mayangReal;
        @SerializedName("collectAddr")
        public String collectAddr;
        @SerializedName("collectUseravatar")
        public String collectUseravatar;
        @SerializedName("collectUsercode")
        public String collectUsercode;
        /**
         * collectUserid is a primitive long, unlike the Long user ids in this row. It defaults to
         * 0 and Gson always writes it with default settings.
         */
        @SerializedName("collectUserid")
        public long collectUserid;
        @SerializedName("collectUsername")
        public String collectUsername;
        @SerializedName("collectUserphone")
        public String collectUserphone;
        @SerializedName("model")
        public String model;
        @SerializedName("name")
        public String name;
        @SerializedName("phone")
        public String phone;
    }

    /**
     * Row type of DataBean.outList. paId is a Long while the other fields are Strings, including
     * roNum and roArea, which are not parsed here.
     */
    public static class OutList implements Serializable {
        @SerializedName("paId")
        public Long paId;
        @SerializedName("paName")
        public String paName;
        @SerializedName("paCode")
        public String paCode;
        @SerializedName("paAvar")
        public String paAvar;
        @SerializedName("paPhone")
        public String paPhone;
        @SerializedName("payType")
        public String payType;
        @SerializedName("roName")
        public String roName;
        @SerializedName("roArea")
        public String roArea;
        @SerializedName("roNum")
        public String roNum;
    }

    /**
     * Row type used by both DataBean.detailAddReqs and Apply.detailAddReqs, so a change here
     * affects both places. openDate is a Long and openDuration a String.
     */
    public static class DetailAddReqs implements Serializable {
        @SerializedName("belongPlace")
        public String belongPlace;
        @SerializedName("realAddr")
        public String realAddr;
        @SerializedName("provincialCity")
        public String provincialCity;
        @SerializedName("belongField")
        public String belongField;
        @SerializedName("equipmentNum")
        public String equipmentNum;
        @SerializedName("classNum")
        public String classNum;
        @SerializedName("equipmentAttribute")
        public String equipmentAttribute;
        @SerializedName("equipmentState")
        public String equipmentState;
        @SerializedName("activationState")
        public String activationState;
        @SerializedName("openDate")
        public Long openDate;
        @SerializedName("openDuration")
        public String openDuration;
    }

    /**
     * Row type of the outer details list. It mixes boxed numbers, which may be null, with String
     * fields such as money and num.
     */
    public static class Detail implements Serializable {
        @SerializedName("address")
        public String address;
        @SerializedName("beginAddress")
        public String beginAddress;
        @SerializedName("beginTime")
        public Long beginTime;
        @SerializedName("branchId")
        public String branchId;
        @SerializedName("branchName")
        public String branchName;
        @SerializedName("buyTime")
        public Long buyTime;
        @SerializedName("bz")
        public String bz;
        @SerializedName("centerId")
        public String centerId;
        @SerializedName("centerName")
        public String centerName;
        @SerializedName("endAdress")
        public String endAdress;
        @SerializedName("endTime")
        public Long endTime;
        @SerializedName("expTime")
        public Long expTime;
        @SerializedName("file")
        public String file;
        @SerializedName("money")
        public String money;
        @SerializedName("name")
        public String name;
        @SerializedName("num")
        public String num;
        @SerializedName("otherMsg")
        public String otherMsg;
        /**
         * rangeNum and subsidyStandard are Doubles, unlike the String amounts elsewhere. Binary
         * floating point cannot hold values like 0.1 exactly: 0.1 plus 0.2 gives
         * 0.30000000000000004, so exact money values must not rely on these.
         */
        @SerializedName("rangeNum")
        public Double rangeNum;
        @SerializedName("schoolId")
        public String schoolId;
        @SerializedName("schoolName")
        public String schoolName;
        @SerializedName("subsidyStandard")
        public Double subsidyStandard;
        @SerializedName("targetNum")
        public String targetNum;
        @SerializedName("type")
        public Integer type;
        @SerializedName("userCode")
        public String userCode;
        @SerializedName("userId")
        public Long userId;
        @SerializedName("userName")
        public String userName;
        @SerializedName("userPhone")
        public String userPhone;
        @SerializedName("userPhoto")
        public String userPhoto;
    }

    /**
     * Fields of the outer apply key. Its id and applicationId are Strings, unlike the Long ids in
     * the other blocks, and it carries its own fileList, files and msg1.
     */
    public static class Apply implements Serializable {
        @SerializedName("abstractStr")
        public String abstractStr;
        @SerializedName("actChannel")
        public String actChannel;
        @SerializedName("actType")
        public String actType;
        @SerializedName("address")
        public String address;
        @SerializedName("appliType")
        public String appliType;
        @SerializedName("appliTypeName")
        public String appliTypeName;
        @SerializedName("applicationId")
        public String applicationId;
        @SerializedName("applyNum")
        public String applyNum;
        @SerializedName("applyReason")
        public String applyReason;
        @SerializedName("applyRemark")
        public String applyRemark;
        @SerializedName("beginMonth")
        public Long beginMonth;
        @SerializedName("businessDeptmentId")
        public String businessDeptmentId;
        @SerializedName("businessDeptmentName")
        public String businessDeptmentName;
        @SerializedName("bz")
        public String bz;
        @SerializedName("carBrand")
        public String carBrand;
        @SerializedName("carModel")
        public String carModel;
        @SerializedName("carMsg")
        public String carMsg;
        @SerializedName("carNo")
        public String carNo;
        @SerializedName("carPhoto")
        public String carPhoto;
        /**
         * classSchedule is a primitive long, so it is 0 when unset and always written by Gson with
         * default settings. classScheduleName is not derived from it.
         */
        @SerializedName("classSchedule")
        public long classSchedule;
        @SerializedName("classScheduleName")
        public String classScheduleName;
        @SerializedName("delayReason")
        public String delayReason;
        @SerializedName("deptmentType")
        public Integer deptmentType;
        @SerializedName("deptmentTypeName")
        public String deptmentTypeName;
        @SerializedName("detailAddReqs")
        public List<DetailAddReqs> detailAddReqs;
        /**
         * Uses the key detailList like the outer class and DataBean, but with HyFeeExpApplyDetail
         * rows rather than DetailList rows.
         */
        @SerializedName("detailList")
        public List<HyFeeExpApplyDetail> detailList;
        @SerializedName("endMonth")
        public Long endMonth;
        @SerializedName("equipmentUseravatar")
        public String equipmentUseravatar;
        @SerializedName("equipmentUsercode")
        public String equipmentUsercode;
        @SerializedName("equipmentUserdeptcode")
        public String equipmentUserdeptcode;
        @SerializedName("equipmentUserdeptdetailcode")
        public String equipmentUserdeptdetailcode;
        @SerializedName("equipmentUserdeptdetailname")
        public String equipmentUserdeptdetailname;
        @SerializedName("equipmentUserdeptname")
        public String equipmentUserdeptname;
        @SerializedName("equipmentUseremail")
        public String equipmentUseremail;
        @SerializedName("equipmentUserid")
        public String equipmentUserid;
        @SerializedName("equipmentUsername")
        public String equipmentUsername;
        @SerializedName("equipmentUserphone")
        public String equipmentUserphone;
        @SerializedName("equipmentUserpostid")
        public String equipmentUserpostid;
        @SerializedName("equipmentUserpostname")
        public String equipmentUserpostname;
        @SerializedName("examId")
        public String examId;
        @SerializedName("examMsg")
        public String examMsg;
        @SerializedName("examName")
        public String examName;
        @SerializedName("examTopicType")
        public String examTopicType;
        @SerializedName("expAcount")
        public String expAcount;
        @SerializedName("expContent")
        public String expContent;
        @SerializedName("expendDate")
        public Long expendDate;
        @SerializedName("expendNum")
        public String expendNum;
        @SerializedName("expendReason")
        public String expendReason;
        @SerializedName("expendType")
        public Integer expendType;
        @SerializedName("expendTypeName")
        public String expendTypeName;
        @SerializedName("fileList")
        public List<NewOaEngravingStampReApply.PicInfo> fileList;
        /**
         * files is a String and fileList a list under separate keys. Nothing here fills one from
         * the other.
         */
        @SerializedName("files")
        public String files;
        @SerializedName("govTitle")
        public String govTitle;
        @SerializedName("happenTime")
        public String happenTime;
        @SerializedName("id")
        public String id;
        @SerializedName("isFood")
        public Integer isFood;
        @SerializedName("isNeedDeal")
        public Integer isNeedDeal;
        @SerializedName("money")
        public String money;
        @SerializedName("moneyDept")
        public String moneyDept;
        @SerializedName("moneyDeptId")
        public String moneyDeptId;
        @SerializedName("moneyType")
        public String moneyType;
        /**
         * month is an Integer, while beginMonth and endMonth are Longs. Nothing computes month
         * from the range.
         */
        @SerializedName("month")
        public Integer month;
        /**
         * Unannotated, so Gson keys it by its naming policy, by default msg1.
         */
        public String msg1;
        @SerializedName("num")
        public String num;
        @SerializedName("numBigContent")
        public String numBigContent;
        @SerializedName("payAmount")
        public String payAmount;
        /**
         * perMonthMoney is a Double, while money and totalMoney are Strings. No code here
         * multiplies perMonthMoney by month, so totalMoney must be set separately.
         */
        @SerializedName("perMonthMoney")
        public Double perMonthMoney;
        @SerializedName("reason")
        public String reason;
        @SerializedName("relatedId")
        public String relatedId;
        @SerializedName("relatedKeyName")
        public String relatedKeyName;
        @SerializedName("relatedName")
        public String relatedName;
        @SerializedName("relatedType")
        public String relatedType;
        @SerializedName("remark")
        public String remark;
        @SerializedName("remarkStr")
        public String remarkStr;
        @SerializedName("topicNum")
        public String topicNum;
        @SerializedName("totalMoney")
        public String totalMoney;
        @SerializedName("type")
        public String type;
        @SerializedName("typeKey")
        public String typeKey;
        @SerializedName("typeName")
        public String typeName;
        @SerializedName("typeValue")
        public String typeValue;
        @SerializedName("typeValuekey")
        public String typeValuekey;
        @SerializedName("typeValueshow")
        public String typeValueshow;
        @SerializedName("url")
        public String url;
        @SerializedName("writtenDate")
        public String writtenDate;
    }

    /**
     * Row type of the outer foods list. total is not computed from num and price; for example num
     * "2" and price "10" still need total set by the caller. typeId is a primitive int and is 0
     * when unset.
     */
    public static class Food implements Serializable {
        @SerializedName("num")
        public String num;
        @SerializedName("price")
        public String price;
        @SerializedName("total")
        public String total;
        @SerializedName("typeId")
        public int typeId;
        @SerializedName("typeName")
        public String typeName;
    }

    /**
     * Row type of the outer rooms list. roomTypeId and typeId are primitive ints, so they are 0
     * when unset and always written, while userId is a nullable Long.
     */
    public static class Room implements Serializable {
        @SerializedName("areaName")
        public String areaName;
        @SerializedName("areaNum")
        public String areaNum;
        @SerializedName("days")
        public String days;
        @SerializedName("moneyType")
        public String moneyType;
        @SerializedName("personNum")
        public String personNum;
        @SerializedName("price")
        public String price;
        @SerializedName("roomTypeId")
        public int roomTypeId;
        @SerializedName("roomTypeName")
        public String roomTypeName;
        @SerializedName("total")
        public String total;
        @SerializedName("typeId")
        public int typeId;
        @SerializedName("typeName")
        public String typeName;
        @SerializedName("userId")
        public Long userId;
        @SerializedName("userName")
        public String userName;
        @SerializedName("userPhone")
        public String userPhone;
        @SerializedName("userPhoto")
        public String userPhoto;
    }

    /**
     * Row type of the outer renters list. beginTime and endTime are primitive longs that default
     * to 0, and days and totalMoney are plain Strings not derived from them.
     */
    public static class Renter implements Serializable {
        @SerializedName("beginTime")
        public long beginTime;
        @SerializedName("days")
        public String days;
        @SerializedName("endTime")
        public long endTime;
        @SerializedName("name")
        public String name;
        @SerializedName("personName")
        public String personName;
        @SerializedName("phone")
        public String phone;
        @SerializedName("totalMoney")
        public String totalMoney;
    }

    /**
     * Row type of Apply.detailList. It holds just two strings and is independent of the DetailList
     * rows used elsewhere.
     */
    public static class HyFeeExpApplyDetail implements Serializable {
        @SerializedName("codeStr")
        public String codeStr;
        @SerializedName("numberStr")
        public String numberStr;
    }

    /**
     * Fields of the outer virtua key. applyPlatform and useType are boxed Integers that may be
     * null, and applyAmount is a String.
     */
    public static class Virtua implements Serializable {
        @SerializedName("applicationId")
        public Long applicationId;
        @SerializedName("applyAccounts")
        public String applyAccounts;
        @SerializedName("applyAmount")
        public String applyAmount;
        @SerializedName("applyPlatform")
        public Integer applyPlatform;
        @SerializedName("id")
        public Long id;
        @SerializedName("reason")
        public String reason;
        @SerializedName("useType")
        public Integer useType;
    }

}
