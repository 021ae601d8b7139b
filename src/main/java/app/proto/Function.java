/*
 * Base for named-operator evaluators: subclasses register the operators they accept in
 * supportedOps and implement evaluate.
 */
package app.proto;

import interpreter.Evaluator;
import java.util.ArrayList;
import java.util.List;

public abstract class Function {

    public final List<Operator> supportedOps = new ArrayList<>();

    public abstract Value evaluate(String name, Evaluator visitor, List<Value> operands);

    /**
     * Always throws. It throws IllegalArgumentException when the name's operator is not
     * registered, and UnsupportedOperationException naming the command when it is registered but
     * not handled. The Value return type lets callers write return rejectCommand(name).
     */
    public final Value rejectCommand(String name) {
        if (!supportedOps.contains(app.proto.Operations.forName(name))) {
            throw new IllegalArgumentException("Command not supported");
        } else {
            String temp = String.valueOf(name);
            throw new UnsupportedOperationException(temp.length() != 0 ? "Command not implemented: ".concat(temp) : new String("Command not implemented: "));
        }
    }
}
