/*
 * Holds a jurisdiction's id, name, registration country as plain text and a language id, all set
 * once by the constructor. The class declares no accessor for any of them.
 */
package app.model;

public final class Jurisdiction extends Record
{
    private long           jurisdictionId      ;
    private String         name                ;
    private String         registrationCountry ;
    private long           languageId          ;

    public Jurisdiction( long          jurisdictionId,
                         String        name,
                         String        registrationCountry,
                         long          languageId )
    {
        this.jurisdictionId      = jurisdictionId     ;
        this.name                = name               ;
        this.registrationCountry = registrationCountry;
        this.languageId          = languageId         ;
    }
}
