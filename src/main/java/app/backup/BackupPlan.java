package app.backup;

import java.util.List;

/**
 * Server backups chosen for restore, and the choice they came from.
 */
final class BackupPlan {
	final List paths;
	final ServerFileSelectionListener owner;

	BackupPlan(List paths, ServerFileSelectionListener owner) {
		this.paths = paths;
		this.owner = owner;
	}
}
