package player

/** The names the activity, the graph and the player panels give the engine and its state. */
typealias PlayerViewModel = app.codec.StreamPlayer
typealias SubtitleTrack = app.codec.TrackInfo
