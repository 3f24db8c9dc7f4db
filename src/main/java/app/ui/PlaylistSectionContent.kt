/*
 * Draws one of three dialog panels from a single two-argument composable function, chosen by
 * sectionIndex, which each constructor fixes: 0 lists audio tracks, 1 lists subtitle tracks below
 * an on/off toggle, and any other value lists playlists. Every branch first offers to skip, then
 * opens a box node, a column node and a header row holding a bold title and a close button. It
 * then adds a spacer, and after it either a hint text or a lazy column. The fields change meaning
 * by section, and every startReplaceGroup and startReusableNode is closed by a later end call in
 * reverse order.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui

import border.BorderModifiers
import app.ui.SubtitleTracksContent
import com.ralbedex.playerpro.data.local.entities.PlaylistEntity
import controls.Controls
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import lambdas.ComposableLambdas
import androidx.compose.foundation.layout.Arrangement
import layout.BoxPolicies
import layout.ColumnPolicies
import layout.RowPolicies
import androidx.compose.ui.unit.dp
import layout.Spacers
import material.TextComposables
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import modifier.CompositeKeys
import androidx.compose.ui.materialize
import node.NodeFunctions
import app.codec.PlayerUiState
import player.PlayerViewModel
import player.SubtitleTrack
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composer as ComposerImpl
import androidx.compose.runtime.MutableState
import runtime.Updater
import androidx.compose.foundation.shape.RoundedCornerShape
import theme.AppColors
import androidx.compose.ui.unit.sp
import runtime.currentLocals
import runtime.end
import runtime.skipping
import app.codec.TrackInfo
import app.ui.SettingsSectionSetter as StateAction
import app.ui.subtitleOffLabel
import com.ralbedex.playerpro.data.local.entities.ChannelEntity

class PlaylistSectionContent : (Any?, Any?) -> Any? {
    /**
     * Picks the branch in invoke. The constructors set it to 2, 0 or 1, and any value other than 0
     * or 1 takes the playlist branch.
     */
    @JvmField
    val sectionIndex: Int

    /**
     * Sections 0 and 1 hand it to the close action and to the list content, and section 1 also
     * hands it to the toggle; section 2 casts it to a state holding a list of ChannelEntity for
     * the list content.
     */
    @JvmField
    val primaryState: MutableState<*>

    /**
     * Typed Any? because it is a PlayerViewModel in sections 0 and 1 but a PlaylistEntity in
     * section 2; action is likewise a FocusRequester or a one-argument callback, and invoke casts
     * both back per branch.
     */
    @JvmField
    val target: Any?

    @JvmField
    val action: Any?

    @JvmField
    val secondaryState: MutableState<*>

    /**
     * Builds the playlist section (index 2). action becomes the callback passed to
     * PlaylistListContent, and secondaryState backs both the close action and that list content.
     */
    constructor(
        primaryState: MutableState<*>,
        target: PlaylistEntity,
        action: Function1<Any?, Any?>,
        secondaryState: MutableState<*>
    ) {
        sectionIndex = 2
        this.primaryState = primaryState
        this.target = target
        this.action = action
        this.secondaryState = secondaryState
    }

    /**
     * p1 is the Composer and p2 carries its change flags; every path, the skip path included,
     * returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val primaryState = this.primaryState
        val root = Modifier
        val unit = Unit
        val action = this.action
        val target = this.target
        val secondaryState = this.secondaryState
        // rememberedValue returns this sentinel for a slot never written; each remembered object
        // below is compared with it by identity.
        val empty = Composer.Empty
        val rectangle = RectangleShape
        when (sectionIndex) {
            0 -> {
                // Audio Tracks
                val uiState = secondaryState
                val composer = p1 as Composer
                // Under the Compose change-flag convention, low bits equal to 2 mean no input
                // changed and nothing is forced. For example, p2 = 6 gives 6 and 3 = 2, so the
                // group may skip, while p2 = 1 gives 1 and always recomposes. A skipped group
                // keeps the panel it emitted earlier.
                if (((p2 as Number).toInt() and 3) == 2) {
                    val skippingComposer = composer as ComposerImpl
                    if (skippingComposer.skipping()) {
                        skippingComposer.skipToGroupEnd()
                        return unit
                    }
                }
                // The audio section passes 380 and a corner size of 14, where the other two
                // sections pass 420 and 16.
                val widthModifier = androidx.compose.foundation.layout.c_2.m(380f)
                val cornerSize = 14f
                // cornerSize feeds both the clip shape and the shape given to the border call, so
                // a change to that one value keeps both outlines matched.
                val panelModifier = androidx.compose.foundation.layout.b_2.f(
                    BorderModifiers.border(
                        androidx.compose.foundation.a_2.b(
                            widthModifier.clip(RoundedCornerShape(cornerSize.dp)),
                            AppColors.panel,
                            rectangle
                        ),
                        1f,
                        Color(4281153352L),
                        RoundedCornerShape(cornerSize.dp)
                    ),
                    20f
                )
                // Panel box node
                val boxPolicy = BoxPolicies.measurePolicy(Alignment.TopStart, false)
                // Composer and ComposerImpl name the same imported type, so this cast cannot fail
                // once p1 has passed the cast to Composer.
                val impl = composer as ComposerImpl
                // Hash and locals are captured before startReusableNode. The same capture,
                // create-or-reuse, then setter steps repeat for the column and the header row.
                val boxHash = impl.compoundKeyHash
                val boxLocals = impl.currentLocals()
                val boxModifier = composer.materialize(panelModifier)
                val nodeFactory = NodeFunctions.constructor
                impl.startReusableNode()
                // inserting is true the first time this position is composed, so a node is made
                // from the factory; later passes reuse the existing node and only the setters
                // below change it.
                if (impl.inserting) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                val setMeasurePolicy = NodeFunctions.setMeasurePolicy
                Updater.set(composer, boxPolicy, setMeasurePolicy)
                val setLocals = NodeFunctions.setLocals
                Updater.set(composer, boxLocals, setLocals)
                val setKeyHash = NodeFunctions.setCompositeKeyHash
                // The key hash is pushed only for a new node or when the stored value differs, so
                // an unchanged hash costs no update on recomposition.
                if (impl.inserting || impl.rememberedValue() != boxHash) {
                    CompositeKeys.update(boxHash, impl, boxHash, setKeyHash)
                }
                val setModifier = NodeFunctions.setModifier
                Updater.set(composer, boxModifier, setModifier)
                // Column node
                val columnPolicy = ColumnPolicies.measurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                val columnHash = impl.compoundKeyHash
                val columnLocals = impl.currentLocals()
                // The column materializes the bare root, so it carries no modifiers of its own
                // inside the box.
                val columnModifier = composer.materialize(root)
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                Updater.set(composer, columnPolicy, setMeasurePolicy)
                Updater.set(composer, columnLocals, setLocals)
                if (impl.inserting || impl.rememberedValue() != columnHash) {
                    CompositeKeys.update(columnHash, impl, columnHash, setKeyHash)
                }
                Updater.set(composer, columnModifier, setModifier)
                // Header row node
                val rowModifier = androidx.compose.foundation.layout.c_2.d(root, 1.0f)
                // SpaceBetween places the title at the start of the header row and the close
                // button at its end.
                val rowPolicy = RowPolicies.measurePolicy(Arrangement.SpaceBetween, Alignment.CenterVertically, composer, 54)
                val rowHash = impl.compoundKeyHash
                val rowLocals = impl.currentLocals()
                val materializedRow = composer.materialize(rowModifier)
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                Updater.set(composer, rowPolicy, setMeasurePolicy)
                Updater.set(composer, rowLocals, setLocals)
                if (impl.inserting || impl.rememberedValue() != rowHash) {
                    CompositeKeys.update(rowHash, impl, rowHash, setKeyHash)
                }
                Updater.set(composer, materializedRow, setModifier)
                val titleSize = 16.sp
                val titleWeight = FontWeight.Bold
                TextComposables.text(
                    "Audio Track", null, AppColors.title, titleSize, null, titleWeight, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 199686, 0, 131026
                )
                // The close action is created once with selector 7 over primaryState and then
                // reused. It is not rebuilt if primaryState later refers to a different state
                // object.
                impl.startReplaceGroup(-1918033441)
                var closeAction = impl.rememberedValue()
                val dialogState = primaryState
                // Composer.Empty marks a slot never written, so this branch runs only on the first
                // composition of this group.
                if (closeAction === empty) {
                    closeAction = StateAction(7, dialogState)
                    impl.updateRememberedValue(closeAction)
                }
                val onClose = closeAction as Function0<*>
                impl.end(false)
                Controls.button(
                    onClose, androidx.compose.foundation.layout.c_2.j(root, 28f), null, AppColors.button, 0L, 0.0f,
                    0.0f, HeaderIcons.audioButtonContent, composer, 12582966, 116
                )
                // Closes the header row node; the two end(true) calls at the bottom close the
                // column and then the box.
                impl.end(true)
                Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.f(root, cornerSize))
                // Reading value during composition subscribes this scope to the state, so a new
                // PlayerUiState triggers recomposition and a fresh read of the track list.
                val audioTracks = (uiState.value as PlayerUiState).audioTrackInfos
                if (audioTracks.isEmpty()) {
                    // The empty and non-empty branches open groups with different keys, so going
                    // from no tracks to some tracks replaces this part of the slot table instead
                    // of reusing its slots.
                    impl.startReplaceGroup(-748696547)
                    val hintSize = 12.sp
                    TextComposables.text(
                        "No alternate audio tracks available", null, AppColors.hint, hintSize, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058
                    )
                    impl.end(false)
                } else {
                    impl.startReplaceGroup(-748494458)
                    val spacing = Arrangement.spacedBy(6.dp)
                    val listModifier = androidx.compose.foundation.layout.c_2.d(root, 1.0f)
                    impl.startReplaceGroup(-1548161845)
                    // Using or instead of || runs both changedInstance calls every time. Each call
                    // consumes a slot, and skipping one would shift every slot read after it.
                    val tracksChanged = impl.changedInstance(audioTracks)
                    val viewModel = target as PlayerViewModel
                    // changedInstance compares by identity, so an equal but newly allocated track
                    // list still rebuilds the content.
                    val changed = tracksChanged or impl.changedInstance(viewModel)
                    var content = impl.rememberedValue()
                    if (changed || content === empty) {
                        // The cast of dialogState is unchecked on an erased generic, so a wrong
                        // value type would only fail when the content reads the state; the
                        // FocusRequester cast is checked here.
                        content = PlaylistTracksContent(audioTracks, viewModel, action as FocusRequester, dialogState as MutableState<TrackInfo?>)::invoke
                        impl.updateRememberedValue(content)
                    }
                    val listContent = content as Function1<*, *>
                    impl.end(false)
                    // The lazy column gets the same remembered function object until the tracks or
                    // the view model change.
                    Controls.lazyColumn(
                        listModifier, null, null, false, spacing, null, null, false, listContent, composer, 24582, 238
                    )
                    impl.end(false)
                }
                // Closes the column node, then the next call closes the panel box, mirroring the
                // order in which they were started.
                impl.end(true)
                impl.end(true)
                return unit
            }
            1 -> {
                // Subtitles & Translations
                val uiState = secondaryState
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2) {
                    val skippingComposer = composer as ComposerImpl
                    if (skippingComposer.skipping()) {
                        skippingComposer.skipToGroupEnd()
                        return unit
                    }
                }
                val widthModifier = androidx.compose.foundation.layout.c_2.m(420f)
                val cornerSize = 16f
                val panelModifier = androidx.compose.foundation.layout.b_2.f(
                    BorderModifiers.border(
                        androidx.compose.foundation.a_2.b(
                            widthModifier.clip(RoundedCornerShape(cornerSize.dp)),
                            AppColors.panel,
                            rectangle
                        ),
                        1f,
                        Color(4281153352L),
                        RoundedCornerShape(cornerSize.dp)
                    ),
                    20f
                )
                // Panel box node
                val boxPolicy = BoxPolicies.measurePolicy(Alignment.TopStart, false)
                val impl = composer as ComposerImpl
                val boxHash = impl.compoundKeyHash
                val boxLocals = impl.currentLocals()
                val boxModifier = composer.materialize(panelModifier)
                val nodeFactory = NodeFunctions.constructor
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                val setMeasurePolicy = NodeFunctions.setMeasurePolicy
                Updater.set(composer, boxPolicy, setMeasurePolicy)
                val setLocals = NodeFunctions.setLocals
                Updater.set(composer, boxLocals, setLocals)
                val setKeyHash = NodeFunctions.setCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != boxHash) {
                    CompositeKeys.update(boxHash, impl, boxHash, setKeyHash)
                }
                val setModifier = NodeFunctions.setModifier
                Updater.set(composer, boxModifier, setModifier)
                // Column node
                val columnPolicy = ColumnPolicies.measurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                val columnHash = impl.compoundKeyHash
                val columnLocals = impl.currentLocals()
                val columnModifier = composer.materialize(root)
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                Updater.set(composer, columnPolicy, setMeasurePolicy)
                Updater.set(composer, columnLocals, setLocals)
                if (impl.inserting || impl.rememberedValue() != columnHash) {
                    CompositeKeys.update(columnHash, impl, columnHash, setKeyHash)
                }
                Updater.set(composer, columnModifier, setModifier)
                // Header row node
                val rowModifier = androidx.compose.foundation.layout.c_2.d(root, 1.0f)
                val rowPolicy = RowPolicies.measurePolicy(Arrangement.SpaceBetween, Alignment.CenterVertically, composer, 54)
                val rowHash = impl.compoundKeyHash
                val rowLocals = impl.currentLocals()
                val materializedRow = composer.materialize(rowModifier)
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                Updater.set(composer, rowPolicy, setMeasurePolicy)
                Updater.set(composer, rowLocals, setLocals)
                if (impl.inserting || impl.rememberedValue() != rowHash) {
                    CompositeKeys.update(rowHash, impl, rowHash, setKeyHash)
                }
                Updater.set(composer, materializedRow, setModifier)
                val titleSize = 16.sp
                val titleWeight = FontWeight.Bold
                TextComposables.text(
                    "Translations & Subtitles", null, AppColors.title, titleSize, null, titleWeight, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131026
                )
                // Created once with selector 8 over primaryState, and reused on every later pass
                // through this group.
                impl.startReplaceGroup(-1917885982)
                var closeAction = impl.rememberedValue()
                if (closeAction === empty) {
                    closeAction = StateAction(8, primaryState)
                    impl.updateRememberedValue(closeAction)
                }
                val onClose = closeAction as Function0<*>
                impl.end(false)
                Controls.button(
                    onClose, androidx.compose.foundation.layout.c_2.j(root, 28f), null, AppColors.button, 0L, 0.0f,
                    0.0f, HeaderIcons.subtitleButtonContent, composer, 12582966, 116
                )
                impl.end(true)
                Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.f(root, 14f))
                val subtitleTracks = (uiState.value as PlayerUiState).subtitleTracks
                // Off unless subtitles are enabled and one of the tracks is selected
                val subtitlesOff = !((uiState.value as PlayerUiState).subtitlesEnabled &&
                    subtitleTracks.any { (it as SubtitleTrack).selected })
                // For example, subtitles enabled with no track selected gives subtitlesOff true,
                // and so does a selected track with subtitles disabled; only both conditions
                // together give false.
                impl.startReplaceGroup(-1548018086)
                val viewModel = target as PlayerViewModel
                // The toggle is rebuilt only on first composition or when the view model instance
                // changes; a change to primaryState alone leaves the old toggle in place.
                val viewModelChanged = impl.changedInstance(viewModel)
                var toggle = impl.rememberedValue()
                if (viewModelChanged || toggle === empty) {
                    toggle = ChannelSetupAction(viewModel, primaryState, 1)
                    impl.updateRememberedValue(toggle)
                }
                val onToggle = toggle as Function0<*>
                impl.end(false)
                // action must be a FocusRequester here, which the section 1 constructor
                // guarantees. The label is passed subtitlesOff, so it follows the value computed
                // above on each composition.
                Controls.button(
                    onToggle,
                    androidx.compose.ui.focus.a_2.a(
                        androidx.compose.foundation.layout.c_2.f(
                            androidx.compose.foundation.layout.c_2.d(root, 1.0f), 44f
                        ),
                        action as FocusRequester
                    ),
                    null, AppColors.button, 0L, 0.0f, 0.0f,
                    ComposableLambdas.rememberLambda(-1460261475, subtitleOffLabel(subtitlesOff), composer),
                    composer, 12582912, 116
                )
                // gap sets both the spacer after the toggle and, converted to dp, the spacing
                // between list items.
                val gap = 6f
                Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.f(root, gap))
                // This uses the same keyed empty and non-empty split as the audio section; here
                // the hint text also gets a modifier built from root.
                if (subtitleTracks.isEmpty()) {
                    impl.startReplaceGroup(-742259521)
                    val hintSize = 12.sp
                    val hintColor = AppColors.hint
                    TextComposables.text(
                        "No embedded subtitles or translations detected in stream",
                        androidx.compose.foundation.layout.b_2.i(root, 0.0f, 8f, 0.0f, 0.0f, 13), hintColor,
                        hintSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3126, 0,
                        131056
                    )
                    impl.end(false)
                } else {
                    impl.startReplaceGroup(-742004453)
                    val spacing = Arrangement.spacedBy(gap.dp)
                    val listModifier = androidx.compose.foundation.layout.c_2.d(root, 1.0f)
                    impl.startReplaceGroup(-1547952490)
                    // This check follows the same or rule as the audio list, so both slots are
                    // consumed on every pass.
                    val changed = impl.changedInstance(subtitleTracks) or impl.changedInstance(viewModel)
                    var content = impl.rememberedValue()
                    if (changed || content === empty) {
                        // Unlike the audio list, this is built directly rather than taken as a
                        // bound reference, so the cast below needs SubtitleTracksContent itself to
                        // be a one-argument function. primaryState is captured, yet a change to it
                        // alone does not rebuild the content.
                        content = SubtitleTracksContent(subtitleTracks, viewModel, primaryState, 4)
                        impl.updateRememberedValue(content)
                    }
                    val listContent = content as Function1<*, *>
                    impl.end(false)
                    Controls.lazyColumn(
                        listModifier, null, null, false, spacing, null, null, false, listContent, composer, 24582, 238
                    )
                    impl.end(false)
                }
                // Closes the column and then the box, in reverse order of their start.
                impl.end(true)
                impl.end(true)
                return unit
            }
            else -> {
                // Select Active Playlist
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2) {
                    val skippingComposer = composer as ComposerImpl
                    if (skippingComposer.skipping()) {
                        skippingComposer.skipToGroupEnd()
                        return unit
                    }
                }
                val widthModifier = androidx.compose.foundation.layout.c_2.m(420f)
                val cornerSize = 16f
                val panelModifier = androidx.compose.foundation.layout.b_2.f(
                    BorderModifiers.border(
                        androidx.compose.foundation.a_2.b(
                            widthModifier.clip(RoundedCornerShape(cornerSize.dp)),
                            AppColors.panel,
                            rectangle
                        ),
                        1f,
                        Color(4281153352L),
                        RoundedCornerShape(cornerSize.dp)
                    ),
                    20f
                )
                // Panel box node
                val boxPolicy = BoxPolicies.measurePolicy(Alignment.TopStart, false)
                val impl = composer as ComposerImpl
                val boxHash = impl.compoundKeyHash
                val boxLocals = impl.currentLocals()
                val boxModifier = composer.materialize(panelModifier)
                val nodeFactory = NodeFunctions.constructor
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                val setMeasurePolicy = NodeFunctions.setMeasurePolicy
                Updater.set(composer, boxPolicy, setMeasurePolicy)
                val setLocals = NodeFunctions.setLocals
                Updater.set(composer, boxLocals, setLocals)
                val setKeyHash = NodeFunctions.setCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != boxHash) {
                    CompositeKeys.update(boxHash, impl, boxHash, setKeyHash)
                }
                val setModifier = NodeFunctions.setModifier
                Updater.set(composer, boxModifier, setModifier)
                // Column node
                val fullWidth = androidx.compose.foundation.layout.c_2.d(root, 1.0f)
                val columnPolicy = ColumnPolicies.measurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                val columnHash = impl.compoundKeyHash
                val columnLocals = impl.currentLocals()
                val columnModifier = composer.materialize(fullWidth)
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                Updater.set(composer, columnPolicy, setMeasurePolicy)
                Updater.set(composer, columnLocals, setLocals)
                if (impl.inserting || impl.rememberedValue() != columnHash) {
                    CompositeKeys.update(columnHash, impl, columnHash, setKeyHash)
                }
                Updater.set(composer, columnModifier, setModifier)
                // Header row node
                val rowModifier = androidx.compose.foundation.layout.c_2.d(root, 1.0f)
                val rowPolicy = RowPolicies.measurePolicy(Arrangement.SpaceBetween, Alignment.CenterVertically, composer, 54)
                val rowHash = impl.compoundKeyHash
                val rowLocals = impl.currentLocals()
                val materializedRow = composer.materialize(rowModifier)
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                Updater.set(composer, rowPolicy, setMeasurePolicy)
                Updater.set(composer, rowLocals, setLocals)
                if (impl.inserting || impl.rememberedValue() != rowHash) {
                    CompositeKeys.update(rowHash, impl, rowHash, setKeyHash)
                }
                Updater.set(composer, materializedRow, setModifier)
                val titleSize = 16.sp
                val titleWeight = FontWeight.Bold
                TextComposables.text(
                    "Select Active Playlist", null, AppColors.title, titleSize, null, titleWeight, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, composer, 200070, 0, 131026
                )
                impl.startReplaceGroup(-1361322240)
                var closeAction = impl.rememberedValue()
                if (closeAction === empty) {
                    // Unlike sections 0 and 1, the close action here wraps secondaryState, with
                    // selector 2.
                    closeAction = StateAction(2, secondaryState)
                    impl.updateRememberedValue(closeAction)
                }
                val onClose = closeAction as Function0<*>
                impl.end(false)
                Controls.button(
                    onClose, androidx.compose.foundation.layout.c_2.j(root, 28f), null, AppColors.button, 0L, 0.0f,
                    0.0f, PlaylistHeaderIcons.buttonContent, composer, 12586038, 116
                )
                // Closes the header row node before the spacer and list are added to the column.
                impl.end(true)
                Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.f(root, 14f))
                val spacing = Arrangement.spacedBy(8.dp)
                val listModifier = androidx.compose.foundation.layout.c_2.d(root, 1.0f)
                impl.startReplaceGroup(2134587061)
                // changed compares with equals, unlike the changedInstance calls in the other
                // sections, so an equal new entity or callback keeps the cached content. All three
                // checks are joined with or, so each one consumes its slot.
                val stateChanged = impl.changed(primaryState)
                val entity = target as PlaylistEntity
                val entityChanged = stateChanged or impl.changed(entity)
                val onSwitchPlaylist = action as Function1<*, *>
                val changed = entityChanged or impl.changed(onSwitchPlaylist)
                var content = impl.rememberedValue()
                if (changed || content === empty) {
                    // These casts on erased generics are unchecked here; a wrong element type
                    // would fail only when the list content reads the states.
                    content = PlaylistListContent(primaryState as MutableState<List<ChannelEntity>>, entity, onSwitchPlaylist as (ChannelEntity) -> Unit, secondaryState as MutableState<ChannelEntity?>)::invoke
                    impl.updateRememberedValue(content)
                }
                val listContent = content as Function1<*, *>
                impl.end(false)
                // No replace group wraps this list, because the playlist section has no
                // empty-state branch to switch against.
                Controls.lazyColumn(
                    listModifier, null, null, false, spacing, null, null, false, listContent, composer, 24582, 238
                )
                // Closes the column, then the box, matching the two node starts that opened them.
                impl.end(true)
                impl.end(true)
                return unit
            }
        }
    }

    /**
     * Builds the audio section (index 0). target is the view model, primaryState is the state
     * given to the close action and the track list, and secondaryState supplies PlayerUiState.
     */
    constructor(
        target: PlayerViewModel,
        primaryState: MutableState<*>,
        secondaryState: MutableState<*>,
        action: FocusRequester
    ) {
        sectionIndex = 0
        this.target = target
        this.primaryState = primaryState
        this.secondaryState = secondaryState
        this.action = action
    }

    /**
     * Builds the subtitle section (index 1). Its parameter order, with FocusRequester second,
     * differs from the audio constructor, and this is how overload resolution tells the two apart.
     */
    constructor(
        target: PlayerViewModel,
        action: FocusRequester,
        primaryState: MutableState<*>,
        secondaryState: MutableState<*>
    ) {
        sectionIndex = 1
        this.target = target
        this.action = action
        this.primaryState = primaryState
        this.secondaryState = secondaryState
    }
}
