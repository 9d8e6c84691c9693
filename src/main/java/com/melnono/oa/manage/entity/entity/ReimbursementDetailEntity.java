/*
 * Holds the full detail of one reimbursement document as Gson reads it from JSON. Each
 * @SerializedName ties a field to a JSON key, so the annotation text, not the Java field name,
 * must match the payload. The outer object carries header values plus lists of record objects,
 * whose types are either nested here or imported from other packages. There is no logic and no
 * required call order: fields are filled by Gson or by direct assignment to the public fields.
 * Every class here implements Serializable, so a whole tree can also go through Java serialization
 * as long as each referenced imported type is Serializable too.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.response.RefundDetailsResponse;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.overexpense.OverExpenseUiLogicEntity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.traveldetails.butiemingxi.BuTieMingXiEntity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.traveldetails.xingchengmingxi.XingChengMingXiEntity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.traveldetails.zhusumingxi.ZhuSuMingXiEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Nested types come in two kinds: static nested classes, which need no outer instance, and
 * non-static inner classes from ExpenseGoods onward, whose instances each hold a reference to an
 * enclosing ReimbursementDetailEntity.
 */
public class ReimbursementDetailEntity implements Serializable {

    /**
     * Two separate lists of Double balances under the keys balanceControl and balanceCourse;
     * either is null when its key is missing, so check before indexing.
     */
    public static class BudgetBalanceMoney implements Serializable{
        @SerializedName("balanceControl")
        public List<Double> balanceControl;
        @SerializedName("balanceCourse")
        public List<Double> balanceCourse;
    }

    /**
     * One settlement split row, used for both rollInDetails and rollOutDetails. Each split target
     * appears twice, as a raw Long id (such as divideCompanyId) and as a JustIdAndName object, and
     * nothing here keeps the two in step; all numbers are boxed, so an absent key leaves null
     * rather than 0.
     */
    public static class SettlementDetails implements Serializable{

        @SerializedName("amount")
        public Double amount;
        @SerializedName("divideBusinessUnitId")
        public Long divideBusinessUnitId;
        @SerializedName("divideDepartmentId")
        public Long divideDepartmentId;
        @SerializedName("divideCompanyId")
        public Long divideCompanyId;
        @SerializedName("divideJoinId")
        public Long divideJoinId;
        @SerializedName("divideBusinessUnit")
        public JustIdAndName divideBusinessUnit;
        @SerializedName("divideDepartment")
        public JustIdAndName divideDepartment;
        @SerializedName("divideCompany")
        public JustIdAndName divideCompany;
        @SerializedName("divideJoinName")
        public String divideJoinName;
        @SerializedName("divideClassNo")
        public String divideClassNo;
        @SerializedName("expenseDetailTypeDesc")
        public String expenseDetailTypeDesc;
        @SerializedName("expenseTypeDetailId")
        public Long expenseTypeDetailId;
        @SerializedName("expenseTypeId")
        public Long expenseTypeId;
        @SerializedName("expenseTypeName")
        public String expenseTypeName;
        @SerializedName("firstCourseSubjectsAmount")
        public Double firstCourseSubjectsAmount;
        @SerializedName("firstLevelBudgetUnit")
        public JustIdAndName firstLevelBudgetUnit;

        @SerializedName("courseSubjectsAmount")
        public Double courseSubjectsAmount;
        @SerializedName("controlSubjectAmount")
        public Double controlSubjectAmount;
        @SerializedName("secondLevelBudgetUnit")
        public JustIdAndName secondLevelBudgetUnit;
    }

    /**
     * Id and name pair with a boxed Long id, used by SettlementDetails and
     * ExpenseShareForDetailEntity; ExpenseGoods.IdAndName has the same JSON shape with a primitive
     * long, which reads a missing id as 0 instead of null.
     */
    public static class  JustIdAndName implements Serializable {
        @SerializedName("id")
        public Long id;
        @SerializedName("name")
        public String name;
    }

