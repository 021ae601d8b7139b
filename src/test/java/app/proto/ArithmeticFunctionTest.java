/*
 * Tests a function object whose constructor variant selects a family of operations: variant 1
 * takes arithmetic names, and variant 0 takes bitwise ones. An operation name outside the chosen
 * family is rejected. The evaluator passed in returns every operand unchanged, so each operation
 * sees its operands exactly as given.
 */
package app.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import interpreter.Evaluator;
import java.util.Arrays;
import org.junit.Test;

public class ArithmeticFunctionTest {
    private static final Evaluator SELF = operand -> operand;

    private static Value run(int variant, String op, Value... operands) {
        return new ArithmeticFunction(variant).evaluate(op, SELF, Arrays.asList(operands));
    }

    private static double num(int variant, String op, double... operands) {
        Value[] values = new Value[operands.length];
        for (int i = 0; i < operands.length; i++) {
            values[i] = new NumberValue(operands[i]);
        }
        return run(variant, op, values).getDouble();
    }

    @Test
    public void arithmeticVariantAddsConcatenatesAndComputes() {
        assertEquals(5, num(1, "ADD", 2, 3), 0);
        // ADD concatenates when an operand is a string, and the undefined value turns into the
        // text undefined.
        Value text = run(1, "ADD", new StringValue("a"), new NumberValue(1));
        assertTrue(text instanceof StringValue);
        assertEquals("a1", text.getString());
        assertEquals("undefined1", run(1, "ADD", UndefinedValue.INSTANCE, new NumberValue(1)).getString());
        assertEquals(2, num(1, "SUBTRACT", 5, 3), 0);
        assertEquals(6, num(1, "MULTIPLY", 2, 3), 0);
        assertEquals(Double.POSITIVE_INFINITY, num(1, "DIVIDE", 1, 0), 0);
        assertEquals(1, num(1, "MODULUS", 7, 3), 0);
        assertEquals(-2, num(1, "NEGATE", 2), 0);
        // The increment and decrement names give back the first operand's value, 4 in both cases.
        assertEquals(4, num(1, "POST_INCREMENT", 4, 5), 0);
        assertEquals(4, num(1, "PRE_DECREMENT", 4), 0);
    }

    @Test
    public void bitwiseVariantWorksOn32BitValues() {
        assertEquals(1, num(0, "BITWISE_AND", 5, 3), 0);
        assertEquals(7, num(0, "BITWISE_OR", 5, 3), 0);
        assertEquals(6, num(0, "BITWISE_XOR", 5, 3), 0);
        assertEquals(-6, num(0, "BITWISE_NOT", 5), 0);
        // Only the low five bits of the shift count are used, so shifting by 33 is a shift by 1: 1
        // becomes 2.
        assertEquals(2, num(0, "BITWISE_LEFT_SHIFT", 1, 33), 0);
        assertEquals(-4, num(0, "BITWISE_RIGHT_SHIFT", -8, 1), 0);
        // The result of an unsigned shift is read as unsigned 32-bit: -1 >>> 0 is 4294967295, and
        // -8 >>> 1 is 2147483644.
        assertEquals(4294967295.0, num(0, "BITWISE_UNSIGNED_RIGHT_SHIFT", -1, 0), 0);
        assertEquals(2147483644.0, num(0, "BITWISE_UNSIGNED_RIGHT_SHIFT", -8, 1), 0);
        // 4294967297 is cut to 32 bits, which leaves 1, and 1 & 3 is 1.
        assertEquals(1, num(0, "BITWISE_AND", 4294967297.0, 3), 0);
    }

    @Test
    public void wrongCountsAndUnsupportedNamesFail() {
        // ADD with one operand reports the expected and found counts. ADD under the bitwise
        // variant, and an unknown name, are both rejected.
        IllegalArgumentException count = assertThrows(IllegalArgumentException.class, () -> num(1, "ADD", 1));
        assertEquals("ADD operation requires 2 parameters found 1", count.getMessage());
        IllegalArgumentException other = assertThrows(IllegalArgumentException.class, () -> num(0, "ADD", 1, 2));
        assertEquals("Command not supported", other.getMessage());
        assertThrows(IllegalArgumentException.class, () -> num(1, "FOO", 1, 2));
    }
}
