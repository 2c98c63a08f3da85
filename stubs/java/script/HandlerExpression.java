// Stand-in (declaration only) for a script engine's expression that wraps a handler.
package script;

import app.core.HandlerWrapper;

public class HandlerExpression implements Expression {

    private final HandlerWrapper handler;

    public HandlerExpression(HandlerWrapper handler) {
        this.handler = handler;
    }

    @Override
    public Object value() {
        return handler;
    }
}
