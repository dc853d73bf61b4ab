/*
 * Groups Dictionary entries by category: one public List field per category, plus a single
 * customer_service entry. Unlike Dictionary itself, no accessor here substitutes a default. Each
 * getter returns the stored reference, which is null if the category was never set, and each
 * setter stores the given value as is, null included. Check each list for null before iterating.
 */
package hk.teltafen.education.http.bean;

import java.util.List;

public class DictionaryList {
    /**
     * The only category held as one Dictionary rather than a list; getCustomer_service returns
     * null if it was never set.
     */
    public Dictionary customer_service;

    /**
     * Field names use underscores, and the accessors keep them after the prefix, so licence_unit
     * is read with getLicence_unit and written with setLicence_unit.
     */
    public List<Dictionary> licence_unit;
    public List<Dictionary> site_nature;
    public List<Dictionary> organizer_attr;
    public List<Dictionary> teacher_num_range;
    public List<Dictionary> student_type;
    public List<Dictionary> train_form;
    public List<Dictionary> train_type;
    public List<Dictionary> recruit_range;
    public List<Dictionary> insurance;
    public List<Dictionary> score_type;
    public List<Dictionary> bank;
    public List<Dictionary> invoice_type;
    public List<Dictionary> attendance_state;
    public List<Dictionary> attendance_from;
    public List<Dictionary> complaints_tag;
    /**
     * The last of the sixteen list categories; each category has its own field, getter and setter,
     * so adding one means adding all three.
     */
    public List<Dictionary> guardianship;

    /**
     * Returns the stored list itself, not a copy, so changes made through it are seen by every
     * other holder of this DictionaryList; the same holds for each getter here.
     */
    public List<Dictionary> getAttendance_from() {
        return attendance_from;
    }

    public List<Dictionary> getAttendance_state() {
        return attendance_state;
    }

    public List<Dictionary> getBank() {
        return bank;
    }

    public List<Dictionary> getComplaints_tag() {
        return complaints_tag;
    }

    public Dictionary getCustomer_service() {
        return customer_service;
    }

    public List<Dictionary> getGuardianship() {
        return guardianship;
    }

    public List<Dictionary> getInsurance() {
        return insurance;
    }

    public List<Dictionary> getInvoice_type() {
        return invoice_type;
    }

    public List<Dictionary> getLicence_unit() {
        return licence_unit;
    }

    public List<Dictionary> getOrganizer_attr() {
        return organizer_attr;
    }

    public List<Dictionary> getRecruit_range() {
        return recruit_range;
    }

    public List<Dictionary> getScore_type() {
        return score_type;
    }

    public List<Dictionary> getSite_nature() {
        return site_nature;
    }

    public List<Dictionary> getStudent_type() {
        return student_type;
    }

    public List<Dictionary> getTeacher_num_range() {
        return teacher_num_range;
    }

    public List<Dictionary> getTrain_form() {
        return train_form;
    }

    public List<Dictionary> getTrain_type() {
        return train_type;
    }

    /**
     * Stores the caller's reference, so later changes to the passed list appear here. Passing null
     * clears the category and makes its getter return null. The same holds for every setter in
     * this class.
     */
    public void setAttendance_from(List<Dictionary> attendance_from) {
        this.attendance_from = attendance_from;
    }

    public void setAttendance_state(List<Dictionary> attendance_state) {
        this.attendance_state = attendance_state;
    }

    public void setBank(List<Dictionary> bank) {
        this.bank = bank;
    }

    public void setComplaints_tag(List<Dictionary> complaints_tag) {
        this.complaints_tag = complaints_tag;
    }

    public void setCustomer_service(Dictionary customer_service) {
        this.customer_service = customer_service;
    }

    public void setGuardianship(List<Dictionary> guardianship) {
        this.guardianship = guardianship;
    }

    public void setInsurance(List<Dictionary> insurance) {
        this.insurance = insurance;
    }

    public void setInvoice_type(List<Dictionary> invoice_type) {
        this.invoice_type = invoice_type;
    }

    public void setLicence_unit(List<Dictionary> licence_unit) {
        this.licence_unit = licence_unit;
    }

    public void setOrganizer_attr(List<Dictionary> organizer_attr) {
        this.organizer_attr = organizer_attr;
    }

    public void setRecruit_range(List<Dictionary> recruit_range) {
        this.recruit_range = recruit_range;
    }

    public void setScore_type(List<Dictionary> score_type) {
        this.score_type = score_type;
    }

    public void setSite_nature(List<Dictionary> site_nature) {
        this.site_nature = site_nature;
    }

    public void setStudent_type(List<Dictionary> student_type) {
        this.student_type = student_type;
    }

    public void setTeacher_num_range(List<Dictionary> teacher_num_range) {
        this.teacher_num_range = teacher_num_range;
    }

    public void setTrain_form(List<Dictionary> train_form) {
        this.train_form = train_form;
    }

    public void setTrain_type(List<Dictionary> train_type) {
        this.train_type = train_type;
    }
}
