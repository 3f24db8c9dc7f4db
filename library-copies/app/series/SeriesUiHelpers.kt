// Library-internal copies moved out of src/main/java/app/series/SeriesUiHelpers.kt unchanged; not compiled.

        @JvmField
        var checkIcon: m0.d_2? = null

        @JvmField
        var pendingIcon: m0.d_2? = null

        @JvmStatic
        fun extractBits(value: Int, shift: Int): Int {
            // Shifts value right by shift and keeps only the low five bits, so the result is
            // always 0..31; for example value 0b1110_0000 (224) with shift 5 gives 7.
            return (value shr shift) and 0x1f
        }

        @JvmStatic
        fun insertPair(array: Array<Any?>, i: Int, key: Any?, value: Any?): Array<Any?> {
            // The new array is two slots longer than the input; after the two copy calls, key and
            // value are written at i and i + 1, so the pair lands exactly at position i. i is
            // expected to lie between 0 and array.size.
            val result = arrayOfNulls<Any>(array.size + 2)
            c3.l_2.b0(0, i, 6, array, result)
            c3.l_2.X(i + 2, i, array.size, array, result)
            result[i] = key
            result[i + 1] = value
            return result
        }

        @JvmStatic
        fun removePair(array: Array<Any?>, i: Int): Array<Any?> {
            // The new array is two slots shorter, so array.size must be at least 2; otherwise
            // arrayOfNulls gets a negative size and throws NegativeArraySizeException. The pair at
            // i and i + 1 is the part left out of the copy.
            val result = arrayOfNulls<Any>(array.size - 2)
            c3.l_2.b0(0, i, 6, array, result)
            c3.l_2.X(i, i + 2, array.size, array, result)
            return result
        }

        @JvmStatic
        fun removeEntry(array: Array<Any?>, i: Int): Array<Any?> {
            // Same pattern as removePair, but only the single slot at i is dropped, so the result
            // is one slot shorter and array must not be empty.
            val result = arrayOfNulls<Any>(array.size - 1)
            c3.l_2.b0(0, i, 6, array, result)
            c3.l_2.X(i, i + 1, array.size, array, result)
            return result
        }

        @JvmStatic
        fun packFloatBoolean(value: Float, flag: Boolean): Long {
            // The low 32 bits hold 1 or 0 for flag and the high 32 bits hold the raw IEEE bits of
            // value; shifting by 32 pushes out any sign extension from toLong. Example: 1.0f (bits
            // 0x3F800000) with true packs to 0x3F800000_00000001.
            val bits = ((if (flag) 1L else 0L) and 0xFFFFFFFFL) or (java.lang.Float.floatToIntBits(value).toLong() shl 32)
            return bits
        }

        @JvmStatic
        fun createSharedFlow(block: n3.e_2): f_2 {
            // The flow object has to exist before g is assigned, because the call that produces g
            // receives the object itself, twice, along with block.
            val broadcastFlow = f_2()
            broadcastFlow.g = L3.d_2.i(broadcastFlow, broadcastFlow, block)
            return broadcastFlow
        }

        @JvmStatic
        fun createSaver(save: n3.e_2, restore: n3.c_2): T1.c_2 {
            val saveBlock = q0_2(save)
            return T1.c_2(saveBlock, restore)
        }

        @JvmStatic
        fun withFocusable(modifier: p_2, scrollState: B0_2): p_2 {
            val scrollElement = androidx.compose.foundation.f_2(scrollState, false, null, true)
            return Z.a_2.b(modifier, scrollElement)
        }

        @JvmStatic
        fun getWrappedDatabase(refHolder: E1.d_2, sqLiteDatabase: SQLiteDatabase): E1.c_2 {
            // The wrapper is cached in refHolder.a and reused only while its d field matches the
            // given SQLiteDatabase. For any other database, a new wrapper replaces the cached one,
            // so the holder always ends up wrapping the database from the latest call.
            var database = refHolder.a
            if (database == null || database.d != sqLiteDatabase) {
                database = E1.c_2(sqLiteDatabase)
                refHolder.a = database
            }
            return database
        }

        @JvmStatic
        fun rememberScrollState(composer: m_2): B0_2 {
            val keys = arrayOfNulls<Any>(0)
            val saver = B0_2.i
            // composer must actually be a q_2, or the cast throws ClassCastException. The stored
            // value is reused unless d(0) reports a change or K() returns the N.l_2.a sentinel; in
            // either case a fresh w0_2(0) is created and stored with e0 before being passed to Y
            // along with the empty key array.
            val changed = (composer as q_2).d(0)
            val composerImpl = composer
            var init = composerImpl.K()
            if (changed || init === N.l_2.a) {
                init = w0_2(0)
                composerImpl.e0(init)
            }
            return p3.a_2.Y(keys, saver, init as n3.a_2, composerImpl, 0, 4) as B0_2
        }

        @JvmStatic
        fun setStylusHandwritingEnabled(editorInfo: EditorInfo, enabled: Boolean) {
            // Release builds at API 35 and above call the platform helper directly. An API 34
            // build whose codename is not "REL" is a preview, and it uses the helper only if its
            // upper-cased codename sorts at or after "VANILLAICECREAM".
            if (Build.VERSION.SDK_INT >= 35) {
                j1.a_2.a(editorInfo, enabled)
            } else if (Build.VERSION.SDK_INT >= 34 && !"REL".equals(Build.VERSION.CODENAME)) {
                val currentCodeName = Build.VERSION.CODENAME.uppercase(Locale.ROOT)
                val vanillaIceCreamCodeName = "VanillaIceCream".uppercase(Locale.ROOT)
                if (currentCodeName.compareTo(vanillaIceCreamCodeName) >= 0) {
                    j1.a_2.a(editorInfo, enabled)
                }
            }
            // The extras boolean is written on every API level, so a reader of the compat key sees
            // the flag whether or not the platform call ran.
            if (editorInfo.extras == null) {
                editorInfo.extras = Bundle()
            }
            editorInfo.extras!!.putBoolean("androidx.core.view.inputmethod.EditorInfoCompat.STYLUS_HANDWRITING_ENABLED", enabled)
        }

        @JvmStatic
        fun setSurroundingTextCompat(editorInfo: EditorInfo, s: CharSequence) {
            // From API 30 on, the platform-backed helper handles everything and this method
            // returns. The manual packing below is used only on older levels.
            if (Build.VERSION.SDK_INT >= 30) {
                c1.a_2.f(editorInfo, s)
                return
            }
            if (Build.VERSION.SDK_INT >= 30) {
                c1.a_2.f(editorInfo, s)
                return
            }

            // initialSelStart may be greater than initialSelEnd when the selection runs backwards,
            // so the two values are ordered before use.
            val initialSelStart = editorInfo.initialSelStart
            val initialSelEnd = editorInfo.initialSelEnd
            val currentSelStart = if (initialSelStart > initialSelEnd) initialSelEnd else initialSelStart
            val currentSelEnd = if (initialSelStart > initialSelEnd) initialSelStart else initialSelEnd
            val length = s.length
            // A negative start, such as -1 when no selection is known, or an end past the text
            // clears the surrounding-text entry instead of sending offsets that do not fit.
            if (currentSelStart < 0 || currentSelEnd > length) {
                putSurroundingText(editorInfo, null, 0, 0)
                return
            }

            // Masking with 4095 keeps the low 12 bits of inputType, its class and variation. For
            // these three combinations no text is shared, only an empty entry.
            if ((editorInfo.inputType and 4095) == 129 || (editorInfo.inputType and 4095) == 225 || (editorInfo.inputType and 4095) == 18) {
                putSurroundingText(editorInfo, null, 0, 0)
                return
            }

            // Text of up to 2048 characters is sent whole, with the selection offsets unchanged.
            if (length <= 2048) {
                putSurroundingText(editorInfo, s, currentSelStart, currentSelEnd)
                return
            }

            // Longer text is trimmed to about 2048 characters around the selection. Example:
            // length 5000, selection 3000..3010 gives selLength 10, availableLength 2038,
            // maxTextBeforeLength 1630, textBeforeLength 1630, textAfterLength min(1990, 408) =
            // 408, leftLength 1630. The result is s[1370, 3418), 2048 characters, with offsets
            // 1630 and 1640.
            val TARGET_SURROUNDING_TEXT_LENGTH = 2048
            val inputConnectionTextLength = currentSelEnd - currentSelStart
            // A selection longer than 1024 characters is left out entirely: selLength becomes 0,
            // and only text before and after it is kept, joined together.
            val selLength = if (inputConnectionTextLength > TARGET_SURROUNDING_TEXT_LENGTH / 2) 0 else inputConnectionTextLength
            val availableLength = TARGET_SURROUNDING_TEXT_LENGTH - selLength
            val maxTextBeforeLength = (availableLength * 0.8).toInt()
            val textBeforeLength = Math.min(currentSelStart, maxTextBeforeLength)
            var textAfterLength = Math.min(s.length - currentSelEnd, availableLength - textBeforeLength)
            // leftLength is recomputed after textAfterLength so that space not needed after the
            // selection can go to the text before it.
            var leftLength = Math.min(currentSelStart, availableLength - textAfterLength)

            var start = currentSelStart - leftLength
            // If the first kept character is a low surrogate, its high half was cut off, so it is
            // skipped. Likewise a trailing high surrogate is dropped below, which keeps every
            // surrogate pair whole.
            if (Character.isLowSurrogate(s[start])) {
                start++
                leftLength--
            }
            if (Character.isHighSurrogate(s[currentSelEnd + textAfterLength - 1])) {
                textAfterLength--
            }

            val selEnd = leftLength + selLength
            // When the selection was dropped, the before-text and after-text are joined, and both
            // offsets equal leftLength. Example: selection 1000..3000 in 5000 characters sends
            // s[0,1000) + s[3000,4048) with anchor and cursor both 1000.
            val sString = if (selLength != inputConnectionTextLength) {
                TextUtils.concat(s.subSequence(start, start + leftLength), s.subSequence(currentSelEnd, textAfterLength + currentSelEnd))
            } else {
                s.subSequence(start, selEnd + textAfterLength + start)
            }
            putSurroundingText(editorInfo, sString, leftLength, selEnd)
        }

        @JvmStatic
        fun putSurroundingText(editorInfo: EditorInfo, s: CharSequence?, anchor: Int, cursor: Int) {
            if (editorInfo.extras == null) {
                editorInfo.extras = Bundle()
            }
            // SpannableStringBuilder(s) copies the text into a new spannable. A null s is stored
            // as null under the text key, while the two offsets are still written.
            val ss: CharSequence? = if (s != null) SpannableStringBuilder(s) else null
            editorInfo.extras!!.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", ss)
            editorInfo.extras!!.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", anchor)
            editorInfo.extras!!.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", cursor)
        }

        @JvmStatic
        fun toExtractedText(value: A_2): ExtractedText {
            val extractedText = ExtractedText()
            val str = value.a.a
            extractedText.text = str
            // The whole text is always reported: startOffset is 0, and a partialStartOffset of -1
            // marks it as complete rather than a partial change.
            extractedText.startOffset = 0
            extractedText.partialEndOffset = str.length
            extractedText.partialStartOffset = -1
            val selection = value.b
            extractedText.selectionStart = I.e(selection)
            extractedText.selectionEnd = I.d(selection)
            // flags is 1, the ExtractedText single-line flag value, when h_2.n0 returns false for
            // the newline character; otherwise it is 0.
            extractedText.flags = if (!h_2.n0(value.a.a, '\n')) 1 else 0
            return extractedText
        }

        @JvmStatic
        fun formatFloat(value: Float): String {
            if (value.isNaN()) {
                return "NaN"
            }
            if (value.isInfinite()) {
                return if (value < 0f) "-Infinity" else "Infinity"
            }
            // digits is always 1, so values are rounded to one decimal by scaling by 10 and adding
            // one when the fraction is at least 0.5. Example: 2.46f scales to 24.6 and becomes 25,
            // so "2.5"; -2.46f scales to -24.6, truncates to -24 and gives "-2.4". Scaled values
            // beyond the Int range saturate in toInt.
            val digits = Math.max(1, 0)
            val roundingFactor = Math.pow(10.0, digits.toDouble()).toFloat()
            val scaled = value * roundingFactor
            val truncated = scaled.toInt()
            val roundedValue = (if (scaled - truncated >= 0.5f) truncated + 1 else truncated) / roundingFactor
            // With digits fixed at 1, the toString branch with a decimal point is the one taken.
            return if (digits > 0) roundedValue.toString() else roundedValue.toInt().toString()
        }

        @JvmStatic
        fun keyEventToLong(keyEvent: KeyEvent): Long {
            return H.b(keyEvent.keyCode)
        }

        @JvmStatic
        fun keyActionType(keyEvent: KeyEvent): Int {
            // ACTION_DOWN maps to 2, ACTION_UP to 1, and any other action, such as
            // ACTION_MULTIPLE, to 0.
            return when (keyEvent.action) {
                KeyEvent.ACTION_DOWN -> 2
                KeyEvent.ACTION_UP -> 1
                else -> 0
            }
        }

        @JvmStatic
        fun applyCollectionItemSemantics(info: g_2, nodeInfo: n_2) {
            // A value under this key is not expected on an item node.
            if (nodeInfo.i().d.get(E0.q_2.g) != null) {
                throw ClassCastException()
            }

            // The method returns without changes when the node has no parent, the parent lacks key
            // e, the parent's f entry has a negative a or b, or the node itself lacks key A.
            val parentNode = nodeInfo.j() ?: return
            if (parentNode.i().d.get(E0.q_2.e) == null) {
                return
            }
            val parentGridInfo = parentNode.i().d.get(E0.q_2.f) as E0.b_2?
            if (parentGridInfo != null && (parentGridInfo.a < 0 || parentGridInfo.b < 0)) {
                return
            }
            if (!nodeInfo.i().d.containsKey(E0.q_2.A)) {
                return
            }

            // Only siblings that carry key A count. The node's position is the number of such
            // siblings whose c.u() is smaller than its own; for example, siblings with u() values
            // 3, 5 and 9 give the node with 9 position 2.
            val siblings = ArrayList<n_2>()
            val children = n_2.h(parentNode, true, 4)
            val siblingCount = children.size
            var siblingPosition = 0
            for (i in 0 until siblingCount) {
                val sibling = children[i] as n_2
                if (!sibling.i().d.containsKey(E0.q_2.A)) {
                    continue
                }
                siblings.add(sibling)
                if (sibling.c.u() < nodeInfo.c.u()) {
                    siblingPosition++
                }
            }
            if (siblings.isEmpty()) {
                return
            }

            // A single-line layout puts every item in row 0, with the position as its column;
            // otherwise the position is the row and the column is 0.
            val isSingleLine = isSingleLine(siblings)
            val rowIndex = if (isSingleLine) 0 else siblingPosition
            val columnIndex = if (isSingleLine) siblingPosition else 0

            // Each item spans one row and one column, is never a heading, and is selected
            // according to its A value, which counts as false when absent.
            val ai = AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, 1, columnIndex, 1, false, (nodeInfo.i().d.get(E0.q_2.A) ?: false) as Boolean)
            info.a.setCollectionItemInfo(ai)
        }

        /**
         * Sums the distances between consecutive nodes and reports whether they
         * spread further horizontally than vertically.
         */
        @JvmStatic
        fun isSingleLine(values: ArrayList<*>): Boolean {
            // Zero or one node always counts as single-line, so the reduction below always gets at
            // least one delta.
            if (values.size < 2) return true
            val deltas: List<*>
            if (values.size != 0 && values.size != 1) {
                val offsets = ArrayList<f0.c_2>()
                deltas = offsets
                var previous = values[0]
                val lastIndex = c3.n_2.k0(values)
                var i = 0
                while (i < lastIndex) {
                    i++
                    val current = values[i]
                    val node = current as n_2
                    val previousNode = previous as n_2
                    // Each delta combines the absolute differences of the d and e components of
                    // consecutive nodes' e().a() values. Example: nodes at (0,0), (100,5) and
                    // (200,10) give deltas (100,5) twice.
                    val delta = p3.a_2.g(
                        Math.abs(f0.c_2.d(previousNode.e().a()) - f0.c_2.d(node.e().a())),
                        Math.abs(f0.c_2.e(previousNode.e().a()) - f0.c_2.e(node.e().a()))
                    )
                    offsets.add(f0.c_2(delta))
                    previous = current
                }
            } else {
                deltas = c3.v_2.d
            }
            val total: Long
            // A single delta is used as it is; otherwise all deltas are folded with f0.c_2.i,
            // starting from the first.
            if (deltas.size == 1) {
                total = (c3.m_2.w0(deltas) as f0.c_2).a
            } else {
                if (deltas.isEmpty()) {
                    throw UnsupportedOperationException("Empty collection can't be reduced.")
                }
                var sum: Any? = c3.m_2.w0(deltas)
                val lastIndex = c3.n_2.k0(deltas)
                if (1 <= lastIndex) {
                    var i = 1
                    while (true) {
                        val next = (deltas[i] as f0.c_2).a
                        sum = f0.c_2(f0.c_2.i((sum as f0.c_2).a, next))
                        if (i == lastIndex) break
                        i++
                    }
                }
                total = (sum as f0.c_2).a
            }
            val horizontal = f0.c_2.d(total)
            // The result is true when the summed e component is smaller than the summed d
            // component; for the example above, 10 < 200 gives true.
            return f0.c_2.e(total) < horizontal
        }

        @JvmStatic
        fun getEntryPoint(type: Class<*>, component: Any): Any? {
            // A Z2.a_2 component is cast straight to type, which throws ClassCastException if it
            // is not an instance. A Z2.b_2 holder is unwrapped through c(), and the call repeats
            // until a Z2.a_2 appears; any other object fails the check with IllegalStateException.
            if (component is Z2.a_2) {
                if (component is TestSingletonComponent) {
                    // The annotation is matched by its canonical name as a string, so for a
                    // TestSingletonComponent any type annotated this way is rejected.
                    val earlyEntryPoint = type.annotations.any { it.annotationClass.java.canonicalName.contentEquals("dagger.hilt.android.EarlyEntryPoint") }
                    val className = type.canonicalName
                    check(!earlyEntryPoint) { "Interface, $className, annotated with @EarlyEntryPoint should be called with EarlyEntryPoints.get() rather than EntryPoints.get()" }
                }
                return type.cast(component)
            }
            check(component is Z2.b_2) { "Given component holder ${component.javaClass} does not implement ${Z2.a_2::class.java} or ${Z2.b_2::class.java}" }
            return getEntryPoint(type, component.c())
        }

        @JvmStatic
        fun getCheckIcon(): m0.d_2 {
            // The icon is built once and stored in checkIcon, and later calls return that same
            // instance.
            val cached = checkIcon
            if (cached != null) {
                return cached
            }
            val result = m0.c_2("Filled.Check")
            val path2 = V_2(t.b)
            val path = arrayListOf(
                m0.k_2(9.0f, 16.17f),
                m0.j_2(4.83f, 12.0f),
                m0.o_2(-1.42f, 1.41f),
                m0.j_2(9.0f, 19.0f),
                m0.j_2(21.0f, 7.0f),
                m0.o_2(-1.41f, -1.41f),
                m0.g_2.b,
            )
            m0.c_2.a(result, path, path2)
            val icon = result.b()
            checkIcon = icon
            return icon
        }

        @JvmStatic
        fun getVisibleItemIndices(state: u_2, helper: C_2, beyondBoundsInfo: r0.h_2): List<Int> {
            // When beyondBoundsInfo.a.m() is false and helper.d is empty, the shared empty list is
            // returned without any work.
            if (!beyondBoundsInfo.a.m() && helper.d.isEmpty()) {
                return c3.v_2.d
            }
            val visibleItemIndices = ArrayList<Int>()
            val intervals = beyondBoundsInfo.a
            val ranges: q3.b_2
            if (intervals.m()) {
                if (intervals.l()) {
                    throw NoSuchElementException("MutableVector is empty.")
                }
                val starts = intervals.d
                // The range runs from the smallest a to the largest b among the first f interval
                // entries, with its end capped at state.b() - 1. Example: intervals (3,7) and
                // (5,12) with state.b() of 10 give 3..9. A negative start throws
                // IllegalArgumentException.
                var minIndex = (starts[0] as y.i_2).a
                val startCount = intervals.f
                if (startCount > 0) {
                    var index = 0
                    do {
                        val start = (starts[index] as y.i_2).a
                        if (start < minIndex) {
                            minIndex = start
                        }
                    } while (++index < startCount)
                }
                if (minIndex < 0) {
                    throw IllegalArgumentException("negative minIndex")
                }
                if (intervals.l()) {
                    throw NoSuchElementException("MutableVector is empty.")
                }
                val ends = intervals.d
                var maxIndex = (ends[0] as y.i_2).b
                val endCount = intervals.f
                if (endCount > 0) {
                    var index = 0
                    do {
                        val end = (ends[index] as y.i_2).b
                        if (end > maxIndex) {
                            maxIndex = end
                        }
                    } while (++index < endCount)
                }
                val lastIndex = Math.min(maxIndex, state.b() - 1)
                ranges = q3.d_2(minIndex, lastIndex, 1)
            } else {
                ranges = q3.d_2.g
            }
            val size = helper.d.size
            // Each item's index is looked up by key, and only indices outside the range but within
            // 0 until state.b() are added here, so an index inside the range appears just once,
            // from the loop below.
            for (i in 0 until size) {
                val item = helper.get(i) as y.B_2
                val key = item.a
                val index = L1.y_2.J(item.c.f(), key, state)
                val first = ranges.d
                if ((index > ranges.e || first > index) && index >= 0 && index < state.b()) {
                    visibleItemIndices.add(index)
                }
            }
            // Every index of the range is appended in ascending order after the items found
            // outside it. An empty range, where the end is below the start, adds nothing.
            var index = ranges.d
            val last = ranges.e
            if (index <= last) {
                while (true) {
                    visibleItemIndices.add(index)
                    if (index == last) {
                        return visibleItemIndices
                    }
                    index++
                }
            }
            return visibleItemIndices
        }

        @JvmStatic
        fun ContentBox(modifier: p_2, content: V.a_2, composer: m_2, changed: Int) {
            val composerImpl = composer as q_2
            composerImpl.W(-2105228848)
            // The low bit group of dirty holds the modifier's state (4 or 2 from f), and the 0x30
            // group holds the content's state (32 or 16 from h). Each group is computed only when
            // changed does not already supply it.
            var dirty = if ((changed and 6) == 0) (if (composerImpl.f(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composerImpl.h(content)) 32 else 16
            }
            // When both groups hold their 2 and 16 values (18 under mask 0x13) and B() is true,
            // P() is called and the node body is not run.
            if ((dirty and 0x13) == 18 && composerImpl.B()) {
                composerImpl.P()
            } else {
                val measurePolicy = G.K_2.a
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.m()
                val materialized = Z.a_2.d(composerImpl, modifier)
                val nodeFactory = x0.f_2.b
                // This reduces to ((dirty shr 3) and 0xe) shl 6 or 6, so content receives dirty's
                // content group shifted down by three; for dirty 18 that is 2.
                val contentFlags = ((((dirty shl 3) and 0x70) or (((dirty shr 3) and 0xe) or 0x180)) shl 6 and 0x380) or 6
                // The node is started with Y(), then created with l() when O_3 is true or reused
                // with h0(). Policy, locals, key hash and modifier are set in that order before
                // content runs, and p(true) closes the node.
                composerImpl.Y()
                if (composerImpl.O_3) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.h0()
                }
                N.d_2.V(composerImpl, measurePolicy, x0.f_2.e)
                N.d_2.V(composerImpl, localMap, x0.f_2.d)
                val setCompositeKeyHash = x0.f_2.f
                if (composerImpl.O_3 || composerImpl.K() != compositeKeyHash) {
                    Z.m_2.K(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                N.d_2.V(composerImpl, materialized, x0.f_2.c)
                content.invoke(composerImpl, (contentFlags shr 6) and 0xe)
                composerImpl.p(true)
            }
            val scope = composerImpl.t()
            if (scope != null) {
                // The scope from t() stores an L_2 built from the same modifier, content and
                // changed values.
                scope.d = L_2(modifier, content, changed, 0)
            }
        }

        @JvmStatic
        fun checkHeaderValue(value: String, name: String) {
            val startIndex = 0
            val endIndex = value.length
            var index = startIndex
            while (index < endIndex) {
                val c = value[index]
                // Only tab and characters from space through 0x7e are allowed. Example: "a\nb"
                // fails at index 1 and reports the character as 0x0a. The value itself is left out
                // of the message when E3.c_2.q(name) is true.
                require(c == '\t' || (' ' <= c && c < '\u007f')) {
                    E3.c_2.i("Unexpected char %#04x at %d in %s value", c.code, index, name) +
                        (if (E3.c_2.q(name)) "" else ": " + value)
                }
                index++
            }
        }

        @JvmStatic
        fun checkHeaderName(value: String) {
            // Names must be non-empty, and every character must lie between '!' and 0x7e, so
            // spaces, tabs and non-ASCII characters are rejected; "Content Type" fails at index 7.
            require(value.length > 0) { "name is empty" }
            val startIndex = 0
            val endIndex = value.length
            var index = startIndex
            while (index < endIndex) {
                val c = value[index]
                require('!' <= c && c < '\u007f') {
                    E3.c_2.i("Unexpected char %#04x at %d in header name: %s", c.code, index, value)
                }
                index++
            }
        }

        @JvmStatic
        fun headersOf(vararg inputNamesAndValues: String): r_2 {
            // An odd count, such as ("A", "1", "B"), is rejected before any copying.
            require(inputNamesAndValues.size % 2 == 0) { "Expected alternating header names and values" }
            @Suppress("UNCHECKED_CAST")
            val namesAndValues = inputNamesAndValues.clone() as Array<String?>
            for (i in namesAndValues.indices) {
                val s = namesAndValues[i]
                requireNotNull(s) { "Headers cannot be null" }
                namesAndValues[i] = h_2.N0(s).toString()
            }
            // Names and values are validated after that replacement, pairwise at even and odd
            // indices.
            for (i in namesAndValues.indices step 2) {
                val name = namesAndValues[i]!!
                val headerValue = namesAndValues[i + 1]!!
                checkHeaderName(name)
                checkHeaderValue(headerValue, name)
            }
            @Suppress("UNCHECKED_CAST")
            return r_2(namesAndValues as Array<String>)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readMetadata(buffer: MappedByteBuffer): o1.b_2 {
            // Reading works on a duplicate, so the caller's buffer keeps its own position and byte
            // order while sharing the same content.
            val data = buffer.duplicate()
            data.order(ByteOrder.BIG_ENDIAN)
            (data as Buffer).position(data.position() + 4)
            // The table count is read as an unsigned 16-bit value, and more than 100 tables is
            // treated as unreadable.
            val tableCount = data.getShort().toInt() and 0xffff
            if (tableCount > 100) {
                throw IOException("Cannot read metadata.")
            }
            (data as Buffer).position(data.position() + 6)
            var tableIndex = 0
            var metaOffset = -1L
            while (true) {
                if (tableIndex >= tableCount) {
                    metaOffset = -1L
                    break
                }
                // Each table record is 16 bytes: a tag, four skipped bytes, an unsigned 32-bit
                // offset and four more skipped bytes. The loop stops at the first record whose tag
                // matches; if none matches, metaOffset is -1 and the method throws.
                val tag = data.getInt()
                (data as Buffer).position(data.position() + 4)
                metaOffset = data.getInt().toLong() and 0xffffffffL
                (data as Buffer).position(data.position() + 4)
                if (1835365473 == tag) {
                    break
                }
                tableIndex++
            }
            if (metaOffset != -1L) {
                // The skip is relative to the current position, so after it the position equals
                // metaOffset as an absolute offset.
                val skip = (metaOffset - data.position()).toInt()
                (data as Buffer).position(data.position() + skip)
                (data as Buffer).position(data.position() + 12)
                val entryCount = data.getInt().toLong() and 0xffffffffL
                var entryIndex = 0
                while (entryIndex < entryCount) {
                    // Each entry is 12 bytes: a tag, an offset relative to metaOffset and an
                    // ignored third int. Only the two accepted tags lead to a result; otherwise
                    // the method ends with IOException.
                    val tag = data.getInt()
                    val offset = data.getInt().toLong() and 0xffffffffL
                    data.getInt()
                    if (1164798569 != tag && 1701669481 != tag) {
                        entryIndex++
                        continue
                    }
                    (data as Buffer).position((offset + metaOffset).toInt())
                    val metadata = o1.b_2()
                    // From here the data is read as little-endian. d is the root table position,
                    // that is, the entry position plus the int stored there; e is d minus the int
                    // stored at d; and f is the short read at e.
                    data.order(ByteOrder.LITTLE_ENDIAN)
                    val rootOffset = data.getInt(data.position())
                    val tablePosition = data.position() + rootOffset
                    metadata.g = data
                    metadata.d = tablePosition
                    metadata.e = tablePosition - data.getInt(tablePosition)
                    metadata.f = (metadata.g as ByteBuffer).getShort(metadata.e).toInt()
                    return metadata
                }
            }
            throw IOException("Cannot read metadata.")
        }

        @JvmStatic
        fun closeSuppressed(closeable: Closeable?, e2: Throwable?) {
            // A null closeable does nothing. With no pending e2, a failure from close propagates;
            // with e2 present, the close failure is passed to J1.b_2.i with e2 and not rethrown.
            if (closeable != null) {
                if (e2 == null) {
                    closeable.close()
                } else {
                    try {
                        closeable.close()
                    } catch (e3: Throwable) {
                        J1.b_2.i(e2, e3)
                    }
                }
            }
        }

        @JvmStatic
        fun checkToIndex(toIndex: Int, size: Int) {
            // toIndex is exclusive, so a value equal to size passes; for size 5, toIndex 5 passes
            // and 6 throws.
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
            }
        }

        @JvmStatic
        fun createChannel(capacity: Int, defaultsMask: Int, onBufferOverflow: w3.a_2?): w3.e_2 {
            var numElements = capacity
            var overflow = onBufferOverflow
            // Bit 1 of defaultsMask forces capacity 0, and bit 2 forces SUSPEND, whatever was
            // passed. Example: createChannel(5, 2, DROP_LATEST) yields w3.e_2(5, null).
            if ((defaultsMask and 1) != 0) {
                numElements = 0
            }
            if ((defaultsMask and 2) != 0) {
                overflow = w3.a_2.SUSPEND
            }
            // For -2, 0 and other sizes, a non-SUSPEND overflow uses w3.p_2, with at least one
            // slot for -2 and 0, and that overflow must be non-null or !! throws. -1 accepts only
            // SUSPEND and becomes one slot with DROP_OLDEST, while Int.MAX_VALUE ignores overflow.
            return when (numElements) {
                -2 -> {
                    if (overflow == w3.a_2.SUSPEND) {
                        w3.e_2(w3.h_2.b, null)
                    } else {
                        w3.p_2(1, overflow!!, null)
                    }
                }
                -1 -> {
                    if (overflow != w3.a_2.SUSPEND) {
                        throw IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow")
                    }
                    w3.p_2(1, w3.a_2.DROP_OLDEST, null)
                }
                0 -> {
                    if (overflow == w3.a_2.SUSPEND) {
                        w3.e_2(0, null)
                    } else {
                        w3.p_2(1, overflow!!, null)
                    }
                }
                Int.MAX_VALUE -> {
                    w3.e_2(Int.MAX_VALUE, null)
                }
                else -> {
                    if (overflow == w3.a_2.SUSPEND) {
                        w3.e_2(numElements, null)
                    } else {
                        w3.p_2(numElements, overflow!!, null)
                    }
                }
            }
        }

    abstract fun decodeBytes(bytes: ByteArray, offset: Int, length: Int): String?

    abstract fun filterByName(items: List<*>, name: String): List<*>

    abstract fun validateBytes(bytes: ByteArray, offset: Int, limit: Int): Int

    abstract fun encodeString(text: String, bytes: ByteArray, offset: Int, length: Int): Int

    abstract fun createFromFamilyEntry(context: Context, entry: a1.e_2, resources: Resources): Typeface?

    abstract fun createFromFonts(context: Context, fonts: Array<e1.f_2>): Typeface?

    open fun findBestFont(fonts: Array<e1.f_2>): e1.f_2? {
        // The penalty is twice the distance of c from 400, plus 1 when d is set. Example: (400,
        // true) scores 1 and beats (500, false) at 200. Ties keep the earlier font, and an empty
        // array returns null.
        var minPenalty = Int.MAX_VALUE
        var best: e1.f_2? = null
        for (font in fonts) {
            val penalty = Math.abs(font.c - 400) * 2 + if (font.d) 1 else 0
            if (best == null || minPenalty > penalty) {
                best = font
                minPenalty = penalty
            }
        }
        return best
    }

    open fun createFromStream(context: Context, stream: InputStream): Typeface? {
        // A missing temp file, a failed copy or a RuntimeException all give null. The finally
        // block deletes the temp file on every path once it exists, including success.
        val tmpFile = p3.a_2.J(context)
        if (tmpFile == null) {
            return null
        }
        try {
            if (!p3.a_2.w(tmpFile, stream)) {
                return null
            }
            return Typeface.createFromFile(tmpFile.path)
        } catch (e: RuntimeException) {
            return null
        } finally {
            tmpFile.delete()
        }
    }

    open fun createFromResource(context: Context, resources: Resources, id: Int, path: String?): Typeface? {
        // Same flow as createFromStream, with the font copied from resource id instead of a
        // stream.
        val tmpFile = p3.a_2.J(context)
        if (tmpFile == null) {
            return null
        }
        try {
            if (!p3.a_2.v(tmpFile, resources, id)) {
                return null
            }
            return Typeface.createFromFile(tmpFile.path)
        } catch (e: RuntimeException) {
            return null
        } finally {
            tmpFile.delete()
        }
    }

    open fun createWithFallback(context: Context, fonts: List<*>): Typeface? {
        // In this class the method always throws IllegalStateException; only an overriding
        // subclass can return a typeface.
        throw IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+")
    }
