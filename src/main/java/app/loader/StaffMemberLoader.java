/*
 * Builds StaffMember objects from staff rows, either by id through EntityLoader's load or by
 * username through findByUsername; both paths share readStaffMember. Construction prepares the
 * by-id select in the base class, then the username select, whose id is kept, then two more
 * selects for relationship-manager lookups. Each staff member's email stationery is loaded through
 * LoaderCache while the staff row is still open.
 */
package app.loader;

import java.sql.PreparedStatement;

import lombok.SneakyThrows;

import app.model.EmailStationery;
import app.model.Entity;
import app.model.StaffMember;

public final class StaffMemberLoader extends EntityLoader
{
  /**
   * Id returned by the DatabaseReader for the username select; findByUsername uses it to fetch the
   * prepared statement.
   */
  private final int               usernameStatementId;

  public StaffMemberLoader(DatabaseReader database, LoaderCache loaders)
  {
    super(database, loaders);
    
    usernameStatementId = database.prepareStatement("SELECT s.* " +
                                                    "FROM System.staff AS s " +
                                                    "WHERE username = ? ");
    
    // Parameters in order are a time, a customer id and a delivery address id. The customer is
    // joined to a second customer row matched on part of its password column, and COALESCE takes
    // that row's id when present, else the first customer's. LIMIT 1 keeps the manager with the
    // latest effective_time at or before the time.
    database.prepareStatement("SELECT s.* " +
                              "FROM delivery_address AS da " +
                              "JOIN customer AS a ON (a.fk_id = da.fk_customer) " +
                              "LEFT JOIN customer AS c ON (c.fk_id = SUBSTRING(a.password, 8)) " +
                              "JOIN System.customer_relationship_manager_table AS crm ON (crm.customer_id = COALESCE(c.fk_id, a.fk_id) AND crm.effective_time <= ?) " +
                              "JOIN System.staff AS s ON (s.id = crm.staff_id) " +
                              "WHERE da.fk_customer = ? AND da.id = ? " +
                              "ORDER BY crm.effective_time DESC " +
                              "LIMIT 1 ");

    // Applies the same manager rule keyed directly by customer id. The parameters are the customer
    // id and a time, and the latest effective_time not after that time wins.
    database.prepareStatement("SELECT s.* " +
                              "FROM System.customer_relationship_manager_table AS crm " +
                              "JOIN System.staff AS s ON (s.id = crm.staff_id) " +
                              "WHERE crm.customer_id = ? AND crm.effective_time <= ? " +
                              "ORDER BY crm.effective_time DESC " +
                              "LIMIT 1 ");
  }

  @Override
  protected final String entityName()
  {
    return "Staff Member";
  }
  
  /**
   * Maps the current row of resultSet; the caller owns the handle and closes it.
   */
  private StaffMember readStaffMember(DatabaseReader database, int resultSet)
  {
    long               id;
            
    String             username;
            
    String             prefix;
    String             firstName;
    String             lastName;          
    String             suffix;  
    String             jobTitle;
            
    long               company;
    long               depotId;
    long               tradingDivisionId;
    long               emailStationeryId;
            
    String             companyTelephone;
    String             companyMobile;
    String             companyFax;
    String             companyEmail;
    String             companyExtension;
            
    String             emailTel;
    String             department;
    String             priv;
    boolean            hideCompanyMobile;
            
    String             warehousePassword;
    boolean            enabled;
    
    EmailStationery    emailStationaryObject;
    
    id = database.readLongField(resultSet, "id");
    
    username = database.readStringField(resultSet, "username");
    
    prefix = database.readStringField(resultSet, "prefix");
    firstName = database.readStringField(resultSet, "first_name");
    lastName = database.readStringField(resultSet, "last_name");
    suffix = database.readStringField(resultSet, "suffix");
    jobTitle = database.readStringField(resultSet, "job_title");
    
    company = database.readLongField(resultSet, "company");
    depotId = database.readLongField(resultSet, "depot_id");
    tradingDivisionId = database.readLongField(resultSet, "trading_division_id");
    emailStationeryId = database.readLongField(resultSet, "email_stationary_id");
    
    companyTelephone = database.readStringField(resultSet, "company_telephone");
    companyMobile = database.readStringField(resultSet, "company_mobile");
    companyFax = database.readStringField(resultSet, "company_fax");
    companyEmail = database.readStringField(resultSet, "company_email");
    companyExtension = database.readStringField(resultSet, "company_extension");
    
    emailTel = database.readStringField(resultSet, "email_tel");
    department = database.readStringField(resultSet, "department");
    priv = database.readStringField(resultSet, "priv");
    hideCompanyMobile = database.readBooleanField(resultSet, "hide_mobile_on_company_directory");
    
    warehousePassword = database.readStringField(resultSet, "warehouse_password");
    enabled = database.readBooleanField(resultSet, "enabled");
    
    // This nested load fails when email_stationary_id has no stationery row, and that fails the
    // whole staff load.
    emailStationaryObject = getLoaders().emailStationary(emailStationeryId);
    
    // Many adjacent String and long arguments are passed by position, so their order must match
    // the StaffMember constructor exactly.
    return new StaffMember(id, 
                           username, 
                           prefix, firstName, lastName, suffix, 
                           jobTitle, company, depotId, 
                           tradingDivisionId, 
                           emailStationaryObject, 
                           companyTelephone, companyMobile, 
                           companyFax, companyEmail, companyExtension, 
                           emailTel, 
                           department, priv, hideCompanyMobile, 
                           warehousePassword, 
                           enabled);
  }
  
  /**
   * Reads only the first matching row and ignores any further rows with the same username. Unlike
   * queryRecords, it checks for a row before mapping, so an empty result fails before
   * readStaffMember runs.
   */
  @SneakyThrows
  public final StaffMember findByUsername(String username)
  {
    final DatabaseReader    database = getDatabase();
    
    StaffMember             r;
    PreparedStatement       preparedStatement;
    int                     resultSet;
      
    preparedStatement = database.getPreparedStatement(usernameStatementId);
    
    preparedStatement.setString(1, username);
    
    resultSet = database.openResultSet(preparedStatement);
      
    if (database.resultSetNext(resultSet) == false)
    {
      database.closeResultSet(resultSet);
      
      // For username abc the message reads "Failed to read Staff Member details (Username: abc)
      // from Database."
      throw new Exception("Failed to read " + entityName() + " details (" + "Username" + ": " + username + ") from Database.");
    } 
    
    try
    {
      r = readStaffMember(database, resultSet);
    }
    catch (Exception e)
    {
      // Closing before rethrowing keeps a failed mapping or stationery load from leaving the
      // handle open.
      database.closeResultSet(resultSet);
      
      throw e;
    }
    
    database.closeResultSet(resultSet);
      
    return r;
  }
  
  @Override
  protected final String selectByIdSql()
  {
    return "SELECT s.* " +
           "FROM System.staff AS s " +
           "WHERE s.id = ? ";
  }

  /**
   * Delegates, so load by id and findByUsername produce identical objects.
   */
  @Override
  protected final Entity readRecord(DatabaseReader database, int resultSet)
  {
    return readStaffMember(database, resultSet);
  }
}
