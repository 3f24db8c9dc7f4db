package app.ui;

/** The sections of the Settings screen; SettingsSectionSetter's variants 10 to 16 select them. */
public enum SettingsCategory { ACCOUNT, PLAYLISTS, PLAYBACK, PARENTAL, LANGUAGE, CACHE, ABOUT }
