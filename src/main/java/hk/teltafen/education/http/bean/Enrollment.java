/*
 * Describes one enrollment: the student, their birthday, id card and relationship name, and the
 * class's dates, duration, class count and cost. It also holds the institution and branch names
 * and address, a state code, a Complaints value and a list of time slots. String accessors map
 * null to an empty string in both directions. The Complaints and list accessors pass references
 * through unchanged and may return null. The isUiTitle flag sits alongside the data fields with
 * its own getter and setter.
 */
package hk.teltafen.education.http.bean;

import java.util.List;

public class Enrollment {
    /**
     * Defaults to false; it is set through setUiTitle and read through isUiTitle, since the
     * setter's name drops the is prefix.
     */
    public boolean isUiTitle;
    public int id;
    public String name;
    public String birthday;
    public String idcard;
    /**
     * sex and state are plain ints with no range check; both default to zero when unset.
     */
    public int sex;
    public int studentId;
    public String studentName;
    public String relationshipName;
    public String createTime;
    public int classTimes;
    public int duration;
    /**
     * Held as a String, unlike ClassDetail, which keeps trainingCost as a float. getTrainingCost
     * returns an empty string when unset, and Float.parseFloat on that empty result throws
     * NumberFormatException.
     */
    public String trainingCost;
    public String beginningDate;
    public String endingDate;
    public int instSubId;
    public String instSubName;
    public int state;
    public String instSubAddress;
    /**
     * May be null; getComplaints returns the field as stored.
     */
    public Complaints complaints;
    /**
     * Unlike ClassDetail.getSchooltimeVOS, getClassSchooltimes has no empty-list fallback, so it
     * returns null until a list is set and callers must check before iterating.
     */
    public List<ClassSchooltimesBean> classSchooltimes;
    public String instName;

    public String getBeginningDate() {
        return beginningDate == null ? "" : beginningDate;
    }

    public String getBirthday() {
        return birthday == null ? "" : birthday;
    }

    public List<ClassSchooltimesBean> getClassSchooltimes() {
        return classSchooltimes;
    }

    public int getClassTimes() {
        return classTimes;
    }

    public Complaints getComplaints() {
        return complaints;
    }

    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    public int getDuration() {
        return duration;
    }

    public String getEndingDate() {
        return endingDate == null ? "" : endingDate;
    }

    public int getId() {
        return id;
    }

    /**
     * Each String getter rechecks for null because the public field can be set directly; an idcard
     * set to null that way still reads as an empty string.
     */
    public String getIdcard() {
        return idcard == null ? "" : idcard;
    }

    public String getInstName() {
        return instName == null ? "" : instName;
    }

    public String getInstSubAddress() {
        return instSubAddress == null ? "" : instSubAddress;
    }

    public int getInstSubId() {
        return instSubId;
    }

    public String getInstSubName() {
        return instSubName == null ? "" : instSubName;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getRelationshipName() {
        return relationshipName == null ? "" : relationshipName;
    }

    public int getSex() {
        return sex;
    }

    public int getState() {
        return state;
    }

    public int getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName == null ? "" : studentName;
    }

    public String getTrainingCost() {
        return trainingCost == null ? "" : trainingCost;
    }

    public boolean isUiTitle() {
        return isUiTitle;
    }

    public void setBeginningDate(String beginningDate) {
        this.beginningDate = beginningDate == null ? "" : beginningDate;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday == null ? "" : birthday;
    }

    /**
     * Stores the caller's list reference as given, including null, so later changes to that list
     * show through getClassSchooltimes.
     */
    public void setClassSchooltimes(List<ClassSchooltimesBean> classSchooltimes) {
        this.classSchooltimes = classSchooltimes;
    }

    public void setClassTimes(int classTimes) {
        this.classTimes = classTimes;
    }

    public void setComplaints(Complaints complaints) {
        this.complaints = complaints;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime == null ? "" : createTime;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEndingDate(String endingDate) {
        this.endingDate = endingDate == null ? "" : endingDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard == null ? "" : idcard;
    }

    public void setInstName(String instName) {
        this.instName = instName == null ? "" : instName;
    }

    public void setInstSubAddress(String instSubAddress) {
        this.instSubAddress = instSubAddress == null ? "" : instSubAddress;
    }

    public void setInstSubId(int instSubId) {
        this.instSubId = instSubId;
    }

    public void setInstSubName(String instSubName) {
        this.instSubName = instSubName == null ? "" : instSubName;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    public void setRelationshipName(String relationshipName) {
        this.relationshipName = relationshipName == null ? "" : relationshipName;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName == null ? "" : studentName;
    }

    public void setTrainingCost(String trainingCost) {
        this.trainingCost = trainingCost == null ? "" : trainingCost;
    }

    public void setUiTitle(boolean uiTitle) {
        isUiTitle = uiTitle;
    }

    /**
     * One time slot of an enrollment's class: start and end times as strings kept non-null by
     * their accessors, plus an int week and id. Unlike ClassDetail.SchoolTime, it has no classId
     * field.
     */
    public static class ClassSchooltimesBean {

        public String startTime;
        public int id;
        /**
         * Plain int with no range check; zero when unset.
         */
        public int week;
        public String endTime;

        public String getEndTime() {
            return endTime == null ? "" : endTime;
        }

        public int getId() {
            return id;
        }

        public String getStartTime() {
            return startTime == null ? "" : startTime;
        }

        public int getWeek() {
            return week;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime == null ? "" : endTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime == null ? "" : startTime;
        }

        public void setWeek(int week) {
            this.week = week;
        }
    }
}
