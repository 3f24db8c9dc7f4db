/*
 * Entry point through which the singleton component injects a BtiApplication.
 */
package com.ralbedex.playerpro;

public interface BtiApplicationInjector {
    void injectBtiApplication(BtiApplication application);
}
