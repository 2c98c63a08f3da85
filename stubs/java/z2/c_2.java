// Stand-in for Play services' fragment delegate type (the code links it as c_2): what a map or panorama fragment holds once its view is made.
package z2;

public interface c_2 {
}
