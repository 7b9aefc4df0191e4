/*
 * Maps a country row, selected by country_id, to a Country object. EntityLoader runs the query and
 * calls readRecord for each row, and AddressLoader reaches this loader through LoaderCache when it
 * resolves an address's country.
 */
package app.loader;

import app.model.Country;
import app.model.Entity;

public final class CountryLoader extends EntityLoader
{
  private final String SQL_STRING_LIVE ="SELECT * FROM System.country_table WHERE name = ? ";
  
  public CountryLoader(DatabaseReader database, LoaderCache loaders)
  {
    super(database, loaders);
    
    database.prepareStatement(SQL_STRING_LIVE);
  }

  @Override
  protected final String entityName()
  {
    return "Country";
  }

  @Override
  protected final String selectByIdSql()
  {
    return "SELECT * FROM System.country_table WHERE country_id = ? ";
  }
  
  /**
   * Reads only this row's columns and makes no further queries, so a country load ends any chain
   * of nested loads.
   */
  @Override
  protected final Entity readRecord(DatabaseReader database, int resultSet)
  {
    long    id;
    String  name;
    String  alpha2;
    String  alpha3;
    long    numericCode;
            
    id = database.readLongField(resultSet, "country_id");
    name = database.readStringField(resultSet, "name");
    alpha2 = database.readStringField(resultSet, "alpha_2");
    alpha3 = database.readStringField(resultSet, "alpha_3");
    numericCode = database.readLongField(resultSet, "numeric_code");
    
    return new Country(id, name, alpha2, alpha3, numericCode);
  }
}
