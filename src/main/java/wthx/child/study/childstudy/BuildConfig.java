package wthx.child.study.childstudy;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "wthx.child.study.childstudy";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 313;
  public static final String VERSION_NAME = "3.1.3";
  public static final String OAK = "YOUR_OAK";
  public static final String UTSVersion = "35303546463531";
}
