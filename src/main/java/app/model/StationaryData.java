/*
 * Wraps a trading division's stationery values for display. Each public accessor does one of three
 * things: it passes a stored string through text, it follows legalEntity to its registered address
 * for the email, or it returns a fixed empty string.
 */
package app.model;

/**
 * A trading division with the values its email stationery shows. The accessors never return
 * null; a missing value gives "".
 */
public final class StationaryData extends Record
{
    private long           tradingDivisionId  ;
    /**
     * May be null; email() checks it before following it to the registered address.
     */
    private LegalEntity    legalEntity        ;
    private String         tradingName        ;
    private String         website            ;
    private String         facebook           ;
    private String         twitter            ;
    private String         bankSortCode       ;
    private String         bankAccount        ;
    private long           calendarId         ;
    private String         buyPriceName       ;
    private String         iconPath           ;
    private String         logoFile           ;
    private String         emailLegalText     ;

    /**
     * Stores each argument as given; nulls are accepted because the accessors convert them to ""
     * when read.
     */
    public StationaryData( long          tradingDivisionId,
                           LegalEntity   legalEntity,
                           String        tradingName,
                           String        website,
                           String        facebook,
                           String        twitter,
                           String        bankSortCode,
                           String        bankAccount,
                           long          calendarId,
                           String        buyPriceName,
                           String        iconPath,
                           String        logoFile,
                           String        emailLegalText )
    {
        this.tradingDivisionId = tradingDivisionId;
        this.legalEntity       = legalEntity      ;
        this.tradingName       = tradingName      ;
        this.website           = website          ;
        this.facebook          = facebook         ;
        this.twitter           = twitter          ;
        this.bankSortCode      = bankSortCode     ;
        this.bankAccount       = bankAccount      ;
        this.calendarId        = calendarId       ;
        this.buyPriceName      = buyPriceName     ;
        this.iconPath          = iconPath         ;
        this.logoFile          = logoFile         ;
        this.emailLegalText    = emailLegalText   ;
    }

    public final String title( )
    {
        return text( tradingName );
    }

    public final String logo( )
    {
        return text( logoFile );
    }

    public final String legalText( )
    {
        return text( emailLegalText );
    }

    /**
     * The email of the legal entity's registered address.
     */
    public final String email( )
    {
        // Stops at the first missing link: with no legal entity, or with no registered address,
        // the result is "". A null email on the address also becomes "" through text.
        if( legalEntity == null || legalEntity.getRegisteredAddress( ) == null )
        {
            return "";
        }
        return text( legalEntity.getRegisteredAddress( ).getEmail( ) );
    }

    /**
     * Returns a constant "" and reads no field; advertImage and regionColor do the same.
     */
    public final String advertLink( )
    {
        return "";
    }

    public final String advertImage( )
    {
        return "";
    }

    public final String regionColor( )
    {
        return "";
    }

    /**
     * The single null-to-"" step that each field-based accessor goes through; any non-null string,
     * including "", is returned unchanged.
     */
    private static String text( String value )
    {
        return value == null ? "" : value;
    }
}
