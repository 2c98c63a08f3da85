// Stand-in (declaration only) for a JSON serializer library's type descriptor, named as the code links it.
package f1;

public abstract class i_2 {
}
