/*
 * Tests BaseOrder's order-type helpers and the toString dumps of orders, delivery points and
 * address labels. Each known code must format and parse back with its hold/ask flag. Unknown codes
 * format as Unknown and refuse to parse, and unset fields print as null.
 */
package order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import app.model.AddressLabel;
import app.model.DeliveryPoint;

public class OrderTest {
    @Test
    public void everyOrderTypeRoundTripsWithItsHoldAskFlag() {
        for (int code = 1; code <= 17; code++) {
            // Code 13 is skipped because it formats as Unknown, which parseOrderType rejects, as
            // the next test shows.
            if (code == 13) continue;
            for (boolean holdAsk : new boolean[] {false, true}) {
                String label = BaseOrder.formatOrderType(code, holdAsk);
                assertEquals(label, code, BaseOrder.parseOrderType(label));
                assertEquals(label, holdAsk, BaseOrder.isHoldAsk(label));
            }
        }
        assertEquals(1, BaseOrder.parseOrderType("Normal"));
    }

    @Test
    public void unknownOrderTypesFormatAsUnknownAndDoNotParse() {
        assertEquals("Unknown", BaseOrder.formatOrderType(13, false));
        assertEquals("Unknown Hold/Ask", BaseOrder.formatOrderType(18, true));
        try {
            BaseOrder.parseOrderType("Unknown");
            // fail() throws an AssertionError, which is an Error rather than an Exception, so it
            // escapes the catch below and fails the test.
            fail();
        } catch (Exception e) {
            assertEquals("Unknown order type to write to server: Unknown", e.getMessage());
        }
    }

    @Test
    public void textDumpsPrintMissingFieldsAsNull() {
        String order = new FullOrder().toString();
        assertTrue(order.contains("\nDeliver To Address:                 null\n"));
        assertTrue(order.contains("\nDelivery Point:                     null\n"));
        String point = new DeliveryPoint().toString();
        assertTrue(point.contains("Our Delivery Point Ref:         null/0\n"));
        assertTrue(point.contains("Address:                        null\n"));
        assertEquals("null", new AddressLabel().toString());
    }
}
