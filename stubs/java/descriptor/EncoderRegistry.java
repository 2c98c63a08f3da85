// Stand-in (declaration only) for an object encoder library's fallback encoder.
package descriptor;

public interface EncoderRegistry extends Encoder {
}
