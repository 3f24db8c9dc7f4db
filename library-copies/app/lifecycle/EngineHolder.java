/*
 * Mutable holder for one Engine reference, null until something assigns it.
 */
package app.lifecycle;

import engine.Engine;

public final class EngineHolder {
    public Engine engine;
}
