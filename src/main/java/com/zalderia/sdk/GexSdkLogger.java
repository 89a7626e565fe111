/*
 * Static logging front end over a log4j Logger. Each print*Msg builds "<Level>: Class.method():
 * text" and sends it at error, warn or debug level. The method part, or the whole prefix, is
 * dropped when those arguments are null. The class initializer configures log4j when the class
 * loads. If the logging call throws NullPointerException, the message goes straight to standard
 * error or output with "[2]" after the level. The warning and debug fallbacks print only at run
 * level DEV or DEBUG and above.
 */
package com.zalderia.sdk;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Logger;

public class GexSdkLogger {
  /* Attributes */
  private static Logger mSdkLogger = Logger.getLogger("com.zalderia.sdk.GexSdkLogger");

  /**
   * Run levels rise from PROD (1) to DEBUG (4). Only the NullPointerException fallbacks read them;
   * the log4j calls ignore the run level.
   */
  public static final int GX_RL_PROD = 1;
  public static final int GX_RL_DEV = 2;
  public static final int GX_RL_QA = 3;
  public static final int GX_RL_DEBUG = 4;
  public static final int GX_RL_MAX_RUN_LEVEL = GX_RL_DEBUG ;

  /**
   * Shared by all callers through the static setter. At PROD the warning and debug fallbacks stay
   * silent.
   */
  private static int mRunLevel =  GX_RL_PROD;

  static {
    // Runs once when the class loads. It attaches a console appender to log4j's root logger so
    // output has a destination without a configuration file.
    BasicConfigurator.configure();
  }


  /*============================================================================
   * Accessors
   */

  public static void setRunLevel( int pRunLevel) {
    // Any int is stored. Only comparisons against GX_RL_DEV and GX_RL_DEBUG give it meaning.
    mRunLevel = pRunLevel;
  }

  public static int getRunLevel() {
    return mRunLevel;
  }


  public static void printStackTrace(String pClassName, String pMethodName, Exception pEx) {
    // Logs one error line per stack frame, each with the same prefix. The exception's own message
    // is not logged, only its frames.
    StackTraceElement ste[] = pEx.getStackTrace();
    for(int i = 0; i < ste.length; i++) {
      printErrorMsg(pClassName, pMethodName, ste[i].toString());
    }
  }

  public static void printStackTrace(String pClassName, Exception pEx) {
    printStackTrace(pClassName, null, pEx);
  }

  public static void printStackTrace(Exception pEx) {
    printStackTrace(null, null, pEx);
  }

  public static void printErrorMsg(String pClassName, String pMethodName, String pMsg) {
    try {
      // Example: ("GexStyle", "addUrlInfo", "x") logs "Error: GexStyle.addUrlInfo(): x", and
      // ("GexStyle", null, "x") logs "Error: GexStyle: x". A null class name drops the method too,
      // giving "Error: x". A null message appends the text "null".
      mSdkLogger.error(
          new StringBuffer().append("Error: ")
              .append((pClassName != null
                           ? new StringBuffer().append(pClassName)
                                 .append((pMethodName != null
                                    ? new StringBuffer().append(".").append(pMethodName).append("(): ").toString()
                                    : ": ")).toString()
                           : "")).append(pMsg).toString());
    } catch (NullPointerException npEx) {
      // Fallback output repeats the same prefix rule on standard error, marked "[2]", and prints
      // regardless of run level.
      System.err.println(new StringBuffer().append("Error [2]: ")
                             .append(pClassName != null
                                     ? new StringBuffer().append(pClassName).append(pMethodName != null
                                             ? new StringBuffer().append(".").append(pMethodName).append("(): ").toString()
                                             : ": ").toString()
                                     : "").append(pMsg).toString());
      System.out.flush();
    }
  }

  public static void printErrorMsg(String pClassName, String pMsg) {
    printErrorMsg(pClassName, null, pMsg);
  }

