/*
 * Maps calls that carry bitmasks of defaulted arguments onto Material 3's Text, Icon,
 * OutlinedTextField and OutlinedTextFieldDefaults.colors. Each adapter runs on the given composer
 * through runComposable, so defaults that read composition locals or call composables are
 * evaluated inside the composition. An argument whose position bit is set takes the library
 * default; otherwise the passed value is used, with nullable references forced by !!. Text's
 * letterSpacing, lineHeight and overflow arrive as raw numbers and support only their defaults,
 * and slot contents arrive untyped and are cast unchecked to composable lambdas.
 */
@file:Suppress("UNCHECKED_CAST")

// Material 3 under the names the decompiled composables call it by (package K). The composables take their
// compiled form's arguments: a placeholder where the mask [default] marks an argument as left to its default.
package K

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import N.composableAs
import N.runComposable

/**
 * Same mask test as in the other adapters; for a mask of 65536, only bit(16) is true.
 */
private fun Int.bit(index: Int) = this and (1 shl index) != 0

/** An argument of an inline-class type whose constructor is internal can only be passed as its default here. */
private fun <T> defaultOnly(name: String): T = throw UnsupportedOperationException("$name is passed as its default only")

/**
 * Text's mask spans positions 0 to 16, and text at 0 is always taken as given. Arguments are
 * evaluated in order before Text runs, so a clear bit 7, 10 or 11 makes defaultOnly throw
 * UnsupportedOperationException and nothing is drawn.
 */
