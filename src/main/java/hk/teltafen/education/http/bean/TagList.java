/*
 * Empty class with no fields or methods.
 */
package hk.teltafen.education.http.bean;

public class TagList {

}