  public static void printErrorMsg(String pMsg) {
    printErrorMsg(null, null, pMsg);
  }

  public static void printExceptionMsg(String pClassName, String pMethodName, String pMsg) {
    try {
      // Same prefix rules as printErrorMsg but labelled "Exception:", still sent at log4j error
      // level.
      mSdkLogger.error(
          new StringBuffer().append("Exception: ")
              .append((pClassName != null
                           ? new StringBuffer().append(pClassName)
                                 .append((pMethodName != null
                                    ? new StringBuffer().append(".").append(pMethodName).append("(): ").toString()
                                    : ": ")).toString()
                           : "")).append(pMsg).toString());
    } catch (NullPointerException npEx) {
      System.err.println(new StringBuffer().append("Exception [2]: ")
                             .append(pClassName != null
                                     ? new StringBuffer().append(pClassName).append(pMethodName != null
                                             ? new StringBuffer().append(".").append(pMethodName).append("(): ").toString()
                                             : ": ").toString()
                                     : "").append(pMsg).toString());
      System.out.flush();
    }
  }

  public static void printExceptionMsg(String pClassName, String pMsg) {
    printExceptionMsg(pClassName, null, pMsg);
  }

  public static void printExceptionMsg(String pMsg) {
    printExceptionMsg(null, null, pMsg);
  }

  public static void printWarningMsg(String pClassName, String pMethodName, String pMsg) {
    try {
      mSdkLogger.warn(
          new StringBuffer().append("Warning: ")
              .append((pClassName != null
                           ? new StringBuffer().append(pClassName)
                                 .append((pMethodName != null
                                    ? new StringBuffer().append(".").append(pMethodName).append("(): ").toString()
                                    : ": ")).toString()
                           : "")).append(pMsg).toString());
    } catch (NullPointerException npEx) {
      // At PROD the fallback warning is dropped without output.
      if(mRunLevel >= GX_RL_DEV) {
        System.out.println(new StringBuffer().append("Warning [2]: ")
                               .append(pClassName != null
                                       ? new StringBuffer().append(pClassName).append(pMethodName != null
                                               ? new StringBuffer().append(".").append(pMethodName).append("(): ").toString()
                                               : ": ").toString()
                                       : "").append(pMsg).toString());
        System.out.flush();
      }
    }
  }

  public static void printWarningMsg(String pClassName, String pMsg) {
    printWarningMsg(pClassName, null, pMsg);
  }

  public static void printWarningMsg(String pMsg) {
    printWarningMsg(null, null, pMsg);
  }

  public static void printDbgMsg(String pClassName, String pMethodName, String pMsg) {
    try {
      // Whether this appears depends on log4j's enabled level for the logger, not on mRunLevel.
      mSdkLogger.debug(
          new StringBuffer().append("Debug: ")
              .append((pClassName != null
                           ? new StringBuffer().append(pClassName)
                                 .append((pMethodName != null
                                    ? new StringBuffer().append(".").append(pMethodName).append("(): ").toString()
                                    : ": ")).toString()
                           : "")).append(pMsg).toString());
    } catch (NullPointerException npEx) {
      // Only run level DEBUG (4) or higher prints the fallback debug text.
      if(mRunLevel >= GX_RL_DEBUG) {
        System.out.println(new StringBuffer().append("Debug [2]: ")
                               .append(pClassName != null
                                       ? new StringBuffer().append(pClassName)
                                               .append(pMethodName != null
                                                       ? new StringBuffer().append(".")
                                                               .append(pMethodName).append("(): ").toString()
                                                       : ": ").toString()
                                       : "").append(pMsg).toString());
        System.out.flush();
      }
    }
  }

  public static void printDbgMsg(String pClassName, String pMsg) {
    printDbgMsg(pClassName, null, pMsg);
  }

  public static void printDbgMsg(String pMsg) {
    printDbgMsg(null, null, pMsg);
  }

}
