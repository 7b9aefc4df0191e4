/*
 * Maps a jurisdiction row, selected by jurisdiction_id, to a Jurisdiction object through
 * EntityLoader's load. LegalEntityLoader reaches this loader through LoaderCache.
 */
package app.loader;

import app.model.Entity;
import app.model.Jurisdiction;

public final class JurisdictionLoader extends EntityLoader
{
  public JurisdictionLoader(DatabaseReader database, LoaderCache loaders)
  {
    super(database, loaders);
    
    // Takes three parameters: a jurisdiction id, a setting id and a time. Rows starting at or
    // before that time are ordered newest first in the subquery and grouped by setting id, and the
    // setting column is returned.
    database.prepareStatement("SELECT setting FROM " +
                              "(SELECT * FROM System.jurisdiction_setting_value_table " +
                               "WHERE jurisdiction_id = ? AND jurisdiction_setting_id = ? AND start_time <= ? " +
                               "ORDER BY start_time DESC) " +
                              "AS s_ordered " +
                              "GROUP BY s_ordered.jurisdiction_setting_id ");
  }

  @Override
  protected final String entityName()
  {
    return "Jurisdiction";
  }
  
  @Override
  protected final String selectByIdSql()
  {
    return "SELECT * FROM System.jurisdiction_table WHERE jurisdiction_id = ? ";
  }

  @Override
  protected final Entity readRecord(DatabaseReader database, int resultSet)
  {
    long      id;
    String    name;
    String    registrationCountry;
    long      languageId;
    
    id = database.readLongField(resultSet, "jurisdiction_id");
    name = database.readStringField(resultSet, "name");
    registrationCountry = database.readStringField(resultSet, "registration_country_string");
    languageId = database.readLongField(resultSet, "language_id");

    // language_id stays a plain number and no language loader is called, so this load runs one
    // query.
    return new Jurisdiction(id, name, registrationCountry, languageId);
  }
}
