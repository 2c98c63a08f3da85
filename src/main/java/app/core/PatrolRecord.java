/*
 * Holds one patrol: org id, site id, staff name and time in epoch milliseconds. toString prints a
 * fresh record as "{ orgID : null, siteID : null, staffName : null, patrolTime : 0 }".
 */
package app.core;

public class PatrolRecord {

	public String orgId;
	public String siteId;
	public String staffName;
	public long patrolTime;

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder
			.append("{").append(" ")
			.append("orgID").append(" : ").append(orgId).append(", ")
			.append("siteID").append(" : ").append(siteId).append(", ")

			.append("staffName").append(" : ").append(staffName).append(", ")
			.append("patrolTime").append(" : ").append(patrolTime).append(" }");
		return builder.toString();
	}
}
