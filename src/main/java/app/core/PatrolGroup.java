/*
 * Collects the patrol records for one date string. The collection starts empty, and the adapter
 * reads it in group mode.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;

public class PatrolGroup {
	public String date;
	public Collection<PatrolRecord> patrols = new ArrayList<PatrolRecord>();
}