    /**
     * Bank and location data for one entry of supplierDetailList. The key and the field are both
     * spelled proviceId, so a payload using any other spelling leaves the field null.
     */
    public static class SupplierDetail implements Serializable{
        @SerializedName("accountCode")
        public String accountCode;
        @SerializedName("accountName")
        public String accountName;
        @SerializedName("place")
        public String place;
        @SerializedName("bank")
        public String bank;
        @SerializedName("cityId")
        public Integer cityId;
        @SerializedName("proviceId")
        public Integer proviceId;
        @SerializedName("name")
        public String name;
        @SerializedName("cityNames")
        public String cityNames;
        @SerializedName("branchBank")
        public String branchBank;
        @SerializedName("supplierType")
        public Integer supplierType;
        @SerializedName("supplierHeaderId")
        public Integer supplierHeaderId;
    }

    /**
     * Collection line of an apply-money request, with account, bank and payment-type data plus
     * payStatus and failReason; every numeric field is boxed, so absent keys stay null.
     */
    public static class ApplymoneyCollections implements Serializable{

        @SerializedName("accountCode")
        public String accountCode;
        @SerializedName("accountName")
        public String accountName;
        @SerializedName("amount")
        public Double amount;
        @SerializedName("bank")
        public String bank;
        @SerializedName("bankName")
        public String bankName;
        @SerializedName("cityNames")
        public String cityNames;
        @SerializedName("companyAccountId")
        public Long companyAccountId;
        @SerializedName("companyAccountName")
        public String companyAccountName;
        @SerializedName("id")
        public Long id;
        @SerializedName("payType")
        public Integer payType;
        @SerializedName("payTypeName")
        public String payTypeName;
        @SerializedName("paymentType")
        public Integer paymentType;
        @SerializedName("paymentTypeDesc")
        public String paymentTypeDesc;

        @SerializedName("payStatus")
        public Integer payStatus;
        @SerializedName("failReason")
        public String failReason;
    }

    /**
     * One expense line of an apply-money request: an amount plus the expense type ids and
     * descriptions it is booked under.
     */
    public static class ApplymoneyDetails implements Serializable {

        @SerializedName("amount")
        public Double amount;
        @SerializedName("expenseDetailTypeDesc")
        public String expenseDetailTypeDesc;
        @SerializedName("expenseTypeDesc")
        public String expenseTypeDesc;
        @SerializedName("expenseTypeDetailId")
        public Long expenseTypeDetailId;
        @SerializedName("expenseTypeId")
        public Long expenseTypeId;
    }

    /**
     * Pairs one application, by applicationId and applicationName, with a list of detail ids;
     * detailIds is null when its key is absent.
     */
    public static class ExpWuziList implements Serializable {

        @SerializedName("applicationId")
        public Long applicationId;
        @SerializedName("applicationName")
        public String applicationName;
        @SerializedName("detailIds")
        public List<Long> detailIds;
    }

    /**
     * Name, url and word of one file; the same type backs both achievementList and attachmentList
     * on the outer object.
     */
    public static class Attachment implements Serializable {
        @SerializedName("name")
        public String name;
        @SerializedName("url")
        public String url;
        @SerializedName("word")
        public String word;
    }

    /**
     * Goods cost-split row. Its five id and name members reuse ExpenseGoods.Org, an inner class of
     * an inner class: Gson fills them by reflection, but building one by hand needs an
     * ExpenseGoods instance, which in turn needs an enclosing ReimbursementDetailEntity.
     */
    public static class ExpenseDivideGood implements Serializable{

