// Stand-in (declaration only) for Play services' sign-in callbacks binder (the code links it as e_2).
package r3;

public interface e_2 extends f_2 {
}
