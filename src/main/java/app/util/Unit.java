package app.util;

/** Kotlin's Unit under the name the decompiled Java code reads it by. */
public final class Unit {
    private Unit() {}

    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;
}
