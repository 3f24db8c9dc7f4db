/*
 * Holds ComposeUiNode.Companion's node constructor and its modifier, composition-local,
 * measure-policy and composite-key-hash setters as static fields.
 */
package x0;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** ComposeUiNode's node factory and setters (@PublishedApi, so Kotlin source cannot name them). */
public final class f_2 {
    private f_2() {}

    /**
     * Each field is read once, when the class initialises, so every caller shares the same
     * function objects.
     */
    public static final Function0<?> b = ComposeUiNode.Companion.getConstructor();
    public static final Function2<?, ?, ?> c = ComposeUiNode.Companion.getSetModifier();
    public static final Function2<?, ?, ?> d = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2<?, ?, ?> e = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2<?, ?, ?> f = ComposeUiNode.Companion.getSetCompositeKeyHash();
}