        @SerializedName("controlSubjectAmount")
        public Double controlSubjectAmount;
        @SerializedName("courseSubjectsAmount")
        public Double courseSubjectsAmount;
        @SerializedName("entryNode")
        public ExpenseGoods.Org entryNode;
        @SerializedName("firstCourseSubjectsAmount")
        public Double firstCourseSubjectsAmount;
        @SerializedName("goodsName")
        public String goodsName;
        @SerializedName("goodsNo")
        public String goodsNo;
        @SerializedName("isMealEnum")
        public ExpenseGoods.Org isMealEnum;
        @SerializedName("isRoomEnum")
        public ExpenseGoods.Org isRoomEnum;
        @SerializedName("org")
        public ExpenseGoods.Org org;
        @SerializedName("businessUnit")
        public ExpenseGoods.Org businessUnit;
        public Double cost;
        public String costName;
        @SerializedName("orderNo")
        public String orderNo;
        /**
         * Boxed Integer here but a primitive int in ExpenseGoods.duration: a missing key gives
         * null in this class and 0 in that one.
         */
        @SerializedName("duration")
        public Integer duration;

    }


    /**
     * Goods line from expenseGoodsList. As a non-static inner class, each instance keeps a hidden
     * reference to an enclosing ReimbursementDetailEntity, and Java serialization of a goods line
     * writes that enclosing object along with it.
     */
    public class ExpenseGoods implements Serializable {

        /**
         * Primitive int: an absent duration reads as 0, which cannot be told apart from an
         * explicit 0.
         */
        @SerializedName("duration")
        public int duration;
        @SerializedName("goodsNo")
        public String goodsNo;
        @SerializedName("goodsName")
        public String goodsName;
        @SerializedName("org")
        public Org org;
        @SerializedName("businessUnit")
        public BusinessUnit businessUnit;
        @SerializedName("isMealEnum")
        public IsMealEnum isMealEnum;
        @SerializedName("isRoomEnum")
        public IsRoomEnum isRoomEnum;
        @SerializedName("productId")
        public int productId;


        /**
         * Org, BusinessUnit, IsMealEnum and IsRoomEnum all have the same shape, an int id and a
         * name. A JSON id beyond the int range, such as 3000000000, cannot be read into them and
         * makes Gson's parsing fail.
         */
        public class Org implements Serializable {
            @SerializedName("id")
            public int id;
            @SerializedName("name")
            public String name;
        }

        public class BusinessUnit implements Serializable {
            @SerializedName("id")
            public int id;
            @SerializedName("name")
            public String name;
        }

        public class IsMealEnum implements Serializable {
            @SerializedName("id")
            public int id;
            @SerializedName("name")
            public String name;
        }

        public class IsRoomEnum implements Serializable {
            @SerializedName("id")
            public int id;
            @SerializedName("name")
            public String name;
        }

        /**
         * Same id and name shape with a primitive long id; ExpenseDetails uses it for both of its
         * budget-unit fields.
         */
        public class IdAndName implements Serializable {
            @SerializedName("id")
            public long id;
            @SerializedName("name")
            public String name;
        }
    }

    /**
     * Entry of ExpenseDetails.beforehandDtoList; its primitive int id reads an absent key as 0.
     */
    public class BeforehandDtoListBean implements Serializable{

        @SerializedName("id")
        public int id;
        @SerializedName("name")
        public String name;
        @SerializedName("number")
        public String number;
        @SerializedName("processInstanceId")
        public String processInstanceId;
    }

    /**
     * One expense line. The same class backs both the details list and the expenseDetails list of
     * the outer object, so a field added here appears in both. amount is a primitive double, so an
     * absent key gives 0.0, while the subject amounts are boxed Doubles, so an absent key gives
     * null.
     */
    public class ExpenseDetails implements Serializable {

        @SerializedName("amount")
        public double amount;
        @SerializedName("className")
        public String className;
        @SerializedName("departName")
        public String departName;
        /**
         * Split period bounds as boxed Long values; both are null when their keys are missing.
         */
        @SerializedName("divideEndDate")
        public Long divideEndDate;
        @SerializedName("divideStartDate")
        public Long divideStartDate;
        @SerializedName("expenseDetailTypeDesc")
        public String expenseDetailTypeDesc;

