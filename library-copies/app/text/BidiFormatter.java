/*
 * Decides which bidirectional marks and embedding characters go around a piece of text so that it
 * displays correctly inside a left-to-right or right-to-left context. getEntryDirection and
 * getExitDirection scan the text's directionality codes forwards and backwards and return -1, 1 or
 * 0. unicodeWrap combines those results with the checkers from TextDirectionHeuristics to pick a
 * prefix mark, an optional wrapping pair and a suffix mark. Each formatter holds only its final
 * isRtl flag, and both scans keep their position in a local TextScanner.
 */
package app.text;

import android.text.SpannableStringBuilder;

public final class BidiFormatter {
    public static final String LRM;
    public static final String RLM;
    public static final BidiFormatter LTR;
    public static final BidiFormatter RTL;
    /**
     * Direction of the surrounding context. unicodeWrap adds a mark only where the text's start or
     * end direction disagrees with it, and wraps the whole text only when the detected direction
     * differs from it.
     */
    public final boolean isRtl;

    static {
        DirectionalityChecker detectHeuristic = TextDirectionHeuristics.DETECT_HEURISTIC;
        // LRM and RLM are the one-character marks that unicodeWrap puts before or after the text.
        LRM = Character.toString((char) 8206);
        RLM = Character.toString((char) 8207);
        // LTR and RTL are shared instances for the two possible contexts.
        LTR = new BidiFormatter(false);
        RTL = new BidiFormatter(true);
    }

    public BidiFormatter(boolean isRtl) {
        DirectionalityChecker directionalityChecker = TextDirectionHeuristics.LTR_HEURISTIC;
        this.isRtl = isRtl;
    }

    // Direction of the first strong character, honouring embeddings and overrides.
    public static int getEntryDirection(CharSequence charSequence) {
        // Results: -1 and 1 are the two decided directions and 0 means nothing decided.
        // unicodeWrap treats 1 as a right-to-left start and -1 as a left-to-right one.
        TextScanner textScanner = new TextScanner(charSequence);
        int result = 0;
        textScanner.index = 0;
        // firstLevel records the embedding depth of the first deciding character met at a non-zero
        // depth. Once it is non-zero, the forward scan stops.
        int firstLevel = 0;
        // levelDirection remembers the most recent opener: -1 for codes 14 and 15, 1 for codes 16
        // and 17. Code 18 resets it to 0.
        int levelDirection = 0;
        int level = 0;
        while (true) {
            int index = textScanner.index;
            if (index < textScanner.length && firstLevel == 0) {
                CharSequence text = textScanner.text;
                byte directionality;
                // A high surrogate is read as a whole code point, so index advances by
                // Character.charCount: 2 for a valid pair and 1 for a lone surrogate. Other chars
                // advance by 1, and those below 0x700 use the precomputed table instead of
                // Character.getDirectionality.
                if (Character.isHighSurrogate(textScanner.ch = text.charAt(index))) {
                    int codePoint = Character.codePointAt(text, textScanner.index);
                    int start = textScanner.index;
                    textScanner.index = Character.charCount(codePoint) + start;
                    directionality = Character.getDirectionality(codePoint);
                } else {
                    textScanner.index++;
                    char ch = textScanner.ch;
                    if (ch < 0x700) {
                        directionality = TextScanner.DIRECTIONALITY_TABLE[ch];
                    } else {
                        directionality = Character.getDirectionality(ch);
                    }
                }
                // At depth 0, code 0 decides at once (the break below leads to -1) and codes 1 and
                // 2 return 1. Code 9 is skipped without changing any state.
                if (directionality != 0) {
                    if (directionality != 1 && directionality != 2) {
                        if (directionality == 9) {
                            continue;
                        }
                        // Embedding codes change the depth and keep scanning. Every other code,
                        // and a strong code met at a non-zero depth, falls through and sets
                        // firstLevel.
                        switch (directionality) {
                            case 14:
                            case 15:
                                level++;
                                levelDirection = -1;
                                continue;
                            case 16:
                            case 17:
                                level++;
                                levelDirection = 1;
                                continue;
                            case 18:
                                level--;
                                levelDirection = 0;
                                continue;
                            default:
                                break;
                        }
                    } else if (level == 0) {
                        return 1;
                    }
                } else if (level == 0) {
                    break;
                }
                // Example: a code-16 char followed by a code-3 char gives level 1 and
                // levelDirection 1, then firstLevel 1. The loop then ends, and 1 is returned from
                // levelDirection.
                firstLevel = level;
                continue;
            }
            // Reached when the text is used up or firstLevel has been set. Text in which no
            // character decides anything, such as an empty string, returns 0.
            if (firstLevel == 0) {
                return result;
            }
            // A direction still held from the last opener answers directly. After a code-18 closer
            // it is 0, and the backward walk below looks for the opener that encloses firstLevel.
            if (levelDirection != 0) {
                return levelDirection;
            }
            // Walking back, each closer raises the depth. An opener at firstLevel's depth decides
            // the result, and an opener at any other depth lowers the depth. Reaching index 0
            // without a match gives 0.
            while (textScanner.index > 0) {
                switch (textScanner.previousDirectionality()) {
                    case 14:
                    case 15:
                        if (firstLevel == level) {
                            return -1;
                        }
                        break;
                    case 16:
                    case 17:
                        if (firstLevel == level) {
                            return 1;
                        }
                        break;
                    case 18:
                        level++;
                        continue;
                    default:
                        continue;
                }
                level--;
            }
            return result;
        }
        return -1;
    }

