// Stand-in (declaration only) for a script engine's expression.
package script;

public interface Expression {

    Object value();
}