        @SerializedName("businessUnitName")
        public String businessUnitName;
        @SerializedName("expenseTypeDetailId")
        public Long expenseTypeDetailId;
        @SerializedName("place")
        public String place;
        @SerializedName("ledger")
        public String ledger;
        @SerializedName("isSpecialPermitExpense")
        public Integer isSpecialPermitExpense;
        @SerializedName("secondLevelBudgetUnit")
        public ExpenseGoods.IdAndName secondLevelBudgetUnit;
        @SerializedName("firstLevelBudgetUnit")
        public ExpenseGoods.IdAndName firstLevelBudgetUnit;
        @SerializedName("courseSubjectsAmount")
        public Double courseSubjectsAmount;
        @SerializedName("firstCourseSubjectsAmount")
        public Double firstCourseSubjectsAmount;
        @SerializedName("controlSubjectAmount")
        public Double controlSubjectAmount;
        /**
         * isBeforehand arrives as a String, not a boolean or number, so callers must compare its
         * text; beforehandId likewise holds String elements.
         */
        @SerializedName("isBeforehand")
        public String isBeforehand;
        @SerializedName("beforehandId")
        public List<String> beforehandId;
        @SerializedName("beforehandDtoList")
        public List<BeforehandDtoListBean> beforehandDtoList;
    }

    /**
     * Payee line from the expenseCollections key. payType, paymentType, provinceId and cityId are
     * primitive ints, so missing keys read as 0, while companyAccountId and supplierId are boxed
     * and stay null.
     */
    public class ExpenseCollections implements Serializable {

        @SerializedName("accountCode")
        public String accountCode;
        @SerializedName("accountName")
        public String accountName;
        @SerializedName("payType")
        public int payType;
        @SerializedName("amount")
        public double amount;
        @SerializedName("bank")
        public String bank;
        @SerializedName("cityNames")
        public String cityNames;
        @SerializedName("companyAccountId")
        public Long companyAccountId;
        @SerializedName("companyAccountName")
        public String companyAccountName;
        @SerializedName("payTypeName")
        public String payTypeName;
        @SerializedName("paymentType")
        public int paymentType;
        /**
         * The JSON key paymentTypeDesc fills the Java field paymentDesc; renaming the field leaves
         * parsing unchanged, but changing the annotation text does not.
         */
        @SerializedName("paymentTypeDesc")
        public String paymentDesc;
        @SerializedName("supplierId")
        public Long supplierId;
        @SerializedName("provinceId")
        public int provinceId;
        @SerializedName("cityId")
        public int cityId;
        /**
         * citys is read from a JSON array of numbers into an Integer array, not a List, and is
         * kept apart from the single provinceId and cityId values.
         */
        @SerializedName("citys")
        public Integer[] citys;
        @SerializedName("bankName")
        public String bankName;
        @SerializedName("bankOpeningCity")
        public String bankOpeningCity;
        @SerializedName("supplierName")
        public String supplierName;
    }

    /**
     * Feedback record whose primitive int id reads an absent key as 0.
     */
    public class Feedbacks implements Serializable {

        @SerializedName("className")
        public String className;
        @SerializedName("classNo")
        public String classNo;
        @SerializedName("feedbackNo")
        public String feedbackNo;
        @SerializedName("id")
        public int id;
    }

    /**
     * Line from expenseLoanWriteOffs. amount, amountOfLoan and amountOfRepay are primitive
     * doubles, so missing keys read as 0.0.
     */
    public class ExpenseLoanWriteOffs implements Serializable{