    // Direction of the last strong character, scanning backwards.
    public static int getExitDirection(CharSequence charSequence) {
        TextScanner textScanner = new TextScanner(charSequence);
        // Starting at the end makes the scan read the text backwards.
        textScanner.index = textScanner.length;
        int result = 0;
        int level = 0;
        // lastLevel is the depth of the last deciding character and stays 0 until one is seen.
        int lastLevel = 0;
        while (textScanner.index > 0) {
            byte previousDirectionality = textScanner.previousDirectionality();
            // Going backwards, code 0 returns -1 and codes 1 and 2 return 1 when at depth 0.
            // Inside an embedding they only set lastLevel, and only while it is still 0, like any
            // other code that is not skipped.
            if (previousDirectionality != 0) {
                if (previousDirectionality != 1 && previousDirectionality != 2) {
                    if (previousDirectionality == 9) {
                        continue;
                    }
                    switch (previousDirectionality) {
                        // An opener found at lastLevel's depth gives its own direction. Otherwise
                        // it closes one level, because a backward scan meets openers after their
                        // closers.
                        case 14:
                        case 15:
                            if (lastLevel == level) {
                                return -1;
                            }
                            level--;
                            continue;
                        case 16:
                        case 17:
                            if (lastLevel == level) {
                                return 1;
                            }
                            level--;
                            continue;
                        // A closer met while scanning backwards opens a level.
                        case 18:
                            level++;
                            continue;
                        default:
                            if (lastLevel == 0) {
                                break;
                            }
                            continue;
                    }
                } else {
                    if (level == 0) {
                        return 1;
                    }
                    if (lastLevel != 0) {
                        continue;
                    }
                }
            } else {
                if (level == 0) {
                    return -1;
                }
                if (lastLevel != 0) {
                    continue;
                }
            }
            // Example: a code-16 char, a code-0 char and a code-18 char give level 1 at the closer
            // and lastLevel 1 at the code-0 char. At the opener the result is 1, because lastLevel
            // equals level.
            lastLevel = level;
        }
        // If nothing decides before index reaches 0, as with empty text, the result is 0.
        return result;
    }

    public final SpannableStringBuilder unicodeWrap(CharSequence charSequence) {
        String prefix;
        // Null text returns null rather than an empty builder.
        if (charSequence == null) {
            return null;
        }
        int length = charSequence.length();
        DirectionalityChecker directionalityChecker = TextDirectionHeuristics.DETECT_HEURISTIC;
        // textIsRtl, from the detecting checker, decides whether the text gets wrapped, and it
        // picks the start and end checkers.
        boolean textIsRtl = directionalityChecker.isRightToLeft(charSequence, length);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        DirectionalityChecker startChecker = textIsRtl ? TextDirectionHeuristics.RTL_HEURISTIC : TextDirectionHeuristics.LTR_HEURISTIC;
        int startLength = charSequence.length();
        boolean startIsRtl = startChecker.isRightToLeft(charSequence, startLength);
        String suffix = "";
        String rlm = RLM;
        String lrm = LRM;
        boolean rtlContext = this.isRtl;
        // The prefix is LRM when the context is left-to-right but the text starts right-to-left,
        // by the checker or by getEntryDirection returning 1. It is RLM when the context is
        // right-to-left and the start is not right-to-left or getEntryDirection returns -1.
        // Otherwise it is empty. getEntryDirection runs only when the checker leaves the case
        // open.
        if (rtlContext || !(startIsRtl || getEntryDirection(charSequence) == 1)) {
            prefix = (!rtlContext || (startIsRtl && getEntryDirection(charSequence) != -1)) ? "" : rlm;
        } else {
            prefix = lrm;
        }
        spannableStringBuilder.append((CharSequence) prefix);
        // Text whose detected direction differs from the context is wrapped between an opening
        // char chosen by textIsRtl (8235 or 8234) and the char 8236. Otherwise the text is
        // appended as is.
        if (textIsRtl != rtlContext) {
            spannableStringBuilder.append(textIsRtl ? (char) 8235 : (char) 8234);
            spannableStringBuilder.append(charSequence);
            spannableStringBuilder.append((char) 8236);
        } else {
            spannableStringBuilder.append(charSequence);
        }
        DirectionalityChecker endChecker = textIsRtl ? TextDirectionHeuristics.RTL_HEURISTIC : TextDirectionHeuristics.LTR_HEURISTIC;
        int endLength = charSequence.length();
        boolean endIsRtl = endChecker.isRightToLeft(charSequence, endLength);
        // The suffix mirrors the prefix using getExitDirection. It is LRM for a left-to-right
        // context whose text ends right-to-left, and RLM for a right-to-left context whose text
        // does not end right-to-left or whose exit is -1.
        if (rtlContext || !(endIsRtl || getExitDirection(charSequence) == 1)) {
            if (rtlContext && (!endIsRtl || getExitDirection(charSequence) == -1)) {
                suffix = rlm;
            }
        } else {
            suffix = lrm;
        }
        spannableStringBuilder.append((CharSequence) suffix);
        // Example: with LTR and text that every checker reports as not right-to-left, entry and
        // exit both -1, the prefix and suffix stay empty and nothing is wrapped, so the builder
        // holds just the text.
        return spannableStringBuilder;
    }
}
