package order;

import app.model.DeliveryPoint;

/** <p>Class <code>FullOrder</code> holds the full details of an order.</p>
*/

public final class FullOrder extends BaseOrder {
	@Override
	public final String toString() {
		// Appends the order-level fields after the fields from BaseOrder. Each label is padded to
		// one width so that the values line up in a column.
		return super.toString()+
			"Order Depot:                        "+(String)null+
			"\nOrder Prefix:                       "+(String)null+
			"\nOrder Number:                       "+0L+
			"\nAccount:                            "+((String)null)+
			"\nDelivery Point:                     "+((DeliveryPoint)null)+"\nPrice Band:                         "+(String)null+
			"\nPrice Book:                         "+(String)null+
			"\nPayment Terms String:               "+(String)null+
			"\nDespatch Depot:                     "+((String)null)+
			"\nDespatch Date:                      "+(Object)null+
			"\nConfirmed Delivery Date:            "+(Object)null+
			"\nInvoice Time:                       "+(Object)null+
			"\nRemote Reference:                   "+0L+
			"\nLogistics Customer ID:              "+0L+"\n";
  }
}
