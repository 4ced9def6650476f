// Stand-in for the Intertrust Wasabi SDK (not served anywhere): only the members that this project calls.
package com.intertrust.wasabi;

/**
 * An error that the SDK reports.
 */
public class ErrorCodeException extends Exception {

  public ErrorCodeException(String message) {
    super(message);
  }
}
