/*
 * Carries the full detail of one class: its dates, cost and price, duration and class count,
 * descriptive text, and a list of time slots held in the nested SchoolTime type. Every String
 * getter and setter maps null to an empty string, so text read from here is never null. Numeric
 * primitives default to zero when unset. ClassDetailResponse wraps one instance as its data.
 */
package hk.teltafen.education.http.bean;

import java.util.ArrayList;
import java.util.List;

public class ClassDetail {
    /**
     * Boxed like scoreState, so null means no value; unboxing it to float without a null check
     * throws NullPointerException.
     */
    public Float avgScore;
    public int instSubId;
    public String name;
    public int vote;
    public int id;
    public String beginningDate;
    /**
     * Stored as a float, while Enrollment keeps its training cost as a String, so moving a value
     * between the two needs explicit parsing or formatting.
     */
    public float trainingCost;
    public String endingDate;
    public int duration;
    public int classTimes;
    public String specialDesc;
    public String gradeNames;
    /**
     * Null until set; read it through getSchooltimeVOS to get a non-null list.
     */
    public List<SchoolTime> schooltimeVOS;
    public String trainingContent;
    /**
     * Integer rather than int, so null is possible and is distinct from zero; check for null
     * before unboxing.
     */
    public Integer scoreState;
    public float price;

    public Float getAvgScore() {
        return avgScore;
    }

    public String getBeginningDate() {
        return beginningDate == null ? "" : beginningDate;
    }

    public int getClassTimes() {
        return classTimes;
    }

    public int getDuration() {
        return duration;
    }

    public String getEndingDate() {
        return endingDate == null ? "" : endingDate;
    }

    public String getGradeNames() {
        return gradeNames == null ? "" : gradeNames;
    }

    public int getId() {
        return id;
    }

    public int getInstSubId() {
        return instSubId;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public float getPrice() {
        return price;
    }

    /**
     * Returns a new empty ArrayList whenever the field is null and does not store it, so adding to
     * that list changes nothing here. On a fresh object, getSchooltimeVOS().add(slot) followed by
     * a second call still gives an empty list. Call setSchooltimeVOS to keep a list.
     */
    public List<SchoolTime> getSchooltimeVOS() {
        return schooltimeVOS == null ? new ArrayList<SchoolTime>() : schooltimeVOS;
    }

    public Integer getScoreState() {
        return scoreState;
    }

    public String getSpecialDesc() {
        return specialDesc == null ? "" : specialDesc;
    }

    public String getTrainingContent() {
        return trainingContent == null ? "" : trainingContent;
    }

    public float getTrainingCost() {
        return trainingCost;
    }

    public int getVote() {
        return vote;
    }

    public void setAvgScore(Float avgScore) {
        this.avgScore = avgScore;
    }

    public void setBeginningDate(String beginningDate) {
        this.beginningDate = beginningDate == null ? "" : beginningDate;
    }

    public void setClassTimes(int classTimes) {
        this.classTimes = classTimes;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEndingDate(String endingDate) {
        this.endingDate = endingDate == null ? "" : endingDate;
    }

    public void setGradeNames(String gradeNames) {
        this.gradeNames = gradeNames == null ? "" : gradeNames;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInstSubId(int instSubId) {
        this.instSubId = instSubId;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    /**
     * Stores the caller's list reference as given, including null, so later changes to that list
     * show through getSchooltimeVOS.
     */
    public void setSchooltimeVOS(List<SchoolTime> schooltimeVOS) {
        this.schooltimeVOS = schooltimeVOS;
    }

    public void setScoreState(Integer scoreState) {
        this.scoreState = scoreState;
    }

    public void setSpecialDesc(String specialDesc) {
        this.specialDesc = specialDesc == null ? "" : specialDesc;
    }

    public void setTrainingContent(String trainingContent) {
        this.trainingContent = trainingContent == null ? "" : trainingContent;
    }

    public void setTrainingCost(float trainingCost) {
        this.trainingCost = trainingCost;
    }

    public void setVote(int vote) {
        this.vote = vote;
    }

    /**
     * One time slot: an int week, int id and classId values, and start and end times kept as
     * strings whose accessors map null to an empty string.
     */
    public static class SchoolTime{
        public int classId;
        public String endTime;
        public int id;
        public String startTime;
        public int week;

        public int getClassId() {
            return classId;
        }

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

        public void setClassId(int classId) {
            this.classId = classId;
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
