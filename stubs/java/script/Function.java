// Stand-in (declaration only) for a script engine's function.
package script;

import java.util.List;

import runtime.Scope;

public interface Function {

    Expression call(Scope scope, List<Expression> args);
}
