/*
 * Holds one staff member's login name, personal names, job, company links, contact numbers, email
 * stationery and flags, all set once by the constructor. The only accessor builds a display name
 * from the first and last names. The other fields are private, and the class declares no accessor
 * for them.
 */
package app.model;

public final class StaffMember extends Record
{
    private long            staffId            ;
    private String          username           ;
    private String          prefix             ;
    private String          firstName          ;
    private String          lastName           ;
    private String          suffix             ;
    private String          jobTitle           ;
    /**
     * company, depotId and tradingDivisionId are kept as plain long ids, unlike emailStationery,
     * which is held as an object.
     */
    private long            company            ;
    private long            depotId            ;
    private long            tradingDivisionId  ;
    private EmailStationery emailStationery    ;
    private String          companyTelephone   ;
    private String          companyMobile      ;
    private String          companyFax         ;
    private String          companyEmail       ;
    private String          companyExtension   ;
    private String          emailTel           ;
    private String          department         ;
    private String          priv               ;
    private boolean         hideCompanyMobile  ;
    private String          warehousePassword  ;
    private boolean         enabled            ;

    /**
     * Takes the 22 values in field order and stores each one as given, with no null or range
     * checks.
     */
    public StaffMember( long            staffId,
                        String          username,
                        String          prefix,
                        String          firstName,
                        String          lastName,
                        String          suffix,
                        String          jobTitle,
                        long            company,
                        long            depotId,
                        long            tradingDivisionId,
                        EmailStationery emailStationery,
                        String          companyTelephone,
                        String          companyMobile,
                        String          companyFax,
                        String          companyEmail,
                        String          companyExtension,
                        String          emailTel,
                        String          department,
                        String          priv,
                        boolean         hideCompanyMobile,
                        String          warehousePassword,
                        boolean         enabled )
    {
        this.staffId           = staffId          ;
        this.username          = username         ;
        this.prefix            = prefix           ;
        this.firstName         = firstName        ;
        this.lastName          = lastName         ;
        this.suffix            = suffix           ;
        this.jobTitle          = jobTitle         ;
        this.company           = company          ;
        this.depotId           = depotId          ;
        this.tradingDivisionId = tradingDivisionId;
        this.emailStationery   = emailStationery  ;
        this.companyTelephone  = companyTelephone ;
        this.companyMobile     = companyMobile    ;
        this.companyFax        = companyFax       ;
        this.companyEmail      = companyEmail     ;
        this.companyExtension  = companyExtension ;
        this.emailTel          = emailTel         ;
        this.department        = department       ;
        this.priv              = priv             ;
        this.hideCompanyMobile = hideCompanyMobile;
        this.warehousePassword = warehousePassword;
        this.enabled           = enabled          ;
    }

    /**
     * Joins the names with a single space and leaves out prefix and suffix; for example, "Ann" and
     * "Lee" give "Ann Lee". A null name appears as the text "null", which is how string
     * concatenation treats null.
     */
    public String getFullName()
    {
        return firstName + " " + lastName;
    }
}
