/*
 * Holds one legal entity's names, jurisdiction, type code, registration numbers, registered
 * address and group flag, all set once by the constructor. Only the registered address is exposed,
 * and StationaryData follows it to reach an email.
 */
package app.model;

public final class LegalEntity extends Record
{
    private long           legalEntityId      ;
    private String         name               ;
    private String         shortName          ;
    private Jurisdiction   jurisdiction       ;
    private long           legalEntityType    ;
    private String         companyNumber      ;
    private String         vatNumber          ;
    /**
     * The constructor does not reject null here, and StationaryData.email checks for a null
     * address before reading it.
     */
    private Address        registeredAddress  ;
    private boolean        groupCompany       ;

    public LegalEntity( long          legalEntityId,
                        String        name,
                        String        shortName,
                        Jurisdiction  jurisdiction,
                        long          legalEntityType,
                        String        companyNumber,
                        String        vatNumber,
                        Address       registeredAddress,
                        boolean       groupCompany )
    {
        this.legalEntityId     = legalEntityId    ;
        this.name              = name             ;
        this.shortName         = shortName        ;
        this.jurisdiction      = jurisdiction     ;
        this.legalEntityType   = legalEntityType  ;
        this.companyNumber     = companyNumber    ;
        this.vatNumber         = vatNumber        ;
        this.registeredAddress = registeredAddress;
        this.groupCompany      = groupCompany     ;
    }

    /**
     * Returns the stored Address object itself, so getEmail and format on it read that same
     * instance.
     */
    public final Address getRegisteredAddress( )
    {
        return registeredAddress;
    }
}
