/*
 * Record type that renders a delivery point as labelled text lines, one per field, with
 * getReference supplying the value on the reference line.
 */
package app.model;

public final class DeliveryPoint extends Record
{
    private AddressLabel label;

    /**
     * Joins a null String, a slash and the long zero, so the result is always the text null/0.
     */
    public final String getReference( )
    {
        StringBuilder builder = new StringBuilder( );
        return builder.append( (             String  ) null ).
                       append( "/").append( 0L ).toString( );
    }

    @Override
    public final String toString( )
    {
        StringBuilder builder = new StringBuilder( );

        // Labels are space-padded to one width so the values form a column; every line, the last
        // included, ends in a newline, null values print as null and the flag prints as false.
        builder.append( "Delivery Point ID:              " ).append(                                 0L ).append("\n").
                append( "Our Delivery Point Ref:         " ).append(                  getReference( )   ).append("\n").
                append( "Customer Delivery Point Ref:    " ).append( (             String         ) null).append("\n").
                append( "Name:                           " ).append( (             String         ) null).append("\n").
                append( "Address:                        " ).append( (             Address        ) null).append("\n").
                append( "Warehouse Instructions:         " ).append( (             String         ) null).append("\n").
                append( "Delivery Instructions:          " ).append( (             String         ) null).append("\n").
                append( "Has SQP:                        " ).append(                                false).append("\n");

        return builder.toString( );
    }
}
