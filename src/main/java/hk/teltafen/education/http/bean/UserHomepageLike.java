/*
 * Declares an empty public class with no fields or methods.
 */
package hk.teltafen.education.http.bean;

public class UserHomepageLike {
}
