// Stand-in (declaration only) for a JSON serializer library's object id generator, named as the code links it.
package w0;

public abstract class k0_2<T> {
}
