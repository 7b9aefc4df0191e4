/*
 * Base class for order records. It supplies a labelled text dump and static conversions between
 * order type codes and their display names. formatOrderType turns a code into its name, optionally
 * followed by " Hold/Ask". parseOrderType maps such a name back to its code, and isHoldAsk detects
 * the suffix. Codes 1 to 12 and 14 to 17 have names, and any other code formats as Unknown.
 */
package order;

import data.OrderRecord;

/** <p>Class <code>BaseOrder</code> holds the fields common to all orders
* and converts order types to and from their text form.</p>
*/

public abstract class BaseOrder extends OrderRecord {

	private boolean testOrder;

	@Override
	public String toString() {
		// Ends with "Order Lines: " and no newline, so any text a subclass appends follows
		// straight on.
		return "Test Order:                         "+this.testOrder+
			"\nCustomer Order Reference:           "+null+"\nCustomer Delivery Point Reference:  "+null+
			"\nDeliver To Name:                    "+null+
			"\nDeliver To Address:                 "+null+
			"\nOrder Type:                         "+(0)+
			"\nBack Order:                         "+(false)+
			"\nCreated By:                         "+null+
			"\nSource Type:                        "+0+
			"\nSupplier Reference:                 "+0L+
			"\nSupplier Order Reference:           "+null+
			"\nOrder Received Time:                "+null+
			"\nRequested Delivery Date:            "+null+
			"\nDrop Reference:                     "+null+
			"\nOrder Lines: ";
  }

	/**
	 * Matches by prefix, so a name that carries the Hold/Ask suffix still parses; for example,
	 * "Main Hold/Ask" gives 1. Longer names are tested before the shorter names they start with.
	 * "Transfer Order - Ad-hoc" must come before "Transfer", and "ExpressPick Normal Order -
	 * Ad-hoc" before "ExpressPick Normal Order", or the longer names would get the shorter code.
	 */
	public static int parseOrderType(String inString) {
		int orderType;
		try {
			if (inString.startsWith("Main")) {
				orderType = 1;
			} else if (inString.equals("Normal")) {
				orderType = 1;
			} else if (inString.startsWith("Direct")) {
				orderType = 2;
			} else if (inString.startsWith("Transfer Order - Ad-hoc")) {
				orderType = 8;
			} else if (inString.startsWith("Transfer Order - Error Correction")) {
				orderType = 9;
			} else if (inString.startsWith("Transfer")) {
				orderType = 3;
			} else if (inString.startsWith("Pass-Through to Supplier (3PL for Supplier)")) {
				orderType = 4;
			} else if (inString.startsWith("From 3rd Party Logistics Customer")) {
				orderType = 5;
			} else if (inString.startsWith("Normal Order - Ad-hoc")) {
				orderType = 6;
			} else if (inString.startsWith("Normal Order - Error Correction")) {
				orderType = 7;
			} else if (inString.startsWith("Invoice Only Order (Ignores Stock)")) {
				orderType = 10;
			} else if (inString.startsWith("Invoice Only Order (Updates Stock)")) {
				orderType = 11;
			} else if (inString.startsWith("Dropship Order")) {
				orderType = 12;
			} else if (inString.startsWith("ExpressPick Normal Order - Ad-hoc")) {
				orderType = 16;
			} else if (inString.startsWith("ExpressPick Normal Order")) {
				orderType = 14;
			} else if (inString.startsWith("ExpressPick Transfer Order - Ad-hoc")) {
				orderType = 17;
			} else if (inString.startsWith("ExpressPick Transfer Order")) {
				orderType = 15;
			} else {
				// An unknown name lands in the catch below, and so does a null argument through
				// the NullPointerException from startsWith.
				throw new Exception("Unknown order type to write to server: "+inString);
			}
			return orderType;
		} catch (Throwable throwable) {
			// Rethrows the caught throwable unchanged, checked or not, without this method
			// declaring it; the throw keyword only satisfies the compiler that the method ends
			// here.
			throw BaseOrder.sneakyThrow(throwable);
		}
	}

	/**
	 * Example: (8, true) gives "Transfer Order - Ad-hoc Hold/Ask", which parseOrderType maps back
	 * to 8 and for which isHoldAsk returns true. Code 13, like any unlisted code, gives "Unknown",
	 * and parseOrderType rejects that name.
	 */
	public static String formatOrderType(int orderType, boolean holdAsk) {
		String holdAskLabel = "";
		if (holdAsk) {
			holdAskLabel = " Hold/Ask";
		}
		switch (orderType) {
			case 1 : {
				return "Main"+holdAskLabel;
			}
			case 2 : {
				return "Direct"+holdAskLabel;
			}
			case 3 : {
				return "Transfer"+holdAskLabel;
			}
			case 4 : {
				return "Pass-Through to Supplier (3PL for Supplier)"+holdAskLabel;
			}
			case 5 : {
				return "From 3rd Party Logistics Customer"+holdAskLabel;
			}
			case 6 : {
				return "Normal Order - Ad-hoc"+holdAskLabel;
			}
			case 7 : {
				return "Normal Order - Error Correction"+holdAskLabel;
			}
			case 8 : {
				return "Transfer Order - Ad-hoc"+holdAskLabel;
			}
			case 9 : {
				return "Transfer Order - Error Correction"+holdAskLabel;
			}
			case 10 : {
				return "Invoice Only Order (Ignores Stock)"+holdAskLabel;
			}
			case 11 : {
				return "Invoice Only Order (Updates Stock)"+holdAskLabel;
			}
			case 12 : {
				return "Dropship Order"+holdAskLabel;
			}
			case 14 : {
				return "ExpressPick Normal Order"+holdAskLabel;
			}
			case 15 : {
				return "ExpressPick Transfer Order"+holdAskLabel;
			}
			case 16 : {
				return "ExpressPick Normal Order - Ad-hoc"+holdAskLabel;
			}
			case 17 : {
				return "ExpressPick Transfer Order - Ad-hoc"+holdAskLabel;
			}
		}
		return "Unknown"+holdAskLabel;
	}

	/**
	 * Only the suffix is checked, so any string ending in Hold/Ask counts; a null argument throws
	 * NullPointerException.
	 */
	public static boolean isHoldAsk(String orderTypeString) {
		return orderTypeString.endsWith("Hold/Ask");
	}

	// rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so nothing is checked at run time and the
		// original throwable propagates; the RuntimeException return type only lets callers write
		// throw.
		throw (T) thrown;
	}

}
