/*
 * Plain data holder for the configuration of two buttons under one orgId: English and Chinese
 * label text, a public flag and a number for each button, and a toString that prints every field
 * as comma-separated name:value pairs.
 */
package app.core;

public class ButtonConfig {
	
	public String orgId;

	public String button1TextEN;
	public String button2TextEN;
	
	public String button1TextZH;
	public String button2TextZH;
	
	public boolean button1Public;
	public boolean button2Public;
	
	public String button1Number;
	public String button2Number;
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// The orgId key is printed as "orgID", and null fields print as "null". No comma follows
		// the last pair, so the output ends in "button2Number:" followed by its value.
		builder
		.append("orgID").append(":").append(orgId).append(',')
		.append("button1TextEN").append(":").append(button1TextEN).append(',')
		.append("button2TextEN").append(":").append(button2TextEN).append(',')

		.append("button1TextZH").append(":").append(button1TextZH).append(',')
		.append("button2TextZH").append(":").append(button2TextZH).append(',')
		
		.append("button1Public").append(":").append(button1Public).append(',')
		.append("button2Public").append(":").append(button2Public).append(',')
		
		.append("button1Number").append(":").append(button1Number).append(',')
		.append("button2Number").append(":").append(button2Number);
		
	
		return builder.toString();
	}
}
