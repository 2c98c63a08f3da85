// Stand-in (declaration only) for a JSON serializer library's type serializer, named as the code links it.
package q1;

public abstract class h_2 {
}
