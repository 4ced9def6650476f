// Stand-in for the Intertrust Wasabi SDK (not served anywhere): only the members that this project calls.
package com.intertrust.wasabi.drm;

/**
 * Told of the engine's transactions; the engine calls it from a thread of its own.
 */
public interface TransactionListener {
  void onTransactionBegin(TransactionType transactionType);
  void onTransactionEnd(TransactionType transactionType, int resultCode, String resultString, String serviceFault);
  void onTransactionProgress(TransactionType transactionType, int transactionProgress, int max);
  void onLicenseDataReceived(byte[] bytes);
}
