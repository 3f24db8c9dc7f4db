package player

/** The names the activity, the graph and the player panels give the engine and its state. */
typealias PlayerViewModel = app.codec.StreamPlayer
typealias PlayerUiState = app.codec.SettingsState
typealias SubtitleTrack = app.codec.TrackInfo
