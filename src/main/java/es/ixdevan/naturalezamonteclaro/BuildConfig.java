package es.ixdevan.naturalezamonteclaro;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "es.ixdevan.naturalezamonteclaro";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String CONNECTION_STRING = "wss://sync.example:4984/naturaliamonteclaro";
  public static final String DB_NAME = "naturaliamonteclarobbdd";
  public static final String DB_PASS = "YOUR_DB_PASSWORD";
  public static final String DB_USER = "usuario_app";
}
