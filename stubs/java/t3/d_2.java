// Stand-in for the tasks library's completion listener.
package t3;

public interface d_2<T> {

    void d(i_2<T> task);
}