        @SerializedName("loanHeaderId")
        public int loanHeaderId;
        @SerializedName("amount")
        public double amount;
        @SerializedName("amountOfLoan")
        public double amountOfLoan;
        @SerializedName("amountOfRepay")
        public double amountOfRepay;
        @SerializedName("number")
        public String number;
        @SerializedName("paymentType")
        public int paymentType;
        /**
         * As in ExpenseCollections, the key paymentTypeDesc lands in the field paymentDesc.
         */
        @SerializedName("paymentTypeDesc")
        public String paymentDesc;
        @SerializedName("submittedName")
        public String submittedName;
        @SerializedName("submittedBy")
        public Long submittedBy;
        /**
         * Elements are the imported RefundDetailsResponse.DataEntity type, which must itself be
         * Serializable for Java serialization of this object to succeed.
         */
        @SerializedName("paymentLoanDetailDtos")
        public List<RefundDetailsResponse.DataEntity> paymentLoanDetailDtos;
    }

    /**
     * Excess line carrying an amount, an excess reason and a Long expense date; every field is
     * boxed or a String, so absent keys give null.
     */
    public class ExpenseExcessListEntity implements Serializable{
        @SerializedName("amount")
        public Double amount;
        @SerializedName("expenseDetailTypeDesc")
        public String expenseDetailTypeDesc;
        @SerializedName("expenseTypeDetailId")
        public Long expenseTypeDetailId;
        @SerializedName("excessReason")
        public String excessReason;
        @SerializedName("expenseDate")
        public Long expenseDate;
    }

    /**
     * One linked application; the same type backs applyInfoList, newOaApplyInfoList and
     * delayIdList. delay is a boxed Boolean, so null, true and false are three distinct states.
     */
    public class ApplyIdListForOa implements Serializable {
        @SerializedName("applicationCode")
        public String applicationCode;
        @SerializedName("applicationType")
        public String applicationType;
        @SerializedName("applicationTypeName")
        public String applicationTypeName;
        @SerializedName("applyTime")
        public String applyTime;
        @SerializedName("delay")
        public Boolean delay;
        @SerializedName("id")
        public Long id;
        @SerializedName("isRelated")
        public String isRelated;
        /**
         * isSelect has no annotation, so unless the Gson instance excludes it, Gson reads and
         * writes it under the key its naming policy derives from the name; as a primitive boolean
         * it is false when no such key is present.
         */
        public boolean isSelect;
        @SerializedName("name")
        public String name;
        @SerializedName("presenter")
        public String presenter;
        @SerializedName("processInstanceId")
        public String processInstanceId;
    }

    /**
     * Cost-split row read from the expenseDivideList key into expenseShareForDetailEntities. The
     * JSON key businessUnit fills the field businessUnitId, which holds a whole ConstantIdEntity
     * rather than a bare id.
     */
    public class ExpenseShareForDetailEntity implements Serializable{
        @SerializedName("amount")
        public Double amount;
        @SerializedName("businessUnit")
        public ConstantIdEntity businessUnitId;
        @SerializedName("className")
        public String className;
        @SerializedName("company")
        public ConstantIdEntity company;
        @SerializedName("controlSubjectAmount")
        public Double controlSubjectAmount;
        @SerializedName("courseSubjectsAmount")
        public Double courseSubjectsAmount;
        @SerializedName("department")
        public ConstantIdEntity department;
        @SerializedName("divideClassNo")
        public String divideClassNo;
        @SerializedName("divideDepartment")
        public ConstantIdEntity divideDepartment;
        @SerializedName("divideJoinName")
        public String divideJoinName;
        @SerializedName("expenseDetailTypeDesc")
        public String expenseDetailTypeDesc;
        @SerializedName("expenseTypeDesc")
        public String expenseTypeDesc;
        @SerializedName("expenseTypeDetailId")
        public Long expenseTypeDetailId;
        @SerializedName("firstCourseSubjectsAmount")
        public Double firstCourseSubjectsAmount;
        @SerializedName("firstLevelBudgetUnit")
        public JustIdAndName firstLevelBudgetUnit;
        @SerializedName("secondLevelBudgetUnit")
        public JustIdAndName secondLevelBudgetUnit;
        /**
         * Holds false before any JSON is read; an isLabour key present in the payload replaces it.
         */
        @SerializedName("isLabour")
        public Boolean isLabour=false;
    }

