/*
 * Has no fields. toString always returns the fixed text "code : 0, reason : null, data : null,
 * patrolList : null".
 */
package app.core;

public class PatrolResponse {
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder
		.append("code").append(" : ").append(0).append(", ")
		.append("reason").append(" : ").append((Object) null).append(", ")
		.append("data").append(" : ").append((Object) null).append(", ")
		.append("patrolList").append(" : ").append((Object) null);
	
		return builder.toString();
	}

}
