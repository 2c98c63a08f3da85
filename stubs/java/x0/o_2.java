// Stand-in (declaration only) for a JSON serializer library's serializable string, named as the code links it.
package x0;

public interface o_2 {
}
