// Stand-in (declaration only) for a script engine's number.
package script;

public interface NumberValue extends Expression {
}
