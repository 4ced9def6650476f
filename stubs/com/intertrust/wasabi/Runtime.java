// Stand-in for the Intertrust Wasabi SDK (not served anywhere): only the members that this project calls.
package com.intertrust.wasabi;

import java.io.File;

/**
 * The DRM runtime: keeps its state in the directory given to initialize.
 */
public final class Runtime {

  public enum Property { ROOTED_OK }

  private static File directory;

  private Runtime() {
  }

  public static void initialize(String path) throws ErrorCodeException {
    File dir = new File(path);
    if (!dir.isDirectory()) {
      throw new ErrorCodeException("Not a directory: " + path);
    }
    directory = dir;
  }

  public static void setProperty(Property property, Object value) throws ErrorCodeException {
  }

  /** The directory of the last initialize, or null before it. */
  public static File getDirectory() {
    return directory;
  }
}
