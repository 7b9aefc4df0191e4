/*
 * Holds the settings for one email stationery: an id, a title, a set of include flags, advert
 * details and a last-updated time. They are set once through the constructor and read back only as
 * text by toString.
 */
package app.model;

import java.util.GregorianCalendar;

public final class EmailStationery extends Record
{
    /**
     * Each field is private and has no setter, so the constructor's values are the only ones
     * toString can show.
     */
    private long           stationeryId       ;
    private String         title              ;
    private boolean        includeTelephone   ;
    private boolean        includeMobile      ;
    private boolean        includeFax         ;
    private boolean        includeWebsite     ;
    private boolean        includeEmail       ;
    private boolean        includeAddress     ;
    private boolean        includeVDrive      ;
    private String         advertLink         ;
    private String         advertImage        ;
    private GregorianCalendar lastUpdated        ;

    /**
     * Arguments are stored without checks, so a null title, link, image or calendar is accepted
     * and prints as null.
     */
    public EmailStationery( long          stationeryId,
                            String        title,
                            boolean       includeTelephone,
                            boolean       includeMobile,
                            boolean       includeFax,
                            boolean       includeWebsite,
                            boolean       includeEmail,
                            boolean       includeAddress,
                            boolean       includeVDrive,
                            String        advertLink,
                            String        advertImage,
                            GregorianCalendar lastUpdated )
    {
        this.stationeryId     = stationeryId    ;
        this.title            = title           ;
        this.includeTelephone = includeTelephone;
        this.includeMobile    = includeMobile   ;
        this.includeFax       = includeFax      ;
        this.includeWebsite   = includeWebsite  ;
        this.includeEmail     = includeEmail    ;
        this.includeAddress   = includeAddress  ;
        this.includeVDrive    = includeVDrive   ;
        this.advertLink       = advertLink      ;
        this.advertImage      = advertImage     ;
        // The calendar is stored by reference, so changes the caller later makes to that object
        // appear in toString; the strings need no such care because they are immutable.
        this.lastUpdated      = lastUpdated     ;
    }

    @Override
    public final String toString( )
    {
        StringBuilder builder = new StringBuilder( );

        // Every label is padded to the same width with the colon at its end, so each value starts
        // in one column directly after it; booleans print as true or false, and the last line also
        // ends with a newline.
        builder.append( "Email Stationary ID            :" ).append(  stationeryId        ).append( "\n" ).
                append( "Title                          :" ).append(  title               ).append( "\n" ).
                append( "Include Telephone              :" ).append(  includeTelephone    ).append( "\n" ).
                append( "Include Mobile                 :" ).append(  includeMobile       ).append( "\n" ).
                append( "Include Fax                    :" ).append(  includeFax          ).append( "\n" ).
                append( "Include Website                :" ).append(  includeWebsite      ).append( "\n" ).
                append( "Include Email                  :" ).append(  includeEmail        ).append( "\n" ).
                append( "Include Address                :" ).append(  includeAddress      ).append( "\n" ).
                append( "Include VDrive                 :" ).append(  includeVDrive       ).append( "\n" ).
                append( "Advert Link                    :" ).append(  advertLink          ).append( "\n" ).
                append( "Advert Image                   :" ).append(  advertImage         ).append( "\n" ).
                append( "Last Updated                   :" ).append(  lastUpdated         ).append( "\n" );

        return builder.toString( );
    }
}
