package hk.teltafen.education.http.bean;

/**
 * One entry of an institution's environment list; no caller reads any member of it.
 */
public class Environment {
}
