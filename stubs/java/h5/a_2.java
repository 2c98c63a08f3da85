// Stand-in for Firebase's instance id token source.
package h5;

public interface a_2 {

    t3.i_2<String> a();
}
