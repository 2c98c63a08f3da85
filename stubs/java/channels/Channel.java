// Stand-in (declaration only) for a messaging channel.
package channels;

public interface Channel {
}
