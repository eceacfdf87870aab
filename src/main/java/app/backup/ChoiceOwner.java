package app.backup;

/**
 * The owner of a category choice (ChoiceFlagListener): the choice itself lives in BackupManager3.mode.
 */
final class ChoiceOwner {
}
