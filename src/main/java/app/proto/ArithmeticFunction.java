/*
 * Evaluates named operators over interpreter values, using one of two operator tables chosen by
 * the variant number. The constructor fills the inherited supportedOps list: variant 1 gets the
 * ten arithmetic operators, and any other variant gets the seven bitwise ones. evaluate uses the
 * bitwise table for variant 0 and the arithmetic table for every other variant. Each case maps the
 * name through Operations.forName, checks the operand count, resolves the operands through the
 * Evaluator and builds a new result value. A name outside the chosen table goes to rejectCommand,
 * which throws.
 */
package app.proto;

import interpreter.Evaluator;
import java.util.List;

public final class ArithmeticFunction extends Function {

    /**
     * Read by the constructor and by every evaluate call; it is final, so the table chosen at
     * construction never changes.
     */
    public final int variant;

    public ArithmeticFunction(int variant) {
        this.variant = variant;
        // Only variant 1 registers the arithmetic operators. rejectCommand later checks this list
        // to tell an unregistered name apart from a registered one that this table does not
        // handle.
        if (variant != 1) {
            supportedOps.add(Operator.BITWISE_AND);
            supportedOps.add(Operator.BITWISE_LEFT_SHIFT);
            supportedOps.add(Operator.BITWISE_NOT);
            supportedOps.add(Operator.BITWISE_OR);
            supportedOps.add(Operator.BITWISE_RIGHT_SHIFT);
            supportedOps.add(Operator.BITWISE_UNSIGNED_RIGHT_SHIFT);
            supportedOps.add(Operator.BITWISE_XOR);
        } else {
            supportedOps.add(Operator.ADD);
            supportedOps.add(Operator.DIVIDE);
            supportedOps.add(Operator.MODULUS);
            supportedOps.add(Operator.MULTIPLY);
            supportedOps.add(Operator.NEGATE);
            supportedOps.add(Operator.POST_DECREMENT);
            supportedOps.add(Operator.POST_INCREMENT);
            supportedOps.add(Operator.PRE_DECREMENT);
            supportedOps.add(Operator.PRE_INCREMENT);
            supportedOps.add(Operator.SUBTRACT);
        }
    }

