// Stand-in for the Intertrust Wasabi SDK (not served anywhere): only the members that this project calls.
package com.intertrust.wasabi.drm;

public enum TransactionType { PERSONALIZATION }
