/*
 * Record type whose toString appends a null String, which StringBuilder writes as the text null.
 */
package app.model;

public final class AddressLabel extends Record
{
    @Override
    public final String toString( )
    {
        StringBuilder builder = new StringBuilder( );
        return builder.append( (             String) null ).toString( );
    }
}
