/*
 * Holds one application record (identity, unit and department, degree, contact and leader fields,
 * plus a list of SubjectBean entries) and lets the whole record be passed between Android
 * components as a Parcelable. writeToParcel flattens the fields into a Parcel, and the protected
 * Parcel constructor, reached through CREATOR, reads them back. Both must visit the same fields in
 * the same order with the same read and write types. Each SubjectBean in the list goes through its
 * own writeToParcel and CREATOR in the same way. The getters and setters only store and return
 * values, with no checks.
 */
package com.alrerio.www.module_main.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The only constructor takes a Parcel, so there is no no-argument way to build an instance with
 * new; outside this class, its subclasses and its package, instances come from CREATOR.
 */
public class ApplyInfoBean implements Parcelable {

    /**
     * Numeric fields such as id are written with writeInt, so they cannot be null and an unset
     * value travels as 0.
     */
    private int id;
    private String userId;
    private String trainId;
    private String idNo;
    private String sex;
    private String teachUnit;
    private String unitName;
    private String departmentId;
    private String departName;
    private String department;
    private String user_type;
    private String firstDegree;
    private String heightDegree;
    private String enterMarkStatus;
    private String name;
    private String mobile;
    /**
     * leader_staffNo is an int although the other leader fields are strings. Changing its type
     * means changing readInt in the constructor and writeInt in writeToParcel together.
     */
    private int leader_staffNo;
    private String leader_mobile;
    private String leader_name;
    private String part_type;
    private int is_teacher;
    /**
     * May be null: writeTypedList records a null list as length -1 and createTypedArrayList turns
     * that back into null, while an empty list comes back as a new empty ArrayList.
     */
    private List<SubjectBean> subject;

    /**
     * Reads exactly what writeToParcel wrote, in its order: one int, fifteen strings, an int,
     * three strings, an int, then the subject list. A Parcel carries no field names, so a mismatch
     * does not fail by itself. If one extra writeString were added before mobile without a
     * matching read here, mobile would receive that value and each later field would read the
     * bytes meant for the one before it. Strings written as null read back as null.
     */
    protected ApplyInfoBean(Parcel in) {
        id = in.readInt();
        userId = in.readString();
        trainId = in.readString();
        idNo = in.readString();
        sex = in.readString();
        teachUnit = in.readString();
        unitName = in.readString();
        departmentId = in.readString();
        departName = in.readString();
        department = in.readString();
        user_type = in.readString();
        firstDegree = in.readString();
        heightDegree = in.readString();
        enterMarkStatus = in.readString();
        name = in.readString();
        mobile = in.readString();
        leader_staffNo = in.readInt();
        leader_mobile = in.readString();
        leader_name = in.readString();
        part_type = in.readString();
        is_teacher = in.readInt();
        // Read last because writeToParcel writes the list last; each element is rebuilt by
        // SubjectBean.CREATOR into a new ArrayList.
        subject = in.createTypedArrayList(SubjectBean.CREATOR);
    }

