package cn.sylato;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.sylato";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "UBell";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
  public static final String MIPUSHID = "YOUR_MIPUSH_APP_ID";
  public static final String MIPUSHKEY = "YOUR_MIPUSH_APP_KEY";
  public static final String OSSAK = "xxxxxxxxx";
  public static final String OSSBUCKET = "xxxxxx";
  public static final String OSSSK = "xxxxxxxxxx";
  public static final boolean bAlowercaseletter = false;
  public static final boolean bAnuppercaseletter = false;
  public static final boolean bAnumber = false;
  public static final boolean b8characters = true;
}
