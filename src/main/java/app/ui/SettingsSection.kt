package app.ui

/** The name the settings navigation gives SettingsCategory. */
typealias SettingsSection = SettingsCategory