object M0_2 {
    /** Text(text, modifier, color, fontSize, ...); letterSpacing, lineHeight and overflow only as their defaults. */
    fun b(
        text: String, modifier: Modifier?, color: Color, fontSize: TextUnit, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = composer.runComposable {
        // Example: a caller giving only text and style sets bits 1 to 15, so default = 65534;
        // every other argument takes its default and style is forced with !!, so a null style then
        // throws NullPointerException.
        Text(
            text,
            if (default.bit(1)) Modifier else modifier!!,
            if (default.bit(2)) Color.Unspecified else color,
            if (default.bit(3)) TextUnit.Unspecified else fontSize,
            if (default.bit(4)) null else fontStyle,
            if (default.bit(5)) null else fontWeight,
            if (default.bit(6)) null else fontFamily,
            if (default.bit(7)) TextUnit.Unspecified else defaultOnly("letterSpacing"),
            if (default.bit(8)) null else textDecoration,
            if (default.bit(9)) null else textAlign,
            if (default.bit(10)) TextUnit.Unspecified else defaultOnly("lineHeight"),
            if (default.bit(11)) TextOverflow.Clip else defaultOnly("overflow"),
            if (default.bit(12)) true else softWrap,
            if (default.bit(13)) Int.MAX_VALUE else maxLines,
            if (default.bit(14)) 1 else minLines,
            if (default.bit(15)) null else onTextLayout,
            if (default.bit(16)) LocalTextStyle.current else style!!,
        )
    }
}

/**
 * Icon's mask covers modifier (bit 2) and tint (bit 3); imageVector and contentDescription at
 * positions 0 and 1 are passed as given, a null contentDescription included.
 */
object v_2 {
    /** Icon(imageVector, contentDescription, modifier, tint). */
    fun a(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Color, composer: Composer, changed: Int, default: Int) =
        composer.runComposable {
            // With default = 12, both modifier and tint take defaults, and the tint is read from
            // LocalContentColor here; with default = 4, only the modifier is defaulted and the
            // passed tint is kept.
            Icon(
                imageVector, contentDescription,
                if (default.bit(2)) Modifier else modifier!!,
                if (default.bit(3)) LocalContentColor.current else tint,
            )
        }
}

/**
 * One mask covers OutlinedTextField's positions 0 to 22, and no bit is read for value and
 * onValueChange. The cast of onValueChange to a String callback is unchecked, so a mismatched
 * lambda is not caught here.
 */
object K_2 {
    /** OutlinedTextField(value, onValueChange, modifier, enabled, readOnly, textStyle, label, placeholder, ...). */
    fun a(
        value: String, onValueChange: Function1<*, *>, modifier: Modifier?, enabled: Boolean, readOnly: Boolean,
        textStyle: TextStyle?, label: Any?, placeholder: Any?, leadingIcon: Any?, trailingIcon: Any?, prefix: Any?,
        suffix: Any?, supportingText: Any?, isError: Boolean, visualTransformation: VisualTransformation?,
        keyboardOptions: KeyboardOptions?, keyboardActions: KeyboardActions?, singleLine: Boolean, maxLines: Int,
        minLines: Int, interactionSource: MutableInteractionSource?, shape: Shape?, colors: TextFieldColors?,
        composer: Composer, changed: Int, changed1: Int, changed2: Int, default: Int,
    ) = composer.runComposable {
        // Resolved before the call because the default maxLines depends on it.
        val isSingleLine = if (default.bit(17)) false else singleLine
        // With bits 17 and 18 both set, the field is multi-line with maxLines Int.MAX_VALUE; with
        // bit 17 clear, singleLine true and bit 18 set, maxLines becomes 1. Defaulted colors come
        // from the composable colors(), evaluated inside this block.
        OutlinedTextField(
            value,
            onValueChange as (String) -> Unit,
            if (default.bit(2)) Modifier else modifier!!,
            if (default.bit(3)) true else enabled,
            if (default.bit(4)) false else readOnly,
            if (default.bit(5)) LocalTextStyle.current else textStyle!!,
            slot(default.bit(6), label),
            slot(default.bit(7), placeholder),
            slot(default.bit(8), leadingIcon),
            slot(default.bit(9), trailingIcon),
            slot(default.bit(10), prefix),
            slot(default.bit(11), suffix),
            slot(default.bit(12), supportingText),
            if (default.bit(13)) false else isError,
            if (default.bit(14)) VisualTransformation.None else visualTransformation!!,
            if (default.bit(15)) KeyboardOptions.Default else keyboardOptions!!,
            if (default.bit(16)) KeyboardActions.Default else keyboardActions!!,
            isSingleLine,
            if (default.bit(18)) (if (isSingleLine) 1 else Int.MAX_VALUE) else maxLines,
            if (default.bit(19)) 1 else minLines,
            if (default.bit(20)) null else interactionSource,
            if (default.bit(21)) OutlinedTextFieldDefaults.shape else shape!!,
            if (default.bit(22)) OutlinedTextFieldDefaults.colors() else colors!!,
        )
    }

    /** A slot content: a composable lambda, or null. */
    private fun slot(isDefault: Boolean, content: Any?): (@Composable () -> Unit)? =
        if (isDefault) null else composableAs<(@Composable () -> Unit)?>(content)
}

/**
 * Builds TextFieldColors from six colours taken as passed, with no mask; every other colour stays
 * at the library's default.
 */
object D_2 {
    /** OutlinedTextFieldDefaults.colors with the text, container and border colours given. */
    fun c(
        focusedTextColor: Color, unfocusedTextColor: Color, focusedContainerColor: Color, unfocusedContainerColor: Color,
        focusedBorderColor: Color, unfocusedBorderColor: Color, composer: Composer,
    ): TextFieldColors = composer.runComposable {
        // Named arguments, because these six are spread through colors' parameter list and would
        // otherwise bind to other parameters.
        OutlinedTextFieldDefaults.colors(
            focusedTextColor = focusedTextColor,
            unfocusedTextColor = unfocusedTextColor,
            focusedContainerColor = focusedContainerColor,
            unfocusedContainerColor = unfocusedContainerColor,
            focusedBorderColor = focusedBorderColor,
            unfocusedBorderColor = unfocusedBorderColor,
        )
    }
}
