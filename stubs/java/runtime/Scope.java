// Stand-in (declaration only) for a script engine's variable scope.
package runtime;

import script.Expression;

public interface Scope {

    Scope copy();

    void put(String name, Expression value);
}
