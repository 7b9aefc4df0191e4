/*
 * Turns one address row, found by address_id, into an Address object for the shared loading in
 * EntityLoader. The base class runs the select and calls readRecord once per returned row.
 * readRecord copies each column, then asks the shared LoaderCache for the Country given by
 * country_id. That second query runs while this row's result set is still open.
 */
package app.loader;

import app.model.Address;
import app.model.Country;
import app.model.Entity;

public final class AddressLoader extends EntityLoader
{
  private final String SQL_STRING_LIVE = "SELECT * FROM address WHERE id = ? ";
  
  /**
   * The base constructor prepares the select-by-id statement before this body runs.
   */
  public AddressLoader(DatabaseReader database, LoaderCache loaders)
  {
    super(database, loaders);
    
    database.prepareStatement(SQL_STRING_LIVE);
  }

  @Override
  protected final String entityName()
  {
    return "Address";
  }
  
  @Override
  protected final String selectByIdSql()
  {
    return "SELECT * FROM System.address_table WHERE address_id = ? ";
  }
  
  /**
   * Column names must match the select's result set. The five address lines and the telephone, fax
   * and email strings are passed by position, so swapping two String arguments still compiles.
   */
  @Override
  protected final Entity readRecord(DatabaseReader database, int resultSet)
  {
    long      id;
    
    String    line1;
    String    line2;
    String    line3;
    String    line4;
    String    line5;
    
    String    postalTown;
    String    postcode;
    
    long      countryId;
    
    String    telephone;
    String    fax;
    String    email;
    
    boolean   active;
    
    Country   country;
    
    id = database.readLongField(resultSet, "address_id");
    
    line1 = database.readStringField(resultSet, "line1");
    line2 = database.readStringField(resultSet, "line2");
    line3 = database.readStringField(resultSet, "line3");
    line4 = database.readStringField(resultSet, "line4");
    line5 = database.readStringField(resultSet, "line5");
    
    postalTown = database.readStringField(resultSet, "postal_town");
    postcode = database.readStringField(resultSet, "postcode");
    
    countryId = database.readLongField(resultSet, "country_id");
    
    telephone = database.readStringField(resultSet, "telephone");
    fax = database.readStringField(resultSet, "fax");
    email = database.readStringField(resultSet, "email");
    
    active = database.readBooleanField(resultSet, "active");
    
    // If country_id has no country row, this throws, and EntityLoader closes the address result
    // set before rethrowing.
    country = getLoaders().country(countryId);

    return new Address(id, 
                       line1, line2, line3, line4, line5, 
                       postalTown, 
                       postcode,
                       country,
                       telephone, fax, email,
                       active);
  }
}