    /**
     * Android finds this through the public static CREATOR field when it unparcels an
     * ApplyInfoBean, whether alone or inside a typed list or array.
     */
    public static final Creator<ApplyInfoBean> CREATOR = new Creator<ApplyInfoBean>() {
        @Override
        public ApplyInfoBean createFromParcel(Parcel in) {
            return new ApplyInfoBean(in);
        }

        @Override
        public ApplyInfoBean[] newArray(int size) {
            // Returns an array of the requested size filled with nulls, which the caller then
            // fills.
            return new ApplyInfoBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTrainId() {
        return trainId;
    }

    public void setTrainId(String trainId) {
        this.trainId = trainId;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getTeachUnit() {
        return teachUnit;
    }

    public void setTeachUnit(String teachUnit) {
        this.teachUnit = teachUnit;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartName() {
        return departName;
    }

    public void setDepartName(String departName) {
        this.departName = departName;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getFirstDegree() {
        return firstDegree;
    }

    public void setFirstDegree(String firstDegree) {
        this.firstDegree = firstDegree;
    }

    public String getHeightDegree() {
        return heightDegree;
    }

    public void setHeightDegree(String heightDegree) {
        this.heightDegree = heightDegree;
    }

    public String getEnterMarkStatus() {
        return enterMarkStatus;
    }

    public void setEnterMarkStatus(String enterMarkStatus) {
        this.enterMarkStatus = enterMarkStatus;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getLeader_staffNo() {
        return leader_staffNo;
    }

    public void setLeader_staffNo(int leader_staffNo) {
        this.leader_staffNo = leader_staffNo;
    }

    public String getLeader_mobile() {
        return leader_mobile;
    }

    public void setLeader_mobile(String leader_mobile) {
        this.leader_mobile = leader_mobile;
    }

    public String getLeader_name() {
        return leader_name;
    }

    public void setLeader_name(String leader_name) {
        this.leader_name = leader_name;
    }

    public void setPart_type(String part_type) {
        this.part_type = part_type;
    }

    public String getPart_type() {
        return part_type;
    }

    public int getIs_teacher() {
        return is_teacher;
    }

    public void setIs_teacher(int is_teacher) {
        this.is_teacher = is_teacher;
    }

    public List<SubjectBean> getSubject() {
        return subject;
    }

    public void setSubject(List<SubjectBean> subject) {
        this.subject = subject;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(userId);
        parcel.writeString(trainId);
        parcel.writeString(idNo);
        parcel.writeString(sex);
        parcel.writeString(teachUnit);
        parcel.writeString(unitName);
        parcel.writeString(departmentId);
        parcel.writeString(departName);
        parcel.writeString(department);
        parcel.writeString(user_type);
        parcel.writeString(firstDegree);
        parcel.writeString(heightDegree);
        parcel.writeString(enterMarkStatus);
        parcel.writeString(name);
        parcel.writeString(mobile);
        parcel.writeInt(leader_staffNo);
        parcel.writeString(leader_mobile);
        parcel.writeString(leader_name);
        parcel.writeString(part_type);
        parcel.writeInt(is_teacher);
        parcel.writeTypedList(subject);
    }


    /**
     * One entry of ApplyInfoBean.subject. Being static, it needs no enclosing ApplyInfoBean
     * instance. It keeps the same Parcel rule: its constructor and writeToParcel must list fields
     * in the same order.
     */
    public static class SubjectBean implements Parcelable{

        private String qualificationType;
        private String subjectBusinessUnitId;
        private String subjectBusinessUnitName;
        private String subjectGroupId;
        private String subjectGroupName;
        private String subjectId;
        private String subjectName;
        /**
         * isMain is kept as a String, not a boolean, and is copied through the Parcel unchanged.
         */
        private String isMain;
        private int teacherGradeId;
        private String teacherGradeName;
        private String trainerName;
        /**
         * acquireTime travels with writeLong and readLong; changing its type means changing both
         * sides.
         */
        private long acquireTime;
        private int trainingLevel;
        private int hasTrainingQualifier;

        /**
         * Reads in the order writeToParcel writes: eight strings, an int, two strings, a long,
         * then two ints.
         */
        protected SubjectBean(Parcel in) {
            qualificationType = in.readString();
            subjectBusinessUnitId = in.readString();
            subjectBusinessUnitName = in.readString();
            subjectGroupId = in.readString();
            subjectGroupName = in.readString();
            subjectId = in.readString();
            subjectName = in.readString();
            isMain = in.readString();
            teacherGradeId = in.readInt();
            teacherGradeName = in.readString();
            trainerName = in.readString();
            acquireTime = in.readLong();
            trainingLevel = in.readInt();
            hasTrainingQualifier = in.readInt();
        }

        /**
         * Used by createTypedArrayList in ApplyInfoBean's constructor to rebuild each list
         * element.
         */
        public static final Creator<SubjectBean> CREATOR = new Creator<SubjectBean>() {
            @Override
            public SubjectBean createFromParcel(Parcel in) {
                return new SubjectBean(in);
            }

            @Override
            public SubjectBean[] newArray(int size) {
                return new SubjectBean[size];
            }
        };

        public String getQualificationType() {
            return qualificationType;
        }

        public void setQualificationType(String qualificationType) {
            this.qualificationType = qualificationType;
        }

        public String getSubjectBusinessUnitId() {
            return subjectBusinessUnitId;
        }

        public void setSubjectBusinessUnitId(String subjectBusinessUnitId) {
            this.subjectBusinessUnitId = subjectBusinessUnitId;
        }

        public String getSubjectBusinessUnitName() {
            return subjectBusinessUnitName;
        }

        public void setSubjectBusinessUnitName(String subjectBusinessUnitName) {
            this.subjectBusinessUnitName = subjectBusinessUnitName;
        }

        public String getSubjectGroupId() {
            return subjectGroupId;
        }

        public void setSubjectGroupId(String subjectGroupId) {
            this.subjectGroupId = subjectGroupId;
        }

        public String getSubjectGroupName() {
            return subjectGroupName;
        }

        public void setSubjectGroupName(String subjectGroupName) {
            this.subjectGroupName = subjectGroupName;
        }

        public String getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(String subjectId) {
            this.subjectId = subjectId;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public String getIsMain() {
            return isMain;
        }

        public void setIsMain(String isMain) {
            this.isMain = isMain;
        }

        public int getTeacherGradeId() {
            return teacherGradeId;
        }

        public void setTeacherGradeId(int teacherGradeId) {
            this.teacherGradeId = teacherGradeId;
        }

        public String getTeacherGradeName() {
            return teacherGradeName;
        }

        public void setTeacherGradeName(String teacherGradeName) {
            this.teacherGradeName = teacherGradeName;
        }

        public String getTrainerName() {
            return trainerName;
        }

        public void setTrainerName(String trainerName) {
            this.trainerName = trainerName;
        }

        public long getAcquireTime() {
            return acquireTime;
        }

        public void setAcquireTime(long acquireTime) {
            this.acquireTime = acquireTime;
        }

        public int getTrainingLevel() {
            return trainingLevel;
        }

        public void setTrainingLevel(int trainingLevel) {
            this.trainingLevel = trainingLevel;
        }

        public int getHasTrainingQualifier() {
            return hasTrainingQualifier;
        }

        public void setHasTrainingQualifier(int hasTrainingQualifier) {
            this.hasTrainingQualifier = hasTrainingQualifier;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(qualificationType);
            parcel.writeString(subjectBusinessUnitId);
            parcel.writeString(subjectBusinessUnitName);
            parcel.writeString(subjectGroupId);
            parcel.writeString(subjectGroupName);
            parcel.writeString(subjectId);
            parcel.writeString(subjectName);
            parcel.writeString(isMain);
            parcel.writeInt(teacherGradeId);
            parcel.writeString(teacherGradeName);
            parcel.writeString(trainerName);
            parcel.writeLong(acquireTime);
            parcel.writeInt(trainingLevel);
            parcel.writeInt(hasTrainingQualifier);
        }
    }
}
