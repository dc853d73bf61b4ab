package hk.teltafen.education.http.bean;

/**
 * Complaint attached to an enrollment; no caller reads any member of it.
 */
public class Complaints {
}
