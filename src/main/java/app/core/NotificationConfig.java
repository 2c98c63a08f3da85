/*
 * Plain data holder for one notification entry: English and Chinese text and description, a URI
 * split into prefix and body, a package name, a contact flag and name, a message and a sequence
 * number. toString wraps every field in parentheses as name:value pairs.
 */
package app.core;

public class NotificationConfig {

	public String orgId;
	public String textEN;
	public String textZH;

	public String descriptionEN;
	public String descriptionZH;
	public String uriPrefix;
	public String uriBody;


	public String packageName;
	public boolean contactNeeded;
	public String contactName;
	public String message;
	public int sequence;

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// The final pair is always "enabled:false". It is a literal and comes from no field of
		// this class.
		builder.append("(").
			append("orgID").append(":").append(orgId).append(',').
			append("textEN").append(":").append(textEN).append(',').
			append("textZH").append(":").append(textZH).append(',').
	
			append("descriptionEN").append(":").append(descriptionEN).append(',').
			append("descriptionZH").append(":").append(descriptionZH).append(',').
			append("uriPrefix").append(":").append(uriPrefix).append(',').
			append("uriBody").append(":").append(uriBody).append(',').
	

			append("packageName").append(":").append(packageName).append(',').
			append("contactNeeded").append(":").append(contactNeeded).append(',').
			append("contactName").append(":").append(contactName).append(',').
			append("message").append(":").append(message).append(',').
			append("sequence").append(":").append(sequence).append(',').
			append("enabled").append(":").append(false).append(")");
		
		
		return builder.toString();
	}
}
