// Stand-in for the Intertrust Wasabi SDK (not served anywhere): only the members that this project calls.
// Personalization here only marks the runtime's directory; no DRM server is asked.
package com.intertrust.wasabi.drm;

import com.intertrust.wasabi.ErrorCodeException;
import com.intertrust.wasabi.Runtime;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The DRM engine of the directory that the runtime was initialized with.
 */
public final class Engine {

  private final File mark;
  private final List<TransactionListener> listeners = new CopyOnWriteArrayList<>();

  public Engine() throws ErrorCodeException {
    if (Runtime.getDirectory() == null) {
      throw new ErrorCodeException("The runtime is not initialized");
    }
    mark = new File(Runtime.getDirectory(), "personalized");
  }

  public boolean isPersonalized() {
    return mark.isFile();
  }

  public void addTransactionListener(TransactionListener listener) throws ErrorCodeException {
    if (!listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  public void personalize(String token) throws ErrorCodeException {
    new Thread(() -> {
      for (TransactionListener listener : listeners) {
        listener.onTransactionBegin(TransactionType.PERSONALIZATION);
      }
      int resultCode = 0;
      String resultString = null;
      try {
        mark.createNewFile();
      } catch (IOException e) {
        resultCode = -1;
        resultString = e.toString();
      }
      for (TransactionListener listener : listeners) {
        listener.onTransactionEnd(TransactionType.PERSONALIZATION, resultCode, resultString, null);
      }
    }).start();
  }
}
