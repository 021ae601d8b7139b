/*
 * Declares a single resolve step that maps an operand Value to another Value.
 */
package interpreter;

import app.proto.Value;

/** Turns an operand of a function into the value it stands for. */
public interface Evaluator {
    Value resolve(Value operand);
}