    @Override
    public Value evaluate(String opName, Evaluator visitor, List<Value> operands) {
        // Only variant 0 uses the bitwise table; every other variant, 1 included, falls through to
        // the arithmetic table under default.
        switch (variant) {
            case 0:
                String name = opName;
                Value a, b;
                // In each case requireOperandCount runs first, and only then are the operands
                // resolved through the visitor, left to right.
                switch (app.proto.Operations.forName(name)) {
                    case BITWISE_AND:
                        app.proto.Operations.requireOperandCount("BITWISE_AND", 2, operands);
                        a = visitor.resolve(operands.get(0));
                        b = visitor.resolve(operands.get(1));
                        return new NumberValue(((app.proto.Operations.toInt32(a.getDouble()) & app.proto.Operations.toInt32(b.getDouble()))));
                    case BITWISE_LEFT_SHIFT:
                        app.proto.Operations.requireOperandCount("BITWISE_LEFT_SHIFT", 2, operands);
                        a = visitor.resolve(operands.get(0));
                        b = visitor.resolve(operands.get(1));
                        // The shift count is the second operand's toUint32 form masked with 0x1f,
                        // so it stays in 0..31. A count whose toUint32 form is 33 becomes 1, and
                        // 32 becomes 0, which leaves the first operand's toInt32 form unshifted.
                        return new NumberValue(((app.proto.Operations.toInt32(a.getDouble()) <<
                                ((int) (app.proto.Operations.toUint32(b.getDouble()) & 0x1f)))));
                    case BITWISE_NOT:
                        app.proto.Operations.requireOperandCount("BITWISE_NOT", 1, operands);
                        a = visitor.resolve(operands.get(0));
                        return new NumberValue((~app.proto.Operations.toInt32(a.getDouble())));
                    case BITWISE_OR:
                        app.proto.Operations.requireOperandCount("BITWISE_OR", 2, operands);
                        a = visitor.resolve(operands.get(0));
                        b = visitor.resolve(operands.get(1));
                        return new NumberValue(((app.proto.Operations.toInt32(a.getDouble()) | app.proto
                                .Operations.toInt32(b.getDouble()))));
                    case BITWISE_RIGHT_SHIFT:
                        app.proto.Operations.requireOperandCount("BITWISE_RIGHT_SHIFT", 2, operands);
                        a = visitor.resolve(operands.get(0));
                        b = visitor.resolve(operands.get(1));
                        // A signed shift copies the sign bit of the toInt32 form into the vacated
                        // high bits; the count is masked the same way as for the left shift.
                        return new NumberValue(((app.proto.Operations.toInt32(a.getDouble()) >>
                                ((int) (app.proto.Operations.toUint32(b.getDouble()) & 0x1f)))));
                    case BITWISE_UNSIGNED_RIGHT_SHIFT:
                        app.proto.Operations.requireOperandCount("BITWISE_UNSIGNED_RIGHT_SHIFT", 2, operands);
                        a = visitor.resolve(operands.get(0));
                        b = visitor.resolve(operands.get(1));
                        // Unlike the signed shift, the first operand is taken in its toUint32 form
                        // and shifted with >>>, so zeros fill the vacated high bits.
                        return new NumberValue(((app.proto.Operations.toUint32(a.getDouble()) >>>
                                ((int) (app.proto.Operations.toUint32(b.getDouble()) & 0x1f)))));
                    case BITWISE_XOR:
                        app.proto.Operations.requireOperandCount("BITWISE_XOR", 2, operands);
                        a = visitor.resolve(operands.get(0));
                        b = visitor.resolve(operands.get(1));
                        return new NumberValue(((app.proto.Operations.toInt32(a.getDouble()) ^ app.proto
                                .Operations.toInt32(b.getDouble()))));
                    default:
                        // Any other name reaches rejectCommand, which always throws, so this
                        // return never completes.
                        return rejectCommand(name);
                }
            default:
                name = opName;
                Value a2, b2;
                switch (app.proto.Operations.forName(name)) {
                    case ADD:
                        app.proto.Operations.requireOperandCount("ADD", 2, operands);
                        a2 = visitor.resolve(operands.get(0));
                        b2 = visitor.resolve(operands.get(1));
                        // Concatenation wins when either operand is an UndefinedValue or a
                        // StringValue. Both sides are then converted with getString and joined, so
                        // a StringValue plus a NumberValue gives a StringValue, not a sum. The
                        // getDouble values are added only when neither operand is one of those
                        // types.
                        if ((a2 instanceof UndefinedValue || a2 instanceof StringValue) || (b2 instanceof UndefinedValue || b2 instanceof StringValue)) {
                            return new StringValue(new StringBuilder(String.valueOf(a2.getString())).append(String.valueOf(b2.getString())).toString());
                        }
                        return new NumberValue((a2.getDouble() + b2.getDouble()));
                    case SUBTRACT:
                        app.proto.Operations.requireOperandCount("SUBTRACT", 2, operands);
                        a2 = visitor.resolve(operands.get(0));
                        b2 = visitor.resolve(operands.get(1));
                        // Subtraction is done by adding the negated second operand to the first.
                        // For example, 5.0 + (-3.0) = 2.0, the same result as 5.0 - 3.0.
                        Double negated = -b2.getDouble();
                        return new NumberValue((a2.getDouble() + ((negated == null) ? Double.valueOf(Double.NaN) :
                                negated)));
                    case DIVIDE:
                        app.proto.Operations.requireOperandCount("DIVIDE", 2, operands);
                        a2 = visitor.resolve(operands.get(0));
                        b2 = visitor.resolve(operands.get(1));
                        // This is plain double division, so a zero divisor gives Infinity,
                        // -Infinity or NaN instead of an exception. For example, 1.0 / 0.0 is
                        // Infinity and 0.0 / 0.0 is NaN.
                        return new NumberValue(a2.getDouble() / b2.getDouble());
                    case MULTIPLY:
                        app.proto.Operations.requireOperandCount("MULTIPLY", 2, operands);
                        a2 = visitor.resolve(operands.get(0));
                        b2 = visitor.resolve(operands.get(1));
                        return new NumberValue(a2.getDouble() * b2.getDouble());
                    case MODULUS:
                        app.proto.Operations.requireOperandCount("MODULUS", 2, operands);
                        a2 = visitor.resolve(operands.get(0));
                        b2 = visitor.resolve(operands.get(1));
                        // Java's floating remainder takes the sign of the dividend: -7.0 % 3.0 is
                        // -1.0 and 7.0 % -3.0 is 1.0. A zero divisor gives NaN.
                        return new NumberValue(a2.getDouble() % b2.getDouble());
                    case NEGATE:
                        app.proto.Operations.requireOperandCount("NEGATE", 1, operands);
                        a2 = visitor.resolve(operands.get(0));
                        return new NumberValue(-a2.getDouble());
                    case POST_DECREMENT:
                    case POST_INCREMENT:
                        // Both post forms need two operands and resolve both in order. The second
                        // operand's result is discarded, and the first operand's resolved value is
                        // returned. The caller's name is passed in, so a count error names the
                        // operator actually used.
                        app.proto.Operations.requireOperandCount(name, 2, operands);
                        a2 = visitor.resolve(operands.get(0));
                        visitor.resolve(operands.get(1));
                        return a2;
                    case PRE_DECREMENT:
                    case PRE_INCREMENT:
                        // Both pre forms take one operand and return its resolved value unchanged.
                        app.proto.Operations.requireOperandCount(name, 1, operands);
                        a2 = visitor.resolve(operands.get(0));
                        return a2;
                    default:
                        return rejectCommand(name);
                }
        }
    }
}
