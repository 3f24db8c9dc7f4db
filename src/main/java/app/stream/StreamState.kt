package app.stream

/** The player state under the name the reconnect banner reads it by. */
typealias StreamState = app.codec.SettingsState
