// Stand-in (declaration only) for a script engine's factory of request scopes.
package script;

import runtime.Scope;

public interface RequestFactory {

    Scope createRequest(Expression request);
}
