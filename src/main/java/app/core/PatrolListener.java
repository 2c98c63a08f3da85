package app.core;

/**
 * Told when newly synchronised patrols should be shown again.
 */
public interface PatrolListener {
	public void refreshPatrolList();
}
