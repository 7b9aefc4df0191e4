/*
 * Holds a country's id, name, alpha2 and alpha3 codes and numeric code, all set once by the
 * constructor. The class declares no accessors, so only its own code can read these values.
 */
package app.model;

public final class Country extends Record
{
    private long           countryId          ;
    private String         name               ;
    private String         alpha2             ;
    private String         alpha3             ;
    private long           numericCode        ;

    public Country( long          countryId,
                    String        name,
                    String        alpha2,
                    String        alpha3,
                    long          numericCode )
    {
        this.countryId   = countryId  ;
        this.name        = name       ;
        this.alpha2      = alpha2     ;
        this.alpha3      = alpha3     ;
        this.numericCode = numericCode;
    }
}
