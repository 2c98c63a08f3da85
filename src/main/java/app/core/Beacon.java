/*
 * Plain data holder for one beacon's ids and its site's name.
 */
package app.core;

public class Beacon {
	public String beaconId;
	public String siteId;
	public String orgId;
	public String siteName;
}
