package player

/** The names the activity, the graph and the player panels give the engine and its state. */
typealias PlayerEngine = app.codec.StreamPlayer
typealias BtiPlayerEngine = app.codec.StreamPlayer
typealias PlayerViewModel = app.codec.StreamPlayer
typealias PlayerUiState = app.codec.SettingsState
typealias SubtitleTrack = app.codec.TrackInfo
