/*
 * Exposes two boolean queries: whether consent is given and whether it is ready.
 */
package com.jalnolor;

public interface ConsentStatus {
  boolean hasConsent();

  boolean isReady();
}
