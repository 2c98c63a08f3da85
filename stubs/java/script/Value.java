// Stand-in (declaration only) for a script engine's named, timed value.
package script;

public class Value {

    private final String name;
    private final long time;
    private final Object data;

    public Value(String name, long time, Object data) {
        this.name = name;
        this.time = time;
        this.data = data;
    }

    @Override
    public Value clone() {
        return new Value(name, time, data);
    }
}