    /**
     * Top-level fields start here. Each List field is null when its key is absent, so it must be
     * null-checked before iterating.
     */
    @SerializedName("supplierDetailList")
    public List<SupplierDetail> supplierDetailList;
    @SerializedName("achievementList")
    public List<Attachment> achievementList;
    @SerializedName("agentName")
    public String agentName;
    @SerializedName("agentRate")
    public String agentRate;
    @SerializedName("agentReason")
    public String agentReason;
    @SerializedName("applyCompanyName")
    public String applyCompanyName;
    @SerializedName("applySchoolName")
    public String applySchoolName;
    @SerializedName("attachmentList")
    public List<Attachment> attachmentList;
    @SerializedName("budgetBalanceMoney")
    public BudgetBalanceMoney budgetBalanceMoney;
    @SerializedName("comment")
    public String comment;
    /**
     * The blank line does not detach the annotation: isReturnStart is still read from the key
     * isReturnStart and, being a primitive int, defaults to 0.
     */
    @SerializedName("isReturnStart")

    public int isReturnStart;
    @SerializedName("csstEndDate")
    public Long csstEndDate;
    @SerializedName("csstStartDate")
    public Long csstStartDate;
    @SerializedName("cssts")
    public List<ClassDataEntity> cssts;
    @SerializedName("details")
    public List<ExpenseDetails> details;
    @SerializedName("divisionUnitName")
    public String divisionUnitName;
    @SerializedName("endDate")
    public Long endDate;
    @SerializedName("expWuziList")
    public List<ExpWuziList> expWuziList;
    /**
     * Several fields from here on have Java names that differ from their keys (expenseCollections,
     * expenseDetails, expenseInvoiceList, expenseExcessList, expenseDivideList, feedbacks); only
     * the annotation value has to match the payload.
     */
    @SerializedName("expenseCollections")
    public List<ExpenseCollections> expenseCollectionsList;
    @SerializedName("expenseDetails")
    public List<ExpenseDetails> expenseDetailsList;
    @SerializedName("expenseGoodsList")
    public List<ExpenseGoods> expenseGoodsList;
    @SerializedName("expenseInvoiceList")
    public List<ExpenseInvoiceListEntity> expenseInvoiceListEntityList;
    /**
     * expenseDivideGoodsDtoList holds the goods split rows, and expenseDivideGoodsMoney is a
     * separate list of Double amounts; nothing here ties the sizes of the two lists together.
     */
    @SerializedName("expenseDivideGoodsDtoList")
    public List<ExpenseDivideGood> expenseDivideGoodsDtoList;
    @SerializedName("expenseDivideGoodsMoney")
    public List<Double> expenseDivideGoodsMoney;
    @SerializedName("expenseExcessList")
    public List<ExpenseExcessListEntity> expenseExcessListEntityList;
    @SerializedName("expenseDivideList")
    public List<ExpenseShareForDetailEntity> expenseShareForDetailEntities;
    @SerializedName("feedbacks")
    public List<Feedbacks> feedbacksList;
    @SerializedName("headerId")
    public Long headerId;
    /**
     * isAccountant, isCashier, isLecture, isPass and isReply are boxed Integers, so null means the
     * key was absent; unboxing one of them while it is null throws NullPointerException.
     */
    @SerializedName("isAccountant")
    public Integer isAccountant;
    /**
     * Same default as ExpenseShareForDetailEntity.isLabour: false until an isLabour key present in
     * the payload replaces it.
     */
    @SerializedName("isLabour")
    public Boolean isLabour=false;
    @SerializedName("isCashier")
    public Integer isCashier;
    @SerializedName("isLecture")
    public Integer isLecture;
    @SerializedName("number")
    public String number;
    @SerializedName("isPass")
    public Integer isPass;
    @SerializedName("isReply")
    public Integer isReply;
    /**
     * isWriteOff, expenseTypeId, scope and isRelatedClass are primitive ints, so absent keys read
     * as 0 rather than null.
     */
    @SerializedName("isWriteOff")
    public int isWriteOff;
    @SerializedName("processAndTask")
    public String processAndTask;
    @SerializedName("taskId")
    public Long taskId;
    @SerializedName("status")
    public Integer status;
    @SerializedName("statusDesc")
    public String statusDesc;
    @SerializedName("submittedBy")
    public Long submittedBy;
    @SerializedName("expenseTypeId")
    public int expenseTypeId;
    @SerializedName("reason")
    public String reason;
    @SerializedName("startDate")
    public Long startDate;
    /**
     * applyInfoList, newOaApplyInfoList and delayIdList share the ApplyIdListForOa element type
     * but are filled from three separate keys.
     */
    @SerializedName("applyInfoList")
    public List<ApplyIdListForOa> applyInfoList;
    @SerializedName("newOaApplyInfoList")
    public List<ApplyIdListForOa> newOaApplyInfoList;
    @SerializedName("delayIdList")
    public List<ApplyIdListForOa> delayIdList;
    @SerializedName("payBankBalance")
    public Double payBankBalance;
    @SerializedName("scope")
    public int scope;
    @SerializedName("amount")
    public Double amount;

