/*
 * Holds the DRM engine used by the plugin and runs its personalization. It is a lazily built
 * singleton whose constructor sets ROOTED_OK and then starts the runtime in the app-private
 * "wasabi" directory. personalize stores the callback and either answers at once or waits for
 * onTransactionEnd.
 */
package org.renretec.inflight;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.intertrust.wasabi.ErrorCodeException;
import com.intertrust.wasabi.Runtime;
import com.intertrust.wasabi.drm.Engine;
import com.intertrust.wasabi.drm.TransactionListener;
import com.intertrust.wasabi.drm.TransactionType;

@JsonIgnoreProperties("msg")
public final class Mymedia implements TransactionListener {

  /**
   * First creation fixes the context; no synchronisation guards it.
   */
  private static Mymedia instance = null;
  private PersonalizeCallback pCallback;
  private Engine engine;

  private Mymedia(Context ctx) {
    initialise(ctx);
  }

  public static Mymedia getInstance(Context ctx) {
    if (instance == null) {
      instance = new Mymedia(ctx);
    }
    return instance;
  }

  private boolean isPersonalized() {
    return engine.isPersonalized();
  }

  /**
   * Answers synchronously when the engine is missing, already personalized or throws; otherwise
   * the result comes later through onTransactionEnd. Each call replaces the stored callback.
   */
  public void personalize(PersonalizeCallback pCallback) {

    this.pCallback = pCallback;

    if (engine == null) {
      this.pCallback.failure("The runtime is not initialised");
      return;
    }

    try {
      engine.addTransactionListener(this);
      if (!engine.isPersonalized()) {
        engine.personalize(null);
      }
      else {
        this.pCallback.success();
      }
    }
    catch (ErrorCodeException e) {
      e.printStackTrace();
      this.pCallback.failure(e.getMessage());
    }
  }

  private void initialise(Context ctx) {

    try {
      // Set before Runtime.initialize so the started runtime already allows rooted devices.
      Runtime.setProperty(Runtime.Property.ROOTED_OK, true);
      Runtime.initialize(ctx.getDir("wasabi", Context.MODE_PRIVATE).getAbsolutePath());
      // Reached only if initialize succeeds; otherwise engine stays null and personalize reports
      // that.
      engine = new Engine();
    }
    catch (ErrorCodeException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onTransactionBegin(TransactionType transactionType) {
  }

  @Override
  public void onTransactionEnd(TransactionType transactionType, int resultCode, String resultString, String serviceFault) {

    // A resultCode of 0 is success; any other code sends resultString to failure, for every
    // transaction type.
    if (resultCode == 0) {
      pCallback.success();
    }
    else {
      pCallback.failure(resultString);
    }
  }

  @Override
  public void onTransactionProgress(TransactionType transactionType, int transactionProgress, int max) {
  }

  @Override
  public void onLicenseDataReceived(byte[] bytes) {
  }
}
