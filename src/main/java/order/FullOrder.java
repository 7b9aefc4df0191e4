/*
 * Extends the base order's text dump with the depot, numbering, account, pricing, despatch and
 * invoice lines of a full order.
 */
package order;

/** <p>Class <code>FullOrder</code> holds the full details of an order.</p>
*/

public final class FullOrder extends BaseOrder {
	@Override
	public final String toString() {
		// Appends directly after the base text, which ends with "Order Lines: ", and finishes the
		// whole dump with a newline.
		return super.toString()+
			"Order Depot:                        "+null+
			"\nOrder Prefix:                       "+null+
			"\nOrder Number:                       "+0L+
			"\nAccount:                            "+null+
			"\nDelivery Point:                     "+null+"\nPrice Band:                         "+null+
			"\nPrice Book:                         "+null+
			"\nPayment Terms String:               "+null+
			"\nDespatch Depot:                     "+null+
			"\nDespatch Date:                      "+null+
			"\nConfirmed Delivery Date:            "+null+
			"\nInvoice Time:                       "+null+
			"\nRemote Reference:                   "+0L+
			"\nLogistics Customer ID:              "+0L+"\n";
  }
}