    @SerializedName("applyType")
    public String applyType;
    @SerializedName("expenseLoanWriteOffs")
    public List<ExpenseLoanWriteOffs> expenseLoanWriteOffsList;
    /**
     * stayList, subsidyDetailList and travleDetailList use element types imported from UI
     * packages; the last is read from the key spelled exactly travleDetailList.
     */
    @SerializedName("stayList")
    public List<ZhuSuMingXiEntity> stayList;
    @SerializedName("subsidyDetailList")
    public List<BuTieMingXiEntity> subsidyDetailList;
    @SerializedName("travleDetailList")
    public List<XingChengMingXiEntity> travleDetailList;
    /**
     * rollInDetails and rollOutDetails both hold SettlementDetails rows and differ only in which
     * list a row sits in.
     */
    @SerializedName("rollInDetails")
    public List<SettlementDetails> rollInDetails;
    @SerializedName("rollOutDetails")
    public List<SettlementDetails> rollOutDetails;
    @SerializedName("applymoneyDetails")
    public List<ApplymoneyDetails> applymoneyDetails;
    @SerializedName("applymoneyCollections")
    public List<ApplymoneyCollections> applymoneyCollections;
    @SerializedName("isPartTime")
    public Integer isPartTime;
    @SerializedName("orderIds")
    public List<Integer> orderIds;
    @SerializedName("expenseGoodsMoney")
    public List<Double> expenseGoodsMoney;
    @SerializedName("attachmentDtos")
    public List<AttachmentDtos> attachmentDtos;
    @SerializedName("isRelatedClass")
    public int isRelatedClass;
    // 补贴超支
    @SerializedName("passDetailList")
    public List<OverExpenseUiLogicEntity> passDetailList;

    public Integer reimbursementId;

    @SerializedName("expenseTypeName")
    public String expenseTypeName;//费用类型名字

    public String expenseTypeDesc;//描述

    /**
     * The taskInfoDtos key fills the field taskInfoDtosList.
     */
    @SerializedName("taskInfoDtos")
    public List<TaskInfoDtos> taskInfoDtosList;

    @SerializedName("settleaccountType")
    public Integer settleaccountType;

    @SerializedName("settleaccountExpenseType")
    public Integer settleaccountExpenseType;

    /**
     * The nested UserInfo object, like the other imported types here, must implement Serializable
     * for Java serialization of this entity to succeed.
     */
    @SerializedName("userInfo")
    public UserInfo userInfo;

}
