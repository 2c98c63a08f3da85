// Stand-in (declaration only) for a measurement service's callback.
package script;

public interface ServiceCallback {
}
