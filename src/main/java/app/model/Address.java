/*
 * Holds one postal address with its contact details and an active flag, all fixed by the
 * constructor. Outside the class, only the email and the joined address text can be read, through
 * getEmail and format.
 */
package app.model;

public final class Address extends Record
{
    private long           addressId          ;
    private String         line1              ;
    private String         line2              ;
    private String         line3              ;
    private String         line4              ;
    private String         line5              ;
    private String         postalTown         ;
    private String         postcode           ;
    private Country        country            ;
    private String         telephone          ;
    private String         fax                ;
    private String         email              ;
    private boolean        active             ;

    /**
     * Stores all 13 values as given, with no null checks; country is kept as a Country object, not
     * as an id.
     */
    public Address( long          addressId,
                    String        line1,
                    String        line2,
                    String        line3,
                    String        line4,
                    String        line5,
                    String        postalTown,
                    String        postcode,
                    Country       country,
                    String        telephone,
                    String        fax,
                    String        email,
                    boolean       active )
    {
        this.addressId  = addressId ;
        this.line1      = line1     ;
        this.line2      = line2     ;
        this.line3      = line3     ;
        this.line4      = line4     ;
        this.line5      = line5     ;
        this.postalTown = postalTown;
        this.postcode   = postcode  ;
        this.country    = country   ;
        this.telephone  = telephone ;
        this.fax        = fax       ;
        this.email      = email     ;
        this.active     = active    ;
    }

    public final String getEmail( )
    {
        return email;
    }

    /**
     * Joins the address lines, postal town and postcode with separator; skipEmpty leaves out null
     * and empty parts.
     */
    public final String format( String separator, boolean skipEmpty )
    {
        StringBuilder builder = new StringBuilder( );
        boolean       first   = true;

        // Parts go in a fixed order: the five lines, then postal town, then postcode. Country,
        // telephone, fax and email never appear.
        for( String part : new String[] { line1, line2, line3, line4, line5, postalTown, postcode } )
        {
            // For example, with ", " and skipEmpty true, lines "1 High St", "", null, null, null
            // with town "Leeds" and postcode "LS1" give "1 High St, Leeds, LS1". With skipEmpty
            // false the same parts give "1 High St, , null, null, null, Leeds, LS1".
            if( skipEmpty && ( part == null || part.isEmpty( ) ) )
            {
                continue;
            }
            // The separator goes only before the second and later kept parts, so skipped parts
            // leave no leading separator.
            if( !first )
            {
                builder.append( separator );
            }
            builder.append( part );
            first = false;
        }

        return builder.toString( );
    }
}
